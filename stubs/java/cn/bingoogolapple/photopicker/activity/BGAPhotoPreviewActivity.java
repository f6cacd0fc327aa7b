// Stands in for BGA photopicker's photo viewer: one photo, or several paged from a position.
// Saving to saveImgDir is not offered.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.BGAPhotoViews;

public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_PHOTO = "photo", EXTRA_PHOTOS = "photos", EXTRA_POSITION = "position";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /**
         * The directory is dropped, whereas in BGA photopicker a non-null directory adds a
         * download button to the preview.
         */
        public IntentBuilder saveImgDir(File dir) {
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            intent.putExtra(EXTRA_PHOTO, photo);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_POSITION, position);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
            if (getIntent().getStringExtra(EXTRA_PHOTO) != null) photos.add(getIntent().getStringExtra(EXTRA_PHOTO));
        }
        int count = photos.size();
        ViewPager pager = BGAPhotoViews.pager(this, photos, getIntent().getIntExtra(EXTRA_POSITION, 0));
        LinearLayout bar = BGAPhotoViews.screen(this, "", pager);
        TextView title = (TextView) bar.getChildAt(0);
        bar.getChildAt(1).setVisibility(View.GONE);
        title.setText(count > 0 ? (pager.getCurrentItem() + 1) + "/" + count : "");
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + count);
            }
        });
    }
}
