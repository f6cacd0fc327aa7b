/*
 * Fetches the products from UrlsNew.findMyProduct each time the screen resumes and shows them
 * through one MyProductAdapter built over a single list. initViews binds the list and the add
 * button. onResume shows progress and posts with no parameters. On code 200 it replaces the list's
 * contents and notifies the adapter.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.MyProductAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** My shop's products, two to a row; a product opens the editor, "添加商品" opens it empty. Reloads on return. */
public class ShopProductActivity extends BaseActivity {
    /**
     * Final and refilled in place, so the adapter created in initViews keeps working on this same
     * list.
     */
    private final List<HomeDataBean> dataList = new ArrayList<>();
    private MyProductAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_product;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的商品");
        adapter = new MyProductAdapter(this, dataList);
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(adapter);
        findView(R.id.btn_add).setOnClickListener(v -> changeView(MyProductCreateActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        Http.getOrigin(UrlsNew.findMyProduct, new HashMap<>(), new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                // Progress is hidden before the code is checked, so it closes on success and on
                // failure alike.
                hideProgress();
                if (code == 200) {
                    dataList.clear();
                    dataList.addAll(JSON.parseArray(JSON.parseObject(data).getString("rows"), HomeDataBean.class));
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other code keeps the rows already shown and toasts the server's message.
                    showToast(msg);
                }
            }
        });
    }
}
