/*
 * Checks the followed-shops list reached from the Mine tab. The user is added as a fan of two
 * shops in the store; the list must show those two and not a third. Tapping a row must start the
 * shop page with that shop's id.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.buy.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyCareShopActivityTest extends AppTestBase {

    @Test
    public void mineOpensTheFollowedShopsAndARowOpensItsShop() {
        long me = Long.parseLong(login("13900000001").userId);
        // Fans are added by the shops' positions in the store list, not by shop id.
        server.store().shops.get(1).fans.add(me);
        server.store().shops.get(2).fans.add(me);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_menu_home_5).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.liner_care).performClick();
        Activity care = openNext();
        waitFor(() -> shows(care, "家居好物") && shows(care, "正品数码配件。"));
        assertFalse(shows(care, "鲜果坊"));
        ((ListView) care.findViewById(R.id.lv_list)).getChildAt(1).performClick();
        // The intent is only read, not launched, so just its target class and extra are checked.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("shopId"));
    }
}
