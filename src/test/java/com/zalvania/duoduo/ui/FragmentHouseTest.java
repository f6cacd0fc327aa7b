/*
 * Robolectric tests of the house tab on the main screen. Each test opens the tab through the
 * ll_menu_home_3 menu item and waits for its list and banner to fill from the test server's store.
 * The tests then check the rows the tab renders and the screens its search field, type buttons and
 * rows start. houseTab is the shared entry point both tests call first. rows flattens the list
 * into one string so a whole screen of listings can be compared at once. Changing the store
 * between steps, such as renaming a community, is how a test sees that a pull-down fetched the
 * list again.
 */
package com.zalvania.duoduo.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.house.HouseDetailActivity;
import com.zalvania.duoduo.ui.house.HouseListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FragmentHouseTest extends AppTestBase {

    @Test
    public void tabShowsTheHouseBannerAndTheRecommendedHousesAgainOnAPullDown() {
        View tab = houseTab();
        ListView list = tab.findViewById(R.id.lv_list);
        // Headings appear only on a group's first row, so 绿城公寓 has none. Position 0, the header,
        // is skipped, leaving four of the five items counted in houseTab.
        String seeded = "新房推荐 阳光花园 110-158万/套|租房推荐 幸福小区 2200-3200元/月|绿城公寓 1800-1800元/月|二手房推荐 和平里 210-210万/套";
        assertEquals(seeded, rows(list));
        // The banner fills later than the list, so its pager's adapter is polled until it holds
        // two pages.
        waitFor(() -> find(tab.findViewById(R.id.xbanner), ViewPager.class).getAdapter().getCount() == 2);

        // House 203 is renamed in the store after the first load, so the new name can only appear
        // if the pull-down fetched the list again.
        server.store().house(203).communityName = "幸福家园";
        View refresh = tab.findViewById(R.id.refreshLayout);
        // The drag runs downward, from 100 to 500, like a pull-down on the refresh layout.
        drag(refresh, 100, 500);
        // Only the one name may change; every other row must keep its text and order.
        waitFor(() -> rows(list).equals(seeded.replace("幸福小区", "幸福家园")));
    }

    @Test
    public void searchTypeButtonsAndARowOpenTheirScreens() {
        View tab = houseTab();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        EditText search = tab.findViewById(R.id.et_search);
        // A keyword of nothing but spaces must start no screen.
        search.setText("  ");
        tab.findViewById(R.id.iv_search).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The spaces around the keyword are trimmed before it goes into the 'keyword' extra, as
        // the next assertion shows.
        search.setText(" 阳光 ");
        tab.findViewById(R.id.iv_search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("阳光", next.getStringExtra("keyword"));
        // The keyboard's search action must send the same trimmed keyword as the icon.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("阳光", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("keyword"));

        // The buttons map in this order to type extras 1, 2 and 3, which the loop checks as i + 1.
        int[] buttons = {R.id.iv_newhouse, R.id.iv_zuhouse, R.id.iv_secondhouse};
        for (int i = 0; i < 3; i++) {
            tab.findViewById(buttons[i]).performClick();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HouseListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(i + 1, next.getIntExtra("type", 0));
        }

        ListView list = tab.findViewById(R.id.lv_list);
        // Position 4 is the last of the five items (header plus four rows), which opens house 205.
        list.getAdapter().getView(4, null, list).performClick();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("205", next.getStringExtra("houseId"));
    }

    private View houseTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_menu_home_3).performClick();
        // The fragment is looked up by its 'FragmentHouse' tag, and its view exists only after the
        // tab click has been handled, hence the wait.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FragmentHouse").getView() != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("FragmentHouse").getView();
        ListView list = tab.findViewById(R.id.lv_list);
        // Five items means a header at position 0 and the four listings compared in the first
        // test.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        return tab;
    }

    /** The rows under the header: each row's heading (if shown), name and price; rows joined by "|". */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        // Starting at 1 skips the header. getView with a null convert view builds a fresh row each
        // time, so the adapter's output is read without the list laying it out.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(i > 1 ? "|" : "");
            for (int id : new int[]{R.id.tv_type_title, R.id.tv_communityname, R.id.tv_price}) {
                TextView text = row.findViewById(id);
                // Hidden views are skipped, which drops the heading from all but a group's first
                // row. The heading gets no leading space; name and price each get one.
                if (text.getVisibility() == View.VISIBLE) b.append(id == R.id.tv_type_title ? "" : " ").append(text.getText());
            }
        }
        // A row without a heading starts with a space after its '|', so '| ' folds to '|'. For
        // example, '| 绿城公寓 1800-1800元/月' becomes '|绿城公寓 1800-1800元/月'. trim removes the space a
        // first row without a heading would start with.
        return b.toString().replace("| ", "|").trim();
    }
}
