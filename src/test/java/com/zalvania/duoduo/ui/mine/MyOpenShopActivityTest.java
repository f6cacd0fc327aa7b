/*
 * Opens the same page once for each type from 1 to 3 and checks that the type chooses both the
 * title and the URL loaded in the web view.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.UrlsNew;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOpenShopActivityTest extends AppTestBase {

    @Test
    public void eachTypeShowsItsPage() {
        // Row type-1 holds the title and URL expected for that type; for example, type 2 reads row
        // 1.
        String[][] pages = {{"开通店铺", UrlsNew.openshop}, {"成为合伙人", UrlsNew.openparner}, {"用户协议", UrlsNew.userProtocol}};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOpenShopActivity.class).putExtra("type", type);
            Activity page = open(MyOpenShopActivity.class, intent);
            assertTrue(shows(page, pages[type - 1][0]));
            assertEquals(pages[type - 1][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
