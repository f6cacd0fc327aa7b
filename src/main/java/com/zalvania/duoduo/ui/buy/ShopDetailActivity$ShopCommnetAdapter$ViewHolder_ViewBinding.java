/*
 * Binds the six views of one shop comment row into a ViewHolder by looking each one up by id in
 * the row's inflated view, and clears them again on unbind. The constructor must run before the
 * holder's fields are read, and unbind may run only once.
 */
package com.zalvania.duoduo.ui.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zalvania.duoduo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopDetailActivity$ShopCommnetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopDetailActivity.ShopCommnetAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is missing or the view has another
   * type, so the row layout must contain all six ids.
   */
  @UiThread
  public ShopDetailActivity$ShopCommnetAdapter$ViewHolder_ViewBinding(ShopDetailActivity.ShopCommnetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundedImageView.class);
    target.tvItemMomentUsername = Utils.findRequiredViewAsType(source, R.id.tv_item_moment_username, "field 'tvItemMomentUsername'", TextView.class);
    target.tvItemMomentContent = Utils.findRequiredViewAsType(source, R.id.tv_item_moment_content, "field 'tvItemMomentContent'", TextView.class);
    target.nplItemMomentPhotos = Utils.findRequiredViewAsType(source, R.id.npl_item_moment_photos, "field 'nplItemMomentPhotos'", BGANinePhotoLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linerStar = Utils.findRequiredViewAsType(source, R.id.liner_star, "field 'linerStar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity.ShopCommnetAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHead = null;
    target.tvItemMomentUsername = null;
    target.tvItemMomentContent = null;
    target.nplItemMomentPhotos = null;
    target.tvTime = null;
    target.linerStar = null;
  }
}
