/*
 * Builds a plain Dialog with no title bar, requesting the feature before setContentView as Android
 * requires.
 */
package com.zalvania.duoduo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A title-less dialog showing the given layout.
 */
public class DiyDialog extends Dialog {
    public DiyDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
    }
}
