/*
 * Connects the four fields of a ShoppingCarAdapter.GroupViewHolder to views in a shop header row,
 * and detaches them again. The constructor resolves each id under source and throws if one is
 * absent or of the wrong type. unbind clears target before nulling the fields, so it works once
 * and a second call throws IllegalStateException.
 */
package com.zalvania.duoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class ShoppingCarAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShoppingCarAdapter.GroupViewHolder target;

  @UiThread
  public ShoppingCarAdapter$GroupViewHolder_ViewBinding(ShoppingCarAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.iv_shoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'iv_shoplogo'", RoundImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // liner_shop is the clickable area the adapter uses to toggle a whole shop.
    target.liner_shop = Utils.findRequiredViewAsType(source, R.id.liner_shop, "field 'liner_shop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.iv_shoplogo = null;
    target.tvStoreName = null;
    target.liner_shop = null;
  }
}
