/*
 * Read-only list of the types of the house whose id arrives as the "houseId" string extra.
 * initViews sets up the adapter and calls autoRefresh, which runs onRefresh and the first fetch.
 * Pull to refresh and load more use the same getDataList. Each successful reply replaces the whole
 * list with the "rows" array of the apartList response, and only the back icon is handled.
 */
package com.zalvania.duoduo.ui.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.HouseTypeAdapter;
import com.zalvania.duoduo.bean.HouseType;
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

public class HouseTypeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private HouseTypeAdapter houseTypeAdapter;
    private List<HouseType> dataList = new ArrayList<>();

    private int mPage = 1;
    private String TAG = "ShopListActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lvList;

    @Override
    public int getLayout() {
        return R.layout.layout_shoplist;
    }

    /**
     * Overwritten in initViews by the intent extra, then appended to the apartList URL.
     */
    String houseId = "0";

    @Override
    public void initViews() {
        tvTitle.setText("户型列表");
        iv_back.setVisibility(View.VISIBLE);

        houseId = getIntent().getStringExtra("houseId");
        // Built without the extra mode argument and without a delete listener, unlike the list in
        // HouseTypeCreateListActivity.
        houseTypeAdapter = new HouseTypeAdapter(this, dataList);
        lvList.setAdapter(houseTypeAdapter);


        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the refresh animation and onRefresh, so the list loads once when the screen
        // opens. Unlike the creation list, it is not reloaded on resume.
        refreshLayout.autoRefresh();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        getDataList(true);
    }

    /**
     * On 200 the rows replace dataList and the footer is put into its no-more-data state. On
     * failure only the gesture named by isRefresh is closed; for example, a failed refresh calls
     * finishRefresh(false) and keeps the old rows.
     */
    private void getDataList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();

        showProgress();
        Http.getOrigin(UrlsNew.apartList + houseId, map, new com.zalvania.duoduo.http.HttpListener() {
            @Override
            public void onReturn(int code, String msg, String json) throws Exception {
                hideProgress();
                if (code == 200) {
                    String dataStr = new JSONObject(json).getString("rows");
                    List<HouseType> lists = JSON.parseArray(dataStr, HouseType.class);
                    dataList.clear();
                    dataList.addAll(lists);
                    houseTypeAdapter.notifyDataSetChanged();


                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.finishRefresh(true);

                } else {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    showToast(msg);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
}
