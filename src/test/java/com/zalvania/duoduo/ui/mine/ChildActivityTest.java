/*
 * Checks the paging of the referral list. Sixteen users referred by the logged-in user are seeded,
 * and the first page shows fifteen. A pull-up at the end fetches the sixteenth after one failed
 * offline attempt, and a pull-down after the referrals are deleted clears the list.
 */
package com.zalvania.duoduo.ui.mine;

import android.view.View;
import android.widget.ListView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;

import org.junit.Test;

import backend.Store;

import static org.junit.Assert.assertTrue;

public class ChildActivityTest extends AppTestBase {

    @Test
    public void listsMyReferralsFifteenAPage() {
        long me = Long.parseLong(login("13900000001").userId);
        for (int i = 0; i < 16; i++) {
            Store.User child = new Store.User();
            child.userId = 900 + i;
            child.nickname = "推荐" + i;
            child.referrerId = me;
            server.store().users.add(child);
        }
        ChildActivity children = open(ChildActivity.class);
        ListView list = children.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == 15);
        list.setSelection(14);
        waitFor(() -> !list.canScrollVertically(1));
        View refresh = children.findViewById(R.id.refreshLayout);
        // The first drag runs offline so its page fetch fails; the second repeats it online, which
        // shows that a failed page load can be retried.
        offline(() -> drag(refresh, 400, 100));
        drag(refresh, 400, 100);
        waitFor(() -> list.getAdapter().getCount() == 16);
        // Row 15 is the sixteenth user, the one named with suffix 15, built fresh from the
        // adapter.
        assertTrue(shows(list.getAdapter().getView(15, null, list), "推荐15"));

        // referrerId is a boxed Long, so the null check guards the unboxing in the comparison.
        server.store().users.removeIf(u -> u.referrerId != null && u.referrerId == me);
        list.setSelection(0);
        waitFor(() -> !list.canScrollVertically(-1));
        drag(refresh, 100, 400);
        waitFor(() -> !shows(list, "推荐0"));
    }
}
