// Stands in for BGA photopicker's editable photo grid: rows of 4 thumbnails, each with a delete
// mark "×" while editable, and a "+" cell below the maximum. The delegate decides what a tap does.
// Sorting: a long press picks a photo (shown faded), a tap on another photo swaps the two.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BGASortableNinePhotoLayout extends LinearLayout {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9, picked = -1;
    private boolean sortable, editable = true;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refresh();
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        refresh();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        refresh();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = new ArrayList<>(photos);
        picked = -1;
        refresh();
    }

    public void addMoreData(ArrayList<String> photos) {
        data.addAll(photos);
        refresh();
    }

    public void removeItem(int position) {
        data.remove(position);
        picked = -1;
        refresh();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    private void refresh() {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            FrameLayout cell = BGAPhotoViews.cell(getContext(), data.get(i), editable ? "×" : null);
            if (i == picked) cell.setAlpha(0.5f);
            cell.setOnClickListener(v -> onPhotoClick(v, position));
            // Sorting here is a long press followed by a tap that swaps two photos, unlike the
            // library, where a photo is dragged to its new place in the grid.
            if (sortable) cell.setOnLongClickListener(v -> {
                picked = position;
                refresh();
                return true;
            });
            if (editable) cell.getChildAt(1).setOnClickListener(v ->
                    delegate.onClickDeleteNinePhotoItem(this, v, position, data.get(position), data));
            cells.add(cell);
        }
        if (editable && data.size() < maxItemCount) {
            View add = BGAPhotoViews.cell(getContext(), null, null);
            add.setOnClickListener(v -> delegate.onClickAddNinePhotoItem(this, v, data.size(), data));
            cells.add(add);
        }
        BGAPhotoViews.rows(this, cells, 4);
    }

    private void onPhotoClick(View view, int position) {
        int from = picked;
        if (from < 0) {
            delegate.onClickNinePhotoItem(this, view, position, data.get(position), data);
            return;
        }
        picked = -1;
        if (from != position) Collections.swap(data, from, position);
        refresh();
        if (from != position) delegate.onNinePhotoItemExchanged(this, from, position, data);
    }
}
