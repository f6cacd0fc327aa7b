/*
 * Form screen that creates a delivery address. When a UserAddress arrives in the "address" extra,
 * it pre-fills the three fields so that address can be edited. submit checks that name, phone and
 * address are not blank, then sends them to the addUserReceiveInfo endpoint. When editing, the
 * existing receiveId is sent along. The screen closes on status 200, and the address list reloads
 * in its onResume when it becomes visible again.
 */
package com.zalvania.duoduo.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.UserAddress;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AddressCreateActivity extends BaseActivity {


    /**
     * Null when creating. When editing it holds the passed-in address, and its receiveId is the
     * only extra value submit adds.
     */
    UserAddress address;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.editRealName)
    EditText editRealName;

    @BindView(R.id.editPhone)
    EditText editPhone;


    @BindView(R.id.editAddress)
    EditText editAddress;
    private String TAG = "AddressActivity";

    @Override
    public void initViews() {
        tvTitle.setText("添加地址");
        iv_back.setVisibility(View.VISIBLE);
        // getSerializableExtra returns null when the extra is absent, which leaves the form blank
        // and address null.
        address = (UserAddress) getIntent().getSerializableExtra("address");
        if (address != null) {
            editAddress.setText(address.receiveAddress);
            editPhone.setText(address.receivePhone);
            editRealName.setText(address.receiveMan);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_addresscreate;
    }

    @OnClick({R.id.iv_back, R.id.btnNext})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btnNext:
                submit();
                break;

        }
    }

    private void submit() {
        Map<String, String> params = new HashMap<>();
        String temp = "";
        temp = editRealName.getText().toString();

        // Checks run in field order and stop at the first blank field. A value of only spaces
        // counts as blank, but the untrimmed text is what gets sent.
        if (temp.trim().length() == 0) {
            showToast("请输入姓名！");
            return;
        }

        temp = editPhone.getText().toString();
        if (temp.trim().length() == 0) {
            showToast("请输入联系方式！");
            return;
        }

        temp = editAddress.getText().toString();
        if (temp.trim().length() == 0) {
            showToast("请输入详细地址！");
            return;
        }


        params.put("receiveMan", editRealName.getText().toString());
        params.put("receivePhone", editPhone.getText().toString());
        params.put("receiveAddress", editAddress.getText().toString());
        // receiveId is added only when editing. A new address is submitted without it.
        if (address != null) {
            params.put("receiveId", address.receiveId);
        }
        showProgress();

        Http.getOrigin(UrlsNew.addUserReceiveInfo, params, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                // Only status 200 closes the form. On any other status the entered text stays on
                // screen and msg is shown, so the user can correct it and retry.
                if (status == 200) {
                    finish();

                } else {
                    showToast(msg);
                }

            }
        });
    }

}
