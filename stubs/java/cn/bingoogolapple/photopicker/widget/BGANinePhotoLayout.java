// Stands in for BGA photopicker's read-only photo grid: rows of 3 thumbnails, hidden when empty.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends LinearLayout {
    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int currentClickItemPosition;

    /**
     * Styled attributes in attrs are not read in this stub, so spacing and corner radius from the
     * layout XML have no effect, unlike the library's layout, which takes them from there.
     */
    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data = new ArrayList<>(photos);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            View cell = BGAPhotoViews.cell(getContext(), data.get(i), null);
            cell.setOnClickListener(v -> {
                currentClickItemPosition = position;
                if (delegate != null) delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
            });
            cells.add(cell);
        }
        BGAPhotoViews.rows(this, cells, 3);
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        return data.get(currentClickItemPosition);
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }
}
