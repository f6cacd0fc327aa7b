/*
 * Shows one shop's page: its header details and product list, a paged pull-to-refresh list of
 * customer comments, and a button to follow or unfollow the shop. initViews reads the shop id from
 * the launching intent, wires both list adapters and the refresh layout, then starts a comment
 * refresh and the detail request. Each HTTP callback fills the shared dataList or commentList and
 * then notifies the matching adapter. mPage carries the comment page between onRefresh, onLoadMore
 * and getDataList. Two tabs switch which list is visible, and tapping a comment photo opens a
 * full-screen preview.
 */
package com.zalvania.duoduo.ui.buy;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.ProductAdapter;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.bean.ProductClass;
import com.zalvania.duoduo.bean.ShopComment;
import com.zalvania.duoduo.bean.ShopDetail;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.ui.login.LoginPreActivity;
import com.zalvania.duoduo.widget.RoundImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, BGANinePhotoLayout.Delegate {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_fansnum)
    TextView tv_fansnum;
    @BindView(R.id.tv_shopdes)
    TextView tv_shopdes;
    @BindView(R.id.btn_care)
    TextView btn_care;
    @BindView(R.id.liner_tab1)
    LinearLayout liner_tab1;
    @BindView(R.id.liner_tab2)
    LinearLayout liner_tab2;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.shop_logo)
    RoundImageView shop_logo;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_productlist)
    ListView lv_productlist;
    private String productClassId = "0";
    private List<ProductClass> productClassList;
    /**
     * Products shown by productAdapter. The adapter holds this same list, so findDetail appends to
     * it and notifies instead of replacing it.
     */
    private List<HomeDataBean> dataList = new ArrayList<>();
    /**
     * Comments shared with commnetAdapter in the same way. getDataList clears it for page 1 and
     * appends to it for later pages.
     */
    private List<ShopComment> commentList = new ArrayList<>();
    private ProductAdapter productAdapter;
    private ShopCommnetAdapter commnetAdapter;
    /**
     * Current comment page, counted from 1. It is set to 1 on refresh, raised on load more, and
     * lowered again if that load fails.
     */
    private int mPage = 1;
    private String TAG = "ShopDetailActivity";
    /**
     * Replaced in initViews by the intent's shopId extra, which is null if the launcher did not
     * put one.
     */
    private String shopId = "0";

    @Override
    public int getLayout() {
        return R.layout.layout_shopdetail;
    }

    /**
     * Adapters and refresh listeners are attached before autoRefresh because that refresh triggers
     * onRefresh, which calls getDataList and notifies commnetAdapter.
     */
    @Override
    public void initViews() {
        tv_title.setText("店铺详情");
        iv_back.setVisibility(View.VISIBLE);
        shopId = getIntent().getStringExtra("shopId");
        productClassList = new ArrayList<>();
        ProductClass pc = new ProductClass();
        pc.name = "店铺商品";
        pc.productClassId = "1";
        productClassList.add(pc);

        ProductClass pc2 = new ProductClass();
        pc2.name = "店铺评价";
        pc2.productClassId = "2";
        productClassList.add(pc2);

        productAdapter = new ProductAdapter(this, dataList);
        lv_productlist.setAdapter(productAdapter);

        commnetAdapter = new ShopCommnetAdapter(commentList);
        lvList.setAdapter(commnetAdapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();

        findDetail();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Tab 1 shows the product list and hides the refresh layout holding the comments; tab 2 does
     * the opposite. The black underline follows the chosen tab.
     */
    @OnClick({R.id.btn_care, R.id.liner_tab1, R.id.liner_tab2})
    public void onView(View view) {
        switch (view.getId()) {
            case R.id.btn_care:
                doCareShop();
                break;
            case R.id.liner_tab1:
                tv_line1.setBackgroundResource(R.color.black);
                tv_line2.setBackgroundResource(R.color.transparent);
                lv_productlist.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                break;
            case R.id.liner_tab2:
                tv_line1.setBackgroundResource(R.color.transparent);
                tv_line2.setBackgroundResource(R.color.black);
                lv_productlist.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Users who are not logged in are sent to the login screen instead. Otherwise the current
     * label decides the request: a label containing 取消 means the shop is followed, so type 2 is
     * sent to unfollow, and any other label sends type 1 to follow.
     */
    private void doCareShop() {
        if (!MyApplication.isLogin()) {
            changeView(LoginPreActivity.class);
            return;
        }
        Map map = new HashMap();
        map.put("shopId", shopId);

        // The label is captured once here and reused in the callback, so the new label is chosen
        // from the action that was actually sent.
        String title = btn_care.getText().toString();
        if (title.indexOf("取消") != -1) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }
        showProgress();
        Http.getOrigin(UrlsNew.careShop, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                // Only a 200 reply flips the label. Any other code just hides the progress
                // indicator and leaves the label as it was.
                if (code == 200) {
                    if (title.indexOf("取消") != -1) {
                        showToast("取消成功！");
                        btn_care.setText("关注");
                    } else {
                        btn_care.setText("取消关注");
                        showToast("关注成功！");
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so getDataList asks for the next page, and taken back if
        // the request fails.
        mPage++;
        getDataList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, which makes getDataList clear the old comments
        // before adding the new ones.
        mPage = 1;
        getDataList(true);
    }

    /**
     * Loads the shop header. The reply's rows field is parsed as a ShopDetail whose name,
     * description, fan count, logo and follow flag fill the header, and a careFlag above zero
     * labels the button for unfollowing. Its product list is appended to dataList, which this
     * method does not clear.
     */
    private void findDetail() {
        Map map = new HashMap();
        map.put("shopId", shopId);
        showProgress();
        Http.getOrigin(UrlsNew.findShopDetail, map, new HttpListener() {

            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    String jsonData = jsonObject.getString("rows");
                    ShopDetail detail = JSON.parseObject(jsonData, ShopDetail.class);
                    tv_shopname.setText(detail.shopName);
                    tv_shopdes.setText("店铺介绍：" + detail.detail);
                    tv_fansnum.setText("粉丝：" + detail.fansCount);
                    if (detail.careFlag > 0) {
                        btn_care.setText("取消关注");
                    } else {
                        btn_care.setText("关注");
                    }
                    Glide.with(ShopDetailActivity.this).load(detail.shopLogo)
                            .apply(MyApplication.MyProductOptions(shop_logo))
                            .into(shop_logo);

                    dataList.addAll(detail.listPro);
                    productAdapter.notifyDataSetChanged();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Requests comment page mPage with 15 rows. On a 200 reply, page 1 first empties commentList;
     * a non-empty page is then appended, while an empty or missing page marks the layout as having
     * no more data. isRefresh picks which indicator to finish. On failure a load-more also steps
     * mPage back: if page 3 fails, mPage returns to 2 and the next pull asks for page 3 again.
     */
    private void getDataList(boolean isRefresh) {
        Map map = new HashMap();
        map.put("shopId", shopId);
        map.put("page", "" + mPage);
        map.put("size", "15");
        showProgress();
        Http.getOrigin(UrlsNew.findShopComment, map, new HttpListener() {

            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    String jsonData = jsonObject.getString("rows");
                    List<ShopComment> returnDatas = JSON.parseArray(jsonData, ShopComment.class);
                    //如果是第一页,列表先清空
                    if (mPage == 1) {
                        commentList.clear();
                        // This notify is needed when page 1 comes back empty, since the append
                        // branch below then does not notify.
                        commnetAdapter.notifyDataSetChanged();
                    }
                    if (returnDatas != null && returnDatas.size() > 0) {
                        commentList.addAll(returnDatas);
                        commnetAdapter.notifyDataSetChanged();
                    } else {
                        refreshLayout.setNoMoreData(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (isRefresh) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        refreshLayout.finishLoadMore(true);
                    }
                } else {
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                        mPage--;
                    }
                    //刷新失败提示
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Adapter for the comment rows. mList is the activity's commentList itself, so the activity
     * edits that list and then calls notifyDataSetChanged. Rows are recycled through a ViewHolder
     * kept in each view's tag.
     */
    public class ShopCommnetAdapter extends BaseAdapter {
        List<ShopComment> mList;

        public ShopCommnetAdapter(List<ShopComment> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Every part of a recycled row is reset rather than only set when data is present, so an
         * old comment's stars, avatar or text never show on a new one.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.item_shopcomment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ShopComment comment = mList.get(position);

            // Each star is a square 15 density-independent pixels wide. At density 2.0, starpx =
            // (int)(15 * 2.0) = 30 pixels.
            Float density = getResources().getDisplayMetrics().density;
            int starpx = (int) (15 * density);
            holder.linerStar.removeAllViews();
            // starNum is a string: "3" adds three star images, and null leaves the row with no
            // stars.
            if (comment.starNum != null) {
                int star = Integer.valueOf(comment.starNum);
                for (int i = 0; i < star; i++) {
                    ImageView im = new ImageView(ShopDetailActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(starpx, starpx);
                    im.setLayoutParams(params);
                    im.setBackgroundResource(R.drawable.star_red);
                    holder.linerStar.addView(im);
                }
            }

            // An empty or null logo shows the default head image, so a recycled row does not keep
            // the previous user's picture.
            if (!TextUtils.isEmpty(comment.userLogo)) {
                Glide.with(ShopDetailActivity.this).load(comment.userLogo)
                        .apply(MyApplication.MyOptions(holder.rivHead))
                        .into(holder.rivHead);
            } else {
                holder.rivHead.setImageResource(R.drawable.user_head);
            }

            if (TextUtils.isEmpty(comment.textContent)) {
                holder.tvItemMomentContent.setVisibility(View.GONE);
            } else {
                holder.tvItemMomentContent.setVisibility(View.VISIBLE);
                holder.tvItemMomentContent.setText(comment.textContent);
            }
            holder.tvItemMomentUsername.setText(comment.nickname);
            // A null time shows as blank. Otherwise only the text before the first whitespace is
            // kept, so a value "day hour" shows as "day".
            String time = comment.createTime == null ? "" : comment.createTime;
            if (time.indexOf(" ") != -1) {
                time = time.split("\\s+")[0];
            }
            holder.tvTime.setText(time);
            // The activity is the delegate of every photo grid, so a tap on any comment photo
            // reaches onClickNinePhotoItem.
            holder.nplItemMomentPhotos.setDelegate(ShopDetailActivity.this);
            holder.nplItemMomentPhotos.setData(comment.getImgList());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.riv_head)
            RoundedImageView rivHead;
            @BindView(R.id.tv_item_moment_username)
            TextView tvItemMomentUsername;
            @BindView(R.id.tv_item_moment_content)
            TextView tvItemMomentContent;
            @BindView(R.id.npl_item_moment_photos)
            BGANinePhotoLayout nplItemMomentPhotos;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.liner_star)
            LinearLayout linerStar;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model,
                                     List<String> models) {
        photoPreviewWrapper(ninePhotoLayout);
    }

    /**
     * Opens the photo preview and sets a download folder on external storage. One photo is
     * previewed alone; with more, the grid's whole list is passed and the preview starts at the
     * tapped position. With zero items, neither is set before the intent is built.
     */
    private void photoPreviewWrapper(BGANinePhotoLayout ninePhotoLayout) {
        File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(downloadDir);
        if (ninePhotoLayout.getItemCount() == 1) {
            photoPreviewIntentBuilder.previewPhoto(ninePhotoLayout.getCurrentClickItem());
        } else if (ninePhotoLayout.getItemCount() > 1) {
            photoPreviewIntentBuilder.previewPhotos(ninePhotoLayout.getData())
                    .currentPosition(ninePhotoLayout.getCurrentClickItemPosition());
        }
        startActivity(photoPreviewIntentBuilder.build());
    }

    @Override
    public void onClick(View view) {
    }
}
