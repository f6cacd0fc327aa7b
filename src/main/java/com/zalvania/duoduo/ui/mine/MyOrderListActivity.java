/*
 * Lists the user's orders page by page and carries out the order actions that OrderAdapter reports
 * through onClickOrderBtn. SmartRefreshLayout drives loading: a refresh resets mPage to 1, a
 * load-more advances it, and getDataList then replaces or appends rows in dataList, the list the
 * adapter renders. onClickOrderBtn maps the adapter's button codes to screens, confirm dialogs or
 * send. send posts a status change or an urge, or fetches payment parameters and hands them to
 * WeChat or Alipay. A successful status change, a successful Alipay payment, or RESULT_OK from a
 * child screen ends in autoRefresh, which reloads from page 1 rather than patching rows.
 */
package com.zalvania.duoduo.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.OrderAdapter;
import com.zalvania.duoduo.alipay.PayResult;
import com.zalvania.duoduo.bean.Order;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.wxapi.WxPayConsant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The buyer's orders of one status ("status" extra: 0 all, 21 unpaid, 1 to ship, 2 shipped, 3 to
 * review), ten a page. Row buttons act as on MyOrderDetailActivity; a change reloads the list.
 */
public class MyOrderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OrderAdapter.ClickOrderBtn {
    /**
     * The adapter holds this same instance, so it is only cleared and appended in place and never
     * reassigned.
     */
    private final List<Order> dataList = new ArrayList<>();
    private OrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent to the server unchanged. getStringExtra gives null when the intent has no string under
     * "status".
     */
    private String status;
    /**
     * One-based number of the next page to request. The response handler reads it to decide
     * whether to replace or append.
     */
    private int mPage = 1;
    /**
     * Created once here with the app id, and used by send to launch a WeChat payment.
     */
    private IWXAPI api;

    @Override
    public int getLayout() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的订单");
        status = getIntent().getStringExtra("status");
        api = WXAPIFactory.createWXAPI(this, WxPayConsant.app_id);
        adapter = new OrderAdapter(this, dataList);
        adapter.setClickOrderBtn(this);
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(adapter);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh calls onRefresh, so the first load follows the same path as a
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getDataList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, because the response handler reads mPage.
        mPage++;
        getDataList(false);
    }

    private void getDataList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("size", "10");
        params.put("page", mPage + "");
        Http.getOrigin(UrlsNew.getOrderList, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                // The refresh or load-more indicator is finished first, with the success flag, so
                // it stops even when the request fails.
                if (isRefresh) {
                    refreshLayout.finishRefresh(code == 200);
                } else {
                    refreshLayout.finishLoadMore(code == 200);
                }
                if (code != 200) {
                    showToast(msg);
                    return;
                }
                List<Order> list = JSON.parseArray(JSON.parseObject(data).getString("rows"), Order.class);
                // This checks mPage rather than isRefresh: a page-1 response replaces the list,
                // and any later page appends to it.
                if (mPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                // A short page means the end. For example, with 23 orders the pages return 10, 10
                // and 3, and the third page disables further load-more.
                if (list.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onClickOrderBtn(final Order order, final int btn, int position) {
        // Code 100 opens the detail screen under request code 100. onActivityResult reloads the
        // list when that screen returns RESULT_OK.
        if (btn == 100) {
            Intent intent = new Intent(this, MyOrderDetailActivity.class);
            intent.putExtra("orderNumber", order.orderSerialNumber);
            startActivityForResult(intent, 100);
        } else if (btn == 4 || btn == 7) {
            // Codes 7 and 4 ask first, for delete and for cancel respectively. Once confirmed,
            // send posts btn itself as the new orderStatus.
            showTip(btn == 7 ? "确认删除该订单？" : "确认取消该订单？", () -> send(UrlsNew.updateOrder, order, btn));
        } else if (btn == 3 || btn == 13) {
            // Code 3 goes to updateOrder without a confirmation. Code 13 goes to the urge
            // endpoint.
            send(btn == 3 ? UrlsNew.updateOrder : UrlsNew.urge, order, btn);
        } else if (btn == 10 && (order.payType == 1 || order.payType == 2)) {
            send(order.payType == 1 ? UrlsNew.findWXPayAppParam : UrlsNew.findAliAppPayParam, order, btn);
        } else if (btn == 11) {
            Bundle bundle = new Bundle();
            bundle.putString("orderNumber", order.orderSerialNumber);
            // Request code 200. The review screen returns RESULT_OK after posting, and that
            // triggers a reload.
            changeViewForResult(PublishCommnetActivity.class, bundle, 200);
        } else if (btn == 12) {
            Intent intent = new Intent(this, MyOrderWuliuActivity.class);
            intent.putExtra("logisticsNumber", order.logisticsNumber);
            startActivity(intent);
        }
    }

    /** A status change (3, 4, 7), the urge (13) or the payment parameters (10) for this order. */
    private void send(String url, final Order order, final int btn) {
        Map<String, String> params = new HashMap<>();
        // The urge endpoint takes the order number under the key "number"; every other endpoint
        // here takes it under "orderNumber".
        params.put(btn == 13 ? "number" : "orderNumber", order.orderSerialNumber);
        // Only updateOrder receives orderStatus, and its value is btn, for example "4" to cancel.
        // equals compares URL text, so this holds even when two constants share a value.
        if (url.equals(UrlsNew.updateOrder)) {
            params.put("orderStatus", "" + btn);
        }
        showProgress();
        Http.getOrigin(url, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                // Branch order matters. Errors come first, then code 13 (toast only), then codes
                // 3, 4 and 7 (reload), and only then code 10, split by payType.
                if (code != 200) {
                    showToast(msg);
                } else if (btn == 13) {
                    showToast("催单成功！");
                } else if (btn != 10) {
                    refreshLayout.autoRefresh();
                } else if (order.payType == 1) {
                    // Copies the rows object's fields into a PayReq and hands it to WeChat through
                    // sendReq. This method does not reload the list afterward.
                    JSONObject row = JSON.parseObject(response).getJSONObject("rows");
                    PayReq request = new PayReq();
                    request.appId = row.getString("appid");
                    request.partnerId = row.getString("partnerid");
                    request.prepayId = row.getString("prepayid");
                    request.nonceStr = row.getString("noncestr");
                    request.timeStamp = row.getString("timestamp");
                    request.packageValue = row.getString("package");
                    request.sign = row.getString("sign");
                    api.sendReq(request);
                } else {
                    // For Alipay, rows is taken as the order string and passed straight to
                    // payAlipay.
                    payAlipay(JSON.parseObject(response).getString("rows"));
                }
            }
        });
    }

    private void payAlipay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread instead
        // of the UI thread.
        new Thread(() -> {
            final PayResult result = new PayResult(new PayTask(this).payV2(orderInfo, true));
            // The result is posted back to the UI thread before it touches the toast or the
            // refresh layout.
            runOnUiThread(() -> {
                // The code treats resultStatus "9000" as a successful payment and reloads the
                // list. Any other status shows the result's memo.
                if ("9000".equals(result.getResultStatus())) {
                    showToast("支付成功");
                    refreshLayout.autoRefresh();
                } else {
                    showToast(result.getMemo());
                }
            });
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from either the detail screen (100) or the
        // review screen (200) reloads the list.
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }
}
