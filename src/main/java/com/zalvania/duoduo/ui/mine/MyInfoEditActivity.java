package com.zalvania.duoduo.ui.mine;

import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.BaseActivity;

public class MyInfoEditActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("个人资料");
    }
}
