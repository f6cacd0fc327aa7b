/*
 * Fills the ten view fields of a MyProductAdapter.ViewHolder from one inflated two-column row.
 * Each column has a name, price, status and image, and there are also the two column containers.
 * Every lookup is by id and fails at bind time, naming the field, if the view is missing or of
 * another type. unbind reverses this by clearing every field and the stored target.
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

public class MyProductAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyProductAdapter.ViewHolder target;

    @UiThread
    public MyProductAdapter$ViewHolder_ViewBinding(MyProductAdapter.ViewHolder target, View source) {
        // The target is kept so that unbind can later reach the same holder.
        this.target = target;

        target.productname1 = Utils.findRequiredViewAsType(source, R.id.tv_productname1, "field 'productname1'", TextView.class);
        target.price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'price1'", TextView.class);
        target.tv_status1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tv_status1'", TextView.class);
        target.productLogo1 = Utils.findRequiredViewAsType(source, R.id.img_product1, "field 'productLogo1'", RoundImageView.class);
        target.productname2 = Utils.findRequiredViewAsType(source, R.id.tv_productname2, "field 'productname2'", TextView.class);
        target.price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'price2'", TextView.class);
        target.tv_status2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tv_status2'", TextView.class);
        target.productLogo2 = Utils.findRequiredViewAsType(source, R.id.img_product2, "field 'productLogo2'", RoundImageView.class);
        target.linerLeft = Utils.findRequiredViewAsType(source, R.id.linerLeft, "field 'linerLeft'", LinearLayout.class);
        target.linerRight = Utils.findRequiredViewAsType(source, R.id.linerRight, "field 'linerRight'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyProductAdapter.ViewHolder target = this.target;
        // Calling unbind twice hits this check and throws, because the first call left target
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views once it is no
        // longer bound.
        target.productname1 = null;
        target.price1 = null;
        target.tv_status1 = null;
        target.productLogo1 = null;
        target.productname2 = null;
        target.price2 = null;
        target.tv_status2 = null;
        target.productLogo2 = null;
        target.linerLeft = null;
        target.linerRight = null;
    }
}
