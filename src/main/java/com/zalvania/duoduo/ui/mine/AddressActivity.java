/*
 * Shows the user's saved delivery addresses in a pull-to-refresh list. The user can add an
 * address, edit one, or pick one to hand back to the calling screen. initViews reads an optional
 * fromSrc string, builds the adapter over dataList and starts a refresh. onResume refreshes again,
 * so changes made in AddressCreateActivity appear when the user comes back. Refresh and load-more
 * both go through getDataList, which fetches the list and, when mPage is 1, replaces dataList
 * before adding the returned rows. After every successful fetch the layout is marked as having no
 * more data.
 */
package com.zalvania.duoduo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.AddressAdapter;
import com.zalvania.duoduo.bean.UserAddress;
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

public class AddressActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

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
    /**
     * Backing list shared with addressAdapter. This class changes it only in the network callback,
     * and each change is followed by notifyDataSetChanged so the ListView stays in step.
     */
    private List<UserAddress> dataList = new ArrayList<UserAddress>();
    private AddressAdapter addressAdapter;
    /**
     * Page counter. onRefresh resets it to 1 and onLoadMore raises it. The response handler clears
     * dataList only when it is 1.
     */
    private int mPage = 1;
    private String TAG = "AddressActivity";


    /**
     * Stays empty when the screen is opened without a caller tag. The adapter also receives it,
     * and a non-empty value makes a tapped item return as the activity result instead of opening
     * the editor.
     */
    String fromSrc = "";

    @Override
    public void initViews() {
        tvTitle.setText("收货地址");
        iv_back.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // A missing bundle and a bundle without the key both leave fromSrc as an empty string, so
        // the length check in onItemSelect never sees null.
        if (bundle != null) {
            fromSrc = bundle.getString("fromSrc");
            if (fromSrc == null) {
                fromSrc = "";
            }
        }
        addressAdapter = new AddressAdapter(this, dataList, fromSrc);
        addressAdapter.setItemSelect(new AddressAdapter.ItemSelect() {
            @Override
            public void onItemSelect(UserAddress address) {
                // Without a caller the item is opened for editing; otherwise it is returned as the result
                if (fromSrc.length() == 0) {
                    startActivity(new Intent(AddressActivity.this, AddressCreateActivity.class).putExtra("address", address));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    // The caller gets result code 100 and reads the chosen address from the
                    // "address" extra.
                    setResult(100, intent);
                    finish();
                }
            }
        });
        lvList.setAdapter(addressAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // 开始刷新
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_address;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_back, R.id.btn_create})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_create:
                this.changeView(AddressCreateActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen becomes visible again, so returning from the create or edit
        // screen reloads the list from page 1.
        refreshLayout.autoRefresh();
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

    private void getDataList(final boolean isRefresh) {
        // The parameter map stays empty. mPage only decides whether the response replaces dataList
        // or extends it.
        Map<String, String> params = new HashMap<>();
        showProgress();
        Http.getOrigin(UrlsNew.findUserReceiveInfoList, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {

                    // The body must be a JSON object whose "rows" field holds the address array.
                    // If "rows" is absent, org.json's getString throws before the list or the
                    // refresh indicators are touched.
                    JSONObject jsonObject = new JSONObject(response);
                    List<UserAddress> temp = JSON.parseArray(jsonObject.getString("rows"), UserAddress.class);
                    // Example: after a pull-to-refresh mPage is 1, so the old rows are dropped
                    // first. A response with an empty "rows" array then leaves the list empty.
                    if (mPage == 1) {
                        dataList.clear();
                        addressAdapter.notifyDataSetChanged();
                    }

                    if (temp != null && temp.size() > 0) {
                        dataList.addAll(temp);
                        addressAdapter.notifyDataSetChanged();
                    }

                    // Success ends the refresh and marks the list complete, whichever gesture
                    // started the request. A pending load-more is closed through
                    // finishLoadMoreWithNoMoreData.
                    refreshLayout.finishRefresh(true);
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.finishLoadMoreWithNoMoreData();


                } else {
                    // On failure only the indicator that started the request is stopped. mPage
                    // keeps its raised value.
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


}
