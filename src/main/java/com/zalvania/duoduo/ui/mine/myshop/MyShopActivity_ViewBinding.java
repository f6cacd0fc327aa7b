/*
 * Connects the shop dashboard's display views to its fields, and its five tappable views (the back
 * arrow and four rows) to its onViewClicked handler through debouncing listeners. The constructor
 * performs the lookups and attaches the listeners. unbind(), which may run only once, clears the
 * fields and detaches each listener the constructor attached.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is what makes a repeat call throw.
   */
  private MyShopActivity target;

  /**
   * This field and the four below exist only to reach the tapped views again in unbind(); the four
   * row views have no matching field on the activity.
   */
  private View view2131624463;

  private View view2131624246;

  private View view2131624247;

  private View view2131624248;

  private View view2131624249;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  @UiThread
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131624463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are bound for display only, so no listener is attached.
    target.liner_shopno = Utils.findRequiredViewAsType(source, R.id.liner_shopno, "field 'liner_shopno'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.tv_toal = Utils.findRequiredViewAsType(source, R.id.tv_toal, "field 'tv_toal'", TextView.class);
    target.tv_shopmoney = Utils.findRequiredViewAsType(source, R.id.tv_shopmoney, "field 'tv_shopmoney'", TextView.class);
    target.tv_unmoney = Utils.findRequiredViewAsType(source, R.id.tv_unmoney, "field 'tv_unmoney'", TextView.class);
    // The rows are needed only as click sources: each lookup result is stored and given a
    // listener, but never cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.liner_shopdetail, "method 'onViewClicked'");
    view2131624246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_myproduct, "method 'onViewClicked'");
    view2131624247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_myshop_order, "method 'onViewClicked'");
    view2131624248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_myshop_comment, "method 'onViewClicked'");
    view2131624249 = view;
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
    // Clearing this.target before anything else is what turns a second call into an
    // IllegalStateException.
    MyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;
    target.liner_shopno = null;
    target.scroll_view = null;
    target.tv_toal = null;
    target.tv_shopmoney = null;
    target.tv_unmoney = null;

    // Listeners are removed because each one captures the activity, and the views would otherwise
    // keep it reachable.
    view2131624463.setOnClickListener(null);
    view2131624463 = null;
    view2131624246.setOnClickListener(null);
    view2131624246 = null;
    view2131624247.setOnClickListener(null);
    view2131624247 = null;
    view2131624248.setOnClickListener(null);
    view2131624248 = null;
    view2131624249.setOnClickListener(null);
    view2131624249 = null;
  }
}
