/*
 * Shows one product, chosen by the "productId" intent extra, and lets the user share it, open its
 * shop, add it to the cart or buy it at once. initViews sets up the share board and then fires two
 * requests, one for the product detail and one for the cart count. The detail response fills the
 * shared `detail` field and the page views. The shop, buy and share actions read that field and
 * stop while it is still null. setBanner's listeners read the same photo list, so a banner page
 * whose videopath starts with "http" shows a play button and plays inline in `video`. Adding to
 * the cart needs a login and refreshes the cart badge when it succeeds.
 */
package com.zalvania.duoduo.ui.buy;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.CartBean;
import com.zalvania.duoduo.bean.CartProductBean;
import com.zalvania.duoduo.bean.Photo;
import com.zalvania.duoduo.bean.ProductDetail;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.ui.login.LoginPreActivity;
import com.zalvania.duoduo.ui.mine.MyLinkActivity;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_shopdes)
    TextView tv_shopdes;
    @BindView(R.id.shop_logo)
    ImageView shop_logo;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_introduct)
    TextView tv_introduct;
    @BindView(R.id.tv_productname)
    TextView tv_productname;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_cartnum)
    TextView tv_cartnum;
    @BindView(R.id.liner_detailimg)
    LinearLayout liner_detailimg;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.img_play)
    ImageView img_play;
    @BindView(R.id.img_del)
    ImageView img_del;
    @BindView(R.id.liner_video)
    RelativeLayout liner_video;
    /**
     * Taken from the intent in initViews and sent as the "productId" parameter of the detail and
     * add-to-cart requests and in the share link; it is null when the extra is absent.
     */
    private String productId;
    /**
     * Stays null until getProductDetail gets a 200 response; after that it feeds the shop button,
     * buyNow and the share board.
     */
    ProductDetail detail;
    /**
     * Looked up with findViewById in initViews rather than bound through the binding class, so
     * unbind never clears it.
     */
    XBanner mXBanner;
    /**
     * Built once and holds only the board's platform list and callbacks; the actual share is sent
     * by a fresh ShareAction in shareBoardlistener.
     */
    private ShareAction shareAction;

    @Override
    public void initViews() {
        // Must be read before getProductDetail runs, because that request puts this value in its
        // parameter map.
        productId = getIntent().getStringExtra("productId");
        mXBanner = findViewById(R.id.xbanner);
        shareAction = new ShareAction(ProductDetailActivity.this);
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(shareBoardlistener).setCallback(umShareListener);
        // The detail request and the cart-count request are both started here, one right after the
        // other.
        getProductDetail();
        //获取购物车数量
        getCartNum();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.img_play, R.id.img_del, R.id.btn_shop, R.id.iv_share, R.id.iv_link, R.id.iv_cart, R.id.btn_addcart, R.id.btn_buy})
    public void onClick(View view) {
        // Every clickable id in the @OnClick list reaches this switch through the listeners the
        // binding class installs.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_play:
                //播放视频
                Uri uri = Uri.parse(view.getTag().toString());
                video.setVideoURI(uri);
                video.start();
                video.setVisibility(View.VISIBLE);
                img_play.setVisibility(View.GONE);
                img_del.setVisibility(View.VISIBLE);
                liner_video.setVisibility(View.VISIBLE);
                break;
            case R.id.img_del:
                // img_play is not shown again here; it reappears the next time onPageSelected
                // lands on a video page.
                video.stopPlayback();
                video.setVisibility(View.GONE);
                img_del.setVisibility(View.GONE);
                liner_video.setVisibility(View.GONE);
                break;
            case R.id.iv_share:
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setIndicatorVisibility(false);
                config.setCancelButtonVisibility(true);
                // This later position call replaces the centre position set a few lines above.
                config.setShareboardPostion(3);
                shareAction.open(config);
                break;
            // Reads detail, so nothing happens until getProductDetail has returned 200; this page
            // is closed after the shop page opens.
            case R.id.btn_shop:
                if (detail == null) {
                    break;
                }
                Intent intent = new Intent(this, ShopDetailActivity.class);
                intent.putExtra("shopId", detail.shopId + "");
                startActivity(intent);
                finish();
                break;
            case R.id.iv_link:
                changeView(MyLinkActivity.class);
                break;
            case R.id.iv_cart:
                // A logged-out user goes to the login screen instead, and the cart opens only
                // after login.
                if (!MyApplication.isLogin()) {
                    changeView(LoginPreActivity.class);
                    return;
                }
                changeView(CartActivity.class);
                break;
            case R.id.btn_addcart:
                addcart();
                break;
            case R.id.btn_buy:
                buyNow();
                break;
        }
    }

    /**
     * Buys one unit of this product without touching the cart: the order screen gets a single-shop
     * CartBean with one item built from detail, cartId fixed at "0" and goodsNum at "1". Does
     * nothing until detail has loaded.
     */
    private void buyNow() {
        if (!MyApplication.isLogin()) {
            changeView(LoginPreActivity.class);
            return;
        }
        if (detail == null) {
            return;
        }
        CartBean bean = new CartBean();
        bean.shopName = detail.shopName;
        bean.shopLogo = detail.shopLogo;
        // shopId is turned into a String by concatenation, because CartBean keeps it as text.
        bean.shopId = detail.shopId + "";
        CartProductBean product = new CartProductBean();
        product.cartId = "0";
        product.productId = detail.productId;
        product.productLogo = detail.productLogo;
        product.productName = detail.productName;
        product.goodsNum = "1";
        product.price = detail.price;

        bean.listPro.add(product);
        // Passing CartBean through putExtra requires it to be Serializable or Parcelable.
        startActivity(new Intent(this, CreateOrderActivity.class).putExtra("shopInfo", bean));
    }

    /**
     * Posts only productId, so it works before the detail has loaded. On a 200 response it shows a
     * toast and calls getCartNum so the badge shows the new count; any other code shows the
     * server's message.
     */
    private void addcart() {
        if (!MyApplication.isLogin()) {
            changeView(LoginPreActivity.class);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        showProgress();
        Http.getOrigin(UrlsNew.addCart, map, new HttpListener() {
            @Override
            public void onReturn(int responseCode, String message, String responseData) throws Exception {
                hideProgress();
                if (responseCode == 200) {
                    showToast("加入成功！");
                    getCartNum();
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Sends no parameters and reads the integer "rows" from the response as the cart count. For
     * example, rows 3 shows "3" on a visible badge, while rows 0 or any negative value clears the
     * text and hides the badge.
     */
    private void getCartNum() {
        Http.getOrigin(UrlsNew.getCartNum, null, new HttpListener() {
            @Override
            public void onReturn(int responseCode, String message, String responseData) throws Exception {
                hideProgress();
                if (responseCode == 200) {
                    Integer cartNum = new JSONObject(responseData).getInt("rows");
                    if (cartNum > 0) {
                        tv_cartnum.setText(cartNum + "");
                        tv_cartnum.setVisibility(View.VISIBLE);
                    } else {
                        tv_cartnum.setText("");
                        tv_cartnum.setVisibility(View.GONE);
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Loads the product by productId. It parses the "rows" string into ProductDetail with
     * fastjson, fills the text views and shop logo, appends one image per detail picture and sizes
     * the banner and video from the screen width.
     */
    private void getProductDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        showProgress();
        Http.getOrigin(UrlsNew.getProduct, map, new HttpListener() {
            @Override
            public void onReturn(int responseCode, String message, String responseData) throws Exception {
                hideProgress();
                if (responseCode == 200) {
                    // `detail` is assigned before any view is filled, so the click handlers can
                    // use it from this point on.
                    detail = JSON.parseObject(new JSONObject(responseData).getString("rows"), ProductDetail.class);
                    setBanner(detail.banner);
                    tv_productname.setText(detail.productName);
                    // For example, a price of "9.9" is shown as "￥9.9".
                    tv_price.setText("￥" + detail.price);
                    tv_introduct.setText(detail.productIntroduction);
                    tv_detail.setText(detail.detail);
                    tv_shopname.setText(detail.shopName);
                    tv_shopdes.setText(detail.shopDetail);
                    // A null or empty shop logo shows the built-in default image instead of
                    // starting a Glide load.
                    if (!TextUtils.isEmpty(detail.shopLogo)) {
                        Glide.with(ProductDetailActivity.this)
                                .load(detail.shopLogo)
                                .apply(MyApplication.MyProductOptions(shop_logo))
                                .into(shop_logo);
                    } else {
                        shop_logo.setImageResource(R.drawable.img_default);
                    }

                    // One params object is shared by every detail image: full width with wrapped
                    // height. The banner gets it here too, but the ratio-based params below
                    // replace it.
                    LinearLayout.LayoutParams paramse = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mXBanner.setLayoutParams(paramse);
                    //描述图片
                    for (int i = 0; i < detail.detailImgList.size(); i++) {
                        ImageView img = new ImageView(ProductDetailActivity.this);
                        img.setLayoutParams(paramse);

                        Glide.with(ProductDetailActivity.this).load(detail.detailImgList.get(i))
                                .into(img);
                        liner_detailimg.addView(img);
                    }
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    float density = dm.density;
                    // banner height keeps a 640:480 ratio to the screen width
                    int bannerHigh = dm.widthPixels * 480 / 640;
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHigh);
                    // The banner and the video share this one params object, so both get the same
                    // full width and the same ratio-based height.
                    mXBanner.setLayoutParams(params);
                    video.setLayoutParams(params);
                } else {
                    showToast(message);
                }
            }
        });
    }

    /*******************************banner***************************************/
    private void setBanner(final List<Photo> photos) {
        // Each Photo in photos is one banner page; the page position indexes this same list in
        // the listeners below.
        mXBanner.setData(photos, null);
        // Each page image is center-cropped. Picasso loads imgpath and falls back to the launcher
        // icon on an error, and the icon is set directly when imgpath is null or empty.
        mXBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView img = (ImageView) view;
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Photo photo = (Photo) model;
                //加载网络图片
                if (!TextUtils.isEmpty(photo.imgpath)) {
                    Picasso.with(ProductDetailActivity.this).load(photo.imgpath)
                            .error(R.mipmap.ic_launcher)
                            .into(img);
                } else {
                    img.setImageResource(R.mipmap.ic_launcher);
                }
            }
        });

        mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page counts as a video only when videopath is non-null and starts with "http",
                // which also matches "https". Its URL is stored as the play button's tag, which
                // onClick reads.
                if (photos.get(position).videopath != null && photos.get(position).videopath.startsWith("http")) {
                    img_play.setTag(photos.get(position).videopath);
                    img_play.setVisibility(View.VISIBLE);
                } else {
                    img_play.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
                // Tapping a video page plays it straight away, using the same view steps as the
                // play button, while taps on other pages do nothing.
                if (photos.get(position).videopath != null && photos.get(position).videopath.startsWith("http")) {
                    //播放视频
                    Uri uri = Uri.parse(photos.get(position).videopath);
                    video.setVideoURI(uri);
                    video.start();
                    video.setVisibility(View.VISIBLE);
                    img_play.setVisibility(View.GONE);
                    img_del.setVisibility(View.VISIBLE);
                    liner_video.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_productdetail;
    }

    /**
     * Shows a toast at each stage of a share. Both the board-level shareAction and the
     * per-platform ShareAction built in shareBoardlistener report here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showToast("分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };
    /**
     * share
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The link carries productId as a query parameter; title and thumbnail come from
            // detail, so nothing is shared until the detail has loaded.
            if (detail == null) {
                return;
            }
            // productId is appended to the share URL as it is. For example, "42" gives the base
            // URL followed by "?productId=42".
            UMWeb web = new UMWeb(UrlsNew.share_product_detail_url+"?productId=" + productId);
            UMImage thumb = new UMImage(ProductDetailActivity.this, detail.productLogo);

            web.setTitle(detail.productName);
            web.setThumb(thumb);
            // The description is set only when the introduction is non-empty; otherwise the share
            // carries just the title and thumbnail.
            if (detail.productIntroduction != null && detail.productIntroduction.length() > 0) {
                web.setDescription(detail.productIntroduction);
            }
            // A new ShareAction is built for the one platform chosen on the board, so each tap
            // sends exactly one share.
            new ShareAction(ProductDetailActivity.this).setPlatform(share_media)
                    .withMedia(web).setCallback(umShareListener).share();
        }

    };
}
