/*
 * Shows the owner's shop dashboard. On setup it reveals the scrolling content, hides the no-shop
 * layout and requests three money totals from the server, then writes them into three text views.
 * Taps on the back arrow and the four shop rows reach onViewClicked, which closes the screen or
 * opens the matching shop screen.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;

public class MyShopActivity extends BaseActivity {
    private String TAG = "AddressActivity";


    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.tv_toal)
    TextView tv_toal;
    @BindView(R.id.tv_shopmoney)
    TextView tv_shopmoney;
    @BindView(R.id.tv_unmoney)
    TextView tv_unmoney;
    @BindView(R.id.liner_shopno)
    LinearLayout liner_shopno;

    /**
     * Layout resource the base activity inflates; every bound view must exist in it.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_myshop;
    }

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void initViews() {
        // Visibility is fixed before the request is sent, so the content stays shown whatever the
        // request returns.
        iv_back.setVisibility(View.VISIBLE);
        tvTitle.setText("我的店铺");
        scroll_view.setVisibility(View.VISIBLE);
        liner_shopno.setVisibility(View.GONE);
        getDataList();
    }


    /**
     * Each listed id gets the same handler; the switch picks the action by view id, and a view
     * whose id matches no case does nothing.
     */
    @OnClick({R.id.iv_back, R.id.liner_shopdetail,R.id.liner_myproduct, R.id.liner_myshop_order, R.id.liner_myshop_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.liner_shopdetail:
                changeView(MyShopCreateActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.liner_myproduct:
                changeView(ShopProductActivity.class);
                break;
            case R.id.liner_myshop_order:
                changeView(ShopOrderListActivity.class);
                break;
            case R.id.liner_myshop_comment:
                changeView(ShopCommentActivity.class);
                break;
        }
    }


    /**
     * Sends an empty parameter map; the progress indicator is shown before the call and hidden
     * first thing in the callback, on both success and failure.
     */
    private void getDataList() {
        HashMap<String, String> params = new HashMap<>();
        showProgress();
        Http.getOrigin(UrlsNew.findShopOrderMoney, params, new HttpListener() {
            @Override
            public void onReturn(int statusCode, String info, String body) throws Exception {
                hideProgress();
                if (statusCode == 200) {
                    // The body is parsed once to read "rows" as a string, and that string is
                    // parsed again into the object that holds the totals.
                    JSONObject data = JSON.parseObject(JSON.parseObject(body).getString("rows"));
                    // Concatenating with "" turns each Double into text, so a totalMoney of 12.5
                    // is shown as "12.5".
                    tv_toal.setText("" + data.getDouble("totalMoney"));
                    tv_shopmoney.setText("" + data.getDouble("moneyOk"));
                    tv_unmoney.setText("" + data.getDouble("moneyNot"));

                } else {
                    // Any non-200 status shows the server-supplied info text and leaves the totals
                    // unchanged.
                    showToast(info);
                }

            }
        });
    }


}
