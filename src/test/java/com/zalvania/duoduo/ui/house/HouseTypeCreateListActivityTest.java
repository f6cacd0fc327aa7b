/*
 * Covers the room-type list of house 203. It lists the two types and adds a third through a form
 * whose required fields are checked in order. It also edits the price of an existing type, deletes
 * a type after a confirm dialog and repeats a pull that failed. Room counts are read back from the
 * server store by house id, so each test confirms that the change reached the store and not only
 * the list.
 */
package com.zalvania.duoduo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseDetailBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HouseTypeCreateListActivityTest extends AppTestBase {

    @Test
    public void roomTypesAreListedAddedWithTheFormChecksAndEdited() {
        HouseTypeCreateListActivity types = openTypes();
        ListView list = types.findViewById(R.id.lv_list);
        // Row 1 is the 3200元/月 type, and row 0 is the 2200 type with id 304 that is edited below.
        assertTrue(shows(list.getAdapter().getView(1, null, list), "3200元/月"));

        types.findViewById(R.id.btn_add).performClick();
        Activity add = openNext();
        assertEquals("元/月", ((EditText) add.findViewById(R.id.et_price)).getHint().toString());
        int[] fields = {R.id.et_rooms, R.id.et_halls, R.id.et_toilets, R.id.et_area, R.id.et_price};
        String[] toasts = {"请输入房间数！", "请输入厅数！", "请输卫生间数！", "请输入面积！", "请输入价格！"};
        // Each save is tried before its field is filled, so the toast names the first empty field;
        // once all five fields are set to 3 the save succeeds.
        for (int i = 0; i < fields.length; i++) {
            save(add, toasts[i]);
            ((EditText) add.findViewById(fields[i])).setText("3");
        }
        save(add, "保存成功");
        assertTrue(add.isFinishing());
        // The two existing types plus the new one make 3.
        assertEquals(3, rooms(203));

        list.getAdapter().getView(0, null, list).performClick();
        Activity edit = openNext();
        assertEquals("2200", ((EditText) edit.findViewById(R.id.et_price)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_price)).setText("2300");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        // The count stays at 3, which shows that the edit saved type 304 in place.
        assertEquals(3, rooms(203));
        assertEquals("2300", server.store().rooms.stream().filter(r -> r.typeId == 304).findFirst().get().roomPrice);
    }

    @Test
    public void deletingARoomTypeAsksFirst() {
        HouseTypeCreateListActivity types = openTypes();
        ListView list = types.findViewById(R.id.lv_list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_del).performClick();
        assertTrue(shows(dialogWith(R.id.btn_ok).findViewById(R.id.tv_message), "确认删除该户型？"));
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
        waitForToast("删除成功！");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, rooms(203));
    }

    @Test
    public void aFailedPullCanBeRepeated() {
        HouseTypeCreateListActivity types = openTypes();
        ListView list = types.findViewById(R.id.lv_list);
        View refresh = types.findViewById(R.id.refreshLayout);
        // The first pull runs inside offline and is expected to fail; removing type 304 afterwards
        // makes the repeated pull show a fresh load with one row.
        offline(() -> drag(refresh, 100, 500));
        server.store().rooms.removeIf(r -> r.typeId == 304);
        drag(refresh, 100, 500);
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    private HouseTypeCreateListActivity openTypes() {
        login("13800000001");
        HouseDetailBean detail = new HouseDetailBean();
        detail.houseId = "203";
        // houseType 2 selects the rental form, whose price hint reads 元/月.
        detail.houseType = 2;
        HouseTypeCreateListActivity types = open(HouseTypeCreateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HouseTypeCreateListActivity.class).putExtra("detail", detail));
        ListView list = types.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return types;
    }

    private void save(Activity form, String toast) {
        form.findViewById(R.id.btn_save).performClick();
        waitForToast(toast);
        // A frame wait after each toast lets the next tap be accepted.
        waitFor(() -> true);
    }

    /**
     * Counts only the room types whose houseId matches, across the whole store.
     */
    private int rooms(long houseId) {
        int n = 0;
        for (Store.Room r : server.store().rooms) if (r.houseId == houseId) n++;
        return n;
    }
}
