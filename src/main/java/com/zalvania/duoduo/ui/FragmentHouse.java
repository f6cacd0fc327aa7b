/*
 * Builds a house home screen: a list whose header holds a search box, three category images and an
 * image banner, with pull-to-refresh. initViews inflates the header, wires its listeners, sizes
 * the banner and then calls autoRefresh. Each refresh clears three shared lists, sends one house
 * request for each type 1, 2 and 3 and one banner request. Each house response appends to the list
 * for its type and redraws the adapter. Banner autoplay follows the fragment's lifecycle, starting
 * in onResume and stopping in onStop.
 */
package com.zalvania.duoduo.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.HouseAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.bean.HouseBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.house.HouseListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the refresh listener and as the click listener for the header views; the load-more
 * callback has an empty body.
 */
public class FragmentHouse extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * These come from the separately inflated header, not from view binding, so they stay null
     * until initViews runs.
     */
    EditText et_search;
    ImageView iv_del;
    /**
     * Set in onAttach and used to inflate the header, build the adapter and load banner images, so
     * it must be set before initViews runs.
     */
    Context mContext;
    private HouseAdapter houseAdapter;
    private XBanner mXBanner;
    /**
     * These three lists are the objects handed to HouseAdapter in initViews; getHouseData fills
     * them and then calls notifyDataSetChanged.
     */
    private List<HouseBean> listNew = new ArrayList<>();
    private List<HouseBean> listZu = new ArrayList<>();
    private List<HouseBean> listSecond = new ArrayList<>();

    private int mPage = 1;

    /**
     * A new fragment for each host, so none keeps an earlier activity's context and views.
     */
    public static FragmentHouse newInstance() {
        return new FragmentHouse();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_house;
    }

    @OnClick({})
    public void onViewClicked() {
    }


    @Override
    public void initViews(View view) {

        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_house_header, null);
        headerView.findViewById(R.id.iv_search).setOnClickListener(this);
        headerView.findViewById(R.id.iv_del).setOnClickListener(this);
        iv_del = headerView.findViewById(R.id.iv_del);
        et_search = headerView.findViewById(R.id.et_search);
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only when the trimmed text is non-empty, so text made only
                // of spaces keeps it hidden.
                if (et_search.getText().toString().trim().length() > 0) {
                    iv_del.setVisibility(View.VISIBLE);

                } else {
                    iv_del.setVisibility(View.GONE);

                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //回车键 || 搜索键
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search starts for the soft keyboard's action, which comes without a key
                    // event, or on an enter key's press, and only for non-empty trimmed text.
                    // Returning false lets the editor keep its default handling.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        String key = et_search.getText().toString().trim();
                        if (key.length() > 0)
                            startActivity(new Intent(getContext(), HouseListActivity.class).putExtra("keyword", key));
                    }
                }
                return false;
            }
        });
        headerView.findViewById(R.id.iv_newhouse).setOnClickListener(this);
        headerView.findViewById(R.id.iv_zuhouse).setOnClickListener(this);
        headerView.findViewById(R.id.iv_secondhouse).setOnClickListener(this);
        headerView.findViewById(R.id.iv_del).setOnClickListener(this);
        mXBanner = headerView.findViewById(R.id.xbanner);
        houseAdapter = new HouseAdapter(mContext, listNew,listZu,listSecond);
        lvList.setAdapter(houseAdapter);
        // The listener must be registered before autoRefresh below, since autoRefresh reaches
        // onRefresh through it.
        refreshLayout.setOnRefreshListener(this);
        lvList.addHeaderView(headerView);
        stickyHeader();
        // Starts the first load without a user pull, which runs onRefresh and so sends the first
        // house and banner requests.
        refreshLayout.autoRefresh();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidth = (dm.widthPixels);
        // Keeps a 640:480 width-to-height ratio with the screen width; on a 1080 px wide screen
        // this gives 480 * 1080 / 640 = 810 px. Multiplying before dividing keeps integer
        // precision.
        int bannerHeight = (480 * screenWidth / 640);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        bannerHeight);
        // Converts margins of 10 dp at the sides and 20 dp on top into pixels, truncating the
        // result; at density 3.0 they become 30, 60 and 30 px.
        layoutParams.setMargins(Float.valueOf(10 * density).intValue(),
                Float.valueOf(20 * density).intValue(),
                Float.valueOf(10 * density).intValue(), 0);
        mXBanner.setLayoutParams(layoutParams);

    }

    private void stickyHeader() {
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }


    /**
     * Drops entries whose deleteFlag is 1 from the passed list in place. After each removal the
     * index steps back so the element that shifted into slot i is also checked; flags [1, 1, 0]
     * leave only the last entry.
     */
    private void setBanner(List<HomeDataBean> listBanner) {
        for (int i = 0; i < listBanner.size(); i++) {
            if (listBanner.get(i).deleteFlag == 1) {
                listBanner.remove(i);
                i--;
            }
        }
        mXBanner.setData(listBanner, null);
        mXBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String logoUri = ((HomeDataBean) model).bannerLogo;
                // A non-empty logo URL is loaded with Glide using 6 px rounded corners, and an
                // empty one shows the launcher icon, so recycled banner views never keep an old
                // image.
                if (!TextUtils.isEmpty(logoUri)) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
                    Glide.with(mContext).load(logoUri).apply(options).into(imageView);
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


    @Override
    public void onResume() {
        super.onResume();
        // Relies on initViews having set mXBanner, and is paired with stopAutoPlay in onStop so
        // the banner does not keep cycling while the fragment is hidden.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_search:
                // Uses the same trimmed-key rule as the keyboard search action, so an empty box
                // opens nothing.
                String key = et_search.getText().toString().trim();
                if (key.length() > 0)
                    startActivity(new Intent(getContext(), HouseListActivity.class).putExtra("keyword", key));
                break;
            case R.id.iv_del:
                // Clearing the text also runs afterTextChanged, which hides the icon as well.
                et_search.setText("");
                iv_del.setVisibility(View.GONE);
                break;
            case R.id.iv_newhouse:
                // The type extra uses the same values 1, 2 and 3 that getHouseData uses to choose
                // a list.
                startActivity(new Intent(getContext(), HouseListActivity.class).putExtra("type",1));
                break;
            case R.id.iv_zuhouse:
                startActivity(new Intent(getContext(), HouseListActivity.class).putExtra("type",2));
                break;
            case R.id.iv_secondhouse:
                startActivity(new Intent(getContext(), HouseListActivity.class).putExtra("type",3));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The lists are cleared before the requests go out so that new rows replace the earlier
        // ones instead of being added to them. The four requests run independently, and each house
        // response ends the refresh when it arrives.
        mPage = 1;
        listNew.clear();
        listSecond.clear();
        listZu.clear();
        getHouseData(true,1);
        getHouseData(true,2);
        getHouseData(true,3);

        getBannerData();
    }

    /**
     * 1  新房
     * 2  租房
     * 3  二手房
     * @param isRefresh
     * @param type
     */
    private void getHouseData(boolean isRefresh,int type) {

        Map<String, String> param = new HashMap<>();
        param.put("type", type+"");
        param.put("recom", "1");
        // Each call shows the progress indicator and its response hides it, so one refresh makes
        // four show and four hide calls.
        showProgress();
        Http.getOrigin(UrlsNew.houstList, param, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String json) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(json);
                    // The response body is an object whose "rows" field holds the array of houses
                    // for the requested type.
                    List<HouseBean> list = JSON.parseArray(jsonObject.getString("rows"), HouseBean.class);
                    // No paging happens here: each type arrives in one response, so the layout is
                    // marked as having no more data after every success.
                    refreshLayout.setNoMoreData(true);
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(false);
                    }

                    // The type picks the list the rows join; any other value adds nothing,
                    // although the adapter is still notified.
                    if (type ==1 ){
                        listNew.addAll(list);
                    }else if (type ==2){
                        listZu.addAll(list);
                    }else if (type ==3){
                        listSecond.addAll(list);
                    }
                    houseAdapter.notifyDataSetChanged();
                    refreshLayout.finishLoadMoreWithNoMoreData();

                } else {
                    // On a non-200 code the refresh or load ends with a failure flag, and the
                    // server's message is shown.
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
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    private void getBannerData() {
        Map<String, String> param = new HashMap<>();
        param.put("type", "2");
        showProgress();
        Http.getOrigin(UrlsNew.selectBanner, param, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String json) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(json);
                    List<HomeDataBean> list = JSON.parseArray(jsonObject.getString("rows"), HomeDataBean.class);
                    // A null list leaves the current banner data unchanged and only shows a toast.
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

}
