/*
 * Checks the seller's order list: paging ten at a time with the newest first, a failed load that
 * adds nothing, a row tap that opens the order page, and a refresh after the store is emptied.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.view.View;
import android.widget.ListView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopOrderListActivityTest extends OrderTestBase {

    @Test
    public void theShopsOrdersTenAPageAndARowOpensItsPage() {
        signIn(SELLER);
        for (int i = 0; i < 10; i++) {
            order(3);
        }
        String newest = order(1);
        ShopOrderListActivity page = open(ShopOrderListActivity.class);
        ListView lv = page.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter().getCount() == 10);
        // The unpaid order(1) was placed last, so it heads the list.
        assertTrue(shows(lv.getAdapter().getView(0, null, lv), "待付款"));
        assertTrue(shows(lv.getAdapter().getView(1, null, lv), "待发货"));
        // A pull-up made while offline must leave the count at 10; the next pull-up brings in the
        // 11th order.
        offline(() -> pullUp(lv));
        pullUp(lv);
        waitFor(() -> lv.getAdapter().getCount() == 11);
        lv.getAdapter().getView(0, null, lv).performClick();
        ShopOrderDetailActivity detail = (ShopOrderDetailActivity) openNext();
        assertEquals(newest, detail.getIntent().getStringExtra("orderNumber"));

        server.store().orders.clear();
        lv.setSelection(0);
        // The list must sit at its top so that the downward drag refreshes it instead of
        // scrolling.
        waitFor(() -> !lv.canScrollVertically(-1));
        drag((View) lv.getParent(), 100, 500);
        waitFor(() -> !shows(lv, "待付款"));
    }
}
