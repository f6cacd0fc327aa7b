/*
 * Redeems a code by request with the app's own session token, then checks that the points page
 * shows the new total and one log row.
 */
package com.zalvania.duoduo.ui.mine;

import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MyScoreActivityTest extends AppTestBase {

    @Test
    public void showsThePointsAndTheirLog() {
        login("13900000001");
        // The token comes from the app's saved session, so the request acts for the logged-in
        // user; the log row below shows that this code adds 100 points.
        call("/api/user/exchangeCoupon?code=DUODUO100", MyApplication.getInstance().getToken("save_key_token"));
        MyScoreActivity score = open(MyScoreActivity.class);
        ListView list = score.findViewById(R.id.lv_list);
        waitFor(() -> shows(score, "100") && list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("兑换码兑换  +100\n"));
    }
}
