/*
 * Opens the profile editor from the head block of the Mine tab, under a MainActivity kept in a
 * controller. The test picks a new head image from the album, saves a new nickname, real name and
 * phone, and checks both the store and what the editor shows when opened again. Holding the
 * controller lets the test pause and resume the same main activity so the Mine tab reloads the
 * user, and destroy it at the end.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyInfoEditActivityTest extends AppTestBase {

    @Test
    public void aNewHeadAndNamesAreSavedAndShownNextTime() {
        // The store record is fetched by the logged-in id, so the later assertions read what the
        // save wrote.
        Store.User me = server.store().user(Long.parseLong(login("13900000003").userId));
        // setup runs create through resume, so the Mine tab can be tapped at once.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.ll_menu_home_5).performClick();
        Activity edit = fromMine(controller.get());
        assertEquals("13900000003", text(edit, R.id.et_phone));
        edit.findViewById(R.id.iv_head).performClick();
        // The sheet is reached through the dialog's content frame: its first child holds the
        // option list as its second child.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) sheet.getChildAt(0)).getChildAt(1)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file comes back as a file Uri; the dialog shown next must close before the
        // fields are edited.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/java/backend/files/red.png"))));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("小明");
        ((EditText) edit.findViewById(R.id.et_realname)).setText("王小明");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13911112222");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("小明", me.nickname);
        assertEquals("王小明", me.realName);
        assertEquals("13911112222", me.userPhone);
        // The assertion message carries the actual value if it fails; the stored logo must be a
        // server file URL whose .png name is built from digits and word characters.
        assertTrue(me.userLogo, me.userLogo.matches("http://www.house-app.example/app/files/u\\d+_\\w+\\.png"));

        // Pausing and resuming the kept main activity makes the Mine tab fetch the user again; the
        // new nickname shows that the fetch has happened.
        controller.pause().resume();
        waitFor(() -> shows(controller.get(), "小明"));
        Activity again = fromMine(controller.get());
        assertEquals("小明", text(again, R.id.et_nickname));
        assertEquals("13911112222", text(again, R.id.et_phone));
        // Tears the activity down so it does not outlive the test.
        controller.pause().stop().destroy();
    }

    /** Lets the Mine tab load the user, then taps the head block. */
    private Activity fromMine(MainActivity main) {
        // getLatestDialog must not be null here, so a dialog has to have been shown earlier in the
        // test.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.ll_head).performClick();
        // Idles once so the posted work of the click starts the editor before openNext builds it.
        waitFor(() -> true);
        return openNext();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
