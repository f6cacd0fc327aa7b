/*
 * Checks the order in which the address form validates its fields, and how it handles a server
 * refusal. Each save goes through one helper that idles, taps save and waits for the expected
 * toast, so each test reads as a series of field states and messages.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressCreateActivityTest extends AppTestBase {

    /**
     * Idles once before the tap so the debounce from the previous click is released, then waits
     * for the toast, which may come from a server reply.
     */
    private void save(Activity form, String toast) {
        waitFor(() -> true);
        form.findViewById(R.id.btnNext).performClick();
        waitForToast(toast);
    }

    @Test
    public void blankFieldsAreAskedForInTurn() {
        login("13900000001");
        Activity form = open(AddressCreateActivity.class);
        ((EditText) form.findViewById(R.id.editAddress)).setText("人民路1号");
        save(form, "请输入姓名！");
        ((EditText) form.findViewById(R.id.editRealName)).setText("赵六");
        ((EditText) form.findViewById(R.id.editPhone)).setText("  ");
        save(form, "请输入联系方式！");
        ((EditText) form.findViewById(R.id.editPhone)).setText("13911112222");
        ((EditText) form.findViewById(R.id.editAddress)).setText("");
        save(form, "请输入详细地址！");
        // No refused save reached the store.
        assertTrue(server.store().addresses.isEmpty());
    }

    @Test
    public void savingAnAddressThatIsGoneShowsTheRefusal() {
        login("13900000001");
        UserAddress gone = new UserAddress();
        // No address with id 999 is in the store, so the server refuses the save and the form must
        // stay open.
        gone.receiveId = "999";
        gone.receiveMan = "赵六";
        gone.receivePhone = "13911112222";
        gone.receiveAddress = "人民路1号";
        Activity form = open(AddressCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressCreateActivity.class).putExtra("address", gone));
        save(form, "地址不存在");
        assertFalse(form.isFinishing());
    }
}
