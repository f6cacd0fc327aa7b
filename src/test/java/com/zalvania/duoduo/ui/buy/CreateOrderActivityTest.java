/*
 * Robolectric tests of the order screen, opened with one bag of bananas as buy now sends it, for a
 * buyer whose balance and points each test sets in the store. The tests check how points and
 * balance cut the sum to pay, which payment type and status placed orders get, the checks made
 * before placing, and how a picked address comes back. openOrder must run first in each test,
 * since it logs in and sets me and order. click, pickAddress and payMoney then rely on those
 * fields.
 */
package com.zalvania.duoduo.ui.buy;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.CartBean;
import com.zalvania.duoduo.bean.CartProductBean;
import com.zalvania.duoduo.bean.UserAddress;
import com.zalvania.duoduo.ui.mine.AddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class CreateOrderActivityTest extends AppTestBase {
    private Store.User me;
    private Activity order;

    /** A buyer with this balance and these points buys a bag of bananas (19.90), as buy now sends it. */
    private void openOrder(double money, int points) {
        me = server.store().user(Long.parseLong(login("13900000001").userId));
        me.userMoney = money;
        me.userJifen = points;
        CartBean shop = new CartBean();
        shop.shopId = "11";
        shop.shopName = "鲜果坊";
        CartProductBean bananas = new CartProductBean();
        bananas.cartId = "0";
        bananas.productId = "102";
        bananas.productName = "海南香蕉 3斤";
        bananas.price = 19.9;
        bananas.goodsNum = "1";
        shop.listPro.add(bananas);
        order = open(CreateOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("shopInfo", shop));
        // The points figure appearing shows that the buyer's balance and points have loaded.
        waitFor(() -> shows(order, "" + points));
    }

    private void click(int id) {
        order.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Opens the address list and gets back an address as a picked row hands it over. */
    private void pickAddress() {
        click(R.id.liner_top);
        UserAddress address = new UserAddress();
        address.receiveMan = "赵六";
        address.receivePhone = "13911112222";
        address.receiveAddress = "人民路1号";
        // Result code 100 with the address in the 'address' extra is delivered as the answer to
        // the request the click started.
        shadowOf(order).receiveResult(new Intent(order, AddressActivity.class), 100, new Intent().putExtra("address", address));
    }

    private String payMoney() {
        return ((TextView) order.findViewById(R.id.tv_pay_money)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndPointsAndTheAddressPickedFromTheList() {
        openOrder(100, 1000);
        // A balance of 100 shows as 100.0 and the single bag as ¥19.90.
        assertTrue(shows(order, "100.0") && shows(order, "¥19.90"));
        Store.Address home = new Store.Address();
        home.userId = me.userId;
        home.receiveId = 801;
        home.receiveMan = "赵六";
        home.receivePhone = "13911112222";
        home.receiveAddress = "人民路1号";
        server.store().addresses.add(home);
        // Here the real address list is opened from the intent the order screen started, so the
        // pick is checked end to end.
        click(R.id.liner_top);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity list = open(AddressActivity.class, started);
        waitFor(() -> shows(list, "人民路1号"));
        ((android.widget.ListView) list.findViewById(R.id.lv_list)).getChildAt(0).performClick();
        // Tapping a row finishes the list. Its result code and intent are then passed to the order
        // screen through receiveResult.
        assertTrue(list.isFinishing());
        shadowOf(order).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shows(order, "赵六") && shows(order, "13911112222") && shows(order, "人民路1号"));
    }

    @Test
    public void pointsAndBalanceFollowTheQuantityAndPayTheOrderInTheApp() {
        openOrder(100, 1000);
        click(R.id.liner_score);
        // 1000 points take 10.00 off, the same 100 points per yuan as the 1990-point case below:
        // 19.90 − 10.00 = 9.90.
        assertEquals("¥9.90", payMoney());
        click(R.id.iv_edit_add);
        // Two bags cost 39.80; minus the 10.00 from points, 29.80 is left.
        assertEquals("¥29.80", payMoney());
        click(R.id.liner_money);
        // A balance of 100 covers the 29.80, leaving nothing to pay.
        assertEquals("¥0.00", payMoney());
        click(R.id.liner_wx);
        pickAddress();
        click(R.id.btn_order);
        waitFor(order::isFinishing);
        Store.Order placed = server.store().orders.get(0);
        // The order is stored with payType 5 and status 2, unlike the status 1 of WeChat and
        // Alipay orders. The balance drops by 29.80 to 70.20 and all 1000 points are spent.
        assertEquals(5, placed.payType);
        assertEquals(2, placed.paySataus);
        assertEquals(2, placed.productNum);
        assertEquals(70.2, me.userMoney, 0.001);
        assertEquals(0, me.userJifen);
    }

    @Test
    public void pointsAloneCoverTheOrderToTheCent() {
        // 5000 points exceed the 1990 that 19.90 needs at 100 per yuan, so only 1990 are taken and
        // nothing is left to pay.
        openOrder(0, 5000);
        click(R.id.liner_score);
        click(R.id.liner_wx);
        assertEquals("¥0.00", payMoney());
        pickAddress();
        click(R.id.btn_order);
        waitFor(order::isFinishing);
        Store.Order placed = server.store().orders.get(0);
        // Points alone give payType 4, with the deduction recorded in points.
        assertEquals(4, placed.payType);
        assertEquals(1990, placed.pointDeduction);
        assertEquals(2, placed.paySataus);
    }

    @Test
    public void placingChecksTheAddressAndPayMethodAndShowsARefusal() {
        openOrder(100, 1000);
        click(R.id.btn_order);
        // The checks run in this order: address, then payment method, then the product's state at
        // the server.
        waitForToast("请选择收货地址！");
        pickAddress();
        click(R.id.btn_order);
        waitForToast("请选择支付方式！");
        click(R.id.liner_ali);
        // Delisting the product in the store makes the server refuse with the product's name, and
        // no order is stored.
        server.store().product(102).status = 0;
        click(R.id.btn_order);
        waitForToast("商品已下架：海南香蕉 3斤");
        assertTrue(server.store().orders.isEmpty());
    }

    @Test
    public void weChatAndAlipayOrdersStayUnpaid() {
        openOrder(100, 1000);
        pickAddress();
        click(R.id.liner_wx);
        click(R.id.btn_order);
        // The order's reply and the WeChat request are handled before Alipay is picked.
        waitFor(() -> server.store().orders.size() == 1 && dialogWith(R.id.tv_message) == null);
        click(R.id.liner_ali);
        click(R.id.btn_order);
        // The Alipay payment does not complete in this run, so a toast shows and the screen stays
        // open.
        waitForToast("支付未完成");
        assertFalse(order.isFinishing());
        // Each attempt stored its own order, WeChat as payType 1 and Alipay as 2. Both stay at
        // status 1 and the balance is untouched.
        assertEquals(1, server.store().orders.get(0).payType);
        assertEquals(2, server.store().orders.get(1).payType);
        for (Store.Order o : server.store().orders) assertEquals(1, o.paySataus);
        assertEquals(100, me.userMoney, 0.001);
    }
}
