/*
 * Shows the balance and the money log, takes a withdrawal amount, and opens the bank-card screen.
 * Loading is chained: the balance request runs first, and the log is fetched only when it
 * succeeds. A failed balance call therefore leaves the log as it was. A successful withdrawal
 * clears the amount and reruns this chain.
 */
package com.zalvania.duoduo.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.MoneyLog;
import com.zalvania.duoduo.bean.UserBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The balance and its log, a withdrawal, and the bank card the withdrawal goes to.
 */
public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Formats to exactly two decimals, e.g. 12.5 as 12.50 and 3 as 3.00.
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Backing list of the ArrayAdapter: it is cleared and refilled in place, then
     * notifyDataSetChanged redraws the rows.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvMoney;
    private EditText etMoney;

    @Override
    public int getLayout() {
        return R.layout.activity_my_money;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的余额");
        tvMoney = findView(R.id.tv_money);
        etMoney = findView(R.id.et_money);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(adapter);
        findView(R.id.btn_withdraw).setOnClickListener(this);
        findView(R.id.tv_bank).setOnClickListener(this);
        getData();
    }

    private void getData() {
        showProgress();
        Http.getOrigin(UrlsNew.findUserCurrMoney, null, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    // fastjson's getDoubleValue gives 0 for a missing userMoney, which shows as
                    // 0.00; a value of 100 shows as 100.00.
                    tvMoney.setText(df.format(JSON.parseObject(response).getJSONObject("rows").getDoubleValue("userMoney")));
                    getLog();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void getLog() {
        showProgress();
        Http.getOrigin(UrlsNew.getUserMoneyLogList, null, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    rows.clear();
                    for (MoneyLog log : JSON.parseArray(JSON.parseObject(response).getString("rows"), MoneyLog.class)) {
                        // A positive amount gets a plus sign, a negative one keeps the minus from
                        // format, and zero gets none. For source A, money -20.5, createTime T and
                        // userMoney 79.5, the row is "A  -20.50", then "T  余额：79.5" on the next
                        // line. userMoney goes in as is, without df.
                        rows.add(log.source + "  " + (log.money > 0 ? "+" : "") + df.format(log.money)
                                + "\n" + log.createTime + "  余额：" + log.userMoney);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bank) {
            // The card is read from the server each time, so a card saved a moment ago shows.
            showProgress();
            Http.getOrigin(UrlsNew.findUserInfo, null, new HttpListener() {
                @Override
                public void onReturn(int status, String msg, String response) throws Exception {
                    hideProgress();
                    if (status != 200) {
                        showToast(msg);
                        return;
                    }
                    // rows is the full user object; only its bank name, card and real name are
                    // handed to MyBankActivity through the bundle.
                    UserBean user = JSON.parseObject(JSON.parseObject(response).getString("rows"), UserBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bankName", user.bankName);
                    bundle.putString("bankCard", user.bankCard);
                    bundle.putString("realName", user.realName);
                    changeView(MyBankActivity.class, bundle);
                }
            });
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("money", etMoney.getText().toString().trim());
        // Only emptiness is checked here; the trimmed text goes to the server as the amount.
        if (params.get("money").length() == 0) {
            showToast("请输入提现金额！");
            return;
        }
        showProgress();
        Http.getOrigin(UrlsNew.insertWithdraw, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                // The server's msg is shown on success and failure alike.
                showToast(msg);
                if (status == 200) {
                    // Clearing the field and calling getData refreshes both the balance and the
                    // log after a withdrawal.
                    etMoney.setText("");
                    getData();
                }
            }
        });
    }
}
