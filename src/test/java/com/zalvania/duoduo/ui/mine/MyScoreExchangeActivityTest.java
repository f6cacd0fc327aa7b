/*
 * Checks the code redemption page. A known code adds its points and updates the total shown. An
 * empty code is refused on the device, and an unknown one is refused by the server.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.widget.EditText;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class MyScoreExchangeActivityTest extends AppTestBase {

    @Test
    public void aCodeAddsItsPoints() {
        login("13900000001");
        Activity exchange = open(MyScoreExchangeActivity.class);
        // Waiting for the first load means the 500 seen later comes from the exchange itself.
        waitFor(() -> shows(exchange, "当前积分：0"));
        ((EditText) exchange.findViewById(R.id.et_code)).setText("DUODUO500");
        exchange.findViewById(R.id.btn_exchange).performClick();
        waitForToast("兑换成功，获得500积分");
        waitFor(() -> shows(exchange, "当前积分：500"));
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() {
        login("13900000001");
        Activity exchange = open(MyScoreExchangeActivity.class);
        exchange.findViewById(R.id.btn_exchange).performClick();
        // Checked without waiting because the empty-code toast comes before any request; the
        // refusal of an unknown code comes from the server and is awaited.
        assertEquals("请输入兑换码！", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_code)).setText("NOPE");
        exchange.findViewById(R.id.btn_exchange).performClick();
        waitForToast("兑换码不存在");
    }
}
