/*
 * Checks withdrawals on the balance page. A valid amount lowers the shown balance and adds one log
 * row. An empty amount is refused before any request, and an amount over the balance is refused by
 * the server.
 */
package com.zalvania.duoduo.ui.mine;

import android.widget.EditText;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyMoneyActivityTest extends AppTestBase {

    @Test
    public void withdrawalLowersTheBalanceAndIsLogged() {
        // The balance is set on the store record after login and before the page loads it; 100
        // minus 30 gives the 70.00 awaited below.
        server.store().user(Long.parseLong(login("13900000001").userId)).userMoney = 100;
        MyMoneyActivity money = open(MyMoneyActivity.class);
        waitFor(() -> shows(money, "100.00"));
        ((EditText) money.findViewById(R.id.et_money)).setText("30");
        money.findViewById(R.id.btn_withdraw).performClick();
        waitForToast("提现申请已提交");
        ListView list = money.findViewById(R.id.lv_list);
        waitFor(() -> shows(money, "70.00") && list.getAdapter().getCount() == 1);
        // A log row's text starts with its kind, two spaces and the signed amount to two places,
        // then a newline.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("提现  -30.00\n"));
    }

    @Test
    public void withdrawalNeedsAnAmountWithinTheBalance() {
        login("13900000001");
        MyMoneyActivity money = open(MyMoneyActivity.class);
        waitFor(() -> shows(money, "0.00"));
        money.findViewById(R.id.btn_withdraw).performClick();
        // No wait here: the empty-amount toast is shown at the tap itself, before any request.
        assertEquals("请输入提现金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) money.findViewById(R.id.et_money)).setText("5");
        money.findViewById(R.id.btn_withdraw).performClick();
        // The balance is 0 and the amount 5, so the refusal comes from the server reply and must
        // be awaited.
        waitForToast("余额不足");
    }
}
