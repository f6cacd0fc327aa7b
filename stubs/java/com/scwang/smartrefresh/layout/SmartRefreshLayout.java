// Stands in for SmartRefreshLayout: wraps one content view; a drag down while the content is at
// its top refreshes, a drag up while it is at its bottom loads more. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** The listener is called on a later turn of the main loop, so it may be set just after this call. */
    @Override
    public boolean autoRefresh() {
        startRefresh();
        handler.post(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
        return true;
    }

    // A refresh reloads from the first page, so more data may come again.
    private void startRefresh() {
        refreshing = true;
        loading = false;
        noMoreData = false;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    // Watched here rather than in onInterceptTouchEvent, which a scrolling ListView can switch off.
    // Once a drag starts a refresh or a load, the content gets a cancel and the gesture goes no further.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!pull(event)) {
            return super.dispatchTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing || loading) return false;
        float dy = event.getY() - downY;
        View content = getChildAt(0);
        if (dy > threshold && refreshListener != null && !content.canScrollVertically(-1)) {
            startRefresh();
            refreshListener.onRefresh(this);
            return true;
        }
        if (dy < -threshold && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore(this);
            return true;
        }
        return false;
    }
}
