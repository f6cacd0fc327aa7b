/*
 * Shows a paged list of ads under a row of tag tabs, and each tab filters the list by tag id.
 * initViews attaches the adapter to dataList and calls autoRefresh, which reaches onRefresh and
 * getDataList for page 1; getTagList then loads the tabs and initTags builds them. Tapping a tab
 * stores its id in tagId and refreshes again, and pulling up calls onLoadMore for the next page.
 * dataList, mPage and tagId are shared between the gestures and the network callbacks, and each
 * reply checks that its page and tag are still current before it touches the list.
 */
package com.zalvania.duoduo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.AdAdapter;
import com.zalvania.duoduo.bean.Ad;
import com.zalvania.duoduo.bean.AdTag;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentFind extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Set in onAttach and used by the adapter and by the tab inflater, so initViews relies on
     * attachment having happened first.
     */
    Context mContext;
    @BindView(R.id.liner_productclass)
    LinearLayout linerProductclass;
    /**
     * Sent as "type"; "-1" is the same id that getTagList gives the first tab, so the first load
     * matches tab 0.
     */
    private String tagId="-1";
    /**
     * Tab entries in display order; index i here matches child i of linerProductclass and the view
     * tag set in initTags.
     */
    private List<AdTag> tagList = new ArrayList<>();

    /**
     * Backing list of adAdapter, kept as the same instance: page 1 clears it and later pages
     * append to it.
     */
    private List<Ad> dataList = new ArrayList<>();
    private AdAdapter adAdapter;
    /**
     * 1-based page number; onRefresh resets it to 1, onLoadMore advances it, and a failed
     * load-more takes it back.
     */
    private int mPage = 1;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * A new fragment for each host, so none keeps an earlier activity's context and views.
     */
    public static FragmentFind newInstance() {
        return new FragmentFind();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
    }
    @Override
    public void initViews(View view) {
        tvTitle.setText("发现");
        adAdapter=new AdAdapter(mContext,dataList);
        lvList.setAdapter(adAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        //进入自动刷新
        refreshLayout.autoRefresh();
        getTagList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advanced before the request so getDataList sends the new page number, and taken back if
        // the request fails.
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getDataList(true);
    }
    /**
     * Requests one page of 10 ads for the current mPage and tagId and applies the reply; isRefresh
     * picks which gesture to close. page and type keep those fields as they were at send time.
     * Example: page 1 of tag "-1" is pending when the user taps a tab with another id; the reply's
     * type no longer equals tagId, so it only closes the refresh, and the newer request fills the
     * list.
     */
    private void getDataList(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("size", "10");
        map.put("page", mPage + "");
        map.put("type", tagId);
        final int page = mPage;
        final String type = tagId;
        showProgress();
        Http.getOrigin(UrlsNew.adAll, map, new HttpListener() {
            @Override
            public void onReturn(int httpCode, String msg, String data) throws Exception {
                hideProgress();
                // A reply for a page or tag no longer shown only closes its gesture.
                if (page != mPage || !type.equals(tagId)) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    return;
                }
                if (httpCode == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    List<Ad> list = JSON.parseArray(jsonObject.getString("rows"), Ad.class);

                    // On page 1 the old rows are cleared so a refresh replaces the list, and an
                    // empty first page swaps the list for the no-data text.
                    if (mPage == 1) {
                        if (list == null || list.size()==0){
                            tv_nodata.setVisibility(View.VISIBLE);
                            lvList.setVisibility(View.GONE);
                        }
                        dataList.clear();
                    }
                    // A non-empty page restores the list view, so a later refresh with results
                    // undoes the no-data state. An empty or missing page marks the end of data
                    // instead of appending.
                    if (list != null && list.size() > 0) {
                        tv_nodata.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                        dataList.addAll(list);
                        adAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.setNoMoreData(true);//底部设置没有更多数据 调用此方法后，就没有上拉加载
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    // Only load-more undoes its page step, so the next pull asks for the same page
                    // again; a failed refresh leaves mPage at 1.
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
    /**
     * Replaces tagList with "全部" and the loaded tags. initTags then rebuilds the tab row from the
     * whole list.
     */
    public void getTagList() {
        //获取首页分类
        showProgress();
        // Sends no parameters. The reply clears tagList before refilling it, so calling this again
        // does not duplicate tabs.
        Http.getOrigin(UrlsNew.tagAll, null, new HttpListener() {
            @Override
            public void onReturn(int httpCode, String msg, String data) throws Exception {
                hideProgress();
                if (httpCode == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    List<AdTag> list = JSON.parseArray(jsonObject.getString("rows"), AdTag.class);

                    // Synthetic first tab with id "-1", matching the initial tagId, so
                    // tab 0 is the default filter.
                    AdTag home = new AdTag();
                    home.name = "全部";
                    home.id = "-1";
                    tagList.clear();
                    tagList.add(home);
                    tagList.addAll(list);
                    // Must run after tagList is filled, since it builds one child per entry.
                    initTags();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_ad;
    }

    /**
     * Rebuilds the tab row: removes the old children, inflates one item per tag in tagList order
     * and highlights tab 0, which matches the initial tagId of "-1". Each click listener reads its
     * index back from the view tag.
     */
    private void initTags() {
        linerProductclass.removeAllViews();
        int i = 0;
        for (AdTag adTag : tagList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_class, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText(adTag.name);
            // The tag must equal the child index, because onClick uses it for both
            // tagList.get and getChildAt.
            view.setTag(i);
            if (i == 0) {
                ((TextView) view.findViewById(R.id.tv_line)).setBackgroundResource(R.color.main_color);
                ((TextView) view.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.main_color));
            } else {
                ((TextView) view.findViewById(R.id.tv_line)).setBackgroundResource(R.color.transparent);
                ((TextView) view.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.black));
            }
            i++;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.valueOf(v.getTag().toString());
                    tagId= tagList.get(position).id;
                    // autoRefresh leads to onRefresh, which resets mPage and sends tagId,
                    // so the id has to be set first.
                    refreshLayout.autoRefresh();
                    // Every tab is reset to the plain style before the tapped one gets the main
                    // colour, so just one stays highlighted; this relies on the row holding one
                    // child per tagList entry.
                    for (int j = 0; j < tagList.size(); j++) {
                        ((TextView) linerProductclass.getChildAt(j).findViewById(R.id.tv_line)).setBackgroundResource(R.color.transparent);
                        ((TextView) linerProductclass.getChildAt(j).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.black));
                    }
                    ((TextView) linerProductclass.getChildAt(position).findViewById(R.id.tv_line)).setBackgroundResource(R.color.main_color);
                    ((TextView) linerProductclass.getChildAt(position).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.main_color));
                }
            });
            linerProductclass.addView(view);
        }
    }
}
