/*
 * Checks the shop dashboard's earnings against orders placed through the backend, then checks that
 * each of its four rows starts its own shop screen.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.content.Intent;
import android.widget.TextView;

import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyShopActivityTest extends OrderTestBase {

    @Test
    public void showsTheEarningsAndItsRowsOpenTheShopScreens() {
        signIn(SELLER);
        // One received order and one paid order of 39.9 each make the total of 79.8, split into
        // 39.9 settled and 39.9 not yet settled. order(1) stays unpaid and is left out.
        received();
        order(3);
        order(1);
        MyShopActivity shop = open(MyShopActivity.class,
                new Intent(MyApplication.getContext(), MyShopActivity.class).putExtra("shopStatus", "0"));
        TextView total = shop.findViewById(R.id.tv_toal);
        waitFor(() -> total.getText().toString().equals("79.8"));
        assertEquals("39.9", ((TextView) shop.findViewById(R.id.tv_shopmoney)).getText().toString());
        assertEquals("39.9", ((TextView) shop.findViewById(R.id.tv_unmoney)).getText().toString());
        int[] rows = {R.id.liner_shopdetail, R.id.liner_myproduct, R.id.liner_myshop_order, R.id.liner_myshop_comment};
        Class<?>[] screens = {MyShopCreateActivity.class, ShopProductActivity.class, ShopOrderListActivity.class, ShopCommentActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(shop, rows[i]);
            // Reading the next started activity consumes it, so each pass of the loop sees only
            // the intent that its own click started.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }
}
