/*
 * Posts 16 reviews against the seller's shop, then checks that the review list pages fifteen at a
 * time with the newest first.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopCommentActivityTest extends OrderTestBase {

    @Test
    public void myShopsReviewsFifteenAPage() {
        signIn(SELLER);
        for (int i = 1; i <= 16; i++) {
            // Each review needs its own received order, and the star counts cycle through i % 5 +
            // 1.
            call("/api/user/createComment?orderNumber=" + received() + "&starNum=" + (i % 5 + 1) + "&textContent=%E5%A5%BD" + i, buyer);
        }
        ShopCommentActivity page = open(ShopCommentActivity.class);
        ListView lv = page.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter().getCount() == 15);
        View row = lv.getAdapter().getView(0, null, lv);
        // Row 0 is the 16th review, which gets 16 % 5 + 1 = 2 stars, hence two star views. The
        // buyer's phone shows masked.
        assertTrue(shows(row, "好16") && shows(row, "139****0009"));
        assertEquals(2, ((LinearLayout) row.findViewById(R.id.liner_star)).getChildCount());
        pullUp(lv);
        waitFor(() -> lv.getAdapter().getCount() == 16);
    }
}
