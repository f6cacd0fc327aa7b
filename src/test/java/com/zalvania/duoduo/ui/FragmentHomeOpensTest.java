package com.zalvania.duoduo.ui;

import android.content.Intent;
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

/** Home's links (its loading is in FragmentHomeTest). */
public class FragmentHomeOpensTest extends AppTestBase {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aProductAShopAndTheSearchBarOpenTheirScreens() {
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.lv_list);
        waitFor(() -> shows(list, "海南香蕉 3斤"));
        list.getChildAt(2).findViewById(R.id.linerRight).performClick();
        Intent next = next();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("productId"));

        list.setSelection(list.getCount() - 1);
        waitFor(() -> shows(list.getChildAt(list.getChildCount() - 1), "数码小铺"));
        list.getChildAt(list.getChildCount() - 1).performClick();
        next = next();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("shopId"));

        main.findViewById(R.id.tv_search).performClick();
        assertEquals(ProductSearchActivity.class.getName(), next().getComponent().getClassName());
    }
}
