/*
 * Shows the shops the user follows in a ShopAdapter list, loaded in onResume from
 * findUserCareShopList with no parameters. A successful reply's rows replace the list in place,
 * and an empty result shows the no-data text. A failure shows the server message and keeps the old
 * rows.
 */
package com.zalvania.duoduo.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.ShopAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The shops the user follows; a row opens the shop. Reloaded on every resume, so a shop unfollowed
 * on its page is gone on return.
 */
public class MyCareShopActivity extends BaseActivity {
    private TextView tvNodata;
    /**
     * The adapter is built on this list, which is only cleared and refilled, never reassigned.
     */
    private List<HomeDataBean> dataList = new ArrayList<>();
    private ShopAdapter shopAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_my_care_shop;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的关注");
        tvNodata = findView(R.id.tv_nodata);
        shopAdapter = new ShopAdapter(this, dataList);
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(shopAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume is the only place that loads, so the list is fetched anew each time the screen
        // comes to the front.
        showProgress();
        Http.getOrigin(UrlsNew.findUserCareShopList, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    dataList.clear();
                    // rows is read with org.json, which throws JSONException when it is absent,
                    // and is then parsed by fastjson.
                    dataList.addAll(JSON.parseArray(new JSONObject(response).getString("rows"), HomeDataBean.class));
                    shopAdapter.notifyDataSetChanged();
                    tvNodata.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
