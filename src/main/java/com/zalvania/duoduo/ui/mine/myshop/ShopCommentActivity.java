package com.zalvania.duoduo.ui.mine.myshop;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class ShopCommentActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_shop_comment;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("店铺评价");
    }
}
