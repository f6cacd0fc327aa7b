package com.zalvania.duoduo.ui.mine.myshop;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class ShopProductActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_shop_product;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的商品");
    }
}
