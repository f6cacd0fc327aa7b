/*
 * Connects HouseInfoCreateActivity to its layout. The constructor looks up each annotated view by
 * id and assigns it to the matching field. It wires the back, road, community, state and save
 * views to onViewClicked. Those five clickable views are kept in fields so unbind can remove their
 * listeners. unbind then nulls every view field, so the activity's view fields are null before the
 * constructor runs and again after unbind.
 */
package com.zalvania.duoduo.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class HouseInfoCreateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private HouseInfoCreateActivity target;

  /**
   * Kept only so unbind can detach the listener from the back view; the other four view fields
   * serve the same purpose.
   */
  private View backView;
  private View roadnameView;
  private View communitynameView;
  private View stateView;
  private View saveView;

  @UiThread
  public HouseInfoCreateActivity_ViewBinding(HouseInfoCreateActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseInfoCreateActivity_ViewBinding(final HouseInfoCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts it. If the view is missing or of
    // the wrong type it throws, and the description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // Views that are both fields and click targets are found once, cast for the field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id. The
    // debouncing wrapper ignores further clicks until its re-enable is posted, so a rapid double
    // tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_buildingName = Utils.findRequiredViewAsType(source, R.id.et_buildingName, "field 'et_buildingName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_roadname, "field 'tv_roadname' and method 'onViewClicked'");
    target.tv_roadname = Utils.castView(view, R.id.tv_roadname, "field 'tv_roadname'", TextView.class);
    roadnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_communityname, "field 'tv_communityname' and method 'onViewClicked'");
    target.tv_communityname = Utils.castView(view, R.id.tv_communityname, "field 'tv_communityname'", TextView.class);
    communitynameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_alias = Utils.findRequiredViewAsType(source, R.id.et_alias, "field 'et_alias'", EditText.class);
    target.et_floortotal = Utils.findRequiredViewAsType(source, R.id.et_floortotal, "field 'et_floortotal'", EditText.class);
    target.et_floorlist = Utils.findRequiredViewAsType(source, R.id.et_floorlist, "field 'et_floorlist'", EditText.class);
    target.et_addressDetail = Utils.findRequiredViewAsType(source, R.id.et_addressDetail, "field 'et_addressDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'onViewClicked'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_start = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'et_start'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_elseinfo = Utils.findRequiredViewAsType(source, R.id.et_elseinfo, "field 'et_elseinfo'", EditText.class);
    target.et_roomlist = Utils.findRequiredViewAsType(source, R.id.et_roomlist, "field 'et_roomlist'", EditText.class);
    target.liner_roomlist = Utils.findRequiredViewAsType(source, R.id.liner_roomlist, "field 'liner_roomlist'", LinearLayout.class);
    target.liner_price = Utils.findRequiredViewAsType(source, R.id.liner_price, "field 'liner_price'", LinearLayout.class);
    target.liner_start = Utils.findRequiredViewAsType(source, R.id.liner_start, "field 'liner_start'", LinearLayout.class);
    target.liner_state = Utils.findRequiredViewAsType(source, R.id.liner_state, "field 'liner_state'", LinearLayout.class);
    target.liner_buildingName = Utils.findRequiredViewAsType(source, R.id.liner_buildingName, "field 'liner_buildingName'", LinearLayout.class);
    target.liner_floortotal = Utils.findRequiredViewAsType(source, R.id.liner_floortotal, "field 'liner_floortotal'", LinearLayout.class);
    // The save button has no activity field; only its listener and the saveView reference are set.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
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
    HouseInfoCreateActivity target = this.target;
    // A second unbind finds target null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;
    target.et_buildingName = null;
    target.tv_roadname = null;
    target.tv_communityname = null;
    target.et_alias = null;
    target.et_floortotal = null;
    target.et_floorlist = null;
    target.et_addressDetail = null;
    target.tv_state = null;
    target.et_start = null;
    target.et_price = null;
    target.et_elseinfo = null;
    target.et_roomlist = null;
    target.liner_roomlist = null;
    target.liner_price = null;
    target.liner_start = null;
    target.liner_state = null;
    target.liner_buildingName = null;
    target.liner_floortotal = null;

    // Listener removal uses the stored view references because the activity's fields were already
    // set to null above.
    backView.setOnClickListener(null);
    backView = null;
    roadnameView.setOnClickListener(null);
    roadnameView = null;
    communitynameView.setOnClickListener(null);
    communitynameView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
