/*
 * Robolectric tests of the Buy tab against the backend's seeded store. They cover the class tabs,
 * paging of the product list by pulling up, filtering by class, and the screens a product or the
 * search icon opens. Rows are added to server.store() before the tab opens, so the very first
 * request already sees them.
 */
package com.zalvania.duoduo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.buy.ProductSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentBuyTest extends AppTestBase {

    /** ButterKnife drops clicks until the main looper runs again, in the next test too. */
    /** The Buy tab's view (the Home tab's views have the same ids). */
    private View openBuyTab() {
        // Buy is reached through its bottom cell, not opened directly.
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_menu_home_2).performClick();
        // The view is taken from the fragment found by tag, so lookups stay inside the Buy tab.
        View tab = main.getSupportFragmentManager().findFragmentByTag("FragmentBuy").getView();
        // Waits for both a class tab and a product, so both requests have answered before the test
        // goes on.
        waitFor(() -> shows(tab, "数码电子") && shows(tab, "红富士苹果 5斤"));
        return tab;
    }

    /** Drags a finger over the view from fromY to toY. */
    @Test
    public void classTabsAndTheFirstPageLoadAndPullingUpAddsTheNextPage() {
        // Six extra products, ids 901 to 906 in shop 11, so the list has a further page to load.
        for (int i = 1; i <= 6; i++) {
            Store.Product p = new Store.Product();
            p.productId = 900 + i;
            p.shopId = 11;
            p.productName = "脐橙" + i;
            server.store().products.add(p);
        }
        View tab = openBuyTab();
        assertTrue(shows(tab, "全部") && shows(tab, "水果生鲜") && shows(tab, "家居日用"));
        ListView list = tab.findViewById(R.id.lv_list);
        // The first page fills 5 adapter rows.
        assertEquals(5, list.getAdapter().getCount());
        // Selecting the last row and waiting until the list cannot scroll further down puts the
        // list at its end, where a pull up asks for more.
        list.setSelection(4);
        waitFor(() -> !list.canScrollVertically(1));
        // The first pull runs offline; offline waits until it has failed with the network toast,
        // and no row is added.
        offline(() -> drag(tab.findViewById(R.id.refreshLayout), 500, 100));
        // Back online, the same pull loads the next page and the count rises from 5 to 6.
        drag(tab.findViewById(R.id.refreshLayout), 500, 100);
        waitFor(() -> list.getAdapter().getCount() == 6);
        list.setSelection(5);
        // 脐橙6, the last added product, appears on the new last row.
        waitFor(() -> shows(list, "脐橙6"));
    }

    @Test
    public void aClassTabFiltersTheListAndAnEmptyClassShowsNoData() {
        Store.ProductClass books = new Store.ProductClass();
        // Class 9, named 图书, has no products in the store.
        books.productClassId = 9;
        books.name = "图书";
        server.store().productClasses.add(books);
        View tab = openBuyTab();
        ViewGroup tabs = tab.findViewById(R.id.liner_productclass);
        // Child 3 is a class tab whose list holds 蓝牙耳机 but not the apples.
        tabs.getChildAt(3).performClick();
        waitFor(() -> shows(tab, "蓝牙耳机"));
        assertFalse(shows(tab, "红富士苹果 5斤"));
        // Child 4 is the added 图书 tab, which shows 暂无商品 and none of the earlier rows.
        tabs.getChildAt(4).performClick();
        waitFor(() -> shows(tab, "暂无商品"));
        assertFalse(shows(tab, "蓝牙耳机"));
    }

    @Test
    public void aProductOpensItsPageAndTheSearchIconOpensSearch() {
        View tab = openBuyTab();
        ((ListView) tab.findViewById(R.id.lv_list)).getChildAt(1).findViewById(R.id.linerLeft).performClick();
        // The left item of the list's second row is product 103.
        assertEquals("103", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("productId"));
        // The search icon opens ProductSearchActivity.
        tab.findViewById(R.id.iv_right).performClick();
        assertEquals(ProductSearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
