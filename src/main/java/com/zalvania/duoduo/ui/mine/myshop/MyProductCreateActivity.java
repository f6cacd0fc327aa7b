/*
 * Builds the screen for adding or editing one shop product. When the launching intent carries a
 * product id, getDetail fills the form and both photo grids from the server; otherwise the form
 * starts empty. getRate fires two requests, one for the commission rates and one for the class
 * list. The rates drive the derived price fields while the user types a price, and the class list
 * feeds the single-choice dialog. Picked logo, banner and detail images and an optional video stay
 * as local paths until saveProduct validates the form and sends everything in one multipart
 * request. Removing a server-held photo or video first deletes it remotely by the photoId found in
 * the cached detail.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.MyProductDetail;
import com.zalvania.duoduo.bean.Photo;
import com.zalvania.duoduo.bean.ProductClass;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.listener.OnImagePickListener;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.util.ImagePicker;
import com.zalvania.duoduo.util.UriUtils;
import com.zalvania.duoduo.widget.RoundImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as delegate for both nine-photo grids, so every grid callback tells them apart by the
 * layout's view id: snpl_banner_add_photos is the banner grid, and any other id is treated as the
 * detail grid.
 */
public class MyProductCreateActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes for the picker and preview screens. The first pair belongs to the detail grid
     * and the second pair to the banner grid, and onActivityResult routes results by these values.
     * The video chooser uses the literal 900 instead.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int RC_CHOOSE_PHOTO_Banner = 11;
    private static final int RC_PHOTO_PREVIEW_Banner = 22;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_productlogo)
    RoundImageView iv_productlogo;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.tv_productclass)
    TextView tv_productclass;
    @BindView(R.id.et_productname)
    EditText et_productname;
    @BindView(R.id.et_price_parent)
    EditText et_price_parent;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_price_shop)
    EditText et_price_shop;
    @BindView(R.id.editIntroduct)
    EditText editIntroduct;
    @BindView(R.id.editStock)
    EditText editStock;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.iv_delete_video)
    ImageView iv_delete_video;
    @BindView(R.id.iv_video_back)
    ImageView iv_video_back;
    @BindView(R.id.btn_on)
    Button btn_on;
    @BindView(R.id.btn_off)
    Button btn_off;

    @BindView(R.id.snpl_banner_add_photos)
    BGASortableNinePhotoLayout mPhotosBanner;

    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosDetail;
    /**
     * Holds a local file path from the video chooser, a server URL set by getDetail, or empty when
     * there is no video. saveProduct uploads it only when it does not start with http, and the
     * delete button resets it to empty.
     */
    String videoPath = "";

    /**
     * Single picker used only for the product logo; its result reaches imagePickListener, which
     * stores productLogoPath.
     */
    private ImagePicker picker;
    private ActionSheetDialog dialog;

    private String TAG = "AddressActivity";

    /**
     * Local path of a newly picked logo. Empty means no new logo, in which case saveProduct sends
     * no logo file and accepts that only when editing.
     */
    String productLogoPath = "";
    /**
     * Parallel arrays built from productClassList with its first entry left out, so index i here
     * matches productClassList index i + 1. Both stay null until a class list with more than one
     * entry has loaded.
     */
    boolean[] flagsClass = null;
    String[] itemsClass = null;
    /**
     * Index into itemsClass of the last tapped choice in the class dialog. It keeps its value
     * between openings of the dialog.
     */
    int selectWhich;
    /**
     * Id from the launching intent, normalized to empty for a new product. It decides the title
     * and button visibility, and whether getDetail loads anything.
     */
    String productId = "";
    List<ProductClass> productClassList;
    /**
     * Percent rates filled by getRate. While they are still 0.0, the price watcher splits a typed
     * price with no commission at all.
     */
    Double adminRate = 0.0;//服务用
    Double parentRate = 0.0;//上级用
    /**
     * Server copy of the product being edited; null for a new product or until getDetail succeeds.
     * Its banner and detailImgList map displayed paths back to photoIds for remote deletes, and a
     * non-null detail relaxes the class and logo checks in saveProduct.
     */
    MyProductDetail detail;

    @Override
    public int getLayout() {
        return R.layout.activity_myproduct_create;
    }

    /**
     * Sets up mode, sizes, pickers, grids and the price watcher before starting the network loads,
     * so responses that arrive later find every view configured.
     */
    @Override
    public void initViews() {
        tvTitle.setText("添加商品");
        iv_back.setVisibility(View.VISIBLE);
        productId = getIntent().getStringExtra("productId");
        // A missing extra becomes empty, so the equalsIgnoreCase checks here and in getDetail
        // never see null.
        productId=productId==null?"":productId;
        // A new product only gets the save button; editing also offers delete and the list and
        // unlist buttons.
        if (productId.equalsIgnoreCase("")) {
            tvTitle.setText("添加商品");
            btn_save.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
            btn_off.setVisibility(View.GONE);
            btn_on.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑商品");
            btn_save.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.VISIBLE);
            btn_off.setVisibility(View.VISIBLE);
            btn_on.setVisibility(View.VISIBLE);
        }
        //视频设置正方形
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        float density = dm.density;
        int width = (int) (screenWidth / density);
        // The width in dp is truncated first, and (width - 30) / 3 is integer division before
        // scaling back by density. Example: 1080 px at density 3.0 gives 360 dp, then (360 - 30) /
        // 3 = 110 dp, so both video tiles are 330 px square.
        int realWidth = (int) (((width - 30) / 3) * density);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realWidth, realWidth);
        iv_video.setLayoutParams(layoutParams);
        iv_video_back.setLayoutParams(new RelativeLayout.LayoutParams(realWidth, realWidth));
        //图片设置
        picker = new ImagePicker(this);
        picker.setOutput(400, 400);
        picker.setShouldCut(false);
        picker.setPickerListener(imagePickListener);

        //设置详情
        mPhotosDetail.setMaxItemCount(9);
        mPhotosDetail.setSortable(true);
        mPhotosDetail.setEditable(true);
        // Registering this activity as delegate for both grids is why every grid callback below
        // branches on the layout id.
        mPhotosDetail.setDelegate(this);
        //设置Banner
        mPhotosBanner.setMaxItemCount(9);
        mPhotosBanner.setSortable(true);
        mPhotosBanner.setEditable(true);
        mPhotosBanner.setDelegate(this);
        //价格变动
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes both derived prices after every edit of the sale price. The parent
                // commission is price × parentRate / 100, and the shop price is what is left after
                // both commissions. Example: price 100 with parentRate 10 and adminRate 5 gives
                // 10.00 and 85.00.
                String strPrice = et_price.getText().toString().trim();
                // An empty price resets both derived fields to 0 instead of trying to parse an
                // empty string.
                if (strPrice.length() > 0) {
                    Double price = Double.valueOf(strPrice);
                    DecimalFormat format = new DecimalFormat("0.00");
                    et_price_parent.setText("" + format.format(parentRate * price / 100));
                    et_price_shop.setText("" + format.format(price - parentRate * price / 100 - adminRate * price / 100));
                } else {
                    et_price_parent.setText("0");
                    et_price_shop.setText("0");
                }
            }
        });

        // getDetail returns at once for a new product, while getRate issues both of its requests
        // every time. All calls are asynchronous, so their callbacks may arrive in any order.
        getDetail();
        getRate();
    }

    /**
     * One click handler for every view listed in the annotation, dispatched by view id.
     */
    @OnClick({R.id.tv_productclass, R.id.btn_save, R.id.iv_productlogo, R.id.iv_video, R.id.iv_delete_video, R.id.iv_back, R.id.btn_delete, R.id.btn_on, R.id.btn_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // A delete is sent as status 2 through the same status call used for listing and
                // unlisting, and only after the user confirms the tip.
                super.showTip("确认删除该商品？"
                        , new OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        updateMyProductStatus(2);
                    }
                });
                break;
            case R.id.btn_save:
                saveProduct();
                break;
            case R.id.tv_productclass:
                // Builds a fresh single-choice dialog from itemsClass on every tap, with no item
                // checked at first. A tap only records selectWhich; the confirm button then
                // applies it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("商品分类");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only one class can be flagged at a time: every flag is cleared, then
                        // only the chosen index is set. selectWhich starts at 0, so confirming
                        // without tapping an item picks the first class. Without a class list
                        // there is nothing to pick.
                        if (flagsClass == null) {
                            return;
                        }
                        for (int i = 0; i < flagsClass.length; i++)
                            flagsClass[i] = false;
                        flagsClass[selectWhich] = true;
                        tv_productclass.setText(itemsClass[selectWhich]);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setSingleChoiceItems(itemsClass, -1,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= 0) {
                                    selectWhich = which;
                                }
                            }
                        });
                builder.create().show();
                break;
            case R.id.iv_productlogo:
                // Logo source sheet: position 0 takes a photo and position 1 picks from the
                // gallery. Both go through picker with different second arguments, and the sheet
                // closes after either choice.
                String[] items = new String[]{"拍照", "从手机相册选择"};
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
            case R.id.iv_video:
                //上传视频
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                // The chosen video comes back in onActivityResult under request code 900.
                startActivityForResult(intent, 900);
                break;
            case R.id.iv_delete_video:
                // Looks for a banner entry whose videopath equals the current videoPath. A match
                // means the video is held by the server and must be deleted there first; with no
                // match, only local state is cleared.
                String photoId = "";
                int del = 0;
                if (detail != null && detail.banner.size() > 0) {
                    for (int i = 0; i < detail.banner.size(); i++) {
                        if (videoPath.equalsIgnoreCase(detail.banner.get(i).videopath)) {
                            photoId = detail.banner.get(i).photoId;
                            del = i;
                            break;
                        }
                    }
                }
                if (photoId != null && photoId.length() > 0) {
                    Map<String, String> map = new HashMap<>();
                    map.put("photoId", photoId);
                    // The index found above is copied into an effectively final local because the
                    // anonymous listener can only capture such locals.
                    int finalDel = del;
                    Http.getOrigin(UrlsNew.delPhoto, map, new HttpListener() {
                        @Override
                        public void onReturn(int code, String msg, String origin) throws Exception {
                            hideProgress();
                            if (code == 200) {
                                showToast("删除成功");
                                detail.banner.remove(finalDel);
                                // Clearing videoPath on success means saveProduct uploads no
                                // video, and the tile returns to its empty state.
                                videoPath = "";
                                iv_video.setBackground(null);
                                iv_delete_video.setVisibility(View.GONE);
                                tv_video.setVisibility(View.VISIBLE);
                            } else {
                                showToast(msg);
                            }
                        }
                    });
                } else {
                    // With no server photoId, the video was only picked locally, so clearing the
                    // path and the tile is enough.
                    videoPath = "";
                    iv_video.setBackground(null);
                    iv_delete_video.setVisibility(View.GONE);
                    tv_video.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_on://上架
                updateMyProductStatus(1);
                break;
            case R.id.btn_off://下架
                updateMyProductStatus(0);
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }

    /**
     * Sends the product id with a status code: callers use 1 to list, 0 to unlist and 2 to delete.
     * Only a successful delete closes the screen; after listing or unlisting the user stays on the
     * form.
     */
    private void updateMyProductStatus(int statusNew) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", "" + productId);
        map.put("status", "" + statusNew);
        showProgress();
        Http.getOrigin(UrlsNew.updateMyProductStatus, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String origin) throws Exception {
                hideProgress();
                if (code == 200) {
                    if (statusNew == 2) {
                        showToast("保存成功");
                        finish();
                    } else if (statusNew == 1) {
                        showToast("上架成功");
                    } else if (statusNew == 0) {
                        showToast("下架成功");
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Opens the multi-photo picker for the tapped grid, capped at the slots still free. Example:
     * with six banner images the picker allows three more. Camera shots are stored under a duoduo
     * folder on external storage, and the request code tells onActivityResult which grid to
     * extend.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == R.id.snpl_banner_add_photos) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "duoduo");
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotosBanner.getMaxItemCount() - mPhotosBanner.getItemCount())
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(), RC_CHOOSE_PHOTO_Banner);
        } else {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "duoduo");
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(mPhotosDetail.getMaxItemCount() - mPhotosDetail.getItemCount())
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build(), RC_CHOOSE_PHOTO);
        }
    }

    /**
     * Turns the tapped path into a server photoId by matching it against the cached detail list.
     * An image without a photoId was picked locally and leaves the grid at once. A server image
     * leaves only after delPhoto succeeds. The detail-grid branch does the same against
     * detailImgList.
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == R.id.snpl_banner_add_photos) {
            // The path is read by position now, while that position is still valid; the callback
            // later finds it again by value.
            String picture = mPhotosBanner.getData().get(position);
            String photoId = "";
            int del = 0;
            if (detail != null && detail.banner.size() > 0) {
                for (int i = 0; i < detail.banner.size(); i++) {
                    if (picture.equalsIgnoreCase(detail.banner.get(i).imgpath)) {
                        photoId = detail.banner.get(i).photoId;
                        del = i;
                        break;
                    }
                }
            }
            if (photoId != null && photoId.length() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("photoId", photoId);
                // The Photo object itself is captured, so the callback removes that entry as an
                // object rather than by an index that may have shifted.
                Photo finalDel = detail.banner.get(del);
                Http.getOrigin(UrlsNew.delPhoto, map, new HttpListener() {
                    @Override
                    public void onReturn(int code, String msg, String origin) throws Exception {
                        hideProgress();
                        // The grid item and the cached detail entry are removed only after the
                        // server confirms the delete, keeping both in step with the server. Both
                        // are found again by value, as an earlier delete may have moved them.
                        if (code == 200) {
                            showToast("删除成功");
                            mPhotosBanner.removeItem(mPhotosBanner.getData().indexOf(picture));
                            detail.banner.remove(finalDel);
                        } else {
                            showToast(msg);
                        }
                    }
                });
            } else {
                // A locally added image has no server record, so it is simply dropped from the
                // grid.
                mPhotosBanner.removeItem(position);
            }
        } else {
            String picture = mPhotosDetail.getData().get(position);
            String photoId = "";
            int del = 0;
            if (detail != null && detail.detailImgList.size() > 0) {
                for (int i = 0; i < detail.detailImgList.size(); i++) {
                    if (picture.equalsIgnoreCase(detail.detailImgList.get(i).imgpath)) {
                        photoId = detail.detailImgList.get(i).photoId;
                        del = i;
                        break;
                    }
                }
            }
            if (photoId != null && photoId.length() > 0) {
                Map<String, String> map = new HashMap<>();
                map.put("photoId", photoId);
                Photo finalDel = detail.detailImgList.get(del);
                Http.getOrigin(UrlsNew.delPhoto, map, new HttpListener() {
                    @Override
                    public void onReturn(int code, String msg, String origin) throws Exception {
                        hideProgress();
                        if (code == 200) {
                            showToast("删除成功");
                            mPhotosDetail.removeItem(mPhotosDetail.getData().indexOf(picture));
                            detail.detailImgList.remove(finalDel);
                        } else {
                            showToast(msg);
                        }
                    }
                });
            } else {
                mPhotosDetail.removeItem(position);
            }
        }
    }

    /**
     * Tapping an image opens the preview with the whole grid preselected and the tapped index
     * shown. onActivityResult later installs the returned selection as the grid's full data.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        if (sortableNinePhotoLayout.getId() == R.id.snpl_banner_add_photos) {
            Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(mPhotosBanner.getMaxItemCount()) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build();
            startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW_Banner);
        } else {
            Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(mPhotosDetail.getMaxItemCount()) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build();
            startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
        }
    }

    /**
     * Drag reordering needs no extra step: saveProduct reads the grid data in its current order
     * when it builds the upload list.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }


    /**
     * Every result goes to picker first, and then each grid checks its own codes. Picker results
     * are appended only on RESULT_OK, while preview results replace the grid data whatever the
     * result code is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        picker.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosDetail.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosDetail.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }

        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO_Banner) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            mPhotosBanner.addMoreData(selectedPhotos);
        } else if (requestCode == RC_PHOTO_PREVIEW_Banner) {
            mPhotosBanner.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }

        // 900 is the video chooser request from onViewClicked. The content URI is converted to a
        // file path so saveProduct can upload it as a File, and the tile switches to its play
        // state.
        if (requestCode == 900) {//选择视频成功
            if (resultCode == RESULT_OK) {
                videoPath = UriUtils.getPath(MyProductCreateActivity.this, data.getData());
                iv_video.setBackgroundResource(R.drawable.icon_play);
                iv_delete_video.setVisibility(View.VISIBLE);
                tv_video.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the logo picked through picker. It keeps the path for upload in saveProduct and
     * shows a decoded preview straight away.
     */
    private OnImagePickListener imagePickListener = new OnImagePickListener() {

        @Override
        public void onPickerResult(String path, int requestCode) {
            super.onPickerResult(path, requestCode);
            productLogoPath = path;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            iv_productlogo.setImageBitmap(bitmap);
        }
    };


    /**
     * Checks the form in order and stops at the first problem with a toast. It then sends all
     * fields and files in one submitProduct call. Once detail is loaded, the product id is
     * included and the class and logo checks are waived. Image paths starting with http are
     * already on the server and are skipped; only local paths are uploaded.
     */
    private void saveProduct() {
        Map<String, String> map = new HashMap<>();
        if (detail != null && detail.productId != null) {
            map.put("productId", "" + detail.productId);
        }

        if (et_productname.getText().toString().trim().length() == 0) {
            super.showToast("请输入商品名称！");
            return;
        }

        String strProductClassIds = "";
        if (flagsClass != null) {
            // Collects the chosen class ids, shifting each flag index by one because the first
            // entry of productClassList is left out of the dialog. For example, flag 0 maps to
            // productClassList.get(1). The trailing comma is trimmed below.
            for (int i = 0; i < flagsClass.length; i++) {
                if (flagsClass[i] == true) {
                    strProductClassIds += productClassList.get(i + 1).productClassId + ",";
                }
            }
        }
        // When editing without picking a class, the map gets an empty productClassId.
        if (strProductClassIds.length() > 0) {
            strProductClassIds = strProductClassIds.substring(0, strProductClassIds.length() - 1);
        } else {
            if (detail == null) {
                super.showToast("请选择商品分类！");
                return;
            }
        }
        // productLogoFile stays null when no new logo was picked, which is allowed only while
        // editing. A picked path that no longer exists on disk is rejected.
        File productLogoFile = null;
        if (!productLogoPath.equalsIgnoreCase("")) {
            productLogoFile = new File(productLogoPath);
            if (!productLogoFile.exists()) {
                super.showToast("商品Logo不存在，重新选择！");
                return;
            }
        }else{
            if (detail == null) {
                super.showToast("请上传商品logo！");
                return;
            }
        }

        if (et_price.getText().toString().trim().length() == 0) {
            super.showToast("请输入商品价格！");
            return;
        }

        if (et_price_parent.getText().toString().trim().length() == 0) {
            super.showToast("请输入上级分佣！");
            return;
        }

        if (et_price_shop.getText().toString().trim().length() == 0) {
            super.showToast("请输入进货价格！");
            return;
        }
        Double price_shop = Double.valueOf(et_price_shop.getText().toString().trim());
        Double price_parent = Double.valueOf(et_price_parent.getText().toString().trim());
        Double price = Double.valueOf(et_price.getText().toString().trim());

        // The shop price plus the parent commission may not exceed the sale price. Example: price
        // 100 with shop 85 and parent 20 sums to 105 and is rejected.
        if ((price_shop + price_parent) > price) {
            super.showToast("进货价格或分佣金额不正确");
            return;
        }

        if (editStock.getText().toString().trim().length() == 0) {
            super.showToast("请输入库存！");
            return;
        }

        map.put("productName", et_productname.getText().toString().trim());
        map.put("productClassId", strProductClassIds);
        map.put("price", et_price.getText().toString().trim());
        map.put("priceParent", et_price_parent.getText().toString().trim());
        // The service share is not read from a field. It is derived as what the price leaves after
        // the parent commission and the shop price; with 100, 10 and 85 it is 5.0. It uses
        // Double's own string form, not the 0.00 format.
        map.put("priceService", (price - price_parent - price_shop) + "");
        map.put("stock", editStock.getText().toString().trim());
        map.put("productIntroduction", editIntroduct.getText().toString().trim());

        // Banner uploads take the grid's local paths in grid order, followed by the video when it
        // is a local path. URL entries are left out because getDetail loaded them from the server.
        List<File> bannerFiles = new ArrayList<>();
        for (String url : mPhotosBanner.getData()) {
            if (!url.startsWith("http")) {
                bannerFiles.add(new File(url));
            }
        }
        if (videoPath != null && videoPath.length() > 0 && !videoPath.startsWith("http")) {
            bannerFiles.add(new File(videoPath));
        }

        List<File> detailFiles = new ArrayList<>();
        for (String url : mPhotosDetail.getData()) {
            if (!url.startsWith("http")) {
                detailFiles.add(new File(url));
            }
        }
        showProgress();
        // Files go under the logo, bannerUpload and detailImgUpload part names, and the logo file
        // is null when no new logo was picked. A successful save closes the screen.
        Http.submitProduct(UrlsNew.addMyProduct, map, "logo", productLogoFile, "bannerUpload", bannerFiles, "detailImgUpload", detailFiles, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String origin) throws Exception {
                hideProgress();
                if (code == 200) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Loads an existing product into the form, and only when productId is set. The parsed object
     * is cached in detail for later deletes and for save.
     */
    private void getDetail() {
        if (productId.equalsIgnoreCase("")) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        showProgress();
        Http.getOrigin(UrlsNew.getMyProductDetail, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String origin) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject json = JSON.parseObject(origin);
                    detail = JSON.parseObject(json.getString("rows"), MyProductDetail.class);

                    et_productname.setText(detail.productName);

                    DecimalFormat format = new DecimalFormat("0.00");
                    // et_price is set before the two derived fields because setting it fires the
                    // price watcher. Writing the parent and shop fields afterwards makes the
                    // server values, not the rate-based ones, the ones shown.
                    et_price.setText("" + format.format(detail.price));
                    et_price_parent.setText("" + format.format(detail.priceParent));
                    // The shop price is derived as price minus both commissions, the reverse of
                    // how saveProduct computes priceService.
                    et_price_shop.setText("" + format.format(detail.price - detail.priceParent - detail.priceService));
                    editIntroduct.setText(detail.productIntroduction);
                    editStock.setText("" + detail.stock);

                    Glide.with(MyProductCreateActivity.this).load(detail.productLogo).apply(MyApplication.MyProductOptions(iv_productlogo)).into(iv_productlogo);
                    tv_productclass.setText(detail.productClassName);

                    String detailHead = "";
                    ArrayList<String> banner = new ArrayList<>();
                    // Banner entries with an http videopath are treated as the video: their
                    // imgpath becomes the video thumbnail and they stay out of the banner grid.
                    // Each such entry overwrites the previous one, so the last one is shown.
                    for (Photo photo : detail.banner) {
                        if (photo.videopath != null && photo.videopath.startsWith("http")) {
                            detailHead = photo.imgpath;
                            videoPath = photo.videopath;
                        } else {
                            banner.add(photo.imgpath);
                        }
                    }
                    mPhotosBanner.setData(banner);
                    // The video tile is filled only when the thumbnail path is a URL; otherwise it
                    // stays in its empty state.
                    if (detailHead.startsWith("http")) {

                        // 加载缩略图
                        Glide.with(MyProductCreateActivity.this).load(detailHead)
                                .apply(MyApplication.MyVideoOptions(iv_video))
                                .into(iv_video);

                        iv_video.setBackgroundResource(R.drawable.icon_play);
                        iv_delete_video.setVisibility(View.VISIBLE);
                        tv_video.setVisibility(View.GONE);

                    }
                    ArrayList<String> detail_et = new ArrayList<>();
                    for (Photo photo : detail.detailImgList) {
                        detail_et.add(photo.imgpath);
                    }
                    mPhotosDetail.setData(detail_et);

                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Issues two independent requests with the same empty parameter map. The rates feed the price
     * watcher, and the class list builds flagsClass and itemsClass for the class dialog.
     */
    private void getRate() {
        HashMap<String, String> map = new HashMap<>();
        Http.getOrigin(UrlsNew.findPriceRate, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String origin) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject json = JSON.parseObject(origin);
                    json = JSON.parseObject(json.getString("rows"));
                    adminRate = json.getDouble("adminRate");
                    parentRate = json.getDouble("parentRate");
                } else {
                    showToast(msg);
                }
            }
        });
        Http.getOrigin(UrlsNew.getProductClassList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String origin) throws Exception {
                hideProgress();
                if (code == 200) {
                    org.json.JSONObject json = new org.json.JSONObject(origin);
                    productClassList = JSON.parseArray(json.getString("rows"), ProductClass.class);
                    // Entry 0 of the list is skipped when building the dialog arrays, which is why
                    // saveProduct reads productClassList at i + 1. A list with one entry or none
                    // leaves both arrays null, and the class dialog then has nothing to confirm.
                    if (productClassList.size() > 1) {
                        flagsClass = new boolean[productClassList.size() - 1];
                        itemsClass = new String[productClassList.size() - 1];
                        for (int i = 1; i < productClassList.size(); i++) {
                            flagsClass[i - 1] = false;
                            itemsClass[i - 1] = productClassList.get(i).name;
                        }
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
