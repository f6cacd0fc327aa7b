package com.zalvania.duoduo.ui.mine;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class MyOpenShopActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_open_shop;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("开通店铺");
    }
}
