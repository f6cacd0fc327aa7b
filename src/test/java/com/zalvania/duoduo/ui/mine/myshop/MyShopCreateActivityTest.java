/*
 * Exercises the shop profile form twice: for a seller who already owns shop 11, and for a buyer
 * with no shop. Each case checks what the store holds after saving and that the go-to-shop link
 * carries the right shop id.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.content.Intent;
import android.widget.EditText;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.buy.ShopDetailActivity;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopCreateActivityTest extends OrderTestBase {

    /**
     * Reading the next started intent consumes it, so this must directly follow the click that
     * starts the shop page.
     */
    private void assertOpensShop(MyShopCreateActivity page, long shopId) {
        click(page, R.id.tv_gotoshop);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + shopId, next.getStringExtra("shopId"));
    }

    @Test
    public void aNewLogoAndNameAreSavedAndTheShopOpens() {
        signIn(SELLER);
        MyShopCreateActivity page = open(MyShopCreateActivity.class);
        EditText name = page.findViewById(R.id.editShopName);
        waitFor(() -> name.getText().toString().equals("鲜果坊"));
        assertTrue(shows(page, "每日新鲜水果，产地直发。"));
        pickImage(page, R.id.iv_shoplogo, new File("stubs/java/backend/files/red.png"));
        // shopLogoUpdate must be filled before saving, because the saved shopLogo is later
        // expected to equal it.
        waitFor(() -> !page.shopLogoUpdate.isEmpty());
        name.setText("鲜果坊旗舰店");
        click(page, R.id.btnNext);
        waitForToast("保存成功");
        Store.Shop shop = server.store().shop(11);
        assertEquals("鲜果坊旗舰店", shop.shopName);
        assertEquals(page.shopLogoUpdate, shop.shopLogo);
        // The file named at the end of the logo URL must exist in the backend's upload folder.
        assertTrue(new File("target/backend-uploads", new File(shop.shopLogo).getName()).isFile());
        assertOpensShop(page, 11);
    }

    @Test
    public void withoutAShopTheFormIsEmptyAndSavingCreatesOne() {
        signIn(BUYER);
        MyShopCreateActivity page = open(MyShopCreateActivity.class);
        // Waiting for the loading dialog to close makes the empty name below a loaded result
        // rather than a form still being filled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((EditText) page.findViewById(R.id.editShopName)).getText().toString());
        click(page, R.id.tv_gotoshop);
        waitForToast("暂无店铺信息！");
        ((EditText) page.findViewById(R.id.editShopName)).setText("赵六小店");
        click(page, R.id.btnNext);
        waitForToast("保存成功");
        // The go-to-shop tap inside assertOpensShop must now open the new shop instead of
        // toasting, so the test waits for the page's detail field first.
        waitFor(() -> page.detail != null);
        // Index 3: the new shop is appended after the three shops the store already held.
        Store.Shop shop = server.store().shops.get(3);
        assertEquals("赵六小店", shop.shopName);
        assertEquals(server.store().userByPhone(BUYER).userId, shop.userId);
        assertOpensShop(page, shop.shopId);
    }
}
