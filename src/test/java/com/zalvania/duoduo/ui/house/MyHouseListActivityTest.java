/*
 * Tests the owner's list for one house type. It covers the title for each type, rows showing
 * community and validity, deletion after a confirmation, a row opening the info form for editing,
 * the add button starting a new form of the same type, and the no-data state. The rows helper
 * flattens the list to "name state|name state" so that the whole list is compared at once.
 */
package com.zalvania.duoduo.ui.house;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyHouseListActivityTest extends AppTestBase {

    @Test
    public void listsMyListingsOfTheTypeDeletesEditsAndAdds() {
        login("13800000001");
        // A draft for user 1 with only a community name set, which the list shows first and as 无效.
        Store.House draft = new Store.House();
        draft.houseId = 900;
        draft.userId = 1;
        draft.communityName = "人民新村";
        server.store().houses.add(draft);
        MyHouseListActivity mine = open(MyHouseListActivity.class, intent(1));
        assertEquals("新房房源", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
        ListView list = mine.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).equals("人民新村 无效|阳光花园 有效"));

        // Row 1 is 阳光花园, house 201, and the delete is confirmed through a dialog before the server
        // removes it.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_del).performClick();
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        waitForToast("删除成功！");
        waitFor(() -> rows(list).equals("人民新村 无效"));
        // house(201) returns null once the row is gone from the store.
        assertNull(server.store().house(201));

        list.getAdapter().getView(0, null, list).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseInfoCreateActivity.class.getName(), edit.getComponent().getClassName());
        // Editing passes the house id as a String extra.
        assertEquals("900", edit.getStringExtra("houseId"));

        mine.findViewById(R.id.btn_add).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseInfoCreateActivity.class.getName(), add.getComponent().getClassName());
        // Adding passes the list's own house type as an int extra.
        assertEquals(1, add.getIntExtra("houseType", 0));
    }

    @Test
    public void aTypeWithoutListingsShowsNoData() {
        login("13800000003");
        MyHouseListActivity mine = open(MyHouseListActivity.class, intent(2));
        waitFor(() -> mine.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals("租房房源", ((TextView) mine.findViewById(R.id.tv_title)).getText().toString());
    }

    private static Intent intent(int houseType) {
        return new Intent(RuntimeEnvironment.getApplication(), MyHouseListActivity.class).putExtra("houseType", houseType);
    }

    /**
     * With two rows this yields "人民新村 无效|阳光花园 有效", with no separator before the first row.
     */
    private static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            b.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.tv_communityname)).getText())
                    .append(" ").append(((TextView) row.findViewById(R.id.tv_valid)).getText());
        }
        return b.toString();
    }
}
