package com.zalvania.duoduo.ui.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

/**
 * A web page chosen by the "type" extra: 1 opening a shop, 2 becoming a partner, 3 the user
 * agreement and privacy policy.
 */
public class MyOpenShopActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_open_shop;
    }

    @Override
    public void initViews() {
        int type = getIntent().getIntExtra("type", 1);
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText(type == 1 ? "开通店铺" : type == 2 ? "成为合伙人" : "用户协议");
        WebView webView = findView(R.id.web_view);
        webView.loadUrl(type == 1 ? UrlsNew.openshop : type == 2 ? UrlsNew.openparner : UrlsNew.userProtocol);
    }
}
