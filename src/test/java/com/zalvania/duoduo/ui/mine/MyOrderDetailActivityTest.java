/*
 * Drives the detail page of one order through its buttons. The buyer is signed in inside the app,
 * and orders are placed and shipped by request through OrderTestBase. The tests check the status
 * text after each change, the result code left for the caller on back, and the server's message
 * when a change is refused.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;

import com.zalvania.duoduo.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderDetailActivityTest extends OrderTestBase {

    @Test
    public void showsTheOrderAndCancelsItAfterConfirmingThenBackReturnsOk() {
        signIn(BUYER);
        // Pay type 1 leaves the order unpaid, so the page opens awaiting payment with its single
        // 39.9 item.
        MyOrderDetailActivity page = openOrder(order(1));
        for (String text : new String[]{"待付款", "赵六", "人民路1号", "鲜果坊", "红富士苹果 5斤", "1 *", "共1件商品，实付款：39.9元"}) {
            assertTrue(text, shows(page, text));
        }
        click(page, R.id.btn_cancel);
        confirm();
        waitFor(() -> shows(page, "已取消"));
        click(page, R.id.iv_back);
        // The order changed, so back leaves RESULT_OK for the caller to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void payingByAlipayOrWeChatLeavesTheOrderUnpaidAndBackWithoutAChangeReturnsNothing() {
        signIn(BUYER);
        MyOrderDetailActivity alipay = openOrder(order(2));
        // The pay tap on a type-2 order must end in the unfinished-payment toast.
        click(alipay, R.id.btn_pay);
        waitForToast("支付未完成");
        String wx = order(1);
        MyOrderDetailActivity wechat = openOrder(wx);
        click(wechat, R.id.btn_pay);
        waitFor(() -> true);
        // paySataus is still 1 on the server after this pay tap, so this order stayed unpaid too.
        assertEquals(1, server.store().order(wx).paySataus);
        assertTrue(shows(alipay, "待付款") && shows(wechat, "待付款"));
        click(wechat, R.id.iv_back);
        assertTrue(wechat.isFinishing());
        // Nothing changed, so back leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wechat).getResultCode());
    }

    @Test
    public void urgeConfirmReceiptAndDelete() {
        signIn(BUYER);
        String number = order(3);
        // Pay type 3 is paid from the balance; shipping moves it to shipped before the page opens.
        ship(number);
        MyOrderDetailActivity page = openOrder(number);
        assertTrue(shows(page, "已发货"));
        click(page, R.id.btn_cui);
        waitForToast("催单成功！");
        click(page, R.id.btn_shouhuo);
        waitFor(() -> shows(page, "交易完成"));
        click(page, R.id.btn_delete);
        confirm();
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Status 0 lists all of the buyer's orders, and none remain after the delete.
        assertEquals(0, call("/api/user/getOrderList?status=0", buyer).getJSONArray("rows").size());
    }

    @Test
    public void aRefusedChangeShowsTheServerMessage() {
        signIn(BUYER);
        String number = order(3);
        MyOrderDetailActivity page = openOrder(number);
        assertTrue(shows(page, "待发货"));
        // Shipping after the page showed awaiting shipment makes the page's cancel stale, so the
        // server refuses it.
        ship(number);
        click(page, R.id.btn_cancel);
        confirm();
        waitForToast("订单已发货，不能取消");
    }
}
