/*
 * Collects a star rating and review text and posts them with the order number. On success it
 * finishes with RESULT_OK, which MyOrderListActivity handles by reloading its order list. On
 * failure the screen stays open with the server's message shown, so the user can retry.
 */
package com.zalvania.duoduo.ui.mine;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/** Reviews a completed order (orderNumber in "bundle"): stars and a text; closes with RESULT_OK. */
public class PublishCommnetActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_publish_comment;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("发表评价");
        // The order number is read once from the Bundle stored under BaseActivity's BUNDLE key,
        // and every submit reuses it.
        final String orderNumber = getIntent().getBundleExtra(BUNDLE).getString("orderNumber");
        final RatingBar rbStar = findView(R.id.rb_star);
        final EditText etContent = findView(R.id.et_content);
        findView(R.id.btn_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            // Text is required; a star rating alone cannot be submitted.
            if (content.length() == 0) {
                showToast("请输入评价内容！");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("orderNumber", orderNumber);
            // The rating is truncated to a whole number, so 3.5 stars is sent as "3".
            params.put("starNum", "" + (int) rbStar.getRating());
            params.put("textContent", content);
            showProgress();
            Http.getOrigin(UrlsNew.createComment, params, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String response) throws Exception {
                    hideProgress();
                    showToast(msg);
                    if (code == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        });
    }
}
