/*
 * Checks the seller's product list, which packs two products into each row with their shelf
 * status. Tapping a product opens the editor with its productId, and the add button opens it
 * without one.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopProductActivityTest extends OrderTestBase {

    /**
     * Confirms that the started screen is the product editor and returns its intent; reading the
     * intent consumes it.
     */
    private Intent next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyProductCreateActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myProductsTwoToARowWithTheirStatusOpenTheEditorAndAddOpensItEmpty() {
        signIn(SELLER);
        // Taking product 102 off shelf makes the single row show 下架 beside product 101's 上架.
        call("/api/user/updateMyProductStatus?productId=102&status=0", token(SELLER));
        ShopProductActivity page = open(ShopProductActivity.class);
        ListView lv = page.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        for (String text : new String[]{"红富士苹果 5斤", "￥39.9", "上架", "海南香蕉 3斤", "下架"}) {
            assertTrue(text, shows(row, text));
        }
        row.findViewById(R.id.linerRight).performClick();
        assertEquals("102", next().getStringExtra("productId"));
        click(page, R.id.btn_add);
        assertFalse(next().hasExtra("productId"));
    }
}
