/*
 * Fills a ProductAdapter.ViewHolder with the views of a two-product row and clears them again on
 * unbind. The constructor resolves the name, price and image of the left and right product, plus
 * the two containers. unbind nulls the same eight fields and refuses to run a second time.
 */
package com.zalvania.duoduo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.RoundImageView;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // If any id is absent from the row layout, or bound to a view of another type, the lookup
    // throws an error naming the quoted field.
    target.productname1 = Utils.findRequiredViewAsType(source, R.id.tv_productname1, "field 'productname1'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'price1'", TextView.class);
    target.productLogo1 = Utils.findRequiredViewAsType(source, R.id.img_product1, "field 'productLogo1'", RoundImageView.class);
    target.productname2 = Utils.findRequiredViewAsType(source, R.id.tv_productname2, "field 'productname2'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'price2'", TextView.class);
    target.productLogo2 = Utils.findRequiredViewAsType(source, R.id.img_product2, "field 'productLogo2'", RoundImageView.class);
    target.linerLeft = Utils.findRequiredViewAsType(source, R.id.linerLeft, "field 'linerLeft'", LinearLayout.class);
    target.linerRight = Utils.findRequiredViewAsType(source, R.id.linerRight, "field 'linerRight'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here must stay in step with those assigned in the constructor.
    target.productname1 = null;
    target.price1 = null;
    target.productLogo1 = null;
    target.productname2 = null;
    target.price2 = null;
    target.productLogo2 = null;
    target.linerLeft = null;
    target.linerRight = null;
  }
}
