/*
 * Wires a product-editing activity's views into its fields and sends taps on its interactive views
 * to the activity's single onViewClicked(View) handler. The two-argument constructor looks up each
 * view under a root, casts it to the field's declared type and assigns it. For a tappable view it
 * also installs a debouncing click listener and keeps the view in a private field so that unbind()
 * can detach it later. unbind() may run only once: it clears the target's view fields, removes
 * each listener it installed and drops its own references.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class MyProductCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private MyProductCreateActivity target;

  /**
   * Each private View field like this one holds a view that received a click listener in the
   * constructor, kept only so unbind() can remove that listener; views bound without a listener
   * are not stored here.
   */
  private View view2131624463;

  private View view2131624223;

  private View view2131624230;

  private View view2131624234;

  private View view2131624232;

  private View view2131624222;

  private View view2131624158;

  private View view2131624119;

  private View view2131624233;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched; the
   * activity's content must already be set, otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public MyProductCreateActivity_ViewBinding(MyProductCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException if the id is absent under source, and the
   * typed variants also throw if the view is not of the requested class; the quoted description
   * string only feeds that exception's message.
   */
  @UiThread
  public MyProductCreateActivity_ViewBinding(final MyProductCreateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // A clickable view is fetched as a plain View first, so the same reference can be cast into
    // the field, stored for unbind() and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131624463 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, and doClick forwards the tapped
    // view so the activity can tell by its id which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tappable views here, from the logo image to the off button, share one handler on the
    // target; each listener captures the final target parameter, which is why unbind() must detach
    // them.
    view = Utils.findRequiredView(source, R.id.iv_productlogo, "field 'iv_productlogo' and method 'onViewClicked'");
    target.iv_productlogo = Utils.castView(view, R.id.iv_productlogo, "field 'iv_productlogo'", RoundImageView.class);
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onViewClicked'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_video_back and the text and edit fields that follow are bound for reading and writing
    // only, so no listener is attached and no reference is stored for them.
    target.iv_video_back = Utils.findRequiredViewAsType(source, R.id.iv_video_back, "field 'iv_video_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_video, "field 'iv_delete_video' and method 'onViewClicked'");
    target.iv_delete_video = Utils.castView(view, R.id.iv_delete_video, "field 'iv_delete_video'", ImageView.class);
    view2131624232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.et_price_shop = Utils.findRequiredViewAsType(source, R.id.et_price_shop, "field 'et_price_shop'", EditText.class);
    target.et_productname = Utils.findRequiredViewAsType(source, R.id.et_productname, "field 'et_productname'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.et_price_parent = Utils.findRequiredViewAsType(source, R.id.et_price_parent, "field 'et_price_parent'", EditText.class);
    target.editStock = Utils.findRequiredViewAsType(source, R.id.editStock, "field 'editStock'", EditText.class);
    target.editIntroduct = Utils.findRequiredViewAsType(source, R.id.editIntroduct, "field 'editIntroduct'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_productclass, "field 'tv_productclass' and method 'onViewClicked'");
    target.tv_productclass = Utils.castView(view, R.id.tv_productclass, "field 'tv_productclass'", TextView.class);
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_on, "field 'btn_on' and method 'onViewClicked'");
    target.btn_on = Utils.castView(view, R.id.btn_on, "field 'btn_on'", Button.class);
    view2131624233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btn_off' and method 'onViewClicked'");
    target.btn_off = Utils.castView(view, R.id.btn_off, "field 'btn_off'", Button.class);
    view2131624234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both photo grids use the sortable nine-photo layout from the photo picker library; they are
    // found by their snpl_ ids, while the target fields carry different names.
    target.mPhotosBanner = Utils.findRequiredViewAsType(source, R.id.snpl_banner_add_photos, "field 'mPhotosBanner'", BGASortableNinePhotoLayout.class);
    target.mPhotosDetail = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosDetail'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field cleared first, so a second call sees null
    // and throws instead of touching the views again.
    MyProductCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are
    // released.
    target.tvTitle = null;
    target.ivRight = null;
    target.iv_back = null;
    target.iv_productlogo = null;
    target.iv_video = null;
    target.iv_video_back = null;
    target.iv_delete_video = null;
    target.tv_video = null;
    target.et_price_shop = null;
    target.et_productname = null;
    target.et_price = null;
    target.et_price_parent = null;
    target.editStock = null;
    target.editIntroduct = null;
    target.tv_productclass = null;
    target.btn_save = null;
    target.btn_delete = null;
    target.btn_on = null;
    target.btn_off = null;
    target.mPhotosBanner = null;
    target.mPhotosDetail = null;

    // Each listener is removed because the anonymous listeners hold the old target, and leaving
    // them attached would keep the activity reachable through its views; each stored field is then
    // nulled.
    view2131624463.setOnClickListener(null);
    view2131624463 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624232.setOnClickListener(null);
    view2131624232 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
    view2131624234.setOnClickListener(null);
    view2131624234 = null;
  }
}
