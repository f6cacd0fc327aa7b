/*
 * Checks the public house list. It covers keyword search narrowed by the type tabs, the no-data
 * state, paging ten rows at a time by dragging past the end and opening a row's detail. It also
 * checks that a page requested under one tab never lands in the list after a switch to another
 * tab. The helper seeds eleven extra rentals so that the rental tab has 13 rows, more than one
 * page. The race test steps the main looper one task at a time so that it can read the list
 * between the two replies.
 */
package com.zalvania.duoduo.ui.house;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class HouseListActivityTest extends AppTestBase {

    @Test
    public void keywordSearchFollowsTheTypeTabsAndAnEmptyResultShowsNoData() {
        HouseListActivity list = open(HouseListActivity.class, intent().putExtra("keyword", "人民路"));
        waitFor(() -> names(list).equals("阳光花园"));
        list.findViewById(R.id.tv_type2).performClick();
        waitFor(() -> names(list).equals("幸福小区"));
        list.findViewById(R.id.tv_type3).performClick();
        waitFor(() -> list.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.lv_list).getVisibility());
        assertEquals("", names(list));
    }

    @Test
    public void typeListPagesByTenAndARowOpensTheHouse() {
        HouseListActivity list = rentalsPageOneAtItsEnd();
        ListView lv = list.findViewById(R.id.lv_list);
        View refresh = list.findViewById(R.id.refreshLayout);
        // The first load-more runs inside offline and is expected to fail; the second drag shows
        // that a failed page can be requested again and still appends the last three rows.
        offline(() -> drag(refresh, 500, 100));
        drag(refresh, 500, 100);
        waitFor(() -> lv.getAdapter().getCount() == 13);
        // The store's two rentals come first, then 新村1 to 新村11, so row 12 is 新村11 with id 900 + 11
        // = 911.
        assertEquals("幸福小区 绿城公寓 新村1 新村2 新村3 新村4 新村5 新村6 新村7 新村8 新村9 新村10 新村11", names(list));

        lv.getAdapter().getView(12, null, lv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("911", next.getStringExtra("houseId"));
    }

    @Test
    public void aPageAskedForBeforeATabSwitchDoesNotReplaceTheNewTabsRows() throws InterruptedException {
        HouseListActivity list = rentalsPageOneAtItsEnd();
        drag(list.findViewById(R.id.refreshLayout), 500, 100);
        list.findViewById(R.id.tv_type3).performClick();
        // Both replies are handled one task at a time: page 2 of the old tab never shows.
        for (int i = 0; i < 100 && !names(list).equals("和平里 翠苑新村"); i++) {
            step();
            assertFalse(names(list).contains("新村11"));
        }
        // Another 25 steps give a late page-2 reply time to arrive, so the final check shows it
        // was dropped rather than merely delayed.
        for (int i = 0; i < 25; i++) {
            step();
        }
        assertEquals("和平里 翠苑新村", names(list));
    }

    /** 13 rentals: the list opens on the first ten, scrolled to the last. */
    private HouseListActivity rentalsPageOneAtItsEnd() {
        // This seeds ids 901 to 911 as valid rentals; with the two rentals already in the store
        // that makes 13, so page one holds 10 rows and page two holds 3.
        for (int i = 1; i <= 11; i++) {
            Store.House h = new Store.House();
            h.houseId = 900 + i;
            h.houseType = 2;
            h.valid = 1;
            h.communityName = "新村" + i;
            server.store().houses.add(h);
        }
        HouseListActivity list = open(HouseListActivity.class, intent().putExtra("type", 2));
        ListView lv = list.findViewById(R.id.lv_list);
        waitFor(() -> lv.getAdapter().getCount() == 10);
        // Selecting row 9 scrolls to the bottom, where a drag requests the next page.
        lv.setSelection(9);
        waitFor(() -> !lv.canScrollVertically(1));
        return list;
    }

    /** Runs the main loop's next task, or waits a little for one. */
    private static void step() throws InterruptedException {
        // Sleeping while idle lets background replies post before the next check; otherwise
        // exactly one task runs, so the list can be read between tasks.
        if (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(20);
        } else {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class);
    }

    /**
     * Joins the community names of all rows with spaces, so an empty list yields "".
     */
    private static String names(HouseListActivity list) {
        ListView lv = list.findViewById(R.id.lv_list);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            b.append(" ").append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_communityname)).getText());
        }
        return b.toString().trim();
    }
}
