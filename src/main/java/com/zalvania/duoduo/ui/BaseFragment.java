/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout and stores the host
 * activity, then onViewCreated binds views and calls initViews. It offers the same navigation,
 * dialer and dialog helpers as BaseActivity, but the loading dialog is built lazily on first show
 * and every dialog is attached to the stored activity. mActivity is null until onCreateView runs,
 * so the toast, progress and dialog helpers need the view to have been created first.
 */
package com.zalvania.duoduo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.widget.DiyDialog;

public abstract class BaseFragment extends Fragment {

    protected final String BUNDLE = "bundle";
    public Activity mActivity;
    private DiyDialog progressDialog;
    private View rootView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored here rather than in onAttach, so it stays null until the view is first created.
        mActivity=getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    public abstract int getLayout();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Binding is done against the fragment's root view, and initViews runs only afterwards, so
        // it can use the bound fields.
        ButterKnife.bind(this, rootView);
        initViews(rootView);
    }

    public abstract void initViews(View view);

    protected void changeView(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtra(BUNDLE, bundle);
        startActivity(intent);
    }

    protected void changeView(Class cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    protected void changeViewForResult(Class cls, Bundle bundle, int code) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtra(BUNDLE, bundle);
        // Started from the host activity, so the result arrives in the activity's
        // onActivityResult, not in this fragment's.
        getActivity().startActivityForResult(intent, code);
    }

    protected void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    protected void changeView(Class cls, Bundle bundle, boolean isfinish) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null)
            intent.putExtra(BUNDLE, bundle);
        startActivity(intent);
        // If isfinish is true the whole host activity closes, not just this fragment.
        if (isfinish)
            getActivity().finish();
    }

    public void showToast(String content) {
        Toast.makeText(mActivity, content, Toast.LENGTH_SHORT).show();
    }

    public void snack(View view, String content) {
        // Snackbar searches upward from the given view for a parent to show in, so the view must
        // be in the displayed hierarchy.
        Snackbar.make(view, content, Snackbar.LENGTH_SHORT).show();
    }

    //加载中旋转进度弹窗
    protected void showProgress(String msg) {
        //在Activity关闭状态下一切操作都是非法的
        if (mActivity.isFinishing()) {
            return;
        }
        // The dialog is built on first use rather than in onViewCreated, and later calls reuse it.
        if (progressDialog == null) {
            progressDialog = new DiyDialog(mActivity, R.layout.layout_loading_dialog);
        }
        // The message view is looked up on every call, and its text is replaced even when the
        // dialog is already showing.
        TextView tvMsg = progressDialog.findViewById(R.id.tv_message);
        tvMsg.setText(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void showProgress() {
        //在Activity关闭状态下一切操作都是非法的
        if (mActivity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new DiyDialog(mActivity, R.layout.layout_loading_dialog);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //关闭旋转进度弹窗
    protected void hideProgress() {
        //在Activity关闭状态下一切操作都是非法的
        if (mActivity.isFinishing()) {
            return;
        }
        // The null check covers hideProgress being called before any showProgress has built the
        // dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showSuccess(String msg, OnDialogListener listener) {
        showDialog("温馨提示", msg, false, "确定", listener);
    }

    protected void showTip(String msg, OnDialogListener listener) {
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
        // A new dialog is built on each call, tied to the host activity. Cancel only dismisses;
        // confirm dismisses and then calls the listener if it is not null.
        final DiyDialog mDialog = new DiyDialog(mActivity, R.layout.layout_dialog);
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
                mDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        mDialog.show();
    }

    //------------------------------ 控件绑定相关 ---------------------------------//

    protected <T extends View> T findView(View view, int id) {
        return (T) view.findViewById(id);
    }

    protected void emptyData(String msg) {
    }

    /**
     * This type is separate from BaseActivity.OnDialogListener, so a class using both bases must
     * implement each type.
     */
    protected interface OnDialogListener {
        void onConfirm();
    }


}
