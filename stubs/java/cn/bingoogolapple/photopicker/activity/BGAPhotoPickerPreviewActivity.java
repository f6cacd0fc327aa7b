// Stands in for BGA photopicker's selection preview: pages through the photos, a "选择" box keeps
// or drops the photo shown, and "完成" returns the kept ones. Leaving otherwise returns the
// selection unchanged.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.bingoogolapple.photopicker.widget.BGAPhotoViews;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW = "preview", EXTRA_SELECTED = "selected", EXTRA_MAX = "max", EXTRA_POSITION = "position";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW, photos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED, photos);
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX, count);
            return this;
        }

        public IntentBuilder currentPosition(int position) {
            intent.putExtra(EXTRA_POSITION, position);
            return this;
        }

        /**
         * The flag is ignored in this stub, so the screen looks the same however it was opened;
         * the library changes its preview for a photo that was just taken with the camera.
         */
        public IntentBuilder isFromTakePhoto(boolean fromTakePhoto) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = new ArrayList<>(getIntent().getStringArrayListExtra(EXTRA_PREVIEW));
        ArrayList<String> selected = getSelectedPhotos(getIntent());
        int max = getIntent().getIntExtra(EXTRA_MAX, photos.size());
        boolean[] keep = new boolean[photos.size()];
        for (int i = 0; i < keep.length; i++) keep[i] = selected != null && selected.contains(photos.get(i));
        setResult(RESULT_CANCELED, new Intent().putStringArrayListExtra(EXTRA_SELECTED, selected));

        ViewPager pager = BGAPhotoViews.pager(this, photos, getIntent().getIntExtra(EXTRA_POSITION, 0));
        LinearLayout bar = BGAPhotoViews.screen(this, "", pager);
        TextView title = (TextView) bar.getChildAt(0);
        CheckBox check = new CheckBox(this);
        check.setText("选择");
        bar.addView(check, 1);
        Runnable show = () -> {
            int i = pager.getCurrentItem();
            title.setText((i + 1) + "/" + photos.size());
            check.setChecked(keep.length > 0 && keep[i]);
        };
        show.run();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                show.run();
            }
        });
        check.setOnClickListener(v -> {
            int i = pager.getCurrentItem(), kept = 0;
            for (boolean k : keep) if (k) kept++;
            if (check.isChecked() && kept >= max) {
                check.setChecked(false);
                Toast.makeText(this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            keep[i] = check.isChecked();
        });
        bar.getChildAt(2).setOnClickListener(v -> {
            ArrayList<String> result = new ArrayList<>();
            for (int i = 0; i < keep.length; i++) if (keep[i]) result.add(photos.get(i));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, result));
            finish();
        });
    }
}
