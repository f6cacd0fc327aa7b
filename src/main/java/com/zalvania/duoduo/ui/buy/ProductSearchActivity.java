/*
 * Runs a keyword product search when the search text is tapped and shows the hits in a
 * ProductAdapter list. A search needs a non-blank keyword. The reply's rows replace the whole
 * list, and an empty result shows the no-data text.
 */
package com.zalvania.duoduo.ui.buy;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.ProductAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Searches products by name (getProductList with a keyword); each hit opens its product page.
 */
public class ProductSearchActivity extends BaseActivity {
    private EditText etSearch;
    private TextView tvNodata;
    /**
     * Passed to the adapter once and only changed in place (cleared, then refilled), with each
     * change followed by notifyDataSetChanged.
     */
    private List<HomeDataBean> dataList = new ArrayList<>();
    private ProductAdapter productAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_product_search;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("商品搜索");
        etSearch = findView(R.id.et_search);
        tvNodata = findView(R.id.tv_nodata);
        productAdapter = new ProductAdapter(this, dataList);
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(productAdapter);
        findView(R.id.tv_search).setOnClickListener(v -> search());
    }

    private void search() {
        // Trimming makes input of only spaces count as empty, so it gets the prompt toast and no
        // request is sent.
        String keyword = etSearch.getText().toString().trim();
        if (keyword.length() == 0) {
            showToast("请输入商品名称！");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        showProgress();
        Http.getOrigin(UrlsNew.getProductList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                // Hidden before the status check so the progress dialog closes on failure as well
                // as on success.
                hideProgress();
                if (code == 200) {
                    dataList.clear();
                    // rows is read as a string with org.json and then parsed into beans with
                    // fastjson; getString throws JSONException when rows is absent.
                    dataList.addAll(JSON.parseArray(new JSONObject(response).getString("rows"), HomeDataBean.class));
                    productAdapter.notifyDataSetChanged();
                    tvNodata.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
