package com.zalvania.duoduo.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

/** Home's links (its loading is in FragmentHomeTest). */
public class FragmentHomeOpensTest extends AppTestBase {

    @Test
    public void aProductAShopAndTheSearchBarOpenTheirScreens() {
        MainActivity main = open(MainActivity.class);
        waitFor(() -> shows(main, "海南香蕉 3斤"));
        tap(main.findViewById(R.id.lv_list), "海南香蕉 3斤");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("productId"));

        ListView list = main.findViewById(R.id.lv_list);
        list.setSelection(list.getCount() - 1);
        waitFor(() -> shows(list, "数码小铺"));
        tap(list, "数码小铺");
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("shopId"));

        main.findViewById(R.id.tv_search).performClick();
        assertEquals(ProductSearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the nearest clickable holder of the visible text. */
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
