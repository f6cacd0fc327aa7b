/*
 * Connects ChildActivity's list, refresh layout, title and back icon to views found under a root
 * view, and sends back-icon clicks to onViewClicked. A missing id or a view of the wrong type
 * makes the lookup throw, with a message naming the field. unbind clears those fields, detaches
 * the one listener and forgets the activity. A second unbind throws.
 */
package com.zalvania.duoduo.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("ALL")
public class ChildActivity_ViewBinding implements Unbinder {

    private ChildActivity target;

    /**
     * Kept only so unbind can remove the back icon's click listener.
     */
    private View ivBackView;

    @UiThread
    public ChildActivity_ViewBinding(ChildActivity target) {
        // Searches from the window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildActivity_ViewBinding(final ChildActivity target, View source) {
        this.target = target;

        View view;
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back icon is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // A debounced listener drops repeat taps that arrive before the earlier one has been
        // handled, so a double tap on back finishes the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildActivity target = this.target;
        // The target is nulled just after this check, so unbinding twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvList = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.iv_back = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
