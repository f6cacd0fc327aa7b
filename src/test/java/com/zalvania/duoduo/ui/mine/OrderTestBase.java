package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Orders placed and moved on as their parties would: the buyer signed in in the app, the seller of shop 11 by request. */
public abstract class OrderTestBase extends AppTestBase {
    protected static final String BUYER = "13900000009", SELLER = "13800000001";

    /** The buyer's token: the app's session when the buyer is signed in there. */
    protected String buyer;

    /** Signs the phone in in the app (the buyer or the seller). */
    protected void signIn(String phone) {
        login(phone);
        buyer = phone.equals(BUYER) ? MyApplication.getInstance().getToken("save_key_token") : token(BUYER);
    }

    /** The buyer orders one 红富士苹果 from shop 11: payType 1 WeChat, 2 Alipay (unpaid), 3 balance (paid). */
    protected String order(int payType) {
        if (payType == 3) {
            server.store().userByPhone(BUYER).userMoney += 39.9;
        }
        String item = URLEncoder.encode("[{\"cartId\":0,\"productId\":101,\"productNum\":1}]", StandardCharsets.UTF_8);
        return call("/api/product/createOrder?shopId=11&payType=" + payType + "&payMoney=" + (payType == 3 ? 0 : 39.9)
                + "&userMoney=" + (payType == 3 ? 39.9 : 0) + "&totalMoney=39.9&freight=0&pointDeduction=0&sendType=1"
                + "&userName=%E8%B5%B5%E5%85%AD&userPhone=" + BUYER + "&address=%E4%BA%BA%E6%B0%91%E8%B7%AF1%E5%8F%B7&item=" + item,
                buyer).getString("rows");
    }

    /** The seller ships the order with 顺丰 SF1001. */
    protected void ship(String number) {
        call("/api/user/acceptOrder?orderNumber=" + number + "&logistics=%E9%A1%BA%E4%B8%B0&logisticsNumber=SF1001", token(SELLER));
    }

    /** A paid order shipped and received: it awaits the buyer's review. */
    protected String received() {
        String number = order(3);
        ship(number);
        call("/api/user/updateOrder?orderNumber=" + number + "&orderStatus=3", buyer);
        return number;
    }

    protected MyOrderDetailActivity openOrder(String number) {
        Intent intent = new Intent(MyApplication.getContext(), MyOrderDetailActivity.class).putExtra("orderNumber", number);
        MyOrderDetailActivity page = open(MyOrderDetailActivity.class, intent);
        waitFor(() -> shows(page, "订单号：" + number));
        return page;
    }

    /** Clicks and idles once: ButterKnife's debounced clicks stay off until a posted runnable runs. */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Confirms the showing 温馨提示 dialog. */
    protected void confirm() {
        waitFor(() -> dialogWith(R.id.btn_ok) != null);
        dialogWith(R.id.btn_ok).findViewById(R.id.btn_ok).performClick();
    }

    /** Scrolls the list to its end and drags up there, as a user loads the next page. */
    protected void pullUp(ListView lv) {
        lv.setSelection(lv.getAdapter().getCount() - 1);
        waitFor(() -> !lv.canScrollVertically(1));
        View refresh = (View) lv.getParent();
        drag(refresh, 500, 100);
    }

    /** Taps the view, picks 从手机相册选择 in the sheet it opens, and returns this file from the album. */
    protected void pickImage(Activity page, int viewId, File file) {
        click(page, viewId);
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        assertEquals("从手机相册选择", items.getAdapter().getItem(1));
        items.performItemClick(null, 1, 1);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Hands the finished activity's result back to the one that started it. */
    protected void returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
