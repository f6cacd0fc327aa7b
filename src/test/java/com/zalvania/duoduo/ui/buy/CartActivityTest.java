/*
 * Robolectric tests of the cart screen, run against three cart lines put into the store before
 * each test: apples and bananas from one shop, and earphones from another. The tests check
 * grouping by shop with recommendations beneath, selection and totals, quantity steps sent to the
 * server, deleting lines down to the empty message, and checkout with the selected shop. row finds
 * a list child by its text, so every lookup needs the rows to be laid out.
 */
package com.zalvania.duoduo.ui.buy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.CartBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen lets the list lay out every row as a child, which row needs because it searches
 * only laid-out children.
 */
@Config(qualifiers = "h1400dp")
public class CartActivityTest extends AppTestBase {
    private Activity cart;

    /** Apples ×1 and bananas ×2 from 鲜果坊, earphones ×1 from 数码小铺. */
    @Before
    public void fillTheCart() {
        long me = Long.parseLong(login("13900000001").userId);
        // Each pair is a product id and a quantity; the cart id is 700 plus the product id.
        long[][] lines = {{101, 1}, {102, 2}, {105, 1}};
        for (long[] l : lines) {
            Store.CartLine line = new Store.CartLine();
            line.cartId = 700 + l[0];
            line.userId = me;
            line.productId = l[0];
            line.goodsNum = (int) l[1];
            server.store().cart.add(line);
        }
        cart = open(CartActivity.class);
        // Waiting for the second shop's item and the recommendation heading means both the cart
        // and the recommendations have loaded.
        waitFor(() -> shows(cart, "蓝牙耳机") && shows(cart, "推荐商品"));
    }

    @Test
    public void showsTheLinesByShopWithRecommendationsUnderThem() {
        assertTrue(shows(cart, "鲜果坊") && shows(cart, "数码小铺") && shows(cart, "海南香蕉 3斤"));
        assertTrue(shows(row("海南香蕉 3斤"), "2"));
        // The mug is not in the cart, so its row is a recommendation, and tapping its right part
        // opens the product page.
        row("陶瓷马克杯").findViewById(R.id.linerRight).performClick();
        assertEquals(ProductDetailActivity.class, openNext().getClass());
    }

    @Test
    public void selectingKeepsToOneShopAndTotalsTheSelection() {
        // Selecting the whole first shop selects both its lines: 39.90 + 2 × 19.90 = 79.70.
        row("鲜果坊").findViewById(R.id.liner_shop).performClick();
        waitFor(() -> shows(cart, "¥79.70"));
        // An item from the other shop replaces the selection instead of adding to it, so the total
        // is the earphones alone.
        row("蓝牙耳机").findViewById(R.id.iv_select).performClick();
        waitFor(() -> shows(cart, "¥129.00"));
        // Only the two bananas remain selected: 2 × 19.90 = 39.80.
        row("海南香蕉 3斤").findViewById(R.id.iv_select).performClick();
        waitFor(() -> shows(cart, "¥39.80"));
        // Selecting the second shop whole brings the total back to its single line.
        row("数码小铺").findViewById(R.id.liner_shop).performClick();
        waitFor(() -> shows(cart, "¥129.00"));
    }

    @Test
    public void quantityStepsAreSentAndStopAtOne() {
        row("红富士苹果 5斤").findViewById(R.id.iv_edit_add).performClick();
        // cart.get(0) is the apple line, the first one added.
        waitFor(() -> server.store().cart.get(0).goodsNum == 2);
        // Two steps down from 2 would reach 0, so the quantity must stop at 1 with no toast. Each
        // wait lets the tap debounce pass first.
        for (int i = 0; i < 2; i++) {
            waitFor(() -> true);
            row("红富士苹果 5斤").findViewById(R.id.iv_edit_subtract).performClick();
        }
        waitFor(() -> server.store().cart.get(0).goodsNum == 1);
        assertEquals("1", ((TextView) row("红富士苹果 5斤").findViewById(R.id.tv_edit_buy_number)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removingLinesReloadsTheCartUntilItSaysEmpty() {
        row("蓝牙耳机").findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !shows(cart, "数码小铺"));
        // Only the earphone line has left the store.
        assertEquals(2, server.store().cart.size());
        for (String name : new String[]{"红富士苹果 5斤", "海南香蕉 3斤"}) {
            row(name).findViewById(R.id.tv_delete).performClick();
            waitFor(() -> !shows(cart, name));
        }
        // The empty message appears once the last line is gone and the cart has reloaded.
        waitFor(() -> shows(cart, "购物车还是空的"));
    }

    @Test
    public void checkingOutNeedsASelectionThenOpensTheOrderWithIt() {
        cart.findViewById(R.id.btn_order).performClick();
        // With nothing selected, checkout shows a toast and opens nothing.
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        row("鲜果坊").findViewById(R.id.liner_shop).performClick();
        waitFor(() -> shows(cart, "¥79.70"));
        cart.findViewById(R.id.btn_order).performClick();
        CartBean shop = (CartBean) openNext().getIntent().getSerializableExtra("shopInfo");
        // The order screen receives the selected shop, id 11, with both of its lines.
        assertEquals("11", shop.shopId);
        assertEquals(2, shop.listPro.size());
    }

    /** The list row showing this text. */
    private View row(String text) {
        ViewGroup list = cart.findViewById(R.id.elv_shopping_car);
        // The first matching child wins, so the searched text must be unique among the shown rows.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError(text);
    }
}
