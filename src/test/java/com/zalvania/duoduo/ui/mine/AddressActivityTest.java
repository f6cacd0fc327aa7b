/*
 * Drives the address list and its create-or-edit form inside the app against the test server, then
 * checks what the server's store holds. Before each test, one address for the logged-in user is
 * put in the store, so the list starts with a single row. The tests add an address through the
 * form, edit a tapped row in place, and reload the list after a failed fetch.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserAddress;

import org.junit.Before;
import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddressActivityTest extends AppTestBase {
    /**
     * The seeded row; the edit test reads it back to see the change the server made.
     */
    private Store.Address home;

    @Before
    public void oneAddress() {
        home = new Store.Address();
        // login gives the user id as a string, while the store keeps a long, so it is parsed.
        home.userId = Long.parseLong(login("13900000001").userId);
        // 801 is the value the edit test expects back as the string "801" in the form's intent
        // extra.
        home.receiveId = 801;
        home.receiveMan = "赵六";
        home.receivePhone = "13911112222";
        home.receiveAddress = "人民路1号";
        server.store().addresses.add(home);
    }

    @Test
    public void mineOpensTheListWhichAddsAnAddressThroughTheForm() {
        MainActivity main = open(MainActivity.class);
        // Switches to the Mine tab; the idle wait lets its posted work run before the address
        // entry is tapped.
        main.findViewById(R.id.ll_menu_home_5).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.liner_address).performClick();
        Activity list = openNext();
        waitFor(() -> shows(list, "赵六") && shows(list, "13911112222") && shows(list, "人民路1号"));
        list.findViewById(R.id.btn_create).performClick();
        Activity form = openNext();
        assertEquals(AddressCreateActivity.class, form.getClass());
        ((EditText) form.findViewById(R.id.editRealName)).setText("钱七");
        ((EditText) form.findViewById(R.id.editPhone)).setText("13933334444");
        ((EditText) form.findViewById(R.id.editAddress)).setText("建设路8号");
        form.findViewById(R.id.btnNext).performClick();
        waitFor(form::isFinishing);
        // Resuming the list by hand makes it fetch again, which must show the new address beside
        // the seeded one.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> shows(list, "建设路8号") && shows(list, "人民路1号"));
    }

    @Test
    public void aRowOpensItsAddressForEditing() {
        Activity list = open(AddressActivity.class);
        waitFor(() -> shows(list, "人民路1号"));
        ((ListView) list.findViewById(R.id.lv_list)).getChildAt(0).performClick();
        Activity form = openNext();
        // The form receives the row as a serialized UserAddress whose receiveId is a string, so
        // 801 arrives as "801".
        assertEquals("801", ((UserAddress) form.getIntent().getSerializableExtra("address")).receiveId);
        assertTrue(shows(form, "赵六") && shows(form, "13911112222"));
        ((EditText) form.findViewById(R.id.editAddress)).setText("人民路2号");
        form.findViewById(R.id.btnNext).performClick();
        waitFor(form::isFinishing);
        assertEquals("人民路2号", home.receiveAddress);
        // Still one address: saving an existing one updates it rather than adding another.
        assertEquals(1, server.store().addresses.size());
    }

    @Test
    public void aFailedReloadCanBePulledAgainAndEmptiesTheListOnceTheAddressIsGone() {
        Activity list = open(AddressActivity.class);
        waitFor(() -> shows(list, "人民路1号"));
        // The reload set off by resuming runs offline and fails. The address is then removed from
        // the server, so the drag shows whether a fresh pull-to-refresh can empty the list.
        offline(() -> InstrumentationRegistry.getInstrumentation().callActivityOnResume(list));
        server.store().addresses.clear();
        drag(list.findViewById(R.id.refreshLayout), 100, 500);
        waitFor(() -> !shows(list, "人民路1号"));
    }
}
