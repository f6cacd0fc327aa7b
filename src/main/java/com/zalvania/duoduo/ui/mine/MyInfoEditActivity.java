/*
 * Fills the form from the static MyApplication.userBean and lets a tap on the head image pick a
 * photo by camera or album. A picked file is uploaded at once, and the returned URL becomes both
 * the shown head and the userLogo sent on save. Any click other than on the head image is treated
 * as save. Save sends all three texts plus userLogo when it is set, then closes the screen on
 * success.
 */
package com.zalvania.duoduo.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.listener.OnImagePickListener;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.util.ImagePicker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits the head image, nickname, real name and phone of the stored user. A picked image is
 * uploaded at once; its URL is sent as userLogo with the rest on save.
 */
public class MyInfoEditActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivHead;
    private EditText etNickname, etRealName, etPhone;
    private ImagePicker picker;
    /**
     * Holds the head URL that save will send: the stored user's at start, replaced by each
     * successful upload.
     */
    private String userLogo;

    @Override
    public int getLayout() {
        return R.layout.activity_my_info_edit;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("个人资料");
        ivHead = findView(R.id.iv_head);
        etNickname = findView(R.id.et_nickname);
        etRealName = findView(R.id.et_realname);
        etPhone = findView(R.id.et_phone);
        etNickname.setText(MyApplication.userBean.nickname);
        etRealName.setText(MyApplication.userBean.realName);
        etPhone.setText(MyApplication.userBean.userPhone);
        showHead(MyApplication.userBean.userLogo);
        picker = new ImagePicker(this);
        picker.setOutput(400, 400);
        picker.setShouldCut(false);
        // Each picked file goes straight to upload, whatever the request code.
        picker.setPickerListener(new OnImagePickListener() {
            @Override
            public void onPickerResult(String path, int requestCode) {
                upload(path);
            }
        });
        ivHead.setOnClickListener(this);
        findView(R.id.btn_save).setOnClickListener(this);
    }

    private void showHead(String url) {
        // userLogo is set before the empty check, so an empty URL clears it and save then leaves
        // userLogo out; the image view changes only for a non-empty URL.
        userLogo = url;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).apply(MyApplication.MyOptions(ivHead)).into(ivHead);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_head) {
            final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"拍照", "从手机相册选择"}, null);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The first sheet item passes 1 to showPath and any other item passes 0; 100
                    // is the request code.
                    picker.showPath(100, position == 0 ? 1 : 0);
                    dialog.dismiss();
                }
            });
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The three texts are sent as typed, without trimming.
        params.put("nickname", etNickname.getText().toString());
        params.put("realName", etRealName.getText().toString());
        params.put("userPhone", etPhone.getText().toString());
        if (!TextUtils.isEmpty(userLogo)) {
            params.put("userLogo", userLogo);
        }
        showProgress();
        Http.getOrigin(UrlsNew.updateUserInfo, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    finish();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the picker, whatever its request code.
        picker.onActivityResult(requestCode, resultCode, data);
    }

    private void upload(String path) {
        showProgress("提交中...");
        // An empty parameter map is sent with the file under the form field uploadFile; the reply
        // string itself is taken as the image URL.
        Http.upLoadFile(UrlsNew.uploadModelImage, new HashMap<String, String>(), "uploadFile", new File(path), new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String url) throws Exception {
                hideProgress();
                if (status == 200) {
                    // Through showHead, the new URL also replaces userLogo, so the next save sends
                    // it.
                    showHead(url);
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
