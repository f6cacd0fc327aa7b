/*
 * Shows one order fetched by its number and lets the user act on it according to its status:
 * cancel, pay, urge, confirm receipt, track shipping, review or delete. getDetail fetches the
 * order into detail and initData rebuilds the whole screen from it. Every action either calls the
 * server and then refetches, or opens another screen whose result triggers a refetch. Payment goes
 * through WeChat (payType 1) or Alipay (payType 2), and both success paths refetch too. changeFlag
 * records that the order changed, so the calling screen receives RESULT_OK when this one closes.
 */
package com.zalvania.duoduo.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.alipay.AuthResult;
import com.zalvania.duoduo.alipay.PayResult;
import com.zalvania.duoduo.bean.Order;
import com.zalvania.duoduo.bean.OrderItem;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.widget.RoundImageView;
import com.zalvania.duoduo.wxapi.WxPayConsant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener,IWXAPIEventHandler {
    private String TAG = "OrderListActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_orderstatus)
    TextView tv_orderstatus;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_usermoney)
    TextView tv_usermoney;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_paymoney)
    TextView tv_paymoney;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.liner_itemlist)
    LinearLayout liner_itemlist;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.iv_shoplogo)
    RoundImageView iv_shoplogo;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.btn_wuliu)
    Button btn_wuliu;
    @BindView(R.id.btn_comment)
    Button btn_comment;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_cui)
    Button btn_cui;
    @BindView(R.id.btn_shouhuo)
    Button btn_shouhuo;

    @Override
    public int getLayout() {
        return R.layout.layout_order_detail;
    }

    /**
     * Read from the launching intent in initViews and sent by getDetail and by the urge request;
     * it stays null if the extra is absent.
     */
    String orderNumber = "";
    /**
     * Becomes true after any successful change to the order (status update, payment, or a review
     * whose screen returned RESULT_OK). It is read only when leaving, to decide whether to report
     * RESULT_OK.
     */
    boolean changeFlag = false;


    @Override
    public void initViews() {
        tvTitle.setText("订单详情");
        iv_back.setVisibility(View.VISIBLE);
        orderNumber = getIntent().getStringExtra("orderNumber");
        // The WeChat API handle is created once here and used later by findPayParam to send the
        // payment request.
        api = WXAPIFactory.createWXAPI(this, WxPayConsant.app_id);
    }

    private IWXAPI api;

    /**
     * Redraws the whole screen from detail and is safe to call repeatedly, because the item rows
     * and action buttons are reset before they are filled again. It expects detail and
     * detail.itemList to be non-null, which holds when it is called from a successful getDetail.
     */
    private void initData() {
        tv_name.setText(detail.userName);
        tv_phone.setText(detail.userPhone);
        tv_address.setText(detail.address);
        tv_store_name.setText(detail.shopName);
        if (!TextUtils.isEmpty(detail.shopLogo)) {
            Glide.with(this).load(detail.shopLogo).apply(MyApplication.MyProductOptions(iv_shoplogo)).into(iv_shoplogo);

        } else {
            iv_shoplogo.setImageResource(R.drawable.img_default);
        }
        tv_ordernumber.setText("订单号：" + detail.orderSerialNumber);
        tv_time.setText(detail.createTime);

        tv_usermoney.setText("余额抵扣：" + detail.userMoney + "元");
        // intValue drops any fractional part before dividing by 100.0, so a deduction of 250 shows
        // as 2.5 and 199.9 shows as 1.99.
        tv_score.setText("积分抵扣：" + detail.pointDeduction.intValue() / 100.0 + "元");
        tv_paymoney.setText("共" + detail.productNum + "件商品，实付款：" + detail.payMoney + "元");
        // Earlier rows must be cleared, otherwise every refetch (on each onResume and after each
        // action) would append the item list again.
        liner_itemlist.removeAllViews();
        for (int i = 0; i < detail.itemList.size(); i++) {
            OrderItem orderItem = detail.itemList.get(i);
            // Each row is inflated without a parent and attached by addView below, so it takes the
            // layout params of liner_itemlist.
            View view = LayoutInflater.from(this).inflate(R.layout.item_orderdetail, null);
            TextView tv_productname = view.findViewById(R.id.tv_productname);
            tv_productname.setText(orderItem.productName);
            TextView tv_productnum = view.findViewById(R.id.tv_productnum);
            tv_productnum.setText(orderItem.productNum + " *");
            TextView tv_price = view.findViewById(R.id.tv_price);
            tv_price.setText("" + orderItem.payPrice);
            RoundImageView iv_productlogo = view.findViewById(R.id.iv_productlogo);
            if (!TextUtils.isEmpty(orderItem.productLogo)) {
                Glide.with(this).load(orderItem.productLogo).apply(MyApplication.MyProductOptions(iv_productlogo)).into(iv_productlogo);
            }else {
                iv_productlogo.setImageResource(R.drawable.img_default);
            }
            liner_itemlist.addView(view);
        }
        // All seven buttons are hidden first, so a status change never leaves buttons from the
        // previous status visible. A status outside 1 to 6 keeps all of them hidden and leaves the
        // status label unchanged.
        btn_cancel.setVisibility(View.GONE);
        btn_pay.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
        btn_comment.setVisibility(View.GONE);
        btn_wuliu.setVisibility(View.GONE);
        btn_cui.setVisibility(View.GONE);
        btn_shouhuo.setVisibility(View.GONE);
        // The order of checks matters: orderStatus 1 with paySataus 1 means awaiting payment
        // (cancel or pay), while any other orderStatus 1 falls through to awaiting shipment
        // (cancel or urge).
        if (detail.paySataus == 1 && detail.orderStatus == 1) {
            tv_orderstatus.setText("待付款");
            btn_cancel.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 1) {
            tv_orderstatus.setText("待发货");
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cui.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 2) {
            tv_orderstatus.setText("已发货");
            btn_wuliu.setVisibility(View.VISIBLE);
            btn_cui.setVisibility(View.VISIBLE);
            btn_shouhuo.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 3) {
            tv_orderstatus.setText("交易完成");
            btn_delete.setVisibility(View.VISIBLE);
            btn_comment.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 4) {
            tv_orderstatus.setText("已取消");
            btn_delete.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 5) {
            tv_orderstatus.setText("商家拒单");
            btn_delete.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 6) {
            btn_delete.setVisibility(View.VISIBLE);
            tv_orderstatus.setText("已评价");
        }

    }


    @Override
    public void onClick(View v) {

    }

    private Order detail;

    /**
     * Each button is turned into a local action code for doOrder. Codes 3, 4 and 7 are sent to the
     * server as the new order status. Codes 10 to 13 only select a client-side branch.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_cui, R.id.btn_pay, R.id.btn_comment, R.id.btn_wuliu, R.id.btn_delete, R.id.iv_back, R.id.btn_shouhuo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                doOrder(4);
                break;
            case R.id.btn_wuliu:
                doOrder(12);
                break;
            case R.id.btn_pay:
                doOrder(10);
                break;
            case R.id.btn_cui:
                doOrder(13);
                break;
            case R.id.btn_shouhuo:
                doOrder(3);
                break;
            case R.id.btn_comment:
                doOrder(11);
                break;
            case R.id.btn_delete:
                doOrder(7);
                break;
            // The result has to be set before finish, so the previous screen learns about the
            // change and can reload.
            case R.id.iv_back:
                if (changeFlag) {
                    MyOrderDetailActivity.this.setResult(RESULT_OK);
                }
                MyOrderDetailActivity.this.finish();
                break;
        }
    }

    /**
     * Sends each action code to its handler. For example, cancel gives 4, which goes to
     * updateOrder, shows a confirmation, posts orderStatus=4 and then refetches. Codes other than
     * those handled here do nothing.
     */
    private void doOrder(int status) {
        if (status == 3 || status == 4 || status == 7) {
            updateOrder(detail.orderSerialNumber, status);
        } else if (status == 10) {
            // Any payType other than 1 or 2 makes the pay button silently do nothing.
            if (detail.payType == 1 || detail.payType == 2) {
                findPayParam(detail.payType, detail.orderSerialNumber);
            }
        } else if (status == 11) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", detail.orderSerialNumber);
            // Request code 200 must match the check in onActivityResult, which refetches and may
            // set changeFlag.
            changeViewForResult(PublishCommnetActivity.class, bundle, 200);
        } else if (status == 12) {
            Intent intent = new Intent(MyOrderDetailActivity.this, MyOrderWuliuActivity.class);
            intent.putExtra("logisticsNumber", detail.logisticsNumber);
            startActivity(intent);
        } else if (status == 13) {
            Map<String, String> params = new HashMap<>();
            // Unlike the other actions, the urge request sends the number from the launching
            // intent, not detail.orderSerialNumber. The order status is left alone, so nothing is
            // refetched afterwards.
            params.put("number", orderNumber);
            showProgress();
            Http.getOrigin(UrlsNew.urge, params, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String response) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        showToast("催单成功！");
                    } else {
                        showToast(msg);
                    }
                }
            });
        }


    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is handled. The result is set first and then super carries on
        // with the normal back handling, which closes the screen, so the caller gets RESULT_OK
        // when the order changed.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (changeFlag) {
                MyOrderDetailActivity.this.setResult(RESULT_OK);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            // A posted review changes the order's status, so the list must reload too.
            changeFlag |= resultCode == RESULT_OK;
            getDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is refetched every time the screen comes to the front, including the first
        // display and returns from the review or logistics screens. After a review,
        // onActivityResult runs first, so the order is fetched twice.
        getDetail();
    }

    /**
     * Asks the server for the signed payment parameters of this order. payType 1 builds a WeChat
     * PayReq and payType 2 hands the returned order string to Alipay. Success is only known later,
     * through onResp or mHandler.
     */
    private void findPayParam(int payType, String orderNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNumber", "" + orderNumber);


        if (payType == 1) {
            showProgress();
            Http.getOrigin(UrlsNew.findWXPayAppParam, params, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String response) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        // The body is parsed with org.json to extract "rows" as a string, and that
                        // string is then parsed again with fastjson to read the individual fields.
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        String rows = jsonObject.getString("rows");
                        JSONObject rowObject = JSONObject.parseObject(rows);
                        PayReq request = new PayReq();
                        request.appId = rowObject.getString("appid");
                        request.partnerId = rowObject.getString("partnerid");
                        request.prepayId = rowObject.getString("prepayid");
                        request.nonceStr = rowObject.getString("noncestr");
                        request.timeStamp = rowObject.getString("timestamp");
                        request.packageValue = rowObject.getString("package");
                        request.sign = rowObject.getString("sign");
                        // Sending the request only launches WeChat. The outcome arrives
                        // asynchronously as a BaseResp, which is handled in onResp.
                        api.sendReq(request);
                    } else {
                        showToast(msg);
                    }
                }
            });
        } else if (payType == 2) {
            showProgress();
            Http.getOrigin(UrlsNew.findAliAppPayParam, params, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String response) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                        String rows = jsonObject.getString("rows");
                        // Here "rows" is used as-is as the Alipay order string passed to payV2.
                        payAlipay(rows);
                    } else {
                        showToast(msg);
                    }
                }
            });
        }

    }

    /**
     * These values are the message codes mHandler switches on; the pay thread uses SDK_PAY_FLAG to
     * deliver its result.
     */
    final int SDK_PAY_FLAG = 1000;
    final int SDK_AUTH_FLAG = 1001;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Marking the change before refetching makes sure the caller reloads even
                        // if the user leaves before the refetch finishes.
                        changeFlag = true;
                        showToast("支付成功");
                        getDetail();
                    } else {
                        showToast(payResult.getMemo());
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功，此处不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is passed back through mHandler because views may only be touched on the main thread.
     */
    private void payAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyOrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);


                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付，结果通过mHandler返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * Handles the WeChat callback. Only ERR_OK counts as paid: it sets changeFlag and refetches
     * the order. Every response ends with a toast naming the outcome, and any other error code
     * falls into the generic message.
     */
    @Override
    public void onResp(BaseResp resp) {
        showToast("openid = " + resp.openId);
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            showToast("code = " + ((SendAuth.Resp) resp).code);
        }
        String result;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "支付成功";
                changeFlag = true;
                getDetail();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消支付";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "取消授权";
                break;
            default:
                result = "未知错误";
                break;
        }
        showToast(result);
    }

    /**
     * Posts a new status for the order. Cancel (4) and delete (7) first ask for confirmation and
     * send the request only if it is confirmed. Confirm receipt (3) is sent right away.
     */
    private void updateOrder(final String orderNumber, final int orderStatus) {
        if (orderStatus == 4 || orderStatus == 7) {
            showTip(orderStatus == 7 ? "确认删除该订单？" : "确认取消该订单？", new OnDialogListener() {
                @Override
                public void onConfirm() {
                    Map<String, String> params = new HashMap<>();
                    params.put("orderNumber", orderNumber);
                    params.put("orderStatus", "" + orderStatus);
                    showProgress();
                    Http.getOrigin(UrlsNew.updateOrder, params, new HttpListener() {
                        @Override
                        public void onReturn(int code, String msg, String response) throws Exception {
                            hideProgress();
                            if (code == 200) {
                                // A deleted order cannot be shown again, so instead of refetching,
                                // the screen closes with RESULT_OK for the caller to reload.
                                if (orderStatus == 7) {
                                    MyOrderDetailActivity.this.setResult(RESULT_OK);
                                    MyOrderDetailActivity.this.finish();
                                } else {
                                    changeFlag = true;
                                    getDetail();
                                }
                            } else {
                                showToast(msg);
                            }
                        }
                    });
                }
            });
        } else {
            // Confirm receipt skips the dialog. On success it refetches so the screen moves to the
            // completed state and shows the review and delete buttons.
            Map<String, String> params = new HashMap<>();
            params.put("orderNumber", orderNumber);
            params.put("orderStatus", "" + orderStatus);
            showProgress();
            Http.getOrigin(UrlsNew.updateOrder, params, new HttpListener() {
                @Override
                public void onReturn(int code, String msg, String response) throws Exception {
                    hideProgress();
                    if (code == 200) {
                        changeFlag = true;
                        getDetail();
                    } else {
                        showToast(msg);
                    }
                }
            });

        }
    }

    /**
     * Fetches the order by orderNumber and replaces detail with the result. Every refresh path
     * ends here, and a non-200 code only shows the message and keeps the previous detail on
     * screen.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        showProgress();
        Http.getOrigin(UrlsNew.getOrder, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    String rows = jsonObject.getString("rows");
                    // The Order object is replaced as a whole, not merged, and initData then
                    // rebuilds every view from it.
                    detail = JSON.parseObject(rows, Order.class);
                    initData();
                } else {
                    showToast(msg);
                }
            }
        });

    }


}
