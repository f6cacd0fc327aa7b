/*
 * Drives the house detail screen for listing 203 and for an unknown id. It checks the texts the
 * screen renders, the banner's page count, the dial intent from the call button and the room-type
 * list the screen opens. Each test starts the activity with a houseId extra and waits for the
 * asynchronous load before touching any view. The second test depends on the failed load leaving
 * no phone number behind, so the call button has nothing to dial.
 */
package com.zalvania.duoduo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseDetailActivityTest extends AppTestBase {

    @Test
    public void showsTheHouseItsRoomTypesAndDialsTheAgent() {
        HouseDetailActivity detail = open(HouseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseId", "203"));
        waitFor(() -> shows(detail, "幸福小区"));
        for (String text : new String[]{"人民路", "2200-3200元/月", "45-70㎡", "2种", "203", "拎包入住", "近商场", "家电齐全"}) {
            assertTrue(text, shows(detail, text));
        }
        // The banner's first child is read as its ViewPager, and house 203 is expected to give it
        // exactly two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.xbanner)).getChildAt(0)).getAdapter().getCount());

        detail.findViewById(R.id.btn_call).performClick();
        // getNextStartedActivity removes the recorded intent from the queue, so the dial intent
        // cannot be mistaken for the room-type screen started further down.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        waitFor(() -> true); // ButterKnife takes one click a frame
        detail.findViewById(R.id.liner_housetype).performClick();
        Activity types = openNext();
        ListView list = types.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 1 is the second of the two room types, and a null convertView forces a freshly built
        // row to search.
        View second = list.getAdapter().getView(1, null, list);
        assertTrue(shows(second, "2室\r\n1厅\n1卫"));
        assertTrue(shows(second, "70㎡"));
        assertTrue(shows(second, "3200元/月"));
        // The delete icon stays hidden in this read-only list, while the editable room-type list
        // uses the same icon to remove a type.
        assertEquals(View.GONE, second.findViewById(R.id.iv_del).getVisibility());
    }

    @Test
    public void callingAHouseThatDidNotLoadDialsNothing() {
        HouseDetailActivity detail = open(HouseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("houseId", "999"));
        waitForToast("房源不存在");
        detail.findViewById(R.id.btn_call).performClick();
        // Null means the call tap started nothing once the load had failed with the not-found
        // toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
