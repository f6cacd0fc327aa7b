/*
 * Fills each view field of a HouseAdapter.ViewHolder from an inflated row, and clears them again
 * on unbind. The constructor looks up every id in the source view and casts it to the field's
 * type. A missing or wrongly typed view raises an exception that names the field through the
 * description string. unbind must follow binding and may run only once, because it nulls the
 * stored target first.
 */
package com.zalvania.duoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class HouseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null so that a second unbind can be detected.
     */
    private HouseAdapter.ViewHolder target;

    @UiThread
    public HouseAdapter$ViewHolder_ViewBinding(HouseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_communityname = Utils.findRequiredViewAsType(source, R.id.tv_communityname, "field 'tv_communityname'", TextView.class);
        target.tv_elseinfo = Utils.findRequiredViewAsType(source, R.id.tv_elseinfo, "field 'tv_elseinfo'", TextView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", RoundImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        // viewline is declared as a plain View, so this lookup has no type cast.
        target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
        target.tv_type_title = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tv_type_title'", TextView.class);
        target.liner_taglist = Utils.findRequiredViewAsType(source, R.id.liner_taglist, "field 'liner_taglist'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_communityname = null;
        target.tv_elseinfo = null;
        target.iv_logo = null;
        target.tv_price = null;
        target.tv_area = null;
        target.viewline = null;
        target.tv_type_title = null;
        target.liner_taglist = null;
    }
}
