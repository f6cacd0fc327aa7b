/*
 * Robolectric tests of the product search screen. A keyword with surrounding spaces lists only
 * matching products, and a hit opens its page. A blank keyword is refused with a toast, and a
 * keyword with no matches shows the no-data message.
 */
package com.zalvania.duoduo.ui.buy;

import android.app.Activity;
import android.widget.EditText;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ProductSearchActivityTest extends AppTestBase {

    @Test
    public void searchingShowsTheHitsAndAHitOpensItsPage() {
        Activity search = open(ProductSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(" 苹果 ");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> shows(search, "红富士苹果 5斤"));
        // Only names containing the keyword are listed, so the bananas are left out.
        assertFalse(shows(search, "海南香蕉 3斤"));
        // findViewById returns the first linerLeft in the tree, which here belongs to the only
        // hit.
        search.findViewById(R.id.linerLeft).performClick();
        Activity detail = openNext();
        assertEquals(ProductDetailActivity.class, detail.getClass());
        waitFor(() -> shows(detail, "脆甜多汁的红富士苹果"));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoHitsSayNoData() {
        Activity search = open(ProductSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        // The spaces are trimmed, leaving an empty keyword that is refused before any search.
        waitForToast("请输入商品名称！");
        ((EditText) search.findViewById(R.id.et_search)).setText("榴莲");
        search.findViewById(R.id.tv_search).performClick();
        // 榴莲 matches no product, so the list is replaced by the no-data message.
        waitFor(() -> shows(search, "暂无相关商品"));
    }
}
