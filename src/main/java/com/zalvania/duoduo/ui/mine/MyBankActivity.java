/*
 * Edits the user's bank details. initViews pre-fills card number, holder name and bank name from
 * the optional "bundle" extra. submit requires all three fields to be non-blank, then sends them
 * to the updateUserInfo endpoint. The screen closes on status 200 and otherwise shows the returned
 * message.
 */
package com.zalvania.duoduo.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MyBankActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.editBankCard)
    EditText editBankCard;

    @BindView(R.id.editRealName)
    EditText editRealName;

    @BindView(R.id.editBankName)
    EditText editBankName;

    private String TAG = "MyBankActivity";

    @Override
    public void initViews() {
        tvTitle.setText("银行卡");
        iv_back.setVisibility(View.VISIBLE);

        // Without a bundle the fields start empty. A bundle missing a key gives null from
        // getString, and setText(null) also shows an empty field.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            editBankName.setText(bundle.getString("bankName"));
            editBankCard.setText(bundle.getString("bankCard"));
            editRealName.setText(bundle.getString("realName"));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_bank;
    }

    @OnClick({R.id.iv_back, R.id.btnNext})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btnNext:
                submit();
                break;

        }
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        String temp = "";
        temp = editBankCard.getText().toString();

        // Checks run in the order card, name, bank. The first blank field stops submission with
        // its own toast, and text made only of spaces counts as blank.
        if (temp.trim().length() == 0) {
            showToast("请输入银行账号！");
            return;
        }

        temp = editRealName.getText().toString();
        if (temp.trim().length() == 0) {
            showToast("请输入姓名！");
            return;
        }

        temp = editBankName.getText().toString();
        if (temp.trim().length() == 0) {
            showToast("请输入开户行！");
            return;
        }


        // Values are sent untrimmed. Only the blank checks use trim.
        params.put("realName", editRealName.getText().toString());
        params.put("bankCard", editBankCard.getText().toString());
        params.put("bankName", editBankName.getText().toString());

        showProgress();

        Http.getOrigin(UrlsNew.updateUserInfo, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                // finish sets no result, so nothing is passed back to the screen that opened this
                // one.
                if (status == 200) {
                    finish();

                } else {
                    showToast(msg);
                }

            }
        });
    }

}
