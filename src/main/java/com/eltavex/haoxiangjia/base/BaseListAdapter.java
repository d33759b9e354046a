/*
 * Keeps the rows in mList for a ListView. Subclasses only build the row views, and setData swaps
 * the list and redraws.
 */
package com.eltavex.haoxiangjia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的ListView Adapter，基类；子类只实现getView
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /**
     * Replaces the rows with the given list and redraws.
     */
    public void setData(List<T> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing. The given
        // list is kept by reference, not copied.
        this.mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move between setData calls.
        return position;
    }
}
