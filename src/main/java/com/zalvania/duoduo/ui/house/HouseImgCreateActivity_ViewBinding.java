/*
 * Connects HouseImgCreateActivity's bound fields and its onViewClicked handler to the layout. The
 * title, the right-hand text, the back button and the photo grid are looked up as required views,
 * and the right-hand text and the back button forward debounced clicks to onViewClicked. unbind
 * clears all of this once.
 */
package com.zalvania.duoduo.ui.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zalvania.duoduo.R;

public class HouseImgCreateActivity_ViewBinding implements Unbinder {
    private HouseImgCreateActivity target;

    private View view2131624494;
    private View view2131624463;

    @UiThread
    public HouseImgCreateActivity_ViewBinding(HouseImgCreateActivity target) {
        // Views are searched under the window's decor view, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseImgCreateActivity_ViewBinding(final HouseImgCreateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // A missing view throws an error that names the field and the method given in this text.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        // Stored so that unbind can detach the listener; view2131624463 serves the same purpose
        // for iv_back.
        view2131624494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131624463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The grid is only stored here; its callbacks come from setDelegate in initViews.
        target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseImgCreateActivity tartget = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (tartget == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        tartget.tvTitle = null;
        tartget.tv_right = null;
        tartget.iv_back = null;
        tartget.mPhotosSnpl = null;


        // The listeners are removed before the fields are nulled, while the views are still
        // reachable.
        view2131624494.setOnClickListener(null);
        view2131624494 = null;

        view2131624463.setOnClickListener(null);
        view2131624463 = null;

    }
}
