/*
 * Writes a review for a received order from its detail page. An empty text is refused, then a text
 * with four stars is sent. The detail page must then show the order as reviewed and return
 * RESULT_OK, and the shop's comment list must hold the new text and rating.
 */
package com.zalvania.duoduo.ui.mine;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.zalvania.duoduo.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PublishCommnetActivityTest extends OrderTestBase {

    @Test
    public void aReviewNeedsATextThenMarksTheOrderAndReachesTheShop() {
        signIn(BUYER);
        MyOrderDetailActivity page = openOrder(received());
        click(page, R.id.btn_comment);
        Activity review = openNext();
        // Submitting with no text gets the refusal toast, and the page stays open.
        click(review, R.id.btn_submit);
        waitForToast("请输入评价内容！");
        ((RatingBar) review.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) review.findViewById(R.id.et_content)).setText("很新鲜");
        click(review, R.id.btn_submit);
        waitFor(review::isFinishing);
        // The review page's result is handed back to the detail page by hand, so it refreshes to
        // the reviewed state.
        returnTo(page, review);
        waitFor(() -> shows(page, "已评价"));
        click(page, R.id.iv_back);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The shop's comments are fetched with no token; the first row must be this review, and
        // its star count is read as a string.
        JSONObject comment = call("/api/home/findShopComment?shopId=11", null).getJSONArray("rows").getJSONObject(0);
        assertEquals("很新鲜", comment.getString("textContent"));
        assertEquals("4", comment.getString("starNum"));
    }
}
