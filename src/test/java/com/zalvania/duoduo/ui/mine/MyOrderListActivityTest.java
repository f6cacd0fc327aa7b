/*
 * Checks the order list filtered by a status extra. Rows are built through the adapter rather than
 * taken from the laid-out ListView, so buttons in rows off screen can be tapped too. One test
 * follows a row into the detail page and back, one taps each row button, and one checks paging of
 * ten.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderListActivityTest extends OrderTestBase {
    /**
     * Set by openList and read by the row helpers, so openList must run first in each test.
     */
    private ListView lv;

    private MyOrderListActivity openList(String status) {
        MyOrderListActivity list = open(MyOrderListActivity.class,
                new Intent(MyApplication.getContext(), MyOrderListActivity.class).putExtra("status", status));
        lv = list.findViewById(R.id.lv_list);
        return list;
    }

    private int count() {
        return lv.getAdapter().getCount();
    }

    /**
     * Builds a fresh row view with no recycled view; its buttons act on the adapter's item at i.
     */
    private View row(int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    private void tap(int i, int button) {
        row(i).findViewById(button).performClick();
    }

    @Test
    public void aRowOpensItsOrderAndTheListReloadsWhenThePageReturnsOk() {
        signIn(BUYER);
        String unpaid = order(1);
        order(3);
        // Status 21 shows only the unpaid order of the two placed.
        MyOrderListActivity list = openList("21");
        waitFor(() -> count() == 1);
        assertTrue(shows(row(0), "待付款"));
        row(0).performClick();
        Activity page = openNext();
        assertEquals(unpaid, page.getIntent().getStringExtra("orderNumber"));
        waitFor(() -> shows(page, "待付款"));
        click(page, R.id.btn_cancel);
        confirm();
        waitFor(() -> shows(page, "已取消"));
        click(page, R.id.iv_back);
        // The detail page's result is handed back by hand; RESULT_OK makes the list reload, and
        // the cancelled order no longer matches status 21.
        returnTo(list, page);
        waitFor(() -> count() == 0);
    }

    @Test
    public void rowButtonsActAsOnTheOrderPage() {
        signIn(BUYER);
        order(2);
        order(3);
        String shipped = order(3);
        ship(shipped);
        String received = received();
        openList("0");
        // Status 0 lists all four, newest first: row 0 the received order, 1 the shipped one, 2
        // the paid unshipped one, 3 the unpaid type-2 one.
        waitFor(() -> count() == 4);
        tap(3, R.id.btn_pay);
        waitForToast("支付未完成");
        tap(2, R.id.btn_cui);
        waitForToast("催单成功！");
        tap(1, R.id.btn_wuliu);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderWuliuActivity.class.getName(), next.getComponent().getClassName());
        // SF1001 is the logistics number that ship gives every order.
        assertEquals("SF1001", next.getStringExtra("logisticsNumber"));
        tap(0, R.id.btn_comment);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishCommnetActivity.class.getName(), next.getComponent().getClassName());
        // The review page gets the order number inside a bundle extra, not as a top-level string.
        assertEquals(received, next.getBundleExtra("bundle").getString("orderNumber"));
        tap(1, R.id.btn_shouhuo);
        waitFor(() -> shows(row(1), "交易完成"));
        // Cancel works on the paid unshipped order in row 2, and deleting that row then leaves
        // three.
        tap(2, R.id.btn_cancel);
        confirm();
        waitFor(() -> shows(row(2), "已取消"));
        tap(2, R.id.btn_delete);
        confirm();
        waitFor(() -> count() == 3);
    }

    @Test
    public void tenOrdersAPageAndAPullUpAtTheEndLoadsTheNext() {
        signIn(BUYER);
        // Eleven orders is one more than a page of ten, so the pull-up must fetch exactly one row.
        for (int i = 0; i < 11; i++) {
            order(3);
        }
        openList("1");
        waitFor(() -> count() == 10);
        pullUp(lv);
        waitFor(() -> count() == 11);
    }
}
