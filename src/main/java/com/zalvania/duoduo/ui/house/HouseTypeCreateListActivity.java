/*
 * Step in house creation that lists the types of the house passed in the "detail" extra and lets
 * the user add types, delete them or move on. The list is fetched from apartList plus the house id
 * on every onResume and on each refresh or load-more gesture, and each successful reply replaces
 * the whole list. Adding opens HouseTypeCreateActivity with the same detail, and the next-step
 * button opens HouseTagsCreateActivity. Deleting goes through a confirmation dialog, after which
 * autoRefresh reloads the list through onRefresh.
 */
package com.zalvania.duoduo.ui.house;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.HouseTypeAdapter;
import com.zalvania.duoduo.bean.HouseDetailBean;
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

public class HouseTypeCreateListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * House being set up, passed on unchanged to both follow-up screens. It must be present in the
     * intent, because initViews reads its houseId directly.
     */
    HouseDetailBean detail;
    private HouseTypeAdapter houseTypeAdapter;
    private List<HouseType> dataList = new ArrayList<>();
    /**
     * Page counter: refresh resets it to 1 and load more raises it.
     */
    private int mPage = 1;
    private String TAG = "ShopListActivity";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lvList;

    @Override
    public int getLayout() {
        return R.layout.layout_housetypelist;
    }

    @BindView(R.id.tv_right)
    TextView tv_right;


    /**
     * Appended to the apartList URL to select the house whose types are listed.
     */
    String houseId = "0";

    @Override
    public void initViews() {
        tvTitle.setText("户型列表");
        iv_back.setVisibility(View.VISIBLE);

        tv_right.setText("下一步");
        tv_right.setVisibility(View.VISIBLE);

        detail = (HouseDetailBean) getIntent().getSerializableExtra("detail");
        houseId = detail.houseId;
        // The extra argument 1 and the delete listener are not given by HouseTypeListActivity,
        // which builds the same adapter without them.
        houseTypeAdapter = new HouseTypeAdapter(this, dataList, 1);
        houseTypeAdapter.setOnDeleteListener(new HouseTypeAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String typeId) {
                deleteHouseType(typeId);

            }
        });
        lvList.setAdapter(houseTypeAdapter);


        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);


        MyApplication.addCreateHouseActivity(this);
    }

    /**
     * The typeId is appended to the delHouseType URL and no parameters are sent. Only a 200 reply
     * has an effect: a toast, then autoRefresh, which calls onRefresh and reloads from page 1. Any
     * other code only hides the progress.
     */
    private void deleteHouseType(final String typeId) {
        showTip("确认删除该户型？", new OnDialogListener() {
            @Override
            public void onConfirm() {
                showProgress();
                Http.getOrigin(UrlsNew.delHouseType + typeId, null, new HttpListener() {
                    @Override
                    public void onReturn(int code, String msg, String json) throws Exception {
                        hideProgress();
                        if (code == 200) {
                            showToast("删除成功！");
                            refreshLayout.autoRefresh();

                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_add, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                // No houseType extra is sent, so HouseTypeCreateActivity opens empty and its save
                // creates a new type.
                Intent intent = new Intent();
                intent.setClass(this, HouseTypeCreateActivity.class);
                intent.putExtra("detail", detail);
                startActivity(intent);
                break;
            case R.id.tv_right:
                intent = new Intent();
                intent.setClass(this, HouseTagsCreateActivity.class);
                intent.putExtra("detail", detail);
                startActivity(intent);
                break;
        }
    }

    /**
     * This is also the first load, as initViews does not fetch. Reloading on each resume makes a
     * type saved in HouseTypeCreateActivity show up when that screen finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataList(true);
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
     * Each 200 reply replaces dataList with the parsed "rows" array and then puts the layout into
     * its no-more-data state. After any success the list holds every row the server returned, and
     * load more is switched off. A failure closes only the gesture named by isRefresh and shows
     * the server message. For example, a failed load more calls finishLoadMore(false) and keeps
     * the current rows.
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
