/*
 * Binds HouseTypeListActivity's list, refresh layout, title, right icon and back icon from its
 * layout, and routes back clicks to onViewClicked. The one-argument constructor searches the
 * activity's decor view, and each lookup throws if the id is absent or the widget has another
 * type.
 */
package com.zalvania.duoduo.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HouseTypeListActivity_ViewBinding implements Unbinder {
  private HouseTypeListActivity target;

  private View viewIvBack;

  @UiThread
  public HouseTypeListActivity_ViewBinding(HouseTypeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTypeListActivity_ViewBinding(final HouseTypeListActivity target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The right icon is bound to its field only and gets no listener.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // Debounced, so a quick double tap on back calls onViewClicked once.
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
    HouseTypeListActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
