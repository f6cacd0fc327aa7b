/*
 * Robolectric tests of the mine tab, opened through the ll_menu_home_5 menu item. Each test logs a
 * user in against the test server and edits that user's record in the store. It then checks what
 * the tab shows, which screens its rows start and with which extras, and how sharing behaves. mine
 * opens the tab. me maps the app-side UserBean back to the store record whose fields the tests
 * change. click captures the one activity a row starts. A change made before the tab opens, or
 * before a pause and resume, is what the tab must then reflect.
 */
package com.zalvania.duoduo.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MainActivity;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserBean;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.buy.CartActivity;
import com.zalvania.duoduo.ui.house.MyHouseListActivity;
import com.zalvania.duoduo.ui.mine.AddressActivity;
import com.zalvania.duoduo.ui.mine.ChildActivity;
import com.zalvania.duoduo.ui.mine.MyCareShopActivity;
import com.zalvania.duoduo.ui.mine.MyInfoEditActivity;
import com.zalvania.duoduo.ui.mine.MyLinkActivity;
import com.zalvania.duoduo.ui.mine.MyMoneyActivity;
import com.zalvania.duoduo.ui.mine.MyOpenShopActivity;
import com.zalvania.duoduo.ui.mine.MyOrderListActivity;
import com.zalvania.duoduo.ui.mine.MyScoreActivity;
import com.zalvania.duoduo.ui.mine.MyScoreExchangeActivity;
import com.zalvania.duoduo.ui.mine.myshop.MyShopActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentMineTest extends AppTestBase {

    @Test
    public void profileBlockShowsTheServersFigures() {
        // login returns the app-side user, and its id finds the store record, so money and points
        // can be set before the tab loads.
        Store.User me = me(login("13900000001"));
        me.userMoney = 12.5;
        me.userJifen = 37;
        // Adding the user as a fan of the first shop makes the followed-shops figure 1.
        server.store().shops.get(0).fans.add(me.userId);
        // Two users whose referrerId is this user make the child figure 2.
        for (int i = 0; i < 2; i++) {
            Store.User child = new Store.User();
            child.userId = 900 + i;
            child.referrerId = me.userId;
            server.store().users.add(child);
        }
        MainActivity main = mine();
        // 12.5 is shown with two decimals as 12.50. Its appearance marks the load as done before
        // the other figures are checked.
        waitFor(() -> shows(main, "12.50"));
        // The phone number shows with its middle four digits masked. The remaining texts are the
        // referral code, 37 points, one followed shop and two children.
        for (String text : new String[]{"139****0001", "推荐码：" + me.myNumber, "37", "1", "2"}) {
            assertTrue(text, shows(main, text));
        }
    }

    @Test
    public void anExpiredSessionFallsBackToTheLoginPrompt() {
        login("13900000001");
        // With every server token cleared, the saved session no longer works, so the tab must fall
        // back to the logged-out prompt and the app's login state must be cleared.
        server.store().tokens.clear();
        MainActivity main = mine();
        waitFor(() -> shows(main, "您还未登录"));
        assertFalse(MyApplication.isLogin());
    }

    @Test
    public void eachRowOpensItsScreen() {
        login("13900000001");
        MainActivity main = mine();
        // Each entry holds a view id, the expected activity class and, optionally, an extra's key
        // and value. A two-entry row must start its screen with no extras at all.
        Object[][] rows = {{R.id.liner_money, MyMoneyActivity.class}, {R.id.liner_score, MyScoreActivity.class},
                {R.id.ll_head, MyInfoEditActivity.class}, {R.id.liner_r_allorder, MyOrderListActivity.class, "status", "0"},
                {R.id.liner_unpay, MyOrderListActivity.class, "status", "21"}, {R.id.liner_unsend, MyOrderListActivity.class, "status", "1"},
                {R.id.liner_send, MyOrderListActivity.class, "status", "2"}, {R.id.liner_comment, MyOrderListActivity.class, "status", "3"},
                {R.id.liner_care, MyCareShopActivity.class}, {R.id.liner_childcount, ChildActivity.class},
                {R.id.liner_cart, CartActivity.class}, {R.id.liner_address, AddressActivity.class},
                {R.id.liner_changescore, MyScoreExchangeActivity.class}, {R.id.liner_client, MyLinkActivity.class},
                {R.id.liner_shop, MyShopActivity.class, "shopStatus", "0"}, {R.id.liner_parner, MyHouseListActivity.class, "houseType", 1},
                {R.id.liner_zu, MyHouseListActivity.class, "houseType", 2}, {R.id.liner_second, MyHouseListActivity.class, "houseType", 3}};
        for (Object[] row : rows) {
            Intent intent = click(main, (int) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The extra is compared as an Object, so its type matters: order statuses and
            // shopStatus are Strings, while houseType is an Integer.
            assertEquals(row.length > 2 ? row[3] : null, row.length > 2 ? intent.getExtras().get((String) row[2]) : intent.getExtras());
        }
    }

    @Test
    public void shopAndHouseRowsFollowTheUsersStatusAndPhone() {
        Store.User me = me(login("13900000001"));
        // No phone and shop status 1 send the shop row to the open-shop screen and make the rental
        // row refuse with a toast.
        me.userPhone = null;
        me.shopStatus = 1;
        me.userMoney = 5;
        // Built with its own controller, not through open, so the same activity can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.ll_menu_home_5).performClick();
        waitFor(() -> shows(main, "5.00"));
        Intent intent = click(main, R.id.liner_shop);
        assertEquals(MyOpenShopActivity.class.getName(), intent.getComponent().getClassName());
        // With shopStatus 1, the open-shop screen gets type 1.
        assertEquals(1, intent.getIntExtra("type", 0));
        // Without a phone, the rental row starts nothing and only shows the toast below.
        assertNull(click(main, R.id.liner_zu));
        assertEquals("请到个人资料添加常用手机", ShadowToast.getTextOfLatestToast());

        // After partnerStatus and money change, pause and resume must reload the tab. The figure
        // 6.00 shows that the reload happened before the second-hand row is tapped.
        me.partnerStatus = 1;
        me.userMoney = 6;
        controller.pause().resume();
        waitFor(() -> shows(main, "6.00"));
        // With partnerStatus 1 the second-hand row starts its screen with type 2, even though the
        // phone is still missing.
        assertEquals(2, click(main, R.id.liner_second).getIntExtra("type", 0));
        controller.pause().stop().destroy();
    }

    @Test
    public void shareOffersWeChatAndSharesTheDownloadPage() {
        MainActivity main = mine();
        main.findViewById(R.id.tv_share).performClick();
        // The condition is already true, so this only lets queued work run so that the share board
        // exists before it is read.
        waitFor(() -> true);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board offers exactly two items; item 1 is the Moments entry, matching WEIXIN_CIRCLE.
        assertArrayEquals(new CharSequence[]{"微信", "微信朋友圈"}, shadowOf(board).getItems());
        shadowOf(board).clickOnItem(1);
        // lastShare holds the request the tap made, so its platform, link and title can be
        // checked.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.platform);
        assertEquals(UrlsNew.share_download_url, ShareAction.lastShare.media.url);
        assertEquals("多多微商城APP", ShareAction.lastShare.media.title);
        // The share is reported as failed in this run, and the tab shows that as a toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    private MainActivity mine() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.ll_menu_home_5).performClick();
        waitFor(() -> true);
        return main;
    }

    private Store.User me(UserBean user) {
        // The UserBean carries the id as a string, while store lookups take a long.
        return server.store().user(Long.parseLong(user.userId));
    }

    /** Taps a row and returns what it started (null for nothing); then lets the tap debounce end. */
    private Intent click(MainActivity main, int id) {
        // Clearing first makes a row that starts nothing return null instead of an intent left
        // over from an earlier tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(id).performClick();
        // Lets the tap debounce pass so the next row's click is not ignored.
        waitFor(() -> true);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
