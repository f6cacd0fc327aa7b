/*
 * Binds the four views of a HouseTypeAdapter.ViewHolder from one inflated row and later clears
 * them. The constructor looks up each required view by id, casts it to the expected type and
 * stores it in the holder's field. unbind nulls those fields and the stored target, so it can be
 * called only once per binding.
 */
package com.zalvania.duoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class HouseTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HouseTypeAdapter.ViewHolder target;

    @UiThread
    public HouseTypeAdapter$ViewHolder_ViewBinding(HouseTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseTypeAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_room = null;
        target.tv_price = null;
        target.tv_area = null;
        target.iv_del = null;
    }
}
