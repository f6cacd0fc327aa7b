/*
 * Lists the user's own listings of one house type, reloading them on every resume and on pull to
 * refresh. The type comes from the launching intent. It picks the title, goes with each list
 * request and is handed on to the create screen. Deleting from a row asks for confirmation first.
 * It then calls the delete endpoint with the id in the URL and reloads the list on success.
 */
package com.zalvania.duoduo.ui.house;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的房源：the listings of one type ("houseType" 1 新房, 2 租房, 3 二手房), valid or not; a row opens the
 * editor, the button starts a new listing of this type.
 */
public class MyHouseListActivity extends BaseActivity implements OnRefreshListener {
    private SmartRefreshLayout refreshLayout;
    private ListView lvList;
    private TextView tv_nodata;
    private List<HouseBean> dataList = new ArrayList<>();
    private HouseSearchAdapter adapter;
    /**
     * Defaults to 1 and is overwritten from the intent in initViews.
     */
    int houseType = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_my_house_list;
    }

    @Override
    public void initViews() {
        houseType = getIntent().getIntExtra("houseType", 1);
        TextView tvTitle = findView(R.id.tv_title);
        // Only 2 and 3 get their own titles; 1, a missing extra or any other value shows the
        // new-house title.
        tvTitle.setText(houseType == 2 ? "租房房源" : houseType == 3 ? "二手房房源" : "新房房源");
        refreshLayout = findView(R.id.refreshLayout);
        lvList = findView(R.id.lv_list);
        tv_nodata = findView(R.id.tv_nodata);
        adapter = new HouseSearchAdapter(this, dataList, 1);
        adapter.setOnDeleteListener(new HouseSearchAdapter.OnDeleteListener() {
            @Override
            public void onDelete(final String houseId) {
                // deleteHouse runs only from onConfirm, so nothing is sent until the user
                // confirms.
                showTip("确认删除该房源？", new OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        deleteHouse(houseId);
                    }
                });
            }
        });
        lvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        findView(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current type goes along so the new listing is created as the same type.
                startActivity(new Intent(MyHouseListActivity.this, HouseInfoCreateActivity.class).putExtra("houseType", houseType));
            }
        });
    }

    /** Reloads on every return, so a listing just published or edited shows. */
    @Override
    protected void onResume() {
        super.onResume();
        getDataList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getDataList();
    }

    private void getDataList() {
        Map<String, String> map = new HashMap<>();
        map.put("houseType", houseType + "");
        showProgress();
        Http.getOrigin(UrlsNew.myhoustList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String json) throws Exception {
                hideProgress();
                // Called for every load, including ones started by onResume or after a delete; the
                // boolean marks the refresh as succeeded or failed.
                refreshLayout.finishRefresh(code == 200);
                if (code == 200) {
                    // Parsing comes before clear, so a reply that fails to parse leaves the
                    // previous rows on screen.
                    List<HouseBean> list = JSON.parseArray(JSON.parseObject(json).getString("rows"), HouseBean.class);
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                    tv_nodata.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void deleteHouse(String houseId) {
        showProgress();
        // The id is appended to the URL, and no parameter map is sent.
        Http.getOrigin(UrlsNew.delHouse + houseId, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String json) throws Exception {
                hideProgress();
                if (code == 200) {
                    showToast("删除成功！");
                    // Reloads from the server instead of removing the row locally, so the list
                    // shows what the server now returns.
                    getDataList();
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
