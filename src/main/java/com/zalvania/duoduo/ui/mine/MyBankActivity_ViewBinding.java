/*
 * Binds a MyBankActivity's title, back image and three edit fields from its view tree. Clicks on
 * the back image and the next button are routed to onViewClicked. unbind nulls those fields,
 * removes both click listeners and can run only once.
 */
package com.zalvania.duoduo.ui.mine;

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

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  /**
   * Kept, like viewBtnNext, only so unbind can remove the click listener again.
   */
  private View viewIvBack;

  private View viewBtnNext;

  @UiThread
  public MyBankActivity_ViewBinding(MyBankActivity target) {
    // Without a given root, the window's decor view is searched, since it holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first so the same object can get both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // Butterknife's debouncing listener drops clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editBankCard = Utils.findRequiredViewAsType(source, R.id.editBankCard, "field 'editBankCard'", EditText.class);
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.editRealName, "field 'editRealName'", EditText.class);
    target.editBankName = Utils.findRequiredViewAsType(source, R.id.editBankName, "field 'editBankName'", EditText.class);
    // btnNext gets a listener but no field; onViewClicked receives the clicked view, which is the
    // only way to tell it from the back image.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    viewBtnNext = view;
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
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.editBankCard = null;
    target.editRealName = null;
    target.editBankName = null;

    // Removing the listeners drops their reference to target, which the views would otherwise
    // keep.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
