/*
 * Binds the five widget fields of a ShopOrderAdapter.ViewHolder to child views of a row, found by
 * id, and on unbind drops the holder and sets those fields back to null.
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

public class ShopOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopOrderAdapter.ViewHolder target;

  @UiThread
  public ShopOrderAdapter$ViewHolder_ViewBinding(ShopOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is what the error message shows.
    target.tv_orderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tv_orderstatus'", TextView.class);
    target.tv_productname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tv_productname'", TextView.class);
    target.iv_productlogo = Utils.findRequiredViewAsType(source, R.id.iv_productlogo, "field 'iv_productlogo'", RoundImageView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_orderstatus = null;
    target.tv_productname = null;
    target.iv_productlogo = null;
    target.tv_order = null;
    target.tv_time = null;
  }
}
