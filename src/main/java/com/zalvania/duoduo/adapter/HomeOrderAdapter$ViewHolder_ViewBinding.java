/*
 * Binds the fields of HomeOrderAdapter.ViewHolder to views in one home row and clears them later.
 * The constructor fills two product columns, each with a name, a price and a round image. It also
 * fills their left and right containers, the shop block with its title bar, name, description and
 * logo, and a divider view. unbind sets each field back to null, drops the holder, and may run
 * only once.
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

public class HomeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeOrderAdapter.ViewHolder target;

  @UiThread
  public HomeOrderAdapter$ViewHolder_ViewBinding(HomeOrderAdapter.ViewHolder target, View source) {
    // The holder reference is kept so that unbind clears the fields of this same instance.
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the named type,
    // and the message quotes the field name.
    target.productname1 = Utils.findRequiredViewAsType(source, R.id.tv_productname1, "field 'productname1'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'price1'", TextView.class);
    // Product and shop images are bound as RoundImageView, the type the holder declares for them.
    target.productLogo1 = Utils.findRequiredViewAsType(source, R.id.img_product1, "field 'productLogo1'", RoundImageView.class);
    target.productname2 = Utils.findRequiredViewAsType(source, R.id.tv_productname2, "field 'productname2'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'price2'", TextView.class);
    target.productLogo2 = Utils.findRequiredViewAsType(source, R.id.img_product2, "field 'productLogo2'", RoundImageView.class);
    target.linerLeft = Utils.findRequiredViewAsType(source, R.id.linerLeft, "field 'linerLeft'", LinearLayout.class);
    target.linerRight = Utils.findRequiredViewAsType(source, R.id.linerRight, "field 'linerRight'", LinearLayout.class);
    target.linerShop = Utils.findRequiredViewAsType(source, R.id.linerShop, "field 'linerShop'", LinearLayout.class);
    target.linerShopTitle = Utils.findRequiredViewAsType(source, R.id.linerShopTitle, "field 'linerShopTitle'", LinearLayout.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'shopname'", TextView.class);
    target.shopdes = Utils.findRequiredViewAsType(source, R.id.tv_shopdes, "field 'shopdes'", TextView.class);
    target.shoplogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shoplogo'", RoundImageView.class);
    // The divider is bound as a plain View, with no type check.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productname1 = null;
    target.price1 = null;
    target.productLogo1 = null;
    target.productname2 = null;
    target.price2 = null;
    target.productLogo2 = null;
    target.linerLeft = null;
    target.linerRight = null;
    target.linerShop = null;
    target.linerShopTitle = null;
    target.shopname = null;
    target.shopdes = null;
    target.shoplogo = null;
    target.viewline = null;
  }
}
