/*
 * Robolectric tests of the Home tab, which MainActivity shows first. They cover the seeded banner,
 * products and shops, the pull-down reload, and the screens a product, a shop row and the search
 * bar open. Started intents are taken one at a time from the shadow application's queue.
 */
package com.zalvania.duoduo.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.buy.ProductDetailActivity;
import com.zalvania.duoduo.ui.buy.ProductSearchActivity;
import com.zalvania.duoduo.ui.buy.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragmentHomeTest extends AppTestBase {

    @Test
    public void homeShowsTheSeededBannerProductsAndShops() {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> shows(main, "红富士苹果 5斤"));
        // The banner's ViewPager is found by class under xbanner; once its adapter is set it holds
        // the 3 seeded pages.
        ViewPager banner = find(main.findViewById(R.id.xbanner), ViewPager.class);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        ListAdapter rows = ((ListView) main.findViewById(R.id.lv_list)).getAdapter();
        // The last row is built straight through getView, without scrolling, and holds the shop
        // 数码小铺.
        View last = rows.getView(rows.getCount() - 1, null, main.findViewById(R.id.lv_list));
        assertEquals(true, shows(last, "数码小铺"));
    }

    @Test
    public void pullingDownLoadsTheProductsAgain() {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> shows(main, "红富士苹果 5斤"));
        // Product 101 is renamed in the store only, so the new name can appear only after a new
        // request.
        server.store().product(101).productName = "冰糖心苹果";
        View refresh = main.findViewById(R.id.refreshLayout);
        // From y 100 to 500 is a downward pull, which reloads the products.
        drag(refresh, 100, 500);
        waitFor(() -> shows(main, "冰糖心苹果"));
    }

    @Test
    public void aProductAShopAndTheSearchBarOpenTheirScreens() {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_list);
        waitFor(() -> shows(list, "海南香蕉 3斤"));
        // The right item in the list's third visible child is product 102.
        list.getChildAt(2).findViewById(R.id.linerRight).performClick();
        Intent next = next();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("productId"));

        // After scrolling to the end, the last visible child is a shop row; clicking it opens shop
        // 13.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> shows(list.getChildAt(list.getChildCount() - 1), "数码小铺"));
        list.getChildAt(list.getChildCount() - 1).performClick();
        next = next();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("shopId"));

        main.findViewById(R.id.tv_search).performClick();
        assertEquals(ProductSearchActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Takes the next started intent off the queue, or null if none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
