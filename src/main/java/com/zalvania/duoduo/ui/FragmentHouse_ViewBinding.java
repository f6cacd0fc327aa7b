/*
 * Assigns a FragmentHouse's list view and refresh layout from its root view when constructed, and
 * sets both fields back to null on unbind.
 */
package com.zalvania.duoduo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHouse_ViewBinding implements Unbinder {
  private FragmentHouse target;

  @UiThread
  public FragmentHouse_ViewBinding(FragmentHouse target, View source) {
    this.target = target;

    // A layout lacking either id fails here, at bind time.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHouse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any second unbind fails on the check above instead of
    // clearing again.
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
  }
}
