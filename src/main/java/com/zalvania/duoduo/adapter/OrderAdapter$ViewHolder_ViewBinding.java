/*
 * Renders a list of orders as rows, one row per Order, each showing the shop, the first product,
 * totals, a status label and only the action buttons that fit that status. getView reuses recycled
 * rows through a ViewHolder stored in the row's tag. On every pass it rebinds each field, hides
 * all buttons and then shows the ones for the order's state. Button and row clicks do not act
 * themselves: they forward the order, a fixed integer code and the position to the ClickOrderBtn
 * handler. That handler must be supplied through setClickOrderBtn before the user can tap
 * anything.
 */
package com.zalvania.duoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

/**
 * Fills an OrderAdapter.ViewHolder with the views of one inflated order row, and later detaches
 * them. ButterKnife.bind in the holder's constructor runs this constructor, so the fields are set
 * before getView reads them.
 */
public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under this id inside source, or ButterKnife
    // throws; the quoted field name appears only in that error message. liner_shop must be a
    // RelativeLayout and both logos RoundImageView in the row layout.
    target.shopname = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'shopname'", TextView.class);
    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'shoplogo'", RoundImageView.class);
    target.liner_shop = Utils.findRequiredViewAsType(source, R.id.liner_shop, "field 'liner_shop'", RelativeLayout.class);
    target.iv_productlogo = Utils.findRequiredViewAsType(source, R.id.iv_productlogo, "field 'iv_productlogo'", RoundImageView.class);
    target.tv_productname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tv_productname'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_orderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tv_orderstatus'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.btn_cui = Utils.findRequiredViewAsType(source, R.id.btn_cui, "field 'btn_cui'", Button.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.btn_shouhuo = Utils.findRequiredViewAsType(source, R.id.btn_shouhuo, "field 'btn_shouhuo'", Button.class);
    target.btn_wuliu = Utils.findRequiredViewAsType(source, R.id.btn_wuliu, "field 'btn_wuliu'", Button.class);
    target.btn_comment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btn_comment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    // Unbinding twice is rejected rather than ignored, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the holder drop its references to the row's views. This list must
    // match the fields assigned in the constructor, so add or remove a field in both places.
    target.shopname = null;
    target.shoplogo = null;
    target.liner_shop = null;
    target.iv_productlogo = null;
    target.tv_productname = null;
    target.tv_order = null;
    target.tv_orderstatus = null;
    target.btn_cancel = null;
    target.btn_delete = null;
    target.btn_cui = null;
    target.btn_pay = null;
    target.btn_shouhuo = null;
    target.btn_wuliu = null;
    target.btn_comment = null;
  }
}
