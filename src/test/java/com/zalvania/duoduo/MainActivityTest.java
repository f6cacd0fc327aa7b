/*
 * Robolectric tests of the main screen: what app start schedules and starts, the five bottom tabs,
 * the privacy consent dialog and the back key. Each test opens MainActivity through the base
 * class. It then drives views by id and checks fragments by tag, selection state, stored
 * preferences, toasts and the intents and services the shadow application recorded.
 */
package com.zalvania.duoduo;

import android.app.Application;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.zalvania.duoduo.service.HighApiJobService;
import com.zalvania.duoduo.service.KeepBackgroundService;
import com.zalvania.duoduo.service.RunBackgroundService;
import com.zalvania.duoduo.ui.FragmentBuy;
import com.zalvania.duoduo.ui.FragmentFind;
import com.zalvania.duoduo.ui.FragmentHome;
import com.zalvania.duoduo.ui.FragmentHouse;
import com.zalvania.duoduo.ui.FragmentMine;
import com.zalvania.duoduo.ui.mine.MyOpenShopActivity;
import com.zalvania.duoduo.util.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startSchedulesTheJobStartsTheServicesAndShowsHome() {
        Application app = RuntimeEnvironment.getApplication();
        // Job 1 is already pending before any activity opens, so it was scheduled at app start.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(HighApiJobService.class.getName(), job.getService().getClassName());
        assertEquals(RunBackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Creating each service in turn and reading the next started one shows
        // RunBackgroundService starting KeepBackgroundService, and that one starting
        // RunBackgroundService again.
        Robolectric.buildService(RunBackgroundService.class).create();
        assertEquals(KeepBackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(KeepBackgroundService.class).create();
        assertEquals(RunBackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        MainActivity main = open(MainActivity.class);
        // Home is the tab shown first, with its icon selected.
        assertTrue(fragment(main, FragmentHome.class).isVisible());
        assertTrue(main.findViewById(R.id.iv_menu_home).isSelected());
    }

    @Test
    public void eachTabShowsItsFragmentAndMarksItsIconAndLabel() {
        MainActivity main = open(MainActivity.class);
        // Parallel arrays: index i holds one tab's cell, icon, label and fragment. Home comes
        // last, so the loop visits every other tab before returning to the start.
        int[] cells = {R.id.ll_menu_home_2, R.id.ll_menu_home_3, R.id.ll_menu_home_4, R.id.ll_menu_home_5, R.id.ll_menu_home_1};
        int[] icons = {R.id.iv_menu_buy, R.id.iv_menu_house, R.id.iv_menu_find, R.id.iv_menu_mine, R.id.iv_menu_home};
        int[] labels = {R.id.tv_menu_buy, R.id.tv_menu_house, R.id.tv_menu_find, R.id.tv_menu_mine, R.id.tv_menu_home};
        Class<?>[] fragments = {FragmentBuy.class, FragmentHouse.class, FragmentFind.class, FragmentMine.class, FragmentHome.class};
        for (int i = 0; i < cells.length; i++) {
            main.findViewById(cells[i]).performClick();
            // The condition is true at once, so this only idles the main looper once, letting the
            // tab switch finish and the next click be taken.
            waitFor(() -> true);
            for (int j = 0; j < cells.length; j++) {
                // Only the clicked tab's fragment is visible; each other one is either not added
                // yet (null by tag) or not visible.
                assertEquals(i == j, fragment(main, fragments[j]) != null && fragment(main, fragments[j]).isVisible());
                assertEquals(i == j, main.findViewById(icons[j]).isSelected());
                assertEquals(i == j, main.findViewById(labels[j]).isSelected());
            }
        }
    }

    @Test
    public void privacyDialogOkSavesConsentAndStaysAway() {
        MainActivity main = open(MainActivity.class);
        // The consent dialog is found by its policy button, since the activity exposes no handle
        // to it.
        Dialog dialog = dialogWith(R.id.btn_service);
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        // Consent is stored as the string "serviceOK" under the key "service".
        assertEquals("serviceOK", Preference.get(RuntimeEnvironment.getApplication(), "service"));
        // Logged out, the Mine tab's user refresh forgets the user, not the consent or the first run.
        main.findViewById(R.id.ll_menu_home_5).performClick();
        // Preferences are read only after no dialog is showing any more.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("First", Preference.get(RuntimeEnvironment.getApplication(), "FIRST"));
        // A second MainActivity finds the stored consent, so no consent dialog appears, and it
        // gets its own FragmentHome instance.
        MainActivity again = open(MainActivity.class);
        assertNull(dialogWith(R.id.btn_service));
        assertNotSame(fragment(main, FragmentHome.class), fragment(again, FragmentHome.class));
    }

    @Test
    public void privacyDialogCancelAsksAgainAndPolicyOpensThePolicyPage() {
        open(MainActivity.class);
        Dialog dialog = dialogWith(R.id.btn_service);
        // Cancel only toasts and keeps the dialog open, so the user is asked again.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals("请同意隐私政策。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The policy button opens MyOpenShopActivity with the int extra type set to 3.
        dialog.findViewById(R.id.btn_service).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOpenShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("type", 0));
    }

    @Test
    public void firstBackPressOnlyWarns() {
        MainActivity main = open(MainActivity.class);
        // One back key down only toasts; the activity does not start finishing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回退出!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /**
     * Fragments are tagged with their class's simple name; null means the tab's fragment was never
     * added.
     */
    private static Fragment fragment(MainActivity main, Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }
}
