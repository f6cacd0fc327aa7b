/*
 * Connects HouseTypeCreateListActivity's list, refresh layout, title and buttons to its layout,
 * and sends clicks on back, add and next step to onViewClicked. Every lookup is required, so a
 * layout that lacks one of these ids or uses another widget type fails when the activity is bound,
 * and the message names the field. unbind reverses every assignment and may run only once.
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

public class HouseTypeCreateListActivity_ViewBinding implements Unbinder {
  private HouseTypeCreateListActivity target;

  private View viewIvBack;

  /**
   * The add button is bound only for its click; the activity has no field for it.
   */
  private View viewBtnAdd;

  private View viewTvRight;

  @UiThread
  public HouseTypeCreateListActivity_ViewBinding(HouseTypeCreateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTypeCreateListActivity_ViewBinding(final HouseTypeCreateListActivity target,
      View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // Debounced: clicks that arrive before the previous one has been handled are dropped, so a
    // quick double tap on add or next step starts one screen.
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
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    viewBtnAdd = view;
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
    HouseTypeCreateListActivity target = this.target;
    // Clearing target first makes any second call fail here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.iv_back = null;

    // Each stored view drops its listener, which holds the activity, before the reference is
    // cleared.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
  }
}
