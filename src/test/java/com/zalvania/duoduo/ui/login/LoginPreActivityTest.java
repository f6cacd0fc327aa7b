/*
 * Tests phone login. It goes from the mine tab of MainActivity through the code request to a
 * session saved in MyApplication. It then checks that empty fields and a wrong code are refused.
 * It also checks that a screen requested with a token the server no longer knows starts
 * LoginPreActivity. The code typed in is read back from the server for the phone number used.
 */
package com.zalvania.duoduo.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.MyMoneyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class LoginPreActivityTest extends AppTestBase {

    @Test
    public void loginFromTheMineTabSavesTheSession() {
        MainActivity main = open(MainActivity.class);
        // This tab shows 您还未登录 and a login button while nobody is signed in.
        main.findViewById(R.id.ll_menu_home_5).performClick();
        waitFor(() -> shows(main, "您还未登录"));
        main.findViewById(R.id.btn_login).performClick();
        waitFor(() -> true);
        Activity login = openNext();
        type(login, R.id.et_phone, "13900000009");
        login.findViewById(R.id.btn_code).performClick();
        waitForToast("验证码已发送");
        // The server keeps the last code it sent to each phone, so the test types the real one.
        type(login, R.id.et_code, server.lastCode("13900000009"));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        long id = server.store().userByPhone("13900000009").userId;
        // The saved token must map to the new user's id in the server's token table, and userBean
        // must carry the same id as a string.
        assertEquals(Long.valueOf(id), server.store().tokens.get(MyApplication.getInstance().getToken("save_key_token")));
        assertEquals("" + id, MyApplication.userBean.userId);
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreRefusedAndAnExpiredSessionOpensLogin() {
        Activity login = open(LoginPreActivity.class);
        login.findViewById(R.id.btn_code).performClick();
        // The empty-field checks toast at once, so the latest toast is read directly; the wrong
        // code needs a server round trip, which is why waitForToast is used there.
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13900000009");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_code, "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("验证码错误");
        // A refused code leaves the login screen open.
        assertFalse(login.isFinishing());

        login("13900000001");
        // Clearing the server's tokens makes the saved session unknown, so the request from
        // MyMoneyActivity is expected to end in the login screen.
        server.store().tokens.clear();
        open(MyMoneyActivity.class);
        waitFor(() -> {
            // peek leaves the intent queued; the login screen must come with
            // FLAG_ACTIVITY_NEW_TASK set.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginPreActivity.class.getName().equals(next.getComponent().getClassName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
        });
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
