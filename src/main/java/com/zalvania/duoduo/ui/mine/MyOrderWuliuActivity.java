package com.zalvania.duoduo.ui.mine;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class MyOrderWuliuActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_order_wuliu;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("物流信息");
    }
}
