/*
 * Runs the whole edit chain, from the owner's list through info, photos, room types and tags, and
 * checks that the last save publishes the listing. A seeded house with no valid value set shows as
 * 无效 at first. Each step's save opens the next activity, which the test picks up with openNext.
 * The tags screen shows the stored tags ticked and refuses an empty selection. Saving it finishes
 * every step, empties MyApplication.createHouseList and sets valid to 1, after which the listing
 * shows as 有效 and appears in the public rental list.
 */
package com.zalvania.duoduo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseTagsCreateActivityTest extends AppTestBase {

    @Test
    public void theChainEndsWithTagsThatPublishTheListing() {
        login("13800000003");
        Store.House h = new Store.House();
        h.houseId = 900;
        h.userId = 3;
        h.houseType = 2;
        h.roadName = "人民路";
        h.communityName = "人民新村";
        h.alias = "7号楼";
        h.roomList = "701";
        h.addressDetail = "人民路7号楼";
        h.tags = "学区房";
        // One stored photo lets the photo step save without picking, since it refuses to save with
        // no pictures.
        h.photos.add("http://www.house-app.example/app/files/red.png");
        server.store().houses.add(h);
        MyHouseListActivity mine = open(MyHouseListActivity.class, mine());
        ListView rows = mine.findViewById(R.id.lv_list);
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertTrue(shows(rows.getAdapter().getView(0, null, rows), "无效"));
        rows.getAdapter().getView(0, null, rows).performClick();
        Activity info = openNext();
        waitFor(() -> shows(info, "7号楼"));
        // Each click is followed by a frame wait, so the next step's views are touched only after
        // the tap has been handled.
        click(info, R.id.btn_save);
        waitForToast("保存成功");
        Activity photos = openNext();
        click(photos, R.id.tv_right);
        Activity types = openNext();
        // House 900 has no room types, yet this tap still moves the chain on to tags.
        click(types, R.id.tv_right);
        HouseTagsCreateActivity tags = (HouseTagsCreateActivity) openNext();
        // The tags load asynchronously; tag returns null until 有车位 has been laid out.
        waitFor(() -> tag(tags, "有车位") != null);
        assertEquals(true, ticked(tags, "学区房"));
        assertEquals(false, ticked(tags, "地铁房"));

        // Unticking 学区房 leaves nothing selected, so the save is refused; ticking two others then
        // stores them comma-joined as 地铁房,精装修.
        tag(tags, "学区房").performClick();
        click(tags, R.id.tv_right);
        waitForToast("请选择标签！");
        tag(tags, "地铁房").performClick();
        tag(tags, "精装修").performClick();
        click(tags, R.id.tv_right);
        waitForToast("保存成功");
        for (Activity step : new Activity[]{info, photos, types, tags}) assertTrue(step.isFinishing());
        assertTrue(MyApplication.createHouseList.isEmpty());
        // h is the object held in the store, so the server's update can be read straight from it.
        assertEquals("1 地铁房,精装修", h.valid + " " + h.tags);

        MyHouseListActivity again = open(MyHouseListActivity.class, mine());
        ListView rows2 = again.findViewById(R.id.lv_list);
        waitFor(() -> rows2.getAdapter().getCount() == 1 && shows(rows2.getAdapter().getView(0, null, rows2), "有效"));
        HouseListActivity list = open(HouseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseListActivity.class).putExtra("type", 2));
        ListView rows3 = list.findViewById(R.id.lv_list);
        // Rows 0 and 1 are the store's two rentals, and the newly published house comes third.
        waitFor(() -> rows3.getAdapter().getCount() == 3);
        assertTrue(shows(rows3.getAdapter().getView(2, null, rows3), "人民新村"));
    }

    private static Intent mine() {
        return new Intent(RuntimeEnvironment.getApplication(), MyHouseListActivity.class).putExtra("houseType", 2);
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * Tags are laid out as rows of TextViews inside liner_taglist; the search returns null when no
     * text matches the name.
     */
    private static TextView tag(Activity tags, String name) {
        ViewGroup list = tags.findViewById(R.id.liner_taglist);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (((TextView) row.getChildAt(j)).getText().toString().equals(name)) return (TextView) row.getChildAt(j);
            }
        }
        return null;
    }

    private static boolean ticked(Activity tags, String name) {
        // The ticked state is read from the drawable resource the background was built from, where
        // bg_tag_select means selected.
        return shadowOf(tag(tags, name).getBackground()).getCreatedFromResId() == R.drawable.bg_tag_select;
    }
}
