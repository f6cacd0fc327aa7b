/*
 * Shows one order from the user's shop and lets the seller dial the buyer, ship the order or
 * cancel it. initViews copies the order number from the starting Intent. Every onResume then calls
 * getDetail, which fetches the order with shopOrderFlag set to 1, stores it in detail and calls
 * initData to redraw every view. The ship and cancel actions each send one request and, on code
 * 200, call getDetail again, so the screen then shows the server's state after the change. All
 * handlers read detail, so they rely on a successful fetch having happened first.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.Order;
import com.zalvania.duoduo.bean.OrderItem;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.widget.DiyDialog;
import com.zalvania.duoduo.widget.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShopOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.iv_shoplogo)
    RoundImageView iv_shoplogo;

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;

    @BindView(R.id.tv_ordernumber)
    TextView tv_ordernumber;
    @BindView(R.id.tv_orderstatus)
    TextView tv_orderstatus;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_usermoney)
    TextView tv_usermoney;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_paymoney)
    TextView tv_paymoney;
    @BindView(R.id.btn_call)
    Button btn_call;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.liner_itemlist)
    LinearLayout liner_itemlist;
    /**
     * Last order parsed by getDetail; null until the first successful reply, and replaced on every
     * refresh.
     */
    private Order detail;
    private String TAG = "OrderListActivity";

    @Override
    public int getLayout() {
        return R.layout.layout_shop_order_detail;
    }
    /**
     * Key sent to the order endpoints; empty until initViews copies the Intent extra, and null if
     * the extra is absent.
     */
    String orderNumber="";
    @Override
    public void initViews() {
        tvTitle.setText("订单详情");
        iv_back.setVisibility(View.VISIBLE);


        orderNumber=getIntent().getStringExtra("orderNumber");
    }

    /**
     * Copies detail into the header views, rebuilds the product rows and sets the status text and
     * buttons. It runs after every successful getDetail, so each step must be repeatable: the rows
     * are cleared first and button visibility is reset before the status check.
     */
    private void initData()   {
        tv_name.setText(detail.userName);
        tv_phone.setText(detail.userPhone);
        tv_address.setText(detail.address);
        tv_store_name.setText(detail.shopName);
        if (!TextUtils.isEmpty(detail.shopLogo)) {
            Glide.with(ShopOrderDetailActivity.this)
                    .load(detail.shopLogo)
                    .apply(MyApplication.MyProductOptions(iv_shoplogo))
                    .into(iv_shoplogo);
        } else {
            iv_shoplogo.setImageResource(R.drawable.img_default);
        }
        tv_ordernumber.setText("订单号：" + detail.orderSerialNumber);

        tv_time.setText(detail.createTime);
        tv_usermoney.setText("余额抵扣：" + detail.userMoney + "元");
        // Divided by 100.0 rather than 100 so the result keeps its fraction: 250 shows as 2.5,
        // where integer division would give 2.
        tv_score.setText("积分抵扣：" + detail.pointDeduction.intValue() / 100.0 + "元");
        tv_paymoney.setText("共" + detail.productNum + "件商品，实付款：" + detail.payMoney + "元");
        // Without clearing, each refresh would append a second copy of every product row.
        liner_itemlist.removeAllViews();
        for (int i = 0; i < detail.itemList.size(); i++) {
            OrderItem item = detail.itemList.get(i);
            // Inflated with no parent, so layout attributes on the row's root are not applied;
            // addView gives it the LinearLayout's default params.
            View itemView = LayoutInflater.from(ShopOrderDetailActivity.this).inflate(R.layout.item_orderdetail, null);
            TextView tv_productname = itemView.findViewById(R.id.tv_productname);
            TextView tv_productnum = itemView.findViewById(R.id.tv_productnum);
            TextView tv_price = itemView.findViewById(R.id.tv_price);
            RoundImageView iv_productlogo = itemView.findViewById(R.id.iv_productlogo);
            tv_productname.setText(item.productName);
            tv_productnum.setText(item.productNum + " *");
            tv_price.setText((item.payPrice) + "");
            if (!TextUtils.isEmpty(item.productLogo)) {
                Glide.with(ShopOrderDetailActivity.this)
                        .load(item.productLogo)
                        .apply(MyApplication.MyProductOptions(iv_productlogo))
                        .into(iv_productlogo);
            } else {
                iv_productlogo.setImageResource(R.drawable.img_default);
            }
            liner_itemlist.addView(itemView);
        }
        // Reset to the default set first, so a refresh after shipping or cancelling hides the
        // buttons that only status 1 turns back on.
        btn_call.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        // Only status 1 offers ship and cancel; statuses 2 to 6 just set the label, and any other
        // value leaves the label as it was before.
        if (detail.orderStatus == 1) {
            tv_orderstatus.setText("待发货");
            btn_send.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 2) {
            tv_orderstatus.setText("已发货");
        } else if (detail.orderStatus == 3) {
            tv_orderstatus.setText("交易完成");
        } else if (detail.orderStatus == 4) {
            tv_orderstatus.setText("已取消");
        }else if (detail.orderStatus == 5) {
            tv_orderstatus.setText("商家拒单");
        } else if (detail.orderStatus == 6) {
            tv_orderstatus.setText("已评价");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_call, R.id.btn_cancel,R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //返回
                finish();
                break;
            case R.id.btn_call: //联系买家

                // The dial action opens the dialer with the buyer's number filled in; it does not
                // place the call itself.
                Intent phoneIntent = new Intent(
                        "android.intent.action.DIAL");
                phoneIntent.setData(Uri.parse("tel:" + detail.userPhone));
                startActivity(phoneIntent);
                break;
            case R.id.btn_cancel:
                // Status 5 is the value this screen sends to cancel, and initData labels status 5
                // as 商家拒单.
                doOrder(5);
                break;
            case R.id.btn_send:
                doOrder(2);
                break;
        }
    }
    /**
     * Type 5 asks for confirmation and posts the status to updateOrder; any other type opens the
     * shipping dialog and posts to acceptOrder, which receives the logistics fields and no status.
     * Both refresh through getDetail on code 200 and otherwise show the server message.
     */
    private void doOrder(int type){
        if(type==5){
            showTip("确认取消该订单？", new BaseActivity.OnDialogListener() {
                @Override
                public void onConfirm() {
                    Map<String, String> params = new HashMap<>();
                    params.put("orderNumber", detail.orderSerialNumber);
                    params.put("orderStatus", type+"");
                    showProgress();
                    Http.getOrigin(UrlsNew.updateOrder, params, new HttpListener() {
                        @Override
                        public void onReturn(int code, String msg, String data) throws Exception {
                            hideProgress();
                            if (code == 200) {
                                getDetail();
                            }else{
                                showToast( msg);
                            }
                        }
                    });
                }
            });
        }else{
            // The dialog's own cancel and confirm buttons are locals from layout_dialog_send; this
            // btn_cancel shadows the activity field of the same name.
            final DiyDialog diyDialog = new DiyDialog(ShopOrderDetailActivity.this, R.layout.layout_dialog_send);
            EditText tv_logistics = diyDialog.findViewById(R.id.tv_logistics);
            EditText tv_logistics_number = diyDialog.findViewById(R.id.tv_logistics_number);
            Button btn_cancel = diyDialog.findViewById(R.id.btn_cancel);
            Button btn_ok = diyDialog.findViewById(R.id.btn_ok);

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    diyDialog.dismiss();
                }
            });
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both inputs are checked after trimming; if either is empty, the dialog stays
                    // open so the seller can correct it, and no request is sent.
                    if (tv_logistics.getText().toString().trim().length() == 0) {
                        showToast("请输入物流公司名称");
                        return;
                    }
                    if (tv_logistics_number.getText().toString().trim().length() == 0) {
                        showToast("请输入物流单号");
                        return;
                    }
                    // Dismissed only once both values pass, and before the progress indicator is
                    // shown.
                    diyDialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("orderNumber", detail.orderSerialNumber);
                    params.put("logisticsNumber", tv_logistics_number.getText().toString().trim());
                    params.put("logistics", tv_logistics.getText().toString().trim());
                    showProgress();
                    Http.getOrigin(UrlsNew.acceptOrder, params, new HttpListener() {
                        @Override
                        public void onReturn(int code, String msg, String data) throws Exception {
                            hideProgress();
                            if (code == 200) {
                                getDetail();
                            }else{
                                showToast( msg);
                            }
                        }
                    });
                }
            });
            diyDialog.show();
        }
    }


    /**
     * Required by View.OnClickListener; bound clicks reach onViewClicked instead, so this stays
     * empty.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    /**
     * 更新订单状态
     *
     * @param orderNumber 订单号
     * @param type        订单状态
     */
    private void updateOrder(String orderNumber, int type) {
        // Same request and reply handling as the confirmed cancel in doOrder, but without a
        // dialog; on code 200 the order is reloaded.
        Map<String, String> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("orderStatus", type+"");
        showProgress();
        Http.getOrigin(UrlsNew.updateOrder, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    getDetail();
                }else{
                    showToast( msg);
                }
            }
        });
    }


    /**
     * Requests the order named by orderNumber, with shopOrderFlag 1 on every call. The reply's
     * data must be a JSON object whose rows field holds a single order; that order replaces detail
     * before the views are redrawn.
     */
    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("orderNumber", orderNumber);
        params.put("shopOrderFlag", "1");
        showProgress();
        Http.getOrigin(UrlsNew.getOrder, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                // Hidden before the code check so the indicator closes on success and failure
                // alike.
                hideProgress();
                if (code == 200) {
                    JSONObject obj = new JSONObject(data);
                    detail = JSON.parseObject(obj.getString("rows"), Order.class);
                    initData();
                }else{
                    showToast( msg);
                }
            }
        });
    }
}
