package com.zalvania.duoduo.ui.buy;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class ProductSearchActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_product_search;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("商品搜索");
    }
}
