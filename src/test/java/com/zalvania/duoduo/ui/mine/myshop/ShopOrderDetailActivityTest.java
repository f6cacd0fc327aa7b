/*
 * Opens the seller's order page and checks dialing the buyer and the shipping dialog's field
 * checks. It also checks the shipment as the buyer sees it, refusing an order, and the backend's
 * refusal to ship an unpaid one.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopOrderDetailActivityTest extends OrderTestBase {

    private ShopOrderDetailActivity openShopOrder(String number) {
        ShopOrderDetailActivity page = open(ShopOrderDetailActivity.class,
                new Intent(MyApplication.getContext(), ShopOrderDetailActivity.class).putExtra("orderNumber", number));
        // Both a paid order(3) and an unpaid order(1) are expected to show this label, so the wait
        // suits either.
        waitFor(() -> shows(page, "待发货"));
        return page;
    }

    /** Fills the shipping dialog and confirms it. */
    private void ship(Dialog dialog, String company, String number) {
        ((EditText) dialog.findViewById(R.id.tv_logistics)).setText(company);
        ((EditText) dialog.findViewById(R.id.tv_logistics_number)).setText(number);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void callTheBuyerThenShipWithBothFieldsChecked() {
        signIn(SELLER);
        String number = order(3);
        ShopOrderDetailActivity page = openShopOrder(number);
        assertTrue(shows(page, "赵六") && shows(page, "红富士苹果 5斤"));
        click(page, R.id.btn_call);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BUYER, dial.getDataString());
        click(page, R.id.btn_send);
        Dialog dialog = dialogWith(R.id.tv_logistics);
        // The same dialog stays open after a rejected entry and is filled again; an empty company
        // is checked first.
        ship(dialog, "", "SF2002");
        waitForToast("请输入物流公司名称");
        // A single space counts as no tracking number.
        ship(dialog, "顺丰", " ");
        waitForToast("请输入物流单号");
        ship(dialog, "顺丰", "SF2002");
        waitFor(() -> shows(page, "已发货"));
        // The buyer's own view of the order should now hold status 2 and the tracking number.
        JSONObject seen = call("/api/user/getOrder?orderNumber=" + number, buyer).getJSONObject("rows");
        assertEquals(2, seen.getIntValue("orderStatus"));
        assertEquals("SF2002", seen.getString("logisticsNumber"));
    }

    @Test
    public void refuseAfterConfirmingAndARefusedShipmentShowsTheServerMessage() {
        signIn(SELLER);
        ShopOrderDetailActivity page = openShopOrder(order(3));
        click(page, R.id.btn_cancel);
        confirm();
        // Refusing sets status 5, shown as 商家拒单.
        waitFor(() -> shows(page, "商家拒单"));
        ShopOrderDetailActivity unpaid = openShopOrder(order(1));
        click(unpaid, R.id.btn_send);
        ship(dialogWith(R.id.tv_logistics), "顺丰", "SF2003");
        // The screen shows the backend's own message for an order not yet paid.
        waitForToast("该订单未付款");
    }
}
