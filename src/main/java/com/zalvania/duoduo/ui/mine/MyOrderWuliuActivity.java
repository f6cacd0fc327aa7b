/*
 * Shows a web page for one parcel by appending the logisticsNumber extra, unencoded, as a query
 * parameter to the logistics URL.
 */
package com.zalvania.duoduo.ui.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

/** The logistics page of an order's parcel ("logisticsNumber" extra). */
public class MyOrderWuliuActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_my_order_wuliu;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("物流信息");
        WebView webView = findView(R.id.webView);
        // A plain WebViewClient keeps link taps and redirects inside this WebView instead of
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(UrlsNew.orderWuliu + "?logisticsNumber=" + getIntent().getStringExtra("logisticsNumber"));
    }
}
