/*
 * Shows the shop's orders in pages of ten, with pull to refresh and load more. The adapter is
 * built over dataList, so every change is made to that list and followed by notifyDataSetChanged.
 * autoRefresh in initViews triggers the first onRefresh. Both listeners set mPage and call
 * getDataList, whose reply either replaces the list on page 1 or appends to it, and then ends the
 * matching refresh or load-more animation.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.ShopOrderAdapter;
import com.zalvania.duoduo.bean.Order;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopOrderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Shared with orderAdapter; it is cleared and appended to only inside getDataList's reply.
     */
    private List<Order> dataList = new ArrayList<>();
    private ShopOrderAdapter orderAdapter;
    /**
     * Page index sent to findShopOrderList, starting at 1.
     */
    private int mPage = 1;
    private String TAG = "ShopListActivity";

    @Override
    public int getLayout() {
        return R.layout.layout_shoporderlist;
    }

    @Override
    public void initViews() {
        tvTitle.setText("我的订单");
        iv_back.setVisibility(View.VISIBLE);

        orderAdapter = new ShopOrderAdapter(ShopOrderListActivity.this, dataList);
        lvList.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh, so nothing is fetched here directly.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
        }
    }



    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request and taken back if it fails; getDataList reads
        // mPage when building its parameters and again when the reply arrives.
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1, which makes the reply clear the list before adding
        // rows.
        mPage = 1;
        getDataList(true);
    }

    /**
     * 获取商铺订单列表
     *
     * @param isRefresh 是否为下拉刷新
     */
    private void getDataList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("size", "10");
        params.put("page", mPage + "");
        Http.getOrigin(UrlsNew.findShopOrderList, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject obj = new JSONObject(data);
                    List<Order> list = JSON.parseArray(obj.getString("rows"), Order.class);
                    // Page 1 replaces the current rows; later pages are appended to them.
                    if (mPage == 1) {
                        dataList.clear();
                        orderAdapter.notifyDataSetChanged();
                    }
                    // A null or empty page means the end was reached, so load more is switched
                    // off.
                    if (list != null && list.size() > 0) {
                        dataList.addAll(list);
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                        // Undoes the increment from onLoadMore: if the request for page 3 fails,
                        // mPage drops back to 2 and the next pull asks for page 3 again. A failed
                        // refresh leaves mPage at 1.
                        mPage--;
                    }
                    showToast(msg);
                }
            }
        });
    }
}
