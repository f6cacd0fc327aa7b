// Part of the BGA photopicker stand-in: the views its widgets and screens share, built in code.
package cn.bingoogolapple.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public final class BGAPhotoViews {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT, WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /** A square thumbnail of path (a file path or URL) with mark in its top corner; a null path gives the "+" cell. */
    public static FrameLayout cell(Context context, String path, String mark) {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(widthSpec, widthSpec);
            }
        };
        cell.setPadding(4, 4, 4, 4);
        TextView text = new TextView(context);
        text.setText(path == null ? "+" : mark);
        if (path == null) {
            text.setGravity(Gravity.CENTER);
            text.setTextSize(32);
            text.setBackgroundColor(Color.LTGRAY);
            cell.addView(text, new FrameLayout.LayoutParams(MATCH, MATCH));
            return cell;
        }
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(MATCH, MATCH));
        Glide.with(context).load(path).into(image);
        if (mark != null) {
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(0x88000000);
            text.setPadding(12, 0, 12, 0);
            cell.addView(text, new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.END));
        }
        return cell;
    }

    /** Replaces the grid's children with rows of cols equal-width cells. */
    public static void rows(LinearLayout grid, List<View> cells, int cols) {
        grid.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < cells.size(); i++) {
            if (i % cols == 0) {
                row = new LinearLayout(grid.getContext());
                row.setWeightSum(cols);
                grid.addView(row, new LinearLayout.LayoutParams(MATCH, WRAP));
            }
            row.addView(cells.get(i), new LinearLayout.LayoutParams(0, WRAP, 1));
        }
    }

    /** Sets a screen of a bar (title, then a "完成" button) above content; returns the bar. */
    public static LinearLayout screen(Activity activity, String title, View content) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(24, 0, 8, 0);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, WRAP, 1));
        Button done = new Button(activity);
        done.setText("完成");
        bar.addView(done);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(MATCH, WRAP));
        root.addView(content, new LinearLayout.LayoutParams(MATCH, 0, 1));
        activity.setContentView(root);
        return bar;
    }

    /** A pager of the photos shown whole, opened at position. */
    public static ViewPager pager(Context context, List<String> photos, int position) {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // Pages are plain ImageViews with no pinch zoom, unlike BGA photopicker's preview,
                // whose pages can be zoomed.
                ImageView image = new ImageView(context);
                container.addView(image);
                Glide.with(context).load(photos.get(i)).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        return pager;
    }
}
