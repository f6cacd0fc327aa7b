/*
 * Wires HouseTypeCreateActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that in unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup is required, so a missing id or a wrong widget type fails at bind time, and the quoted
 * field name appears in the message. The back icon and the save button both forward to
 * onViewClicked, which tells them apart by view id.
 */
package com.zalvania.duoduo.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class HouseTypeCreateActivity_ViewBinding implements Unbinder {
  private HouseTypeCreateActivity target;

  /**
   * Views that carry listeners are kept here so unbind can remove them. The save button is bound
   * only for its click and has no field in the activity.
   */
  private View viewIvBack;

  private View viewBtnSave;

  @UiThread
  public HouseTypeCreateActivity_ViewBinding(HouseTypeCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseTypeCreateActivity_ViewBinding(final HouseTypeCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_rooms = Utils.findRequiredViewAsType(source, R.id.et_rooms, "field 'et_rooms'", EditText.class);
    target.et_halls = Utils.findRequiredViewAsType(source, R.id.et_halls, "field 'et_halls'", EditText.class);
    target.et_toilets = Utils.findRequiredViewAsType(source, R.id.et_toilets, "field 'et_toilets'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_houseDesc = Utils.findRequiredViewAsType(source, R.id.et_houseDesc, "field 'et_houseDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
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
    HouseTypeCreateActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;
    target.et_rooms = null;
    target.et_halls = null;
    target.et_toilets = null;
    target.et_area = null;
    target.et_price = null;
    target.et_houseDesc = null;

    // Removing the listeners stops the views from holding the anonymous classes, which reference
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
