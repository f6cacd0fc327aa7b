/*
 * Connects AddressActivity's annotated view fields to views found under a root view, and sends
 * clicks on the back icon and the create button to onViewClicked. Each required lookup throws,
 * with a message naming the field or method, if the id is missing or the view has the wrong type.
 * unbind reverses the work: it clears the fields, removes both click listeners and drops the
 * activity. A second call to unbind throws.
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
public class AddressActivity_ViewBinding implements Unbinder {

    private AddressActivity target;

    /**
     * Kept so unbind can detach the listeners. btn_create has no field in the activity, so this is
     * the only reference to it.
     */
    private View ivBackView;
    private View btnCreateView;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Searches the whole window decor view, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        View view;
        // iv_back is both a field and a click target, so it is looked up once as a plain View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled. This keeps a double tap from finishing the screen or opening the editor
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
        btnCreateView = view;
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
        AddressActivity target = this.target;
        // target is set to null right after this check, so a second unbind fails here instead of
        // touching cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvList = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.iv_back = null;

        // Removing the listeners releases the anonymous classes that still refer to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
    }
}
