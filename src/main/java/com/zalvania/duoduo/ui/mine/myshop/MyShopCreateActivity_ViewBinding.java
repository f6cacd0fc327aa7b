/*
 * Binds MyShopCreateActivity's views: it fills seven activity fields and attaches click listeners
 * to five views, all calling onViewClicked. iv_back and iv_shoplogo are both stored and clickable.
 * btnNext, btnCancel and tv_gotoshop are only clickable and have no activity field. unbind nulls
 * the seven fields and detaches the five listeners, and may run only once.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class MyShopCreateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private MyShopCreateActivity target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners, including the
   * three views the activity never stores.
   */
  private View viewIvBack;

  private View viewIvShoplogo;

  private View viewBtnNext;

  private View viewBtnCancel;

  private View viewTvGotoshop;

  @UiThread
  public MyShopCreateActivity_ViewBinding(MyShopCreateActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopCreateActivity_ViewBinding(final MyShopCreateActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an IllegalStateException whose message carries the
    // quoted field name.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shop logo is both stored in the activity and clickable, and its click goes to the same
    // onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.iv_shoplogo, "field 'iv_shoplogo' and method 'onViewClicked'");
    target.iv_shoplogo = Utils.castView(view, R.id.iv_shoplogo, "field 'iv_shoplogo'", RoundImageView.class);
    viewIvShoplogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editShopName = Utils.findRequiredViewAsType(source, R.id.editShopName, "field 'editShopName'", EditText.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.editDes, "field 'editDes'", EditText.class);
    target.editH5url = Utils.findRequiredViewAsType(source, R.id.editH5url, "field 'editH5url'", EditText.class);
    // Bound for the click only: the description names just the method, and no activity field is
    // set.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotoshop, "method 'onViewClicked'");
    viewTvGotoshop = view;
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
    MyShopCreateActivity target = this.target;
    // Guards against a second call; target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvTitle = null;
    target.iv_back = null;
    target.iv_shoplogo = null;
    target.editShopName = null;
    target.editDes = null;
    target.editH5url = null;

    // Detaching each listener drops the anonymous listener's captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShoplogo.setOnClickListener(null);
    viewIvShoplogo = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvGotoshop.setOnClickListener(null);
    viewTvGotoshop = null;
  }
}
