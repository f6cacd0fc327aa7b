/*
 * Lists the users this user has recommended, in a pull-to-refresh list loaded 15 rows at a time
 * from getUserChildList. initViews builds the adapter over dataList and triggers a refresh.
 * onRefresh and onLoadMore set mPage and then call getDataList. getDataList sends page and size,
 * merges the returned rows into dataList, and stops load-more once a page comes back empty.
 * onResume does not reload, so the list changes only through the two gestures.
 */
package com.zalvania.duoduo.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.ChildAdapter;
import com.zalvania.duoduo.bean.UserChild;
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

public class ChildActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.lv_list)
    ListView lvList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Shared with childAdapter. It is cleared when page 1 arrives and extended for later pages.
     */
    private List<UserChild> dataList = new ArrayList<UserChild>();
    private ChildAdapter childAdapter;
    private int mPage = 1;
    private String TAG = "AddressActivity";


    /**
     * Never reassigned in this class, so the adapter always receives an empty string.
     */
    String fromSrc = "";

    @Override
    public void initViews() {
        tvTitle.setText("我推荐的人");
        iv_back.setVisibility(View.VISIBLE);

        childAdapter = new ChildAdapter(this, dataList, fromSrc);
        lvList.setAdapter(childAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // 开始刷新
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_suerchild;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pages are 1-based. A refresh restarts at 1, and load-more increments mPage before the
        // request and takes it back if the request fails.
        mPage = 1;
        getDataList(true);
    }

    private void getDataList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // Example: after a refresh, the third load-more sends page=4 and size=15.
        params.put("page", "" + mPage);
        params.put("size", "15");
        showProgress();
        Http.getOrigin(UrlsNew.getUserChildList, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {

                    JSONObject jsonObject = new JSONObject(response);
                    List<UserChild> temp = JSON.parseArray(jsonObject.getString("rows"), UserChild.class);
                    // Page 1 replaces the list. Rows kept from earlier pages are cleared before
                    // the new ones are added.
                    if (mPage == 1) {
                        dataList.clear();
                        childAdapter.notifyDataSetChanged();
                    }
                    // An empty page marks the end: load-more is turned off and the pending
                    // load-more closes as no-more-data. A short but non-empty page, such as 7
                    // rows, still allows another load.
                    if (temp != null && temp.size() > 0) {
                        dataList.addAll(temp);
                        childAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // isRefresh records which gesture started this request, so only that indicator
                    // is marked finished.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);//传入false表示刷新失败
                    } else {
                        refreshLayout.finishLoadMore(true);//传入false表示刷新失败
                    }

                } else {
                    // A failed refresh keeps the rows already shown, because dataList is cleared
                    // only on success.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);//传入false表示刷新失败
                    } else {
                        refreshLayout.finishLoadMore(false);//传入false表示刷新失败
                        mPage--;
                    }
                    showToast(msg);
                }

            }
        });
    }


}
