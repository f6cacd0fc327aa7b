/*
 * Sets the screen title and loads the fixed UrlsNew.link address into the layout's WebView, with
 * no further setup of the view.
 */
package com.zalvania.duoduo.ui.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

/**
 * The customer service web page.
 */
public class MyLinkActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_link;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("联系客服");
        WebView webView = findView(R.id.web_view);
        webView.loadUrl(UrlsNew.link);
    }
}
