/*
 * Binds FragmentHome's list and refresh layout by id and routes taps on both tv_search and
 * head_main to the same onViewClicked. Each clickable view is kept in its own field so unbind can
 * detach both listeners after nulling the fields, and calling unbind twice throws.
 */
package com.zalvania.duoduo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Holds the tv_search view, and the next field the head_main view, so unbind can remove their
   * listeners.
   */
  private View view2131624413;

  private View view2131624369;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails right here, with the quoted field name in the
    // message.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131624413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_main, "method 'onViewClicked'");
    view2131624369 = view;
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
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;

    view2131624413.setOnClickListener(null);
    view2131624413 = null;
    view2131624369.setOnClickListener(null);
    view2131624369 = null;
  }
}
