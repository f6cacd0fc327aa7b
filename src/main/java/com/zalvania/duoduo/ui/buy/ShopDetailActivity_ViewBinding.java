/*
 * Connects ShopDetailActivity's view fields and click handlers to its layout and disconnects them
 * on unbind. The constructor finds each view by id in the source view and assigns it to the
 * matching activity field. It gives the follow button and both tabs a listener that calls onView,
 * and the back icon one that calls onViewClicked. The four clickable views are kept in fields so
 * unbind can remove their listeners after it nulls the activity's fields.
 */
package com.zalvania.duoduo.ui.buy;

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
import com.zalvania.duoduo.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  private View btnCareClickView;

  private View liner1ClickView;

  private View liner2ClickView;

  private View ivBackClickView;

  /**
   * Uses the activity window's decor view as the root, so the activity's layout must already be
   * set before this runs or the lookups fail.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
    target.tv_fansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'tv_fansnum'", TextView.class);
    target.tv_shopdes = Utils.findRequiredViewAsType(source, R.id.tv_shopdes, "field 'tv_shopdes'", TextView.class);
    // findRequiredView throws, naming both the field and the method, if the id is absent. castView
    // then checks the view's type before the field is set.
    view = Utils.findRequiredView(source, R.id.btn_care, "field 'btn_care' and method 'onView'");
    target.btn_care = Utils.castView(view, R.id.btn_care, "field 'btn_care'", TextView.class);
    btnCareClickView = view;
    // Clicks pass through a debouncing listener before reaching onView, so a rapid second click
    // may be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_tab1, "field 'liner_tab1' and method 'onView'");
    target.liner_tab1 = Utils.castView(view, R.id.liner_tab1, "field 'liner_tab1'", LinearLayout.class);
    liner1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_tab2, "field 'liner_tab2' and method 'onView'");
    target.liner_tab2 = Utils.castView(view, R.id.liner_tab2, "field 'liner_tab2'", LinearLayout.class);
    liner2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", RoundImageView.class);
    // The back icon routes to onViewClicked, unlike the three views above, which share onView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_productlist = Utils.findRequiredViewAsType(source, R.id.lv_productlist, "field 'lv_productlist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // Clearing target first makes any later unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.refreshLayout = null;
    target.tv_shopname = null;
    target.tv_fansnum = null;
    target.tv_shopdes = null;
    target.btn_care = null;
    target.liner_tab1 = null;
    target.liner_tab2 = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.shop_logo = null;
    target.iv_back = null;
    target.tv_title = null;
    target.lv_productlist = null;

    // Listeners are removed through the stored views because the activity's fields were set to
    // null above. Removing them also drops each listener's reference to the activity.
    btnCareClickView.setOnClickListener(null);
    btnCareClickView = null;
    liner1ClickView.setOnClickListener(null);
    liner1ClickView = null;
    liner2ClickView.setOnClickListener(null);
    liner2ClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
