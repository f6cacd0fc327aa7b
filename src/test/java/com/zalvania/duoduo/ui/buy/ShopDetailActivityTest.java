/*
 * Robolectric tests of the shop page for shop 11. They cover its description, fan count, product
 * list and product links, and its review tab with stars, photos, paging and refresh. They also
 * cover following, which needs a session. openShop opens the page as a shop row does and waits for
 * the shop name and a product. Fans and comments are set in the store before the page loads or
 * before a refresh, and the results are read back from the screen or the store.
 */
package com.zalvania.duoduo.ui.buy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.login.LoginPreActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class ShopDetailActivityTest extends AppTestBase {

    /** Opened as a shop row opens it. */
    private Activity openShop() {
        Activity shop = open(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shopId", "11"));
        waitFor(() -> shows(shop, "鲜果坊") && shows(shop, "海南香蕉 3斤"));
        return shop;
    }

    @Test
    public void showsTheShopWithItsProductsAndFansAndAProductOpensItsPage() {
        // Two fan ids on the first shop give the count 粉丝：2.
        server.store().shops.get(0).fans.add(2L);
        server.store().shops.get(0).fans.add(3L);
        Activity shop = openShop();
        assertTrue(shows(shop, "店铺介绍：每日新鲜水果，产地直发。") && shows(shop, "粉丝：2") && shows(shop, "关注"));
        // The earphones belong to another shop, so they must not appear here.
        assertFalse(shows(shop, "蓝牙耳机"));
        shop.findViewById(R.id.linerLeft).performClick();
        assertEquals("101", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void reviewsComePagedWithStarsAndPhotosThatOpenThePreview() {
        // Seventeen reviews from user 2, dated the 11th to the 27th of the month. The first page
        // holds 15, leaving two for the next.
        for (int i = 1; i <= 17; i++) {
            Store.Comment c = new Store.Comment();
            c.shopId = 11;
            c.userId = 2;
            c.starNum = "4";
            c.textContent = "评价" + i;
            c.createTime = "2024-03-" + (10 + i) + " 10:00:00";
            server.store().comments.add(c);
        }
        // Index 16 is the last review added, 评价17, and it gets two photos.
        Store.Comment last = server.store().comments.get(16);
        last.img1 = "http://www.house-app.example/app/files/red.png";
        last.img2 = "http://www.house-app.example/app/files/green.png";
        Activity shop = openShop();
        shop.findViewById(R.id.liner_tab2).performClick();
        ListView list = shop.findViewById(R.id.lv_list);
        waitFor(() -> shows(list, "评价17"));
        View first = list.getChildAt(0);
        // The newest review comes first, showing user 2's name and only the date part of its time.
        assertTrue(shows(first, "李老板") && shows(first, "2024-03-27"));
        // A starNum of '4' becomes four star views.
        assertEquals(4, ((ViewGroup) first.findViewById(R.id.liner_star)).getChildCount());
        ((ViewGroup) ((ViewGroup) first.findViewById(R.id.npl_item_moment_photos)).getChildAt(0)).getChildAt(1).performClick();
        Activity preview = openNext();
        assertEquals(BGAPhotoPreviewActivity.class, preview.getClass());
        assertTrue(shows(preview, "2/2"));

        assertEquals(15, list.getAdapter().getCount());
        list.setSelection(14);
        // Once scrolled to the bottom, an upward drag from 400 to 100 loads the second page,
        // bringing the count from 15 to 17.
        waitFor(() -> !list.canScrollVertically(1));
        View refresh = shop.findViewById(R.id.refreshLayout);
        drag(refresh, 400, 100);
        waitFor(() -> list.getAdapter().getCount() == 17);

        // With the store emptied, a pull-down at the top reloads the first page, so 评价17
        // disappears.
        server.store().comments.clear();
        list.setSelection(0);
        waitFor(() -> !list.canScrollVertically(-1));
        drag(refresh, 100, 400);
        waitFor(() -> !shows(list, "评价17"));
    }

    @Test
    public void followingNeedsLoginThenFollowsAndUnfollows() {
        Activity shop = openShop();
        TextView care = shop.findViewById(R.id.btn_care);
        care.performClick();
        // Without a session, the follow button starts the login screen.
        assertEquals(LoginPreActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        long me = Long.parseLong(login("13900000001").userId);
        // Lets the tap debounce pass before the logged-in tap.
        waitFor(() -> true);
        care.performClick();
        waitForToast("关注成功！");
        assertEquals("取消关注", care.getText().toString());
        // Following adds the user's id to the shop's fans. Unfollowing removes it, leaving the set
        // empty since no other fans were added.
        assertTrue(server.store().shops.get(0).fans.contains(me));
        care.performClick();
        waitForToast("取消成功！");
        assertEquals("关注", care.getText().toString());
        assertTrue(server.store().shops.get(0).fans.isEmpty());
    }
}
