/*
 * Ships a paid order, opens its detail page, taps the logistics button, and checks that the parcel
 * page loads UrlsNew.orderWuliu with the logistics number as a query parameter.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.webkit.WebView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.UrlsNew;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderWuliuActivityTest extends OrderTestBase {

    @Test
    public void theParcelPageLoadsWithTheLogisticsNumber() {
        signIn(BUYER);
        String number = order(3);
        ship(number);
        MyOrderDetailActivity page = openOrder(number);
        click(page, R.id.btn_wuliu);
        Activity wuliu = openNext();
        WebView web = wuliu.findViewById(R.id.webView);
        // SF1001 is the number ship always sends; it is appended as the only parameter.
        assertEquals(UrlsNew.orderWuliu + "?logisticsNumber=SF1001", shadowOf(web).getLastLoadedUrl());
    }
}
