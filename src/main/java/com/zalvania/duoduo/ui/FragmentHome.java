/*
 * Builds the home screen: a ListView with two inflated header views, the first holding an
 * auto-playing banner, above rows from HomeOrderAdapter that draw on the product and shop lists.
 * initViews wires the list and calls autoRefresh, and each refresh sends getProductData and
 * getBannerData as two separate requests. Each product reply replaces both lists and turns off
 * loading more, so the screen holds a single page. A privacy dialog appears until the user
 * accepts, and the acceptance is stored under the "service" preference. The banner plays between
 * onResume and onStop.
 */
package com.zalvania.duoduo.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.HomeOrderAdapter;
import com.zalvania.duoduo.adapter.ShopAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.buy.ProductSearchActivity;
import com.zalvania.duoduo.ui.mine.MyOpenShopActivity;
import com.zalvania.duoduo.util.Preference;
import com.zalvania.duoduo.widget.DiyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FragmentHome extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onAttach; the header inflation, the adapter and Picasso all use it.
     */
    Context mContext;
    private XBanner mXBanner;
    /**
     * mList and shopList are handed to the adapter once and afterwards only cleared and refilled,
     * so the adapter sees every change through the same instances.
     */
    private List<HomeDataBean> mList = new ArrayList<>();
    private List<HomeDataBean> shopList = new ArrayList<>();
    private HomeOrderAdapter homeOrderAdapter;
    private ShopAdapter homeShopAdapter;
    /**
     * Sent as "page"; onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int mPage = 1;

    /**
     * A new fragment for each host, so none keeps an earlier activity's context and views.
     */
    public static FragmentHome newInstance() {
        return new FragmentHome();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.mContext = mContext;
    }

    @Override
    public void initViews(View view) {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_home_header, null);
        View headView1 = LayoutInflater.from(mContext).inflate(R.layout.item_home_header_one, null);
        mXBanner = headView.findViewById(R.id.xbanner);
        homeOrderAdapter = new HomeOrderAdapter(mContext, mList,shopList);
        lvList.setAdapter(homeOrderAdapter);
        refreshLayout.setOnRefreshListener(this);
        lvList.addHeaderView(headView);
        lvList.addHeaderView(headView1);
        stickyHeader();
        //进入自动刷新
        refreshLayout.autoRefresh();
        // banner 宽度铺满屏幕，高度为宽度的 3/4
        int h = 640 * 3 / 4;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().widthPixels * h / 640);

        mXBanner.setLayoutParams(linearParams);

        // A missing value, or anything other than "serviceOK" in any letter case, shows the dialog
        // again on each initViews.
        String status = Preference.get(getActivity(), "service");
        if (status == null || (!status.equalsIgnoreCase("serviceOK"))) {
            showPrivacyDialog();
        }
    }

    /**
     * The dialog closes only through the agree button, which saves "serviceOK" so initViews skips
     * it next time. Cancel leaves it open with a toast, and the policy button opens
     * MyOpenShopActivity while the dialog stays.
     */
    private void showPrivacyDialog() {
        DiyDialog mDiyDialog = new DiyDialog(getContext(), R.layout.layout_service_dialog);
        Button btnCancel = mDiyDialog.findViewById(R.id.btn_cancel);
        Button btnOk = mDiyDialog.findViewById(R.id.btn_ok);
        Button btnService = mDiyDialog.findViewById(R.id.btn_service);
        btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOpenShopActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("请同意隐私政策。");
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Preference.save(getContext(), "service", "serviceOK");
                mDiyDialog.dismiss();
            }
        });
        mDiyDialog.show();
    }

    /**
     * Removes entries with deleteFlag 1 from bannerList itself, then hands the rest to the banner.
     * After a removal i is stepped back so the element shifted into slot i is checked too: for
     * flags [1, 1, 0], index 0 is removed twice and only the third item remains.
     */
    private void setBanner(List<HomeDataBean> bannerList) {
        for (int i = 0; i < bannerList.size(); i++) {
            if (bannerList.get(i).deleteFlag == 1) {
                bannerList.remove(i);
                i--;
            }
        }
        mXBanner.setData(bannerList, null); //第二个参数为提示文字资源集合
        // Each page shows the item's bannerLogo through Picasso; an empty logo or a failed load
        // shows the launcher icon instead.
        mXBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                HomeDataBean item = (HomeDataBean) model;
                if (!TextUtils.isEmpty(item.bannerLogo)) {
                    Picasso.with(mContext)
                            .load(item.bannerLogo)
                            .error(R.mipmap.ic_launcher)
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
            }
        });
    }

    private void stickyHeader() {
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {


            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
    }

    /**
     * Autoplay runs only between this call and onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        mXBanner.startAutoPlay();
    }


    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mXBanner.stopAutoPlay();

    }

    @OnClick({R.id.tv_search, R.id.head_main})
    public void onViewClicked() {
        changeView(ProductSearchActivity.class);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPage++;
        getProductData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getProductData(true);
        getBannerData();
    }

    /**
     * Sends type "1" and the current page. Both lists are cleared and refilled from rows.listPro
     * and rows.listShop, so each reply replaces rather than appends, and setNoMoreData(true) turns
     * off loading more after any successful reply.
     */
    private void getProductData(boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", mPage + "");
        showProgress();
        Http.getOrigin(UrlsNew.getHomeProduct, map, new HttpListener() {
            @Override
            public void onReturn(int httpCode, String msg, String data) throws Exception {
                hideProgress();
                if (httpCode == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject rows = jsonObject.getJSONObject("rows");
                    List<HomeDataBean> products = JSON.parseArray(rows.getString("listPro"), HomeDataBean.class);
                    // This local shadows the field of the same name, so the field is reached
                    // through FragmentHome.this below.
                    List<HomeDataBean> shopList = JSON.parseArray(rows.getString("listShop"), HomeDataBean.class);
                    FragmentHome.this.mList.clear();
                    FragmentHome.this.shopList.clear();
                    refreshLayout.setNoMoreData(true);//底部设置没有更多数据 调用此方法后，就没有上拉加载
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }
                    FragmentHome.this.mList.addAll(products);
                    FragmentHome.this.shopList.addAll(shopList);
                    homeOrderAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();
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

    /**
     * Sends an empty parameter map; if parsing rows yields null, a toast is shown and the banner
     * is left as it was.
     */
    private void getBannerData() {
        //获取banner
        HashMap<String, String> map = new HashMap<>();
        showProgress();
        Http.getOrigin(UrlsNew.selectBanner, map, new HttpListener() {
            @Override
            public void onReturn(int httpCode, String msg, String data) throws Exception {
                hideProgress();
                if (httpCode == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    List<HomeDataBean> list = JSON.parseArray(jsonObject.getString("rows"), HomeDataBean.class);
                    if (list != null) {
                        setBanner(list);
                    } else {
                        showToast("无banner信息");
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_home;
    }

    @Override
    public void onClick(View view) {

    }
}
