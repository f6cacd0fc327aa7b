/*
 * Shows a paged product list with a row of category tabs above it. initViews attaches the adapter
 * and starts an automatic refresh, which reaches onRefresh and loads page 1; pulling up calls
 * onLoadMore for the next page. Both go through getDataList, whose replies are checked against
 * mPage and productClassId so that only the latest request changes the list. The category tabs are
 * fetched separately and rebuilt by initProductClass, and tapping a tab changes productClassId and
 * triggers a new refresh.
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
import com.zalvania.duoduo.adapter.ProductAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.bean.ProductClass;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.buy.ProductSearchActivity;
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
 * 类描述   商品列表
 */
public class FragmentBuy extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Set in onAttach and used for the adapter and for inflating the tab views.
     */
    Context mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.liner_productclass)
    LinearLayout linerProductclass;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    private ProductAdapter productAdapter;
    private List<ProductClass> productClassList;

    /**
     * Sent as productClassId with every list request; tapping a tab replaces it with that tab's
     * id.
     */
    private String productClassId = "0";
    private String TAG = "ProductListActivity";

    /**
     * A new fragment for each host, so none keeps an earlier activity's context and views.
     */
    public static FragmentBuy newInstance() {
        return new FragmentBuy();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_productlist;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void initViews(View view) {
        tvTitle.setText("商城");
        ivRight.setVisibility(View.VISIBLE);
        // dataList is initialised when the fragment is constructed, so it is non-null here even
        // though it is declared further down, and the adapter shares the same list that
        // getDataList clears and fills.
        productAdapter = new ProductAdapter(mContext, dataList);
        lvList.setAdapter(productAdapter);
        refreshLayout.setOnRefreshListener(this);//下拉刷新监听
        refreshLayout.setOnLoadMoreListener(this);//上拉加载监听
        // Triggers onRefresh, so the first page loads without a user gesture; the category request
        // is sent right after.
        refreshLayout.autoRefresh();
        getProductClassList();
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.iv_right)
    public void onViewClicked() {
        changeView(ProductSearchActivity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page number is advanced before the request is sent, and taken back if the request
        // fails. Refreshing resets it to 1.
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to page 1 makes the reply replace the list instead of appending to it.
        mPage = 1;
        getDataList(true);
    }

    private List<HomeDataBean> dataList = new ArrayList<>();
    private int mPage = 1;

    private void getDataList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<String, String>();
        // Every request asks for 10 items of the current page in the current category.
        map.put("size", "10");
        map.put("page", mPage + "");
        map.put("productClassId", productClassId);
        // Snapshots of the page and category this request is for, compared with the live fields
        // when the reply comes back.
        final int page = mPage;
        final String classId = productClassId;
        showProgress();
        Http.getOrigin(UrlsNew.getProductList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                // A reply for a page or category no longer shown only closes its gesture.
                if (page != mPage || !classId.equals(productClassId)) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                    return;
                }
                if (code == 200) {
                    JSONObject data = new JSONObject(response);
                    List<HomeDataBean> mList = JSON.parseArray(data.getString("rows"), HomeDataBean.class);
                    // Page 1 means a refresh, so the old items are cleared. An empty first page
                    // hides the list and shows the no-data text instead.
                    if (mPage == 1) {
                        dataList.clear();//如果清除，要在 notifyDataSetChanged 之前
                        if (mList == null || mList.size() == 0) {
                            tv_nodata.setVisibility(View.VISIBLE);
                            lvList.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                    // A non-empty page shows the list again and appends to it; an empty page marks
                    // the end, so load-more stops asking for pages.
                    if (mList != null && mList.size() > 0) {
                        tv_nodata.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        dataList.addAll(mList);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.setNoMoreData(true);//设置数据全部加载完毕，没有更多数据
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);//传入false表示刷新失败
                    } else {
                        refreshLayout.finishLoadMore(true);//传入false表示刷新失败
                    }

                } else {
                    // On failure a refresh keeps its old items, while a failed load-more steps
                    // mPage back. For example, if page 3 fails mPage returns to 2, so the next
                    // pull asks for page 3 again.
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

    public void getProductClassList() {
        showProgress();
        Http.getOrigin(UrlsNew.getProductClassList, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject data = new JSONObject(response);
                    // Replaces the whole category list, and initProductClass rebuilds the tabs
                    // from it.
                    productClassList = JSON.parseArray(data.getString("rows"), ProductClass.class);
                    initProductClass();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void initProductClass() {
        // Cleared first so that a second fetch does not append duplicate tabs; each child index
        // then matches its list index.
        linerProductclass.removeAllViews();
        int cur = 0;
        for (ProductClass pc : productClassList) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_class, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText(pc.name);
            // The tag stores the list index, so the click handler can find both the category and
            // its matching child view.
            view.setTag(cur);
            // Only the first tab starts highlighted.
            if (cur == 0) {
                ((TextView) view.findViewById(R.id.tv_line)).setBackgroundResource(R.color.red);
                ((TextView) view.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.red));
            } else {
                ((TextView) view.findViewById(R.id.tv_line)).setBackgroundResource(R.color.transparent);
                ((TextView) view.findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.black));
            }
            cur++;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads back the index set by setTag; for example, tapping the third tab gives
                    // 2 and selects productClassList.get(2).
                    int t = Integer.valueOf(view.getTag().toString());
                    productClassId = productClassList.get(t).productClassId;
                    // autoRefresh leads to onRefresh, which resets mPage and reloads with the new
                    // category. A reply for the old category that is still in flight is then
                    // dropped by the check in getDataList.
                    refreshLayout.autoRefresh();
                    // Every tab is first reset to black with a transparent line, then only the
                    // tapped one is set to red.
                    for (int i = 0; i < productClassList.size(); i++) {
                        ((TextView) linerProductclass.getChildAt(i).findViewById(R.id.tv_line)).setBackgroundResource(R.color.transparent);
                        ((TextView) linerProductclass.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.black));
                    }
                    ((TextView) linerProductclass.getChildAt(t).findViewById(R.id.tv_line)).setBackgroundResource(R.color.red);
                    ((TextView) linerProductclass.getChildAt(t).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.red));
                }
            });
            linerProductclass.addView(view);
        }
    }
}
