// Stands in for BGA photopicker's picker: a grid of the images in the public Pictures folder; a tap
// toggles a photo (up to the maximum; with a maximum of 1 it replaces the choice) and "完成" returns
// the chosen paths. No camera.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.photopicker.widget.BGAPhotoViews;

public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_MAX = "max", EXTRA_SELECTED = "selected";

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File dir) {
            return this;
        }

        public IntentBuilder maxChooseCount(int count) {
            intent.putExtra(EXTRA_MAX, count);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> photos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED, photos);
            return this;
        }

        /**
         * The flag is ignored in this stub, while the library's picker uses it to pause loading
         * thumbnails while the grid scrolls.
         */
        public IntentBuilder pauseOnScroll(boolean pause) {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED);
    }

    private final ArrayList<String> photos = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        if (getSelectedPhotos(getIntent()) != null) selected = new ArrayList<>(getSelectedPhotos(getIntent()));
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) for (File file : files) {
            if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) photos.add(file.getAbsolutePath());
        }
        Collections.sort(photos);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String photo = photos.get(position);
                return BGAPhotoViews.cell(BGAPhotoPickerActivity.this, photo, selected.contains(photo) ? "✓" : null);
            }
        };
        grid.setAdapter(adapter);
        Button done = (Button) BGAPhotoViews.screen(this, photos.isEmpty() ? "没有图片" : "选择图片", grid).getChildAt(1);
        done.setEnabled(!selected.isEmpty());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String photo = photos.get(position);
            if (!selected.remove(photo)) {
                if (max == 1) selected.clear();
                if (selected.size() >= max) {
                    Toast.makeText(this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                selected.add(photo);
            }
            done.setEnabled(!selected.isEmpty());
            adapter.notifyDataSetChanged();
        });
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, selected));
            finish();
        });
    }
}
