/*
 * Robolectric tests of the product page, for product 101 and for an id the store lacks. They cover
 * what the page shows: price, texts, shop, and a photo pager with a video page. They also cover
 * what share sends, where the cart, buy, service and shop buttons lead with and without a session,
 * and how the cart badge follows the store. openProduct opens the page as a product cell does and
 * waits for the name. next pops the latest activity start from the application shadow. Tests that
 * need a session call login before opening, so the page loads with it.
 */
package com.zalvania.duoduo.ui.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.CartBean;
import com.zalvania.duoduo.ui.login.LoginPreActivity;
import com.zalvania.duoduo.ui.mine.MyLinkActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailActivityTest extends AppTestBase {

    /** Opened as a product cell opens it. */
    private Activity openProduct() {
        Activity detail = open(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "101"));
        waitFor(() -> shows(detail, "红富士苹果 5斤"));
        return detail;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheProductItsPhotosTextsShopAVideoPageAndShares() {
        Store.Photo video = new Store.Photo();
        // A banner entry with a video path makes the pager's last page, index 2 of 3, a video
        // page.
        video.imgpath = "http://www.house-app.example/app/files/red.png";
        video.videopath = "http://www.house-app.example/app/files/apple.mp4";
        server.store().product(101).banner.add(video);
        Activity detail = openProduct();
        for (String text : new String[]{"￥39.9", "脆甜多汁的红富士苹果", "脆甜多汁的红富士苹果，欢迎选购。", "鲜果坊", "每日新鲜水果，产地直发。"}) {
            assertTrue(text, shows(detail, text));
        }
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.liner_detailimg)).getChildCount());
        ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // The play icon stays hidden on the first page and shows only once the video page is
        // current.
        assertEquals(View.GONE, detail.findViewById(R.id.img_play).getVisibility());
        pager.setCurrentItem(2, false);
        waitFor(() -> detail.findViewById(R.id.img_play).getVisibility() == View.VISIBLE);
        // Only the child whose left edge equals the pager's scroll offset is the page on screen,
        // and clicking it opens the video.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video).getVisibility());
        detail.findViewById(R.id.img_del).performClick();
        // The delete button hides the whole video container.
        assertEquals(View.GONE, detail.findViewById(R.id.liner_video).getVisibility());
        waitFor(() -> true);
        detail.findViewById(R.id.iv_share).performClick();
        // Item 0 is WeChat; the share then reports failure as a toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        waitForToast("分享失败");
    }

    @Test
    public void aProductThatDidNotLoadOpensNoShopOrderAndSharesNothing() {
        login("13900000001");
        Activity detail = open(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "999"));
        // Product 999 is not in the store, so the page only shows this toast. Shop, buy and share
        // must then start nothing and leave the page open.
        waitForToast("商品不存在");
        for (int id : new int[]{R.id.btn_shop, R.id.btn_buy}) {
            detail.findViewById(id).performClick();
            waitFor(() -> true);
        }
        detail.findViewById(R.id.iv_share).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // getNextStartedActivity returns null only if none of the three taps started anything.
        assertNull(next());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void loggedOutAddBuyAndCartOpenTheLoginScreen() {
        Activity detail = openProduct();
        // Logged out, each of the three buttons starts the login screen and adds nothing to the
        // cart.
        for (int id : new int[]{R.id.btn_addcart, R.id.btn_buy, R.id.iv_cart}) {
            detail.findViewById(id).performClick();
            waitFor(() -> true);
            // The wait lets the tap debounce pass before the next button.
            assertEquals(LoginPreActivity.class.getName(), next().getComponent().getClassName());
        }
        assertEquals(0, server.store().cart.size());
    }

    @Test
    public void theBadgeCountsTheCartAndAddingGrowsIt() {
        // The badge sums quantities: one line of 2 earphones shows 2, and adding one apple makes
        // it 3.
        Store.CartLine line = new Store.CartLine();
        line.userId = Long.parseLong(login("13900000001").userId);
        line.productId = 105;
        line.goodsNum = 2;
        server.store().cart.add(line);
        Activity detail = openProduct();
        TextView badge = detail.findViewById(R.id.tv_cartnum);
        waitFor(() -> shows(badge, "2"));
        detail.findViewById(R.id.btn_addcart).performClick();
        waitForToast("加入成功！");
        waitFor(() -> shows(badge, "3"));
        // The new line is appended after the seeded one, for product 101.
        assertEquals(101, server.store().cart.get(1).productId);
    }

    @Test
    public void buyNowOpensTheOrderForOneOfThisProduct() {
        login("13900000001");
        Activity detail = openProduct();
        detail.findViewById(R.id.btn_buy).performClick();
        Activity order = openNext();
        assertEquals(CreateOrderActivity.class, order.getClass());
        CartBean shop = (CartBean) order.getIntent().getSerializableExtra("shopInfo");
        assertEquals("11", shop.shopId);
        // Buy now sends cart id '0' with the product's shop, id 11.
        assertEquals("0", shop.listPro.get(0).cartId);
        // The order screen shows the apples' price, 39.90, for one item.
        assertTrue(shows(order, "红富士苹果 5斤") && shows(order, "鲜果坊") && shows(order, "¥39.90"));
    }

    @Test
    public void theCartServiceAndShopButtonsOpenTheirScreens() {
        login("13900000001");
        Activity detail = openProduct();
        detail.findViewById(R.id.iv_cart).performClick();
        assertEquals(CartActivity.class.getName(), next().getComponent().getClassName());
        // Waits between taps let each debounce pass so the next button responds.
        waitFor(() -> true);
        detail.findViewById(R.id.iv_link).performClick();
        assertEquals(MyLinkActivity.class.getName(), next().getComponent().getClassName());
        waitFor(() -> true);
        detail.findViewById(R.id.btn_shop).performClick();
        // The shop button passes shop id 11 and closes the product page.
        assertEquals("11", next().getStringExtra("shopId"));
        assertTrue(detail.isFinishing());
    }
}
