/*
 * Connects HouseDetailActivity's bound fields and its onClick handler to the views of a layout.
 * The constructors look up each required view, store it on the activity and attach debouncing
 * listeners that forward clicks to onClick. unbind removes all of this and may run only once.
 */
package com.zalvania.duoduo.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class HouseDetailActivity_ViewBinding implements Unbinder {
    private HouseDetailActivity target;

    private View view2131624463;
    private View view2131624421;
    private View view2131624425;

    @UiThread
    public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
        // With no explicit root, views are searched under the activity window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws if the id is absent, and the text passed here names the field or
        // method in that error. iv_back is both stored on the activity and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // The view is kept in this field so that unbind can take its listener off again.
        view2131624463 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before it forwards one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tv_roadname = Utils.findRequiredViewAsType(source, R.id.tv_roadname, "field 'tv_roadname'", TextView.class);
        target.tv_communityName = Utils.findRequiredViewAsType(source, R.id.tv_communityName, "field 'tv_communityName'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_apary = Utils.findRequiredViewAsType(source, R.id.tv_apary, "field 'tv_apary'", TextView.class);
        target.tv_floor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tv_floor'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_elseinfo = Utils.findRequiredViewAsType(source, R.id.tv_elseinfo, "field 'tv_elseinfo'", TextView.class);
        target.tv_houseid = Utils.findRequiredViewAsType(source, R.id.tv_houseid, "field 'tv_houseid'", TextView.class);
        target.liner_taglist = Utils.findRequiredViewAsType(source, R.id.liner_taglist, "field 'liner_taglist'", LinearLayout.class);


        // The house-type row and the call button are wired for clicks only; neither is stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.liner_housetype, "method 'onClick'");
        view2131624421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
        view2131624425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }


    @Override
    @CallSuper
    public void unbind() {
        HouseDetailActivity tartget = this.target;
        // target is cleared before anything else, so a second unbind throws instead of running
        // again.
        if (tartget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tartget.tvTitle = null;
        tartget.iv_back = null;

        tartget.tv_roadname = null;
        tartget.tv_communityName = null;
        tartget.tv_price = null;
        tartget.tv_area = null;
        tartget.tv_apary = null;
        tartget.tv_floor = null;
        tartget.tv_time = null;
        tartget.tv_elseinfo = null;
        tartget.tv_houseid = null;
        tartget.liner_taglist = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // them.
        view2131624463.setOnClickListener(null);
        view2131624463 = null;


        view2131624421.setOnClickListener(null);
        view2131624421 = null;

        view2131624425.setOnClickListener(null);
        view2131624425 = null;
    }
}
