/*
 * Connects ShopOrderListActivity's fields to its layout and routes clicks on the back view to
 * onViewClicked. The back view is kept in its own field so unbind can detach its listener. unbind
 * also nulls the activity's fields and throws if it is called a second time.
 */
package com.zalvania.duoduo.ui.mine.myshop;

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

public class ShopOrderListActivity_ViewBinding implements Unbinder {
  private ShopOrderListActivity target;

  private View view2131624463;

  @UiThread
  public ShopOrderListActivity_ViewBinding(ShopOrderListActivity target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderListActivity_ViewBinding(final ShopOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the field name in the message, if the view is missing or has
    // another type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131624463 = view;
    // Debouncing drops a second tap that arrives before the first is handled.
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
    ShopOrderListActivity target = this.target;
    // A null target means the binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;

    view2131624463.setOnClickListener(null);
    view2131624463 = null;
  }
}
