/*
 * Shows the user's "mine" page and routes its menu taps to other screens. Each resume requests
 * fresh user info and also draws from the user held in MyApplication. A 200 reply replaces that
 * user and redraws the page. MyApplication.userBean is the state that drawing and click handling
 * both read, and MyApplication.isLogin() chooses between the logged-in scroll view and the login
 * prompt. Sharing opens a board with two WeChat targets, and the board's click listener starts the
 * actual share.
 */
package com.zalvania.duoduo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.buy.CartActivity;
import com.zalvania.duoduo.ui.house.MyHouseListActivity;
import com.zalvania.duoduo.ui.login.LoginPreActivity;
import com.zalvania.duoduo.ui.mine.AddressActivity;
import com.zalvania.duoduo.ui.mine.ChildActivity;
import com.zalvania.duoduo.ui.mine.MyCareShopActivity;
import com.zalvania.duoduo.ui.mine.MyInfoEditActivity;
import com.zalvania.duoduo.ui.mine.MyLinkActivity;
import com.zalvania.duoduo.ui.mine.MyMoneyActivity;
import com.zalvania.duoduo.ui.mine.MyOpenShopActivity;
import com.zalvania.duoduo.ui.mine.MyOrderListActivity;
import com.zalvania.duoduo.ui.mine.MyScoreActivity;
import com.zalvania.duoduo.ui.mine.MyScoreExchangeActivity;
import com.zalvania.duoduo.ui.mine.myshop.MyShopActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import cz.msebera.android.httpclient.util.TextUtils;

import java.text.DecimalFormat;

public class FragmentMine extends BaseFragment {
    /**
     * A new fragment for each host, so none keeps an earlier activity's context and views.
     */
    public static FragmentMine newInstance() {
        return new FragmentMine();
    }
    public FragmentMine(){
    }
    @BindView(R.id.riv_head)
    RoundedImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_usermoney)
    TextView tv_usermoney;//余额
    @BindView(R.id.tv_carecount)
    TextView tv_carecount;//关注
    @BindView(R.id.tv_score)
    TextView tv_score;//积分
    @BindView(R.id.ll_unlogin)
    LinearLayout llUnlogin;
    @BindView(R.id.sv_login)
    ScrollView svLogin;
    @BindView(R.id.tv_childcount)
    TextView tv_childcount;//子女
    /**
     * Board-opening action built in initViews and opened by onRightClickShare. It only shows the
     * board; a separate ShareAction per tap does the sharing.
     */
    private ShareAction shareAction;
    /**
     * Shared by most branches of onViewClicked, which overwrite it on each launch. The house
     * branches declare a local of the same name instead, so this field keeps its previous value
     * there.
     */
    private Intent intent;
    private Bundle bundle;
    @Override
    public int getLayout() {
        return R.layout.layout_mine_new;
    }
    /**
     * Field initializers have already set shareBoardlistener and umShareListener when this runs,
     * so both listeners handed to the action are non-null. The board lists only WeChat chat and
     * WeChat moments.
     */
    @Override
    public void initViews(View view) {
        shareAction = new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(shareBoardlistener)
                .setCallback(umShareListener);
    }
    /**
     * hideProgress runs first for every reply code. Code 200 parses the "rows" member into a
     * UserBean and makes it the shared user. Code 9000 clears the stored user so initPageInfo
     * falls back to the login prompt. Any other code only toasts the server's message and leaves
     * the page as drawn.
     */
    private void getInformation() {
        showProgress();
        Http.getOrigin(UrlsNew.findUserInfo, null, new HttpListener() {
            @Override
            public void onReturn(int code, String message, String result) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject myJsonObject = JSON.parseObject(result);
                    // If this yields null, the previous user and the page stay untouched and no
                    // toast is shown.
                    UserBean myUserBean = JSON.parseObject(myJsonObject.getString("rows"),
                            UserBean.class);
                    if (myUserBean != null) {
                        // Both persisted and assigned to the static field, because initPageInfo
                        // reads only MyApplication.userBean.
                        MyApplication.getInstance().saveUserBean(myUserBean);
                        MyApplication.userBean = myUserBean;
                        initPageInfo();
                    }
                } else if (code == 9000) {
                    MyApplication.getInstance().clearUserBean();
                    MyApplication.userBean = null;
                    initPageInfo();
                } else {
                    showToast(message);
                }
            }
        });
    }
    /**
     * Centred position, round item backgrounds, no indicator and a cancel button. The position is
     * set twice, and the later call with 3 is applied after the centre constant.
     */
    public void onRightClickShare() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);//设置位置
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);//设置背景
        config.setIndicatorVisibility(false);//是否显示底部滑动的指示器
        config.setCancelButtonVisibility(true);
        config.setShareboardPostion(3);
        shareAction.open(config);
    }
    @Override
    public void onResume() {
        super.onResume();
        getInformation();
        initPageInfo();
    }
    /**
     * Whenever isLogin() is true, userBean must be non-null, since its fields are read without
     * checks. The name falls back from account to nickname to real name. For example, an empty
     * account with nickname "Amy" shows "Amy"; an empty account and an empty nickname show
     * realName.
     */
    private void initPageInfo() {
        if (MyApplication.isLogin()) {
            if (!TextUtils.isEmpty(MyApplication.userBean.userLogo)) {
                Glide.with(mActivity).load(MyApplication.userBean.userLogo)
                        .apply(MyApplication.MyOptions(rivHead)).into(rivHead);
            } else {
                rivHead.setImageResource(R.drawable.user_head);
            }
            if (TextUtils.isEmpty(MyApplication.userBean.userAccount)) {
                if (TextUtils.isEmpty(MyApplication.userBean.nickname)) {
                    tvName.setText(MyApplication.userBean.realName);
                } else {
                    tvName.setText(MyApplication.userBean.nickname);
                }
            } else {
                tvName.setText(MyApplication.userBean.userAccount);
            }
            // The referral-code label is blank when myNumber is empty, rather than showing a bare
            // prefix.
            tvNickName.setText(TextUtils.isEmpty(MyApplication.userBean.myNumber) ? "" :
                    "推荐码：" + MyApplication.userBean.myNumber);
            //余额
            DecimalFormat df = new DecimalFormat("0.00");
            // Pattern 0.00 always gives two decimals: 12.5 shows as "12.50" and 3 as "3.00".
            tv_usermoney.setText("" + df.format(MyApplication.userBean.userMoney));
            tv_carecount.setText("" + MyApplication.userBean.careCount);
            // intValue drops any fraction toward zero, so a value of 99.7 would show as 99.
            tv_score.setText("" + MyApplication.userBean.userJifen.intValue());
            // A null child count shows "0" instead of "null".
            tv_childcount.setText(MyApplication.userBean.childCount == null ? "0" : "" +
                    MyApplication.userBean.childCount);
            // The two containers are always set opposite, so exactly one of the logged-in and
            // logged-out layouts is visible.
            svLogin.setVisibility(View.VISIBLE);
            llUnlogin.setVisibility(View.GONE);
        } else {
            svLogin.setVisibility(View.GONE);
            llUnlogin.setVisibility(View.VISIBLE);
        }
    }
    /**
     * One handler for every menu row wired in FragmentMine_ViewBinding. The order rows all open
     * MyOrderListActivity and differ only in the status string: liner_r_allorder passes "0",
     * liner_unpay "21", liner_unsend "1", liner_send "2" and liner_comment "3".
     */
    @OnClick({R.id.liner_money, R.id.tv_share, R.id.liner_shop, R.id.liner_score, R.id.ll_head, R
            .id.liner_r_allorder, R.id.liner_unpay, R.id.liner_unsend, R.id.liner_send, R.id
            .liner_comment, R.id.liner_care, R.id.liner_childcount, R.id.liner_cart, R.id
            .liner_address, R.id.liner_changescore, R.id.liner_client, R.id.liner_parner, R.id
            .liner_zu, R.id.liner_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liner_money:
                changeView(MyMoneyActivity.class);
                break;
            case R.id.tv_share:
                onRightClickShare();
                break;
            case R.id.liner_shop:
                // A shopStatus of 1 opens MyOpenShopActivity with type 1. Any other value opens
                // MyShopActivity and passes the status as a string, so 2 becomes "2".
                if (MyApplication.userBean.shopStatus == 1) {
                    intent = new Intent(getActivity(), MyOpenShopActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), MyShopActivity.class);
                    intent.putExtra("shopStatus", "" + MyApplication.userBean.shopStatus);
                    startActivity(intent);
                }
                break;
            case R.id.liner_score:
                changeView(MyScoreActivity.class);
                break;
            case R.id.ll_head:
                changeView(MyInfoEditActivity.class);
                break;
            case R.id.liner_r_allorder:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("status", "0");
                startActivity(intent);
                break;
            case R.id.liner_unpay:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("status", "21");
                startActivity(intent);
                break;
            case R.id.liner_unsend:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("status", "1");
                startActivity(intent);
                break;
            case R.id.liner_send:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("status", "2");
                startActivity(intent);
                break;
            case R.id.liner_comment:
                intent = new Intent(getActivity(), MyOrderListActivity.class);
                intent.putExtra("status", "3");
                startActivity(intent);
                break;
            case R.id.liner_care:
                changeView(MyCareShopActivity.class);
                break;
            case R.id.liner_childcount:
                changeView(ChildActivity.class);
                break;
            case R.id.liner_cart:
                changeView(CartActivity.class);
                break;
            case R.id.liner_address:
                changeView(AddressActivity.class);
                break;
            case R.id.liner_changescore:
                changeView(MyScoreExchangeActivity.class);
                break;
            case R.id.liner_client:
                changeView(MyLinkActivity.class);
                break;
            case R.id.liner_parner:
                // A partnerStatus of 1 sends liner_parner, liner_zu and liner_second alike to
                // MyOpenShopActivity with type 2. Otherwise a non-blank phone is required before
                // MyHouseListActivity opens, with houseType 1 here, 2 for liner_zu and 3 for
                // liner_second.
                if (MyApplication.userBean.partnerStatus==1){
                    intent = new Intent(getActivity(), MyOpenShopActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else{
                    // Because of trim, a phone made only of spaces counts as missing. The return
                    // leaves the handler without launching anything.
                    if (MyApplication.userBean.userPhone==null||MyApplication.userBean.userPhone.trim().length()==0){
                        showToast("请到个人资料添加常用手机");
                        return;
                    }
                    // This local hides the field, so the field is not updated on this path.
                    Intent intent = new Intent(getActivity(),MyHouseListActivity.class);
                    intent.putExtra("houseType",1);
                    startActivity(intent);
                }
                break;
            case R.id.liner_zu:
                if (MyApplication.userBean.partnerStatus==1){
                    intent = new Intent(getActivity(), MyOpenShopActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else{
                    if (MyApplication.userBean.userPhone==null||MyApplication.userBean.userPhone.trim().length()==0){
                        showToast("请到个人资料添加常用手机");
                        return;
                    }
                    Intent intent = new Intent(getActivity(),MyHouseListActivity.class);
                    intent.putExtra("houseType",2);
                    startActivity(intent);
                }
                break;
            case R.id.liner_second:
                if (MyApplication.userBean.partnerStatus==1){
                    intent = new Intent(getActivity(), MyOpenShopActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else{
                    if (MyApplication.userBean.userPhone==null||MyApplication.userBean.userPhone.trim().length()==0){
                        showToast("请到个人资料添加常用手机");
                        return;
                    }
                    Intent intent = new Intent(getActivity(),MyHouseListActivity.class);
                    intent.putExtra("houseType",3);
                    startActivity(intent);
                }
                break;
            default:
        }
    }
    /**
     * Only RESULT_OK with request code 1000 redraws, and only the head image, name and nickname.
     * Unlike initPageInfo, the name here is realName or "未设置", and the second line shows the
     * nickname or "暂无" instead of the referral code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1000:
                    if (!TextUtils.isEmpty(MyApplication.userBean.userLogo)) {
                        Glide.with(mActivity).load(MyApplication.userBean.userLogo)
                                .apply(MyApplication.MyOptions(rivHead)).into(rivHead);
                    } else {
                        rivHead.setImageResource(R.drawable.user_head);
                    }
                    tvName.setText(TextUtils.isEmpty(MyApplication.userBean.realName) ? "未设置" :
                            MyApplication.userBean.realName);
                    tvNickName.setText(TextUtils.isEmpty(MyApplication.userBean.nickname) ? "暂无" :
                            MyApplication.userBean.nickname);
                    break;
            }
        }
    }
    /**
     * One toast per share outcome reported by the share's action.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showToast("分享开始");
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };
    /**
     * Each tap on a board item builds a new ShareAction for the chosen platform. It carries a web
     * link to UrlsNew.share_download_url, the launcher icon as thumbnail, and a fixed title and
     * description. Outcomes are reported through the same umShareListener as the board action.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMWeb web = new UMWeb(UrlsNew.share_download_url);
            UMImage umImage = new UMImage(getContext(), R.mipmap.ic_launcher);
            web.setTitle("多多微商城APP");//标题
            web.setThumb(umImage);  //缩略图
            web.setDescription("多多微商城为客户提供最新房源，商品信息！");//描述
            new ShareAction(getActivity())
                    .setPlatform(share_media)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .share();
        }
    };
    /**
     * Bound to the login button on the logged-out layout. This no-argument overload is separate
     * from the row handler above.
     */
    @OnClick(R.id.btn_login)
    public void onViewClicked() {
        changeView(LoginPreActivity.class);
    }
}
