/*
 * Shows the current points and redeems a code typed by the user. getScore loads the balance on
 * start and again after each successful redemption, so the displayed total reflects the exchange.
 * The server's message is shown for every redemption response.
 */
package com.zalvania.duoduo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Exchanges a code for points and shows the points held.
 */
public class MyScoreExchangeActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvScore;
    private EditText etCode;

    @Override
    public int getLayout() {
        return R.layout.activity_my_score_exchange;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("积分兑换");
        tvScore = findView(R.id.tv_score);
        etCode = findView(R.id.et_code);
        findView(R.id.btn_exchange).setOnClickListener(this);
        getScore();
    }

    /**
     * Used both for the first load and for the refresh after an exchange. Each call shows its own
     * progress indicator.
     */
    private void getScore() {
        showProgress();
        Http.getOrigin(UrlsNew.findUserCurrMoney, null, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    tvScore.setText("当前积分：" + JSON.parseObject(response).getJSONObject("rows").getIntValue("userJifen"));
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        // The code is trimmed, so input made only of spaces counts as empty and no request is
        // sent.
        params.put("code", etCode.getText().toString().trim());
        if (params.get("code").length() == 0) {
            showToast("请输入兑换码！");
            return;
        }
        showProgress();
        Http.getOrigin(UrlsNew.exchangeCoupon, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                // The server's message is shown whether the exchange succeeded or failed.
                showToast(msg);
                if (status == 200) {
                    // The field is cleared only on success, so a rejected code stays in place to
                    // be corrected.
                    etCode.setText("");
                    getScore();
                }
            }
        });
    }
}
