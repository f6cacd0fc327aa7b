/*
 * Lets the owner view and edit the shop's name, description, web page address and logo. On setup
 * it configures an image picker and loads the current shop. Picking a logo uploads the image at
 * once and keeps the returned value, which saveShop later sends with the text fields. A successful
 * save reloads the shop so the form and the cached detail match the server. The shared fields link
 * these steps: detail supplies the shop id for saving and for opening the shop page, and
 * shopLogoUpdate carries the uploaded logo.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.MyShop;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.listener.OnImagePickListener;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.ui.buy.ShopDetailActivity;
import com.zalvania.duoduo.util.ImagePicker;
import com.zalvania.duoduo.widget.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyShopCreateActivity extends BaseActivity {
    private String TAG = "AddressActivity";


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Created in initViews and fed activity results by onActivityResult.
     */
    private ImagePicker picker;

    @BindView(R.id.iv_shoplogo)
    RoundImageView iv_shoplogo;
    private ActionSheetDialog dialog;
    /**
     * Empty until an upload succeeds; saveShop sends a logo only when this is non-empty, so an
     * unchanged logo is left out of the request.
     */
    String shopLogoUpdate="";


    @BindView(R.id.editShopName)
    EditText editShopName;

    @BindView(R.id.editDes)
    EditText editDes;
    @BindView(R.id.editH5url)
    EditText editH5url;
    /**
     * Null until the first load answers; after that it holds the last shop read from the server,
     * which may itself be null.
     */
    MyShop detail;

    @Override
    public int getLayout() {
        return R.layout.activity_myshop_create;
    }

    /**
     * The picker is set to 400 by 400 output without cropping and reports through
     * imagePickListener, which field initialisation has already created by the time this runs.
     */
    @Override
    public void initViews() {
        tvTitle.setText("我的店铺");
        iv_back.setVisibility(View.VISIBLE);
        picker = new ImagePicker(this);
        picker.setOutput(400, 400);
        picker.setShouldCut(false);
        picker.setPickerListener(imagePickListener);
        getDataList();
    }


    @OnClick({R.id.iv_back, R.id.iv_shoplogo,R.id.btnNext,R.id.btnCancel,R.id.tv_gotoshop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first sheet item (take photo) calls showPath with 1 and the second (choose from
            // album) with 0; the sheet is dismissed after either choice.
            case R.id.iv_shoplogo:
                String[] items = {"拍照", "从手机相册选择"};
                dialog = new ActionSheetDialog(this, items, null);
                dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.light_blue_color)).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            picker.showPath(100, 1);
                        } else if (position == 1) {
                            picker.showPath(100, 0);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnNext:
                saveShop();
                break;
            case R.id.tv_gotoshop:
                // Requires a loaded shop with a non-zero id; for example, shopId 42 opens the shop
                // page with the string extra "42".
                if(detail!=null&&detail.shopId!=null&&detail.shopId!=0){
                    startActivity(new Intent(this, ShopDetailActivity.class).putExtra("shopId",""+detail.shopId));
                }else{
                    showToast("暂无店铺信息！");
                }
                break;
        }
    }


    /**
     * 从相册 / 拍照获取图片的回调方法
     */

    private OnImagePickListener imagePickListener = new OnImagePickListener() {
        // Each picked image path is uploaded straight away, before the form is saved.
        @Override
        public void onPickerResult(String imgPath, int requestCode) {
            super.onPickerResult(imgPath, requestCode);
            updateImage(imgPath);
        }
    };

    /**
     * Forwarding to the picker is required: the picker reads the camera or gallery result here and
     * only then calls imagePickListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uploads the file as the "uploadFile" part; on a 200 response the body is kept as the new
     * logo and loaded into iv_shoplogo, and any other status shows info and keeps the previous
     * value.
     */
    private void updateImage(String imgPath) {
        HashMap<String, String> params = new HashMap<>();
        showProgress("提交中...");
        Http.upLoadFile(UrlsNew.uploadModelImage, params, "uploadFile", new File(imgPath), new HttpListener() {
            @Override
            public void onReturn(int statusCode, String info, String body) throws Exception {
                hideProgress();
                if (statusCode == 200) {
                    shopLogoUpdate=body;
                    Glide.with(MyShopCreateActivity.this).load(shopLogoUpdate).apply(MyApplication.MyProductOptions(iv_shoplogo)).into(iv_shoplogo);

                } else {
                    showToast(info);
                }

            }
        });
    }

    /**
     * Sends shopId only when a shop has been loaded with an id, and shopLogo only after a new
     * upload; the three text fields are always sent, even if empty.
     */
    private void saveShop() {
        Map<String, String> params = new HashMap<>();
        if(detail!=null&&detail.shopId!=null){
            params.put("shopId", detail.shopId+"");
        }
        if(!shopLogoUpdate.equalsIgnoreCase("")){
            params.put("shopLogo",shopLogoUpdate);
        }
        params.put("shopName", editShopName.getText().toString());
        params.put("detail", editDes.getText().toString());
        params.put("h5Url", editH5url.getText().toString());
        showProgress();
        Http.getOrigin(UrlsNew.saveShopInfo, params, new HttpListener() {
            @Override
            public void onReturn(int statusCode, String info, String body) throws Exception {
                hideProgress();
                if (statusCode == 200) {
                    showToast("保存成功");
                    // Reloading refreshes the form and detail from the server after each
                    // successful save.
                    getDataList();
                } else {
                    showToast(info);
                }

            }
        });
    }

    private void getDataList() {
        HashMap<String, String> params = new HashMap<>();
        showProgress();
        Http.getOrigin(UrlsNew.findMyShopInfo, params, new HttpListener() {
            @Override
            public void onReturn(int statusCode, String info, String body) throws Exception {
                hideProgress();
                if (statusCode == 200) {
                    // The body is parsed once for the "rows" string and again to map that string
                    // onto MyShop.
                    JSONObject obj = JSON.parseObject(body);
                    MyShop data = JSON.parseObject(obj.getString("rows"), MyShop.class);
                    detail=data;
                    // A missing shop, a null id or an id of zero or below empties the form;
                    // otherwise the fields are filled, and an empty logo falls back to the default
                    // image.
                    if(detail==null||detail.shopId==null||detail.shopId<=0){
                        editShopName.setText("");
                        editDes.setText("");
                        editH5url.setText("");
                    }else{
                        editShopName.setText(""+data.shopName);
                        editDes.setText(""+data.detail);
                        editH5url.setText(""+data.h5Url);
                        if (!TextUtils.isEmpty(data.shopLogo)){
                            Glide.with(MyShopCreateActivity.this).load(data.shopLogo).apply(MyApplication.MyProductOptions(iv_shoplogo)).into(iv_shoplogo);
                        }else{
                            iv_shoplogo.setImageResource(R.drawable.img_default);
                        }
                    }

                } else {
                    showToast(info);
                }

            }
        });
    }


}
