/*
 * Checkout screen for one shop's cart. It lists the products between a header, which holds the
 * delivery address, and a footer, where the buyer picks a payment method. It keeps a running
 * amount due and submits the order. Quantity edits, point and balance deductions, and the WeChat
 * or Alipay choice all rewrite the shared fields payMoney, score, userMoney and payType, and
 * createpayMoney redraws the total after each change. Submitting posts the order, then for WeChat
 * or Alipay fetches payment parameters and hands them to that SDK, with Alipay's result coming
 * back through mHandler. Points convert to money at 100 points per unit.
 */
package com.zalvania.duoduo.ui.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.BuyProductAdapter;
import com.zalvania.duoduo.alipay.AuthResult;
import com.zalvania.duoduo.alipay.PayResult;
import com.zalvania.duoduo.bean.CartBean;
import com.zalvania.duoduo.bean.CartProductBean;
import com.zalvania.duoduo.bean.UserAddress;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.ui.mine.AddressActivity;
import com.zalvania.duoduo.wxapi.WxPayConsant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateOrderActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    /**
     * Cart for a single shop passed in by the caller; its listPro becomes dataList and its shopId
     * is sent with the order.
     */
    private CartBean shop;
    /**
     * Replaced by shop.listPro in initViews; the same list is given to the adapter, so quantity
     * edits made there are seen when totals are summed here.
     */
    private List<CartProductBean> dataList = new ArrayList<>();
    private BuyProductAdapter productAdapter;
    private int mPage = 1;
    private String TAG = "ShopListActivity";

    View headerView;
    View footView;
    private IWXAPI api;

    TextView tv_name,tv_phone,tv_address;
    TextView tv_usermoney,tv_score;
    /**
     * payMoney is what is still owed by WeChat or Alipay after deductions; userMoney is the
     * balance applied to this order, userMoneyCurr the account balance loaded from the server, and
     * totalPrice the undiscounted sum of price times quantity.
     */
    double payMoney=0,userMoney=0,userMoneyCurr=0,totalPrice=0;
    /**
     * score is the number of points applied to this order; userScore is the number the account
     * holds.
     */
    int score=0,userScore=0;
    /**
     * 0 means nothing chosen and blocks createOrder; 1 and 2 are the online methods, 3 is set when
     * balance alone covers the total, 4 when points alone do, and 5 when points and balance
     * together leave nothing owed.
     */
    int payType=0;
    /**
     * Set to 1 when applying points takes an already applied balance off, so that the balance can
     * be put back on whatever the points leave.
     */
    int userMoneyPre = 0;
    @Override
    public int getLayout() {
        return R.layout.activity_createoder;
    }

    @Override
    public void initViews() {
        tvTitle.setText("结算");
        iv_back.setVisibility(View.VISIBLE);
        // Used by findPayParam to send the WeChat payment request.
        api = WXAPIFactory.createWXAPI(this, WxPayConsant.app_id);

        // Requires the starting intent to carry a CartBean under "shopInfo"; shop is dereferenced
        // on the next line.
        shop = (CartBean) getIntent().getSerializableExtra("shopInfo");
        dataList = shop.listPro;
        headerView=  LayoutInflater.from(this).inflate(R.layout.item_createoder_top, null);
        ((TextView)headerView.findViewById(R.id.tv_store_name)).setText(shop.shopName);
        tv_name = headerView.findViewById(R.id.tv_name);
        tv_phone = headerView.findViewById(R.id.tv_phone);
        tv_address = headerView.findViewById(R.id.tv_address);
        // Tapping the address header opens the address picker with request code 100, handled in
        // onClick and onActivityResult.
        headerView.findViewById(R.id.liner_top).setOnClickListener(this);

        Glide.with(this).load(shop.shopLogo).apply(MyApplication.MyProductOptions((ImageView) headerView.findViewById(R.id.iv_shoplogo))).into((ImageView) headerView.findViewById(R.id.iv_shoplogo));

        footView=  LayoutInflater.from(this).inflate(R.layout.item_createoder_pay, null);
        // Each footer row goes through onClick to paySelect with options 1 to 4.
        footView.findViewById(R.id.liner_wx).setOnClickListener(this);
        footView.findViewById(R.id.liner_ali).setOnClickListener(this);
        footView.findViewById(R.id.liner_score).setOnClickListener(this);
        footView.findViewById(R.id.liner_money).setOnClickListener(this);

        tv_usermoney = footView.findViewById(R.id.tv_usermoney);
        tv_score = footView.findViewById(R.id.tv_score);

        productAdapter = new BuyProductAdapter(this, dataList);
        lvList.setAdapter(productAdapter);
        // Recomputes the total from scratch, clears any applied points and balance, then reapplies
        // them, points first. Example: 500 points on a 20.00 total and the quantity grows to a
        // 30.00 total; score is cleared and paySelect(3) applies up to the held points against
        // 30.00.
        productAdapter.setOnChangeCountListener(step -> {
            Double total = 0.0;
            for (int i = 0; i < dataList.size(); i++
            ) {
                CartProductBean product = dataList.get(i);
                String goodsNum = product.goodsNum;
                Double price = product.price;
                // goodsNum is stored as text; a non-numeric value throws NumberFormatException
                // here.
                int num = Integer.parseInt(goodsNum);
                total += num * price;
            }
            totalPrice = total;
            payMoney = total;
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String money = df.format(payMoney);//返回的是String类型
            tv_pay_money.setText("¥" + money);
            // The buyer must choose a method again for the new total, although the reapplied
            // deductions below may set payType to 3 or 4.
            payType=0;
            int oldScore = score;
            if (score > 0) {
                score = 0;
                tv_score.setText("" + userScore);
            }
            double oldUserMoney = userMoney;
            if (userMoney > 0) {
                userMoney = 0;
                tv_usermoney.setText("" + userMoneyCurr);
                userMoneyPre = 0;
            }
            // 按新的总价重新应用之前选择的抵扣
            if (oldScore > 0) {
                paySelect(3);
            }
            if (oldUserMoney > 0) {
                paySelect(4);
            }
        });
        lvList.addHeaderView(headerView);
        lvList.addFooterView(footView);
        // Draws the starting total with no deductions applied.
        createpayMoney();

        // Until this returns, userScore and userMoneyCurr are 0, so the points and balance rows
        // change nothing.
        findUserMoney();
    }

    /**
     * The "rows" field arrives as a JSON string, parsed with fastjson; userJifen fills userScore
     * and userMoney fills userMoneyCurr, and both are shown in the footer.
     */
    private void findUserMoney() {
        Http.getOrigin(UrlsNew.findUserCurrMoney, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String result) throws Exception {
                hideProgress();
                if (code == 200) {
                    org.json.JSONObject ret = new org.json.JSONObject(result);
                    JSONObject user = JSON.parseObject(ret.getString("rows"));
                    userScore = user.getInteger("userJifen");
                    userMoneyCurr = user.getDouble("userMoney");
                    tv_score.setText("" + userScore);
                    tv_usermoney.setText("" + userMoneyCurr);

                } else {
                    showToast(msg);
                }
            }
        });

    }

    /**
     * Rebuilds totalPrice from the items and then subtracts the applied deductions. Example: total
     * 30.00 with score 1000 (10.00) and userMoney 20.00 gives payMoney 0; since 30 - 20 - 10 is
     * within 0.0001 of zero, payType becomes 5.
     */
    private void createpayMoney() {
        Double total = 0.0;
        tv_pay_money.setText("¥0.00");
        for (int i = 0; i < dataList.size(); i++
        ) {
            CartProductBean bean = dataList.get(i);
            String goodsNum = bean.goodsNum;
            Double price = bean.price;
            int num = Integer.parseInt(goodsNum);
            total += num * price;
        }
        totalPrice = total;
        payMoney = total;
        if (score > 0) {
            payMoney = payMoney - (score / 100.0);
        }
        if (userMoney > 0) {
            payMoney = payMoney - userMoney;
        }
        // When nothing is owed, the WeChat and Alipay checkmarks are cleared.
        if (payMoney == 0) {
            footView.findViewById(R.id.iv_check_wx).setBackground(null);
            footView.findViewById(R.id.iv_check_ali).setBackground(null);
            if (userMoney > 0 && score > 0) {
                // A tolerance is used because the sum is built from doubles.
                if (Math.abs(total - userMoney - (score / 100.0)) < 0.0001) {
                    payType = 5;
                }
            }

        }
        // The pattern always prints two decimals, e.g. 19.9 shows as ¥19.90.
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        String money = df.format(payMoney);//返回的是String类型
        tv_pay_money.setText("¥" + money);

    }


    /**
     * Bound to these two views by CreateOrderActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_order:
                createOrder();
                break;
        }
    }

    /**
     * Checks, in order, that there are items, that an address was picked (tv_name is only filled
     * by onActivityResult) and that a payment type is set; then it posts every order field as
     * text, with the items as a JSON array string.
     */
    private void createOrder() {
        if (dataList.size() == 0) {
            showToast("请选择商品！");
            return;
        }
        if (tv_name.getText().toString().length() == 0) {
            showToast("请选择收货地址！");
            return;
        }
        if (payType == 0) {
            showToast("请选择支付方式！");
            return;
        }
        Map param = new HashMap<>();
        // Amounts are sent as Java's double-to-text form, e.g. 19.9 becomes "19.9".
        param.put("payMoney", "" + payMoney);
        param.put("payType", "" + payType);
        param.put("shopId", shop.shopId);
        param.put("userMoney", "" + userMoney);
        param.put("freight", "0");
        // Sent as a point count, not a money amount.
        param.put("pointDeduction", "" + score);
        param.put("totalMoney", "" + totalPrice);
        param.put("sendType", "1");
        param.put("address", "" + tv_address.getText().toString());
        param.put("userName", "" + tv_name.getText().toString());
        param.put("userPhone", "" + tv_phone.getText().toString());
        param.put("beizhu", "");
        List<Map<String, Object>> cartList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++
        ) {
            CartProductBean cart = dataList.get(i);
            Map<String, Object> item = new HashMap<>();
            // An item without a cartId is sent with 0.
            item.put("cartId", cart.cartId == null ? 0 : cart.cartId);
            item.put("productId", cart.productId);
            item.put("productNum", cart.goodsNum);
            cartList.add(item);
        }
        param.put("item", JSONArray.toJSONString(cartList));
        showProgress();
        Http.getOrigin(UrlsNew.createOrder, param, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String result) throws Exception {
                hideProgress();
                if (code == 200) {
                    org.json.JSONObject ret = new org.json.JSONObject(result);
                    // "rows" holds the new order number, which the payment lookup needs.
                    String orderNumber = ret.getString("rows");
                    // For payment types 3, 4 and 5 nothing more is due online, so the screen
                    // closes once the order exists.
                    if (payType == 1 || payType == 2) {
                        findPayParam(payType, orderNumber);
                    } else {
                        finish();
                    }
                } else {
                    showToast(msg);
                }
            }
        });


    }

    /**
     * For 1 it builds a WeChat PayReq from the server's fields; for 2 it runs the server's Alipay
     * order string on a worker thread. Any other value sends no request.
     */
    private void findPayParam(int paytype, String orderNumber) {
        Map<String, String> param = new HashMap<>();
        param.put("orderNumber", "" + orderNumber);
        if (paytype == 1) {
            showProgress();
            Http.getOrigin(UrlsNew.findWXPayAppParam, param, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String result) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        org.json.JSONObject ret = new org.json.JSONObject(result);
                        JSONObject res = JSONObject.parseObject(ret.getString("rows"));
                        PayReq payRequest = new PayReq();
                        payRequest.appId = res.getString("appid");
                        payRequest.partnerId = res.getString("partnerid");
                        payRequest.prepayId = res.getString("prepayid");
                        payRequest.nonceStr = res.getString("noncestr");
                        payRequest.timeStamp = res.getString("timestamp");
                        payRequest.packageValue = res.getString("package");
                        payRequest.sign = res.getString("sign");
                        // The outcome is not returned here; onResp handles a WeChat response when
                        // one is delivered to this class.
                        api.sendReq(payRequest);
                    } else {
                        showToast(msg);
                    }
                }
            });
        } else if (paytype == 2) {
            showProgress();
            Http.getOrigin(UrlsNew.findAliAppPayParam, param, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String result) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        org.json.JSONObject ret = new org.json.JSONObject(result);
                        String body = ret.getString("rows");

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CreateOrderActivity.this);
                                Map<String, String> result = alipay.payV2(body, true);

                                // Posted under SDK_PAY_FLAG so that mHandler, not the worker
                                // thread, shows the toast and finishes the screen.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        showToast(msg);
                    }
                }
            });
        }

    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Maps the WeChat error code to a message; only ERR_OK closes the screen, and every other code
     * leaves it open.
     */
    @Override
    public void onResp(BaseResp baseResp) {

        String str;
        showToast("openid = " + baseResp.openId);

        // Only authorization responses carry a code, hence the type check before the cast.
        if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            str = "code = " + ((SendAuth.Resp) baseResp).code;
            showToast(str);
        }
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                str = "支付成功";
                showToast(str);
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                str = "未知错误";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                str = "取消支付";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                str = "取消授权";
                break;
            default:
                str = "未知错误";
                break;
        }
        showToast(str);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast(payResult.getMemo());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Tags the Alipay result message so handleMessage can tell it apart.
     */
    private final int SDK_PAY_FLAG = 1000;

    private final int SDK_AUTH_FLAG = 1001;

    /**
     * Options 1 and 2 pick an online method only while money is owed, 3 toggles points and 4
     * toggles balance. Every path ends in createpayMoney, which recomputes payMoney from
     * totalPrice, score and userMoney.
     */
    private void paySelect(int option) {
        if(option==1){//微信
            if(payMoney>0) {
                payType = 1;
                footView.findViewById(R.id.iv_check_wx).setBackgroundResource(R.drawable.pay_check);
                footView.findViewById(R.id.iv_check_ali).setBackground(null);
            }
         }else if(option==2){//支付宝
            if(payMoney>0) {
                payType = 2;
                footView.findViewById(R.id.iv_check_ali).setBackgroundResource(R.drawable.pay_check);
                footView.findViewById(R.id.iv_check_wx).setBackground(null);
            }
        }else if(option==3) {//积分
            // Turning points off adds their value back and drops payType 4 or 5. A balance that
            // was applied is taken off and reapplied to the larger amount. Example: total 30.00,
            // 1000 points and a 20.00 balance; payMoney goes 0 to 10.00 to 30.00, and with 50.00
            // held paySelect(4) sets userMoney 30.00 and payType 3.
            if (score > 0) {//取消积分
                payMoney += (score / 100.0);
                score = 0;
                footView.findViewById(R.id.iv_check_score).setBackground(null);
                tv_score.setText("" + userScore);
                if (payType == 4 || payType == 5) {
                    payType = 0;
                }
                if (userMoney > 0) {
                    payMoney += userMoney;
                    userMoney = 0;
                    paySelect(4);
                }
            } else if (userScore > 0) {
                // The balance is taken off first so that points are spent before it; userMoneyPre
                // records that it should go back on afterwards.
                if(userMoney>0){
                    payMoney += userMoney;
                    userMoney=0;
                    footView.findViewById(R.id.iv_check_money).setBackground(null);
                  userMoneyPre=1;
                }
                // Example: payMoney 19.90 and 5000 points (50.00) gives payType 4, score 1990 and
                // payMoney 0.
                if (userScore / 100.0 >= payMoney) {
                    payType = 4;
                    // Rounded: 19.90 * 100 is 1989.99..., which truncated would leave 0.01 owed.
                    score=(int) Math.round(payMoney*100);
                    payMoney = 0;
                    if(userMoneyPre==1){
                        footView.findViewById(R.id.iv_check_money).setBackground(null);
                        userMoney = 0;
                        tv_usermoney.setText("" + userMoneyCurr);
                        // The points pay everything, so the balance is not taken back later.
                        userMoneyPre = 0;
                    }
                } else {//积分少于订单金额
                    // Example: payMoney 30.00 and 1000 points leaves 20.00 owed. With a 15.00
                    // balance to restore, userMoney becomes 15.00 and 5.00 is still owed.
                    payMoney = payMoney - (userScore / 100.0);
                    score=userScore;
                    if(userMoneyPre==1&& userMoneyCurr>0){
                        if (userMoneyCurr >= payMoney) {
                            userMoney =  payMoney;
                            payMoney = 0;
                        } else {//积分少余额也少
                            payMoney = payMoney - userMoneyCurr;
                            userMoney = userMoneyCurr;
                        }
                        tv_usermoney.setText("" + userMoney);
                        footView.findViewById(R.id.iv_check_money).setBackgroundResource(R.drawable.pay_check);
                    }
                }
                if(score>0){
                    tv_score.setText("" + score);
                }
                footView.findViewById(R.id.iv_check_score).setBackgroundResource(R.drawable.pay_check);

            }
        }else if(option == 4) {//余额
            // Turning the balance off adds it back and drops payType 3 or 5.
            if(userMoney>0) {
                payMoney += userMoney;
                userMoney=0;
                footView.findViewById(R.id.iv_check_money).setBackground(null);
                tv_usermoney.setText("" + userMoneyCurr);
                userMoneyPre=0;
                if (payType == 3||payType==5) {
                    payType = 0;
                }
            }else if (userMoneyCurr > 0&&payMoney>0) {
                if (userMoneyCurr >= payMoney) {
                    payType = 3;
                    userMoney = payMoney;
                    payMoney = 0;

                } else {
                    payMoney = payMoney - userMoneyCurr;
                    userMoney=userMoneyCurr;
                }
                if(userMoney>0){
                    tv_usermoney.setText("" + userMoney);
                }
                footView.findViewById(R.id.iv_check_money).setBackgroundResource(R.drawable.pay_check);
            }
        }
        // Recomputes only from fields, so the extra call made through the recursive paySelect(4)
        // gives the same figures.
        createpayMoney();
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.liner_wx:
                    paySelect(1);
                    break;
                case R.id.liner_ali:
                    paySelect(2);
                    break;
                case R.id.liner_score:
                    paySelect(3);
                    break;
                case R.id.liner_money:
                    paySelect(4);
                    break;
                // Request code 100 is the one onActivityResult checks.
                case R.id.liner_top:{
                    Bundle bundle = new Bundle();
                    bundle.putString("fromSrc", "createOrder");
                    changeViewForResult(AddressActivity.class, bundle, 100);

                }

                    break;

            }

    }

    /**
     * resultCode is not checked; any returned intent with a UserAddress under "address" fills the
     * header.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            UserAddress address = (UserAddress) data.getSerializableExtra("address");
            if (address != null) {

                tv_address.setText(address.receiveAddress);
                tv_phone.setText(address.receivePhone);
                // Filling tv_name is what lets createOrder's address check pass.
                tv_name.setText(address.receiveMan);
            }

        }
    }
}
