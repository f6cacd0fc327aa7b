/*
 * Connects AddressCreateActivity's title, back icon and three input fields to views found under a
 * root view, and sends clicks on the back icon and the submit button to onViewClicked. Each
 * required lookup throws, naming the field or method, if the id is absent or the view has the
 * wrong type. unbind clears every field, detaches both listeners and forgets the activity. A
 * second call throws instead of running again.
 */
package com.zalvania.duoduo.ui.mine;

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

@SuppressWarnings("ALL")
public class AddressCreateActivity_ViewBinding implements Unbinder {

    private AddressCreateActivity target;

    private View ivBackView;
    /**
     * btnNext has no field in the activity. This reference exists only so unbind can remove its
     * listener.
     */
    private View btnNextView;

    @UiThread
    public AddressCreateActivity_ViewBinding(AddressCreateActivity target) {
        // Uses the window's decor view as the search root, so the content layout must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressCreateActivity_ViewBinding(final AddressCreateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back icon serves a field and a click method, so it is found once and then cast to
        // ImageView for the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // Debounced clicks drop a repeat tap that arrives before the earlier one has been handled,
        // so one double tap cannot submit the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editRealName = Utils.findRequiredViewAsType(source, R.id.editRealName, "field 'editRealName'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
        target.editAddress = Utils.findRequiredViewAsType(source, R.id.editAddress, "field 'editAddress'", EditText.class);
        // The submit button is found without a type cast because only its click is needed.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
        btnNextView = view;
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
        AddressCreateActivity target = this.target;
        // The target is cleared right after this check, which makes any later unbind call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv_back = null;
        target.editRealName = null;
        target.editPhone = null;
        target.editAddress = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
