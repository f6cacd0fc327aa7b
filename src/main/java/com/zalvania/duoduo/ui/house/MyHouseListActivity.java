package com.zalvania.duoduo.ui.house;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class MyHouseListActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_house_list;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的房源");
    }
}
