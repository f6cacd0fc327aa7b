/*
 * Wires the order-detail screen's views into MyOrderDetailActivity's fields and sends clicks on
 * its eight action views to the activity's single onViewClicked method. The constructor looks up
 * each view by id under a root view and stores it in the activity. For each clickable view it also
 * keeps a private reference, so the listener can be removed later. unbind reverses this: it nulls
 * every field it filled and detaches every listener, and it may run only once per binding.
 * Construct it only after the activity's layout is set, because every lookup is required and fails
 * when the id is absent.
 */
package com.zalvania.duoduo.ui.mine;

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

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings were already
   * released.
   */
  private MyOrderDetailActivity target;

  /**
   * Each of these view fields keeps one clickable view, so unbind can detach its listener even
   * after the matching activity field has been nulled.
   */
  private View viewBtnCancel;

  private View viewBtnPay;

  private View viewBtnWuliu;

  private View viewBtnComment;

  private View viewBtnDelete;

  private View viewIvBack;

  private View viewBtnCui;

  private View viewBtnShouhuo;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the window's decor view as the root, so ids are found anywhere in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has another type. The quoted description names the field in that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tv_orderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tv_orderstatus'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_usermoney = Utils.findRequiredViewAsType(source, R.id.tv_usermoney, "field 'tv_usermoney'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_paymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tv_paymoney'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
    target.liner_itemlist = Utils.findRequiredViewAsType(source, R.id.liner_itemlist, "field 'liner_itemlist'", LinearLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.iv_shoplogo = Utils.findRequiredViewAsType(source, R.id.iv_shoplogo, "field 'iv_shoplogo'", RoundImageView.class);
    // The same view fills the field and receives the click listener. This is why the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    viewBtnCancel = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been handled on the main thread, so a quick double tap on a button such as pay reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, so the activity has to tell the buttons apart
        // by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wuliu, "field 'btn_wuliu' and method 'onViewClicked'");
    target.btn_wuliu = Utils.castView(view, R.id.btn_wuliu, "field 'btn_wuliu'", Button.class);
    viewBtnWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btn_comment' and method 'onViewClicked'");
    target.btn_comment = Utils.castView(view, R.id.btn_comment, "field 'btn_comment'", Button.class);
    viewBtnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cui, "field 'btn_cui' and method 'onViewClicked'");
    target.btn_cui = Utils.castView(view, R.id.btn_cui, "field 'btn_cui'", Button.class);
    viewBtnCui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shouhuo, "field 'btn_shouhuo' and method 'onViewClicked'");
    target.btn_shouhuo = Utils.castView(view, R.id.btn_shouhuo, "field 'btn_shouhuo'", Button.class);
    viewBtnShouhuo = view;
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
    MyOrderDetailActivity target = this.target;
    // A second unbind fails here rather than silently passing, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity with no references to these views after unbind.
    target.tvTitle = null;
    target.ivRight = null;
    target.tv_orderstatus = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_usermoney = null;
    target.tv_score = null;
    target.tv_paymoney = null;
    target.tv_time = null;
    target.tv_ordernumber = null;
    target.liner_itemlist = null;
    target.tv_store_name = null;
    target.iv_shoplogo = null;
    target.btn_cancel = null;
    target.btn_pay = null;
    target.btn_wuliu = null;
    target.btn_comment = null;
    target.btn_delete = null;
    target.iv_back = null;
    target.btn_cui = null;
    target.btn_shouhuo = null;

    // Each listener is an anonymous class that captures target. Clearing it drops the views' path
    // back to the activity before the stored references are released.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnWuliu.setOnClickListener(null);
    viewBtnWuliu = null;
    viewBtnComment.setOnClickListener(null);
    viewBtnComment = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnCui.setOnClickListener(null);
    viewBtnCui = null;
    viewBtnShouhuo.setOnClickListener(null);
    viewBtnShouhuo = null;
  }
}
