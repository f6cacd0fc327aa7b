/*
 * Binds FragmentBuy's annotated fields to views in the given root by ID, throwing if a required
 * view is missing or of the wrong type, and routes clicks on iv_right to onViewClicked. unbind
 * reverses this by clearing the fields and the click listener, and it may be called only once.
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

public class FragmentBuy_ViewBinding implements Unbinder {
  private FragmentBuy target;

  /**
   * Keeps the iv_right view so that unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view2131624216;

  @UiThread
  public FragmentBuy_ViewBinding(final FragmentBuy target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131624216 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a quick double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.linerProductclass = Utils.findRequiredViewAsType(source, R.id.liner_productclass, "field 'linerProductclass'", LinearLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBuy target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.linerProductclass = null;
    target.tv_nodata = null;

    view2131624216.setOnClickListener(null);
    view2131624216 = null;
  }
}
