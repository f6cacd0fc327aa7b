package com.zalvania.duoduo.ui.login;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class LoginPreActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("登录");
    }
}
