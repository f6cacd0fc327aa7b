/*
 * Connects ProductDetailActivity's view fields and its onClick to the views of the inflated
 * layout. The constructor looks up each required view by id, assigns the annotated fields, and
 * gives each of the nine clickable ids a DebouncingOnClickListener that forwards to
 * target.onClick. The clickable views are kept in their own fields so that unbind can remove those
 * listeners. unbind clears everything and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.zalvania.duoduo.ui.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.duoduo.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second call.
     */
    private ProductDetailActivity target;

    /**
     * These fields hold the clickable views only so unbind can detach their listeners. btn_shop,
     * iv_share, iv_link, iv_cart, btn_addcart and btn_buy have no field in the activity, so these
     * are the only references to them.
     */
    private View view2131624463;
    private View view2131624467;
    private View view2131624468;
    private View view2131624471;
    private View view2131624469;
    private View view2131624476;
    private View view2131624477;
    private View view2131624479;
    private View view2131624199;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        View view;
        // The string names the field and method for the error raised when the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131624463 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that have a field but no click handling are found and cast in a single call.
        target.tv_shopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tv_shopname'", TextView.class);
        target.tv_shopdes = Utils.findRequiredViewAsType(source, R.id.tv_shopdes, "field 'tv_shopdes'", TextView.class);
        target.shop_logo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shop_logo'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_introduct = Utils.findRequiredViewAsType(source, R.id.tv_introduct, "field 'tv_introduct'", TextView.class);
        target.tv_productname = Utils.findRequiredViewAsType(source, R.id.tv_productname, "field 'tv_productname'", TextView.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        target.tv_cartnum = Utils.findRequiredViewAsType(source, R.id.tv_cartnum, "field 'tv_cartnum'", TextView.class);
        target.liner_detailimg = Utils.findRequiredViewAsType(source, R.id.liner_detailimg, "field 'liner_detailimg'", LinearLayout.class);
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'onClick'");
        target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
        view2131624467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'onClick'");
        target.img_del = Utils.castView(view, R.id.img_del, "field 'img_del'", ImageView.class);
        view2131624468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.liner_video = Utils.findRequiredViewAsType(source, R.id.liner_video, "field 'liner_video'", RelativeLayout.class);
        // This view has only a method binding: no activity field is set, just the click listener.
        view = Utils.findRequiredView(source, R.id.btn_shop, "method 'onClick'");
        view2131624471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view2131624469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_link, "method 'onClick'");
        view2131624476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cart, "method 'onClick'");
        view2131624477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addcart, "method 'onClick'");
        view2131624479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
        view2131624199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // Guards against unbinding twice, since the target has already been cleared after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbind.
        target.iv_back = null;
        target.tv_shopname = null;
        target.tv_shopdes = null;
        target.shop_logo = null;
        target.tv_price = null;
        target.tv_introduct = null;
        target.tv_productname = null;
        target.tv_detail = null;
        target.tv_cartnum = null;
        target.liner_detailimg = null;
        target.video = null;
        target.img_play = null;
        target.img_del = null;
        target.liner_video = null;

        // Removing each listener drops the view's reference to the activity, which the forwarding
        // listener captures.
        view2131624463.setOnClickListener(null);
        view2131624463 = null;
        view2131624467.setOnClickListener(null);
        view2131624467 = null;
        view2131624468.setOnClickListener(null);
        view2131624468 = null;
        view2131624471.setOnClickListener(null);
        view2131624471 = null;
        view2131624469.setOnClickListener(null);
        view2131624469 = null;
        view2131624476.setOnClickListener(null);
        view2131624476 = null;
        view2131624477.setOnClickListener(null);
        view2131624477 = null;
        view2131624479.setOnClickListener(null);
        view2131624479 = null;
        view2131624199.setOnClickListener(null);
        view2131624199 = null;
    }
}
