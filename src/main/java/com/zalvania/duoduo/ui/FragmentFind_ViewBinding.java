/*
 * Connects FragmentFind's annotated fields to views found by id under source and routes taps on
 * iv_back to onViewClicked. The constructor does all lookups at once. unbind reverses them by
 * clearing the fields and the listener, and a second unbind throws because target is already null.
 */
package com.zalvania.duoduo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentFind_ViewBinding implements Unbinder {
  private FragmentFind target;

  /**
   * Keeps the iv_back view so unbind can remove the click listener set on it.
   */
  private View view2131624463;

  @UiThread
  public FragmentFind_ViewBinding(final FragmentFind target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing or
    // the view has another type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.linerProductclass = Utils.findRequiredViewAsType(source, R.id.liner_productclass, "field 'linerProductclass'", LinearLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131624463 = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFind target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.linerProductclass = null;
    target.tv_nodata = null;

    view2131624463.setOnClickListener(null);
    view2131624463 = null;
  }
}
