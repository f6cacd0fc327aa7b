/*
 * Base adapter for lists of T. Subclasses supply only makeView, and getView forwards to it.
 * getViewById caches child lookups in a SparseArray stored as the row's tag, so a row that uses it
 * must keep nothing else in that tag. notifyDataSetChanged(AbsListView, int) rebinds a single row,
 * and only while that row is on screen.
 */
package com.zalvania.duoduo.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DataAdapter<T> extends BaseAdapter{
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;

    public DataAdapter(Context mContext, List<T> mList){
        this.mContext = mContext;
        this.mList = mList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<T> getmList() {
        return mList;
    }

    public void setListData(List<T> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        if(null != mList){
            return mList.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end returns null.
        if(null != mList && mList.size() > position){
            return mList.get(position);
        }
        return null;
    }



    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(position, convertView, parent);
    }

    protected abstract View makeView(int position, View convertView, ViewGroup parent);


    @SuppressWarnings("unchecked")
    protected <T extends View> T getViewById(View view, int id) {
        // Because the cache lives in the tag, each recycled row keeps its own id-to-view map
        // across getView calls.
        SparseArray<View> viewCache = (SparseArray<View>) view.getTag();
        if (viewCache == null) {
            viewCache = new SparseArray<View>();
            view.setTag(viewCache);
        }

        View child = viewCache.get(id);
        // A null lookup result is stored too, but get then returns null again, so findViewById is
        // retried on the next call.
        if (child == null) {
            child = view.findViewById(id);
            viewCache.put(id, child);
        }

        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the caller uses the result.
        return (T) child;
    }

    public void notifyDataSetChanged(AbsListView view, int position) {
        int start = view.getFirstVisiblePosition();
        int end = view.getLastVisiblePosition();
        // Example: with rows 5 to 12 visible, position 8 rebinds child 3 (8 - 5) directly, and
        // position 20 does nothing.
        if (position >= start && position <= end) {
            getView(position, view.getChildAt(position - start), view);
        }
    }

}
