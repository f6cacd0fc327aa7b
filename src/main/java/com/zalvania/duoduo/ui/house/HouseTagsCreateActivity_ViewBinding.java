/*
 * Connects HouseTagsCreateActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the right-hand text and the back button to onViewClicked. The one-argument
 * constructor searches the activity window's decor view. unbind clears the fields and both
 * listeners, and a second call throws.
 */
package com.zalvania.duoduo.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class HouseTagsCreateActivity_ViewBinding implements Unbinder {
  private HouseTagsCreateActivity target;

  /**
   * Kept so unbind can remove the listeners after the target's fields are cleared.
   */
  private View rightView;
  private View backView;

  @UiThread
  public HouseTagsCreateActivity_ViewBinding(HouseTagsCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTagsCreateActivity_ViewBinding(final HouseTagsCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found first and then cast, because this view both fills a field and receives a debounced
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag container is only bound; its chips get their own listeners in createtag.
    target.liner_taglist = Utils.findRequiredViewAsType(source, R.id.liner_taglist, "field 'liner_taglist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseTagsCreateActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_right = null;
    target.iv_back = null;
    target.liner_taglist = null;

    // Detaching the listeners drops the views' references to the target captured by them.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
