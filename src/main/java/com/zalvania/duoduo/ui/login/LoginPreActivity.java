/*
 * Handles both buttons in one click handler, and each needs a phone number. The code button asks
 * the server to send a code. The login button also needs the code; on success it stores the
 * returned token and user, then closes the screen.
 */
package com.zalvania.duoduo.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in with the phone and an SMS code; the reply's rows are the user plus its token.
 */
public class LoginPreActivity extends BaseActivity implements View.OnClickListener {
    private EditText etPhone, etCode;

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("登录");
        etPhone = findView(R.id.et_phone);
        etCode = findView(R.id.et_code);
        findView(R.id.btn_code).setOnClickListener(this);
        findView(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", etPhone.getText().toString().trim());
        // Checked before the buttons are told apart, so both requests stop here when the phone is
        // blank.
        if (params.get("phone").length() == 0) {
            showToast("请输入手机号！");
            return;
        }
        if (v.getId() == R.id.btn_code) {
            showProgress();
            Http.getOrigin(UrlsNew.sendPhoneCode, params, new HttpListener() {
                @Override
                public void onReturn(int status, String msg, String response) throws Exception {
                    hideProgress();
                    // The server's msg is shown whatever the status, as the only feedback on
                    // whether the code was sent.
                    showToast(msg);
                }
            });
            return;
        }
        // Reached only from the login button; the code is added to the same map that already holds
        // the phone.
        params.put("code", etCode.getText().toString().trim());
        if (params.get("code").length() == 0) {
            showToast("请输入验证码！");
            return;
        }
        showProgress();
        Http.getOrigin(UrlsNew.login, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    JSONObject rows = JSON.parseObject(response).getJSONObject("rows");
                    // The token and the user both come from rows: the token string is saved first,
                    // then the whole rows object is mapped onto UserBean.
                    MyApplication.getInstance().saveToken(rows.getString("token"));
                    MyApplication.getInstance().saveUserBean(rows.toJavaObject(UserBean.class));
                    // finish runs only after both saves, so on a failed login the screen stays
                    // open and shows msg as a toast.
                    finish();
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
