/*
 * Connects ShopOrderDetailActivity's annotated fields to views in its layout and routes clicks on
 * the back, call, ship and cancel views to onViewClicked. The constructor fills every field from
 * the given root view and keeps the four clickable views in its own fields. unbind later nulls the
 * activity's fields and removes those listeners, and it can run only once per binding.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as spent.
   */
  private ShopOrderDetailActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131624463;

  private View view2131624425;

  private View view2131624486;

  private View view2131624380;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws with the field name
    // in the message, instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Clickable views are found as plain View, cast separately and stored, so the same object gets
    // the listener and can later be released.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131624463 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_shoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'iv_shoplogo'", RoundImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.tv_orderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tv_orderstatus'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_usermoney = Utils.findRequiredViewAsType(source, R.id.tv_usermoney, "field 'tv_usermoney'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tv_paymoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btn_call' and method 'onViewClicked'");
    target.btn_call = Utils.castView(view, R.id.btn_call, "field 'btn_call'", Button.class);
    view2131624425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view2131624486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    view2131624380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This container receives the product rows that initData inflates.
    target.liner_itemlist = Utils.findRequiredViewAsType(source, R.id.liner_itemlist, "field 'liner_itemlist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.iv_shoplogo = null;
    target.tv_store_name = null;
    target.tv_ordernumber = null;
    target.tv_orderstatus = null;
    target.tv_time = null;
    target.tv_usermoney = null;
    target.tv_score = null;
    target.tv_paymoney = null;
    target.btn_call = null;
    target.btn_send = null;
    target.btn_cancel = null;
    target.liner_itemlist = null;

    // Listeners are removed from the stored views so they no longer refer to the activity after
    // unbinding.
    view2131624463.setOnClickListener(null);
    view2131624463 = null;
    view2131624425.setOnClickListener(null);
    view2131624425 = null;
    view2131624486.setOnClickListener(null);
    view2131624486 = null;
    view2131624380.setOnClickListener(null);
    view2131624380 = null;
  }
}
