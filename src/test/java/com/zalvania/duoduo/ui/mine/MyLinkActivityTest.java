/*
 * Opens the customer-service page directly and checks its title and that its web view was handed
 * the UrlsNew link.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.webkit.WebView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.UrlsNew;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyLinkActivityTest extends AppTestBase {

    @Test
    public void showsTheCustomerServicePage() {
        Activity link = open(MyLinkActivity.class);
        assertTrue(shows(link, "联系客服"));
        // The shadow records the last URL given to the web view; nothing is fetched.
        assertEquals(UrlsNew.link, shadowOf((WebView) link.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
