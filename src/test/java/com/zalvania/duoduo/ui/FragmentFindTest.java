/*
 * Robolectric tests of the Find tab: its tag tabs including 全部, the ad list with its paging by
 * pull up, and filtering the ads by a tag tab. The tab's view is taken from its fragment by tag,
 * and every check waits on what that view shows.
 */
package com.zalvania.duoduo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FragmentFindTest extends AppTestBase {

    private View openFindTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_menu_home_4).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("FragmentFind").getView();
        // Waits for both a tag tab and an ad, so both requests have answered.
        waitFor(() -> shows(tab, "家政") && shows(tab, "全包装修特惠"));
        return tab;
    }

    @Test
    public void tagTabsWithAllAndTheAdsLoadAndPullingUpAddsTheNextPage() {
        // Eight extra ads under tag "3", so there is a second page to load.
        for (int i = 1; i <= 8; i++) {
            Store.Ad ad = new Store.Ad();
            ad.adId = 900 + i;
            ad.title = "开荒保洁" + i;
            ad.tagId = "3";
            server.store().ads.add(ad);
        }
        View tab = openFindTab();
        assertTrue(shows(tab, "全部") && shows(tab, "装修") && shows(tab, "搬家"));
        assertTrue(shows(tab, "三室两厅全包装修，限时优惠。"));
        ListView list = tab.findViewById(R.id.lv_list);
        // The first page fills 10 rows and the pull up below brings them to 12.
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        // The list must sit at its end before the drag, or the pull up loads nothing.
        waitFor(() -> !list.canScrollVertically(1));
        View refresh = tab.findViewById(R.id.refreshLayout);
        drag(refresh, 400, 100);
        waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void aTagTabFiltersTheAds() {
        View tab = openFindTab();
        ViewGroup tabs = tab.findViewById(R.id.liner_productclass);
        // Child 2 is a tag tab showing 同城搬家 without the renovation ad; child 0 (全部) brings that ad
        // back.
        tabs.getChildAt(2).performClick();
        waitFor(() -> shows(tab, "同城搬家") && !shows(tab, "全包装修特惠"));
        tabs.getChildAt(0).performClick();
        waitFor(() -> shows(tab, "全包装修特惠"));
    }
}
