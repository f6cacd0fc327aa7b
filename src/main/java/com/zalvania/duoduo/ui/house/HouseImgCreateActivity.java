/*
 * Edits the photos of a house being created. It receives a HouseDetailBean as the "detail" extra,
 * shows its photo URLs in a sortable nine-slot grid and keeps list in the grid's order. Adding a
 * photo picks one image, uploads it at once and appends the URL the server returns; deleting,
 * reordering and previewing update list directly. The next button either forwards detail to
 * HouseTypeCreateListActivity as it is or, when changed is set, first saves the comma-joined URLs
 * for detail.houseId.
 */
package com.zalvania.duoduo.ui.house;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.AdBanner;
import com.zalvania.duoduo.bean.HouseDetailBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HouseImgCreateActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes that let onActivityResult tell a single-photo pick from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    HouseDetailBean detail;
    /**
     * Photo URLs in grid order. This is what gets saved, so every change to the grid must be
     * mirrored here.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Stays 0 until the photos change (upload, removal, reorder, preview); while it is 0, the next
     * step skips saving.
     */
    int changed = 0;
    @Override
    public int getLayout() {
        return R.layout.activity_houseimg_create;
    }

    @Override
    public void initViews() {
        tvTitle.setText("相关图片");
        iv_back.setVisibility(View.VISIBLE);
        tv_right.setText("下一步");
        tv_right.setVisibility(View.VISIBLE);
        detail = (HouseDetailBean) getIntent().getSerializableExtra("detail");
        // The grid holds at most nine photos, and the preview reads its selection limit back from
        // this value.
        mPhotosSnpl.setMaxItemCount(9);
        mPhotosSnpl.setSortable(true);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setDelegate(this);
        // detail.photos is read without a null check, so the extra must carry a photo list, which
        // may be empty.
        if(detail.photos.size()>0) {
            for (AdBanner banner : detail.photos)
                list.add(banner.url);
            mPhotosSnpl.setData(list);
        }

        MyApplication.getInstance().addCreateHouseActivity(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                saveImages();
                break;
        }
    }

    private void saveImages() {
        Map<String, String> params = new HashMap<String, String>();
        // An empty list stops this step here, which also keeps the substring below from getting a
        // negative end index.
        if(list.size()==0) {
            showToast("请上传图片！");
            return;
        }

        // If the photos are unchanged there is nothing to save, and the same next screen opens
        // with detail as it was received.
        if(changed==0) {
            Intent intent = new Intent();
            intent.setClass(HouseImgCreateActivity.this, HouseTypeCreateListActivity.class);
            intent.putExtra("detail", detail);
            startActivity(intent);
            return;
        }

        params.put("houseId",detail.houseId);
       StringBuilder urls = new StringBuilder();
        for (String url : list) {
            urls.append(url + ",");
        }
        // Drops the trailing comma: for [a, b] the builder holds "a,b," and the value sent is
        // "a,b".
        params.put("url", urls.toString().substring(0, urls.length() - 1));
        showProgress();
        Http.getOrigin(UrlsNew.saveImg, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    showToast("保存成功");
                    Intent intent = new Intent();
                    intent.setClass(HouseImgCreateActivity.this, HouseTypeCreateListActivity.class);
                    intent.putExtra("detail", detail);
                    // detail still carries the photos it arrived with; the new list is only sent
                    // to the server.
                    startActivity(intent);
                } else
                    showToast(msg);
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "duoduo");
        // Camera shots are stored in a duoduo folder on external storage. One photo at most can be
        // chosen, with nothing preselected.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)// 图片选择张数的最大值
                .selectedPhotos(null) // 设置默认选中的图片集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The grid and list are trimmed at the same position so that they stay aligned.
        mPhotosSnpl.removeItem(position);
        list.remove(position);
        changed = 1;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            // All current photos are shown and marked as selected. Photos the user unchecks drop
            // out of the returned selection, which onActivityResult then takes as the new list.
            startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                    .previewPhotos(models) // 当前预览的图片路径集合
                    .selectedPhotos(models) // 当前已选中的图片路径集合
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                    .currentPosition(position) // 当前预览图片的索引
                    .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                    .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        // models is the grid's order after the move. Copying it keeps list a separate collection
        // from the one the grid passed in.
        list = new ArrayList<>(models);
        changed = 1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick or preview is taken. With a limit of one, the first entry is the
        // whole selection.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            updateImage(BGAPhotoPickerActivity.getSelectedPhotos(data).get(0));
        } else if (resultCode == RESULT_OK && requestCode == RC_PHOTO_PREVIEW) {
            list = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mPhotosSnpl.setData(list);
            // changed is set even when the preview returns the same photos, so closing a preview
            // with OK always leads to a save.
            changed = 1;
        }
    }

    private void updateImage(String pic) {
        HashMap<String, String> params = new HashMap<>();
        showProgress("上传中...");
        // The file is sent as the "uploadFile" part with no other fields. On 200 the whole
        // response body is taken as the new photo's URL and added at the end.
        Http.upLoadFile(UrlsNew.uploadModelImage, params, "uploadFile", new File(pic), new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    changed = 1;
                    list.add(response);
                    mPhotosSnpl.setData(list);
                } else
                    showToast(msg);
            }
        });
    }
}
