/*
 * Shows a paged house list filtered by a keyword from the launching intent and by one of three
 * tabs, inside a pull-to-refresh layout. initViews reads the intent, restyles the chosen tab,
 * attaches the adapter and listeners and starts an automatic refresh. Refresh, load-more and tab
 * clicks each set mPage and type and then call getDataList. getDataList posts the query, and its
 * reply handler reads those same two fields to drop stale replies and to choose between clearing
 * and appending to dataList, so both must be set before each call.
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
import com.zalvania.duoduo.adapter.HouseSearchAdapter;
import com.zalvania.duoduo.bean.HouseBean;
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

/**
 * 房源 列表
 */
public class HouseListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_type1)
    TextView tv_type1;
    @BindView(R.id.tv_type2)
    TextView tv_type2;
    @BindView(R.id.tv_type3)
    TextView tv_type3;

    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.tv_line3)
    TextView tv_line3;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * The reply handler clears and appends to this list in place and then notifies the adapter
     * built from it in initViews.
     */
    private List<HouseBean> dataList = new ArrayList<>();
    private HouseSearchAdapter houseAdapter;
    /**
     * One-based page number sent as "page": set to 1 on refresh or tab change, raised by load-more
     * and lowered again when a load-more request fails.
     */
    private int mPage = 1;
    private String TAG = "ShopListActivity";

    /**
     * Tab index 1, 2 or 3, sent as "type"; it also defaults to 1 when the intent carries no "type"
     * extra.
     */
    int type = 1;
    /**
     * Keyword filter, which is null when the intent has no "keyword" extra, so getDataList checks
     * for null and empty before sending it.
     */
    String name = "";

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getLayout() {
        return R.layout.layout_house_list;
    }

    @Override
    public void initViews() {
        tvTitle.setText("房源");
        iv_back.setVisibility(View.VISIBLE);
        name = getIntent().getStringExtra("keyword");
        type = getIntent().getIntExtra("type", 1);
        // Only types 2 and 3 are restyled here; for type 1 or any other value the tabs keep the
        // look the layout gives them.
        if (type == 2) {
            tv_line1.setBackgroundResource(R.color.transparent);
            tv_type1.setTextColor(getResources().getColor(R.color.black));
            tv_line2.setBackgroundResource(R.color.main_color);
            tv_type2.setTextColor(getResources().getColor(R.color.main_color));
            tv_line3.setBackgroundResource(R.color.transparent);
            tv_type3.setTextColor(getResources().getColor(R.color.black));
        } else if (type == 3) {
            tv_line1.setBackgroundResource(R.color.transparent);
            tv_type1.setTextColor(getResources().getColor(R.color.black));
            tv_line2.setBackgroundResource(R.color.transparent);
            tv_type2.setTextColor(getResources().getColor(R.color.black));
            tv_line3.setBackgroundResource(R.color.main_color);
            tv_type3.setTextColor(getResources().getColor(R.color.main_color));
        }
        houseAdapter = new HouseSearchAdapter(this, dataList);
        lvList.setAdapter(houseAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, which loads page 1, so no separate first load is needed.
        refreshLayout.autoRefresh();
    }

    /**
     * Each tab sets type and mPage before requesting, because the reply compares against both; a
     * reply for the previous tab that arrives later is then discarded.
     */
    @OnClick({R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_type1:
                type = 1;
                mPage = 1;
                getDataList(true);
                tv_line1.setBackgroundResource(R.color.main_color);
                tv_type1.setTextColor(getResources().getColor(R.color.main_color));
                tv_line2.setBackgroundResource(R.color.transparent);
                tv_type2.setTextColor(getResources().getColor(R.color.black));
                tv_line3.setBackgroundResource(R.color.transparent);
                tv_type3.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_type2:
                type = 2;
                mPage = 1;
                getDataList(true);
                tv_line1.setBackgroundResource(R.color.transparent);
                tv_type1.setTextColor(getResources().getColor(R.color.black));
                tv_line2.setBackgroundResource(R.color.main_color);
                tv_type2.setTextColor(getResources().getColor(R.color.main_color));
                tv_line3.setBackgroundResource(R.color.transparent);
                tv_type3.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_type3:
                type = 3;
                mPage = 1;
                getDataList(true);
                tv_line1.setBackgroundResource(R.color.transparent);
                tv_type1.setTextColor(getResources().getColor(R.color.black));
                tv_line2.setBackgroundResource(R.color.transparent);
                tv_type2.setTextColor(getResources().getColor(R.color.black));
                tv_line3.setBackgroundResource(R.color.main_color);
                tv_type3.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request because the response handler reads mPage to decide
        // between clearing and appending. A failed request takes it back.
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at the first page, and the reply then clears the old rows.
        mPage = 1;
        getDataList(true);
    }

    /**
     * Builds the query from mPage, type and name, shows progress, and handles the reply on the
     * listener. isRefresh only picks which gesture (refresh or load-more) to finish.
     */
    private void getDataList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // Page size is fixed at 10, but the end is detected only by an empty page: a page of 3
        // rows still allows one more load-more, whose empty reply then sets no-more-data.
        map.put("size", "10");
        map.put("page", mPage + "");
        map.put("type", type + "");
        if (name != null && name.length() > 0) {
            map.put("name", name);
        }
        // Snapshots of the request's page and tab, kept for the stale check in the reply.
        final int page = mPage, sentType = type;
        showProgress();
        Http.getOrigin(UrlsNew.houstList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                // A reply for a page or tab no longer shown only closes its gesture.
                if (page != mPage || sentType != type) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    return;
                }
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "rows" is missing, and the exception leaves onReturn,
                    // skipping the finish calls below.
                    String dataStr = jsonObject.getString("rows");
                    List<HouseBean> data = JSON.parseArray(dataStr, HouseBean.class);
                    // mPage still equals the page this reply was asked for.
                    if (mPage == 1) {
                        dataList.clear();
                        houseAdapter.notifyDataSetChanged();
                        // An empty first page hides both the list and the refresh layout and shows
                        // the no-data text instead.
                        if (data == null || data.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            lvList.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                    // A non-empty page shows the list views again, undoing an earlier empty-page
                    // state.
                    if (data != null && data.size() > 0) {
                        tv_nodata.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        dataList.addAll(data);
                        houseAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page marks the end, so the layout stops offering load-more.
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    // On failure a refresh keeps mPage at 1, while a failed load-more steps mPage
                    // back so the next attempt asks for the same page again.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                        mPage--;
                    }
                    showToast(msg);
                }
            }
        });
    }

}
