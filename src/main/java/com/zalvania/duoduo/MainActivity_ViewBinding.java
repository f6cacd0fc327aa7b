/*
 * Connects MainActivity's view fields and tab handler to the layout. The constructor looks up each
 * required view by id, checks its type and assigns it into the activity. It then gives each of the
 * five tab containers a DebouncingOnClickListener that forwards the clicked view to onNav. unbind
 * nulls those fields and detaches the listeners, and it may run only once, because a second call
 * finds target null and throws.
 */
package com.zalvania.duoduo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private MainActivity target;

    /**
     * The five tab containers are kept only so that unbind can remove their click listeners; the
     * activity has no fields for them.
     */
    private View viewMenuHome1;
    private View viewMenuHome2;
    private View viewMenuHome3;
    private View viewMenuHome4;
    private View viewMenuHome5;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is used as the root, so ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.iv_menu_home = Utils.findRequiredViewAsType(source, R.id.iv_menu_home, "field 'iv_menu_home'", ImageView.class);
        target.iv_menu_buy = Utils.findRequiredViewAsType(source, R.id.iv_menu_buy, "field 'iv_menu_buy'", ImageView.class);
        target.iv_menu_house = Utils.findRequiredViewAsType(source, R.id.iv_menu_house, "field 'iv_menu_house'", ImageView.class);
        target.iv_menu_find = Utils.findRequiredViewAsType(source, R.id.iv_menu_find, "field 'iv_menu_find'", ImageView.class);
        target.iv_menu_mine = Utils.findRequiredViewAsType(source, R.id.iv_menu_mine, "field 'iv_menu_mine'", ImageView.class);
        target.tv_menu_home = Utils.findRequiredViewAsType(source, R.id.tv_menu_home, "field 'tv_menu_home'", TextView.class);
        target.tv_menu_buy = Utils.findRequiredViewAsType(source, R.id.tv_menu_buy, "field 'tv_menu_buy'", TextView.class);
        target.tv_menu_house = Utils.findRequiredViewAsType(source, R.id.tv_menu_house, "field 'tv_menu_house'", TextView.class);
        target.tv_menu_find = Utils.findRequiredViewAsType(source, R.id.tv_menu_find, "field 'tv_menu_find'", TextView.class);
        target.tv_menu_mine = Utils.findRequiredViewAsType(source, R.id.tv_menu_mine, "field 'tv_menu_mine'", TextView.class);
        target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
        // A plain View is enough here because only a click listener is attached; the quoted text
        // names the handler method in the error.
        view = Utils.findRequiredView(source, R.id.ll_menu_home_1, "method 'onNav'");
        viewMenuHome1 = view;
        // The debouncing listener ignores further clicks until it re-enables itself, so a burst of
        // taps reaches onNav once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed so that onNav can map its id to a tab index.
                target.onNav(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_home_2, "method 'onNav'");
        viewMenuHome2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNav(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_home_3, "method 'onNav'");
        viewMenuHome3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNav(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_home_4, "method 'onNav'");
        viewMenuHome4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNav(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_home_5, "method 'onNav'");
        viewMenuHome5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNav(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so that the field can be cleared once the guard has
        // passed.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, MainActivity code that touches these fields, such as setNavigator,
        // would meet nulls.
        target.iv_menu_home = null;
        target.iv_menu_buy = null;
        target.iv_menu_house = null;
        target.iv_menu_find = null;
        target.iv_menu_mine = null;
        target.tv_menu_home = null;
        target.tv_menu_buy = null;
        target.tv_menu_house = null;
        target.tv_menu_find = null;
        target.tv_menu_mine = null;
        target.bottom = null;

        // Each listener is removed before the reference is dropped, so the tab views stop calling
        // into the old activity.
        viewMenuHome1.setOnClickListener(null);
        viewMenuHome1 = null;
        viewMenuHome2.setOnClickListener(null);
        viewMenuHome2 = null;
        viewMenuHome3.setOnClickListener(null);
        viewMenuHome3 = null;
        viewMenuHome4.setOnClickListener(null);
        viewMenuHome4 = null;
        viewMenuHome5.setOnClickListener(null);
        viewMenuHome5 = null;
    }
}
