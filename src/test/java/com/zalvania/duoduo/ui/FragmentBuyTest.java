package com.zalvania.duoduo.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.buy.ProductDetailActivity;
import com.zalvania.duoduo.ui.buy.ProductSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentBuyTest extends AppTestBase {

    /** ButterKnife blocks clicks until the main looper runs again, across tests too. */
    @After
    public void settle() {
        waitFor(() -> true);
    }

    /** The Buy tab's view (the Home tab's views carry the same ids). */
    private View openBuyTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_menu_home_2).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("FragmentBuy").getView();
        waitFor(() -> shows(tab, "数码电子") && shows(tab, "红富士苹果 5斤"));
        return tab;
    }

    @Test
    public void classTabsAndTheFirstPageLoadAndPullingUpAddsTheNextPage() {
        for (int i = 1; i <= 6; i++) {
            Store.Product p = new Store.Product();
            p.productId = 900 + i;
            p.shopId = 11;
            p.productName = "脐橙" + i;
            server.store().products.add(p);
        }
        View main = openBuyTab();
        assertTrue(shows(main, "全部") && shows(main, "水果生鲜") && shows(main, "家居日用"));
        ListView list = main.findViewById(R.id.lv_list);
        assertEquals(5, list.getAdapter().getCount());
        list.setSelection(4);
        waitFor(() -> !list.canScrollVertically(1));
        drag(main.findViewById(R.id.refreshLayout), 500, 100);
        waitFor(() -> list.getAdapter().getCount() == 6);
        list.setSelection(5);
        waitFor(() -> shows(list, "脐橙6"));
    }

    @Test
    public void aClassTabFiltersTheListAndAnEmptyClassShowsNoData() {
        Store.ProductClass empty = new Store.ProductClass();
        empty.productClassId = 9;
        empty.name = "图书";
        server.store().productClasses.add(empty);
        View main = openBuyTab();
        tap(main.findViewById(R.id.liner_productclass), "数码电子");
        waitFor(() -> shows(main, "蓝牙耳机"));
        assertFalse(shows(main, "红富士苹果 5斤"));
        tap(main.findViewById(R.id.liner_productclass), "图书");
        waitFor(() -> shows(main, "暂无商品"));
        assertFalse(shows(main, "蓝牙耳机"));
    }

    @Test
    public void aProductOpensItsPageAndTheSearchIconOpensSearch() {
        View main = openBuyTab();
        tap(main.findViewById(R.id.lv_list), "纯棉毛巾 两条装");
        assertEquals("103", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("productId"));
        main.findViewById(R.id.iv_right).performClick();
        assertEquals(ProductSearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void drag(View view, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
