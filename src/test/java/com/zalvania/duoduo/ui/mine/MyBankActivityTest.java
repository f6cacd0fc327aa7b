/*
 * Opens the bank-card form from the bank row of the balance page. It checks that the form is
 * filled from the store's user record, that saving changes that record, and that reopening the
 * form shows the saved value.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.widget.EditText;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankActivityTest extends AppTestBase {

    @Test
    public void bankRowOfTheBalanceOpensTheCardWhichIsSaved() {
        // The bank fields are set on store user 1 before login, so whatever the form shows must
        // have come from the server.
        Store.User me = server.store().user(1);
        me.bankName = "工商银行";
        me.bankCard = "6222000011112222";
        me.realName = "王掌柜";
        login("13800000001");
        MyMoneyActivity money = open(MyMoneyActivity.class);
        Activity bank = bankOf(money);
        assertTrue(shows(bank, "银行卡"));
        assertEquals("工商银行", text(bank, R.id.editBankName));
        assertEquals("6222000011112222", text(bank, R.id.editBankCard));
        assertEquals("王掌柜", text(bank, R.id.editRealName));
        ((EditText) bank.findViewById(R.id.editBankName)).setText("建设银行");
        bank.findViewById(R.id.btnNext).performClick();
        waitFor(bank::isFinishing);
        assertEquals("建设银行", me.bankName);
        // Opening the form again from the same balance page must show the newly saved name.
        assertEquals("建设银行", text(bankOf(money), R.id.editBankName));
    }

    /**
     * Taps the bank row and waits until an activity start is recorded, since the start may happen
     * in posted work; openNext then builds that activity.
     */
    private Activity bankOf(MyMoneyActivity money) {
        money.findViewById(R.id.tv_bank).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext();
    }

    /**
     * Returns the current text of the EditText with this id.
     */
    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
