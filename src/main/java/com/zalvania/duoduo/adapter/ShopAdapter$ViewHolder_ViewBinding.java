/*
 * Binds the shop row's name, description, logo and divider into a ShopAdapter.ViewHolder and
 * clears them on unbind, which may run only once.
 */
package com.zalvania.duoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopAdapter.ViewHolder target;

  @UiThread
  public ShopAdapter$ViewHolder_ViewBinding(ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'shopname'", TextView.class);
    target.shopdes = Utils.findRequiredViewAsType(source, R.id.tv_shopdes, "field 'shopdes'", TextView.class);
    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shoplogo'", RoundImageView.class);
    // The divider is looked up as a plain View, with no type check, matching the holder's View
    // field.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the four fields lets the holder drop its references to the row. Keep this list
    // matching the constructor's.
    target.shopname = null;
    target.shopdes = null;
    target.shoplogo = null;
    target.viewline = null;
  }
}
