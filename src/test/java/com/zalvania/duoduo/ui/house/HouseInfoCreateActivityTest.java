/*
 * Walks the first form of listing creation. The test picks a road and then one of its communities
 * from two list dialogs, fills the text fields the house type requires and saves to the server
 * store. Saving after each added field, and matching the toast each time, hits the form's checks
 * one by one in their order. The houseType extra sets the title and decides which fields are asked
 * for, while a houseId extra loads an existing listing that is then saved in place. Each
 * successful save starts the photo step with a HouseDetailBean that carries the house id.
 */
package com.zalvania.duoduo.ui.house;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseDetailBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HouseInfoCreateActivityTest extends AppTestBase {

    @Test
    public void aNewRentalIsPickedCheckedAndSavedThenGoesToPhotos() {
        login("13800000003");
        // houseType 2 is the rental form, titled 出租房.
        HouseInfoCreateActivity form = open(HouseInfoCreateActivity.class, intent().putExtra("houseType", 2));
        assertEquals("出租房", text(form, R.id.tv_title));
        save(form, "请选择街道！");
        pickPlace(form);
        assertEquals("建设路 翠苑新村", text(form, R.id.tv_roadname) + " " + text(form, R.id.tv_communityname));
        save(form, "请输入楼号！");
        set(form, R.id.et_alias, "9号楼");
        save(form, "请输入房间号");
        set(form, R.id.et_roomlist, "901");
        save(form, "请输入详细地址！");
        set(form, R.id.et_addressDetail, "建设路9号楼");
        save(form, "保存成功");

        // The detail extra's houseId is the only way the test finds the house row the save
        // created.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseImgCreateActivity.class.getName(), next.getComponent().getClassName());
        Store.House h = server.store().house(Long.parseLong(((HouseDetailBean) next.getSerializableExtra("detail")).houseId));
        // The expected values are user 3 from the login, type 2 from the extra and valid 0, since
        // a new listing is not yet published, followed by the picked place and the typed fields.
        assertEquals("3 2 0 建设路 翠苑新村 9号楼 901 建设路9号楼", h.userId + " " + h.houseType + " " + h.valid + " "
                + h.roadName + " " + h.communityName + " " + h.alias + " " + h.roomList + " " + h.addressDetail);
    }

    @Test
    public void aWholeBuildingAsksForFloorsAndPriceAndTakesTheSaleState() {
        login("13800000003");
        // With no houseType extra the form opens as 整栋委托, and the house is saved with type 1.
        HouseInfoCreateActivity form = open(HouseInfoCreateActivity.class, intent());
        assertEquals("整栋委托", text(form, R.id.tv_title));
        pickPlace(form);
        set(form, R.id.et_alias, "1号楼");
        save(form, "请输入总楼层数！");
        set(form, R.id.et_floortotal, "30");
        save(form, "请输入参考价格！");
        // The sale state comes from a third list dialog, in which item 1 is 已售.
        form.findViewById(R.id.tv_state).performClick();
        choose(1);
        assertEquals("已售", text(form, R.id.tv_state));
        set(form, R.id.et_price, "99");
        set(form, R.id.et_addressDetail, "建设路1号楼");
        save(form, "保存成功");
        Store.House h = server.store().houses.get(server.store().houses.size() - 1);
        // roomList stays null because this form saves without ever asking for a room number.
        assertEquals("1 30 99 已售 null", h.houseType + " " + h.floorTotal + " " + h.price + " " + h.state + " " + h.roomList);
    }

    @Test
    public void anExistingListingLoadsIntoTheFormAndSavesInPlace() {
        login("13800000001");
        HouseInfoCreateActivity form = open(HouseInfoCreateActivity.class, intent().putExtra("houseId", "205"));
        waitFor(() -> text(form, R.id.et_alias).equals("1号楼"));
        assertEquals("二手房 解放路 和平里 302", text(form, R.id.tv_title) + " " + text(form, R.id.tv_roadname) + " "
                + text(form, R.id.tv_communityname) + " " + text(form, R.id.et_roomlist));
        // Counting houses before the save proves that editing updates house 205 without adding a
        // row.
        int houses = server.store().houses.size();
        set(form, R.id.et_roomlist, "303");
        save(form, "保存成功");
        assertEquals("303", server.store().house(205).roomList);
        assertEquals(houses, server.store().houses.size());
        HouseDetailBean detail = (HouseDetailBean) shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getSerializableExtra("detail");
        // The next step receives house 205's two existing photos in the bean.
        assertEquals("205 2", detail.houseId + " " + detail.photos.size());
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), HouseInfoCreateActivity.class);
    }

    /** 建设路, then its second community 翠苑新村, through the two pickers. */
    private void pickPlace(HouseInfoCreateActivity form) {
        // The road list loads asynchronously; all three entries must be present before the dialog
        // opens, so that item 1 exists.
        waitFor(() -> form.roadList.length == 3);
        form.findViewById(R.id.tv_roadname).performClick();
        choose(1);
        // Choosing a road loads that road's communities, and 翠苑新村 is item 1 of the two.
        waitFor(() -> form.communityList.length == 2);
        form.findViewById(R.id.tv_communityname).performClick();
        choose(1);
    }

    private void choose(int item) {
        // Only the newest dialog is driven, so each picker has to be opened immediately before
        // choose is called.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main loop handle the confirmation before the caller reads the form or opens the
        // next dialog.
        waitFor(() -> true);
    }

    private void save(HouseInfoCreateActivity form, String toast) {
        form.findViewById(R.id.btn_save).performClick();
        waitForToast(toast);
    }

    private static void set(HouseInfoCreateActivity form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private static String text(HouseInfoCreateActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
