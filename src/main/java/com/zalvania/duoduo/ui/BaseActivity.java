/*
 * Base for the app's activities. onCreate sets the layout, binds views, builds a reusable loading
 * dialog and then hands over to initViews. Subclasses get helpers for starting other activities
 * with a bundle nested under the "bundle" extra, opening the dialer, and showing toasts, the
 * loading dialog and one- or two-button prompts whose confirm button calls back through
 * OnDialogListener. The loading dialog is created once per activity and only shown or hidden
 * afterwards, and each show or hide is skipped while the activity is finishing.
 */
package com.zalvania.duoduo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.listener.IUIBaseMethod;
import com.zalvania.duoduo.widget.DiyDialog;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements IUIBaseMethod {
    /**
     * Key under which the helpers nest the caller's Bundle inside the intent, so the started
     * activity must read it with getBundleExtra of this key, not from the top-level extras.
     */
    protected final String BUNDLE = "bundle";
    /**
     * Read by onBack; a subclass sets it false to stop the back handler from closing the screen.
     */
    protected boolean isFinish = true;
    private DiyDialog progressDialog;
    private TextView tvprogressMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addToBlack();
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it, and before initViews, which uses the bound fields.
        setContentView(getLayout());
        ButterKnife.bind(this);
        // initDialog runs before initViews so a subclass can already call showProgress from
        // initViews.
        initDialog();
        initViews();
    }

    /**
     * 初始化加载Dialog
     */
    private void initDialog() {
        progressDialog = new DiyDialog(this, R.layout.layout_loading_dialog);
        // A transparent window background means only the loading layout itself is drawn, not the
        // default dialog frame.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvprogressMsg = findView(progressDialog, R.id.tv_message);
    }

    private void addToBlack() {
        if (!MyApplication.isLogin()) {
            return;
        }
    }

    public void onBack(View v) {
        if (isFinish)
            finish();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view holds focus, so it is checked before its window
        // token is asked for.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void changeView(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtra(BUNDLE, bundle);
        startActivity(intent);
    }

    protected void changeView(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    protected void changeViewForResult(Class cls, Bundle bundle, int code) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtra(BUNDLE, bundle);
        startActivityForResult(intent, code);
    }

    /**
     * Starts the target first and then, if isfinish is true, closes this activity so back does not
     * return here.
     */
    protected void changeView(Class cls, Bundle bundle, boolean isfinish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtra(BUNDLE, bundle);
        startActivity(intent);
        if (isfinish)
            finish();
    }


    protected void showCallDialog(int type, final String phoneNum) {
        // A type of 0 picks the mobile-number prompt and any other value the landline prompt; the
        // dialer opens only after the user confirms.
        showTip(type == 0 ? "是否拨打手机号" : "是否拨打座机号", new OnDialogListener() {
            @Override
            public void onConfirm() {
                call(phoneNum);
            }
        });
    }

    /**
     * 拨打电话
     *
     * @param phoneNum
     */
    private void call(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; for example "12345" becomes the URI tel:12345.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    //------------------------------ 控件绑定相关 ---------------------------------//

    protected <T extends View> T findView(int id) {
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    protected <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    public <T extends View> T findView(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }


    //------------------------------ 基础用户交互弹窗相关 ---------------------------------//

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    //加载中旋转进度弹窗
    protected void showProgress(String msg) {
        //在Activity关闭状态下一切操作都是非法的
        if (isFinishing()) {
            return;
        }
        // The message is replaced even when the dialog is already visible, so a second call with
        // new text just changes what is shown.
        if (progressDialog != null) {
            tvprogressMsg.setText(msg);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void showProgress() {
        //在Activity关闭状态下一切操作都是非法的
        if (isFinishing()) {
            return;
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //关闭旋转进度弹窗
    protected void hideProgress() {
        //在Activity关闭状态下一切操作都是非法的
        if (isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showSuccess(String msg, OnDialogListener listener) {
        // There is no cancel button, so the user can only confirm.
        showDialog("温馨提示", msg, false, "确定", listener);
    }

    protected void showTip(String msg, OnDialogListener listener) {
        // Same as showSuccess but with a cancel button, which dismisses without calling the
        // listener.
        showDialog("温馨提示", msg, true, "确定", listener);
    }


    protected void showDialog(String title, String msg, String confirm, final OnDialogListener listener) {
        showDialog(title, msg, true, confirm, listener);
    }

    /**
     * @param title
     * @param msg
     * @param left      是否展示左按钮
     * @param confirm
     * @param listener
     */
    private void showDialog(String title, String msg, boolean left, String confirm, final OnDialogListener listener) {
        // A new dialog is built on every call, so two calls put two dialogs on screen.
        final DiyDialog mDialog = new DiyDialog(this, R.layout.layout_dialog);
        TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMsg = mDialog.findViewById(R.id.tv_message);
        tvMsg.setText(msg);
        Button btnCancel = mDialog.findViewById(R.id.btn_cancel);
        btnCancel.setVisibility(left ? View.VISIBLE : View.GONE);
        Button btnOk = mDialog.findViewById(R.id.btn_ok);
        btnOk.setText(confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first and the listener, if any, runs afterwards; with a
                // null listener the button only closes the dialog.
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        mDialog.show();
    }

    protected boolean isEmpty(String content) {
        // Empty means null, "" or the text "null" in any letter case; for example "NULL" returns
        // true and " " returns false.
        return TextUtils.isEmpty(content) || content.toLowerCase(Locale.getDefault()).equals("null");
    }


    /**
     * Opens the dialer directly, without the confirmation prompt that showCallDialog puts in
     * front.
     */
    protected void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }


    /**
     * Empty hook; it does nothing unless a subclass overrides it.
     */
    protected void emptyData(String msg) {
    }


    /**
     * Callback for the confirm button of showSuccess, showTip and showDialog; the cancel button
     * has no callback.
     */
    public interface OnDialogListener {
        void onConfirm();
    }

    protected interface OnRightClickListener {
        void onClick();
    }

}
