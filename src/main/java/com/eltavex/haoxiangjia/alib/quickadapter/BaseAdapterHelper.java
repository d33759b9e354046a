/*
 * Inflates one list row and caches its child views by id. It stores itself as the row's tag, so a
 * recycled row brings its cache back with it. QuickAdapter calls get for each row and hands the
 * helper to convert, which fills the row through getView and setText. QuickAdapter then returns
 * getConvertView to the list.
 */
package com.eltavex.haoxiangjia.alib.quickadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/*
列表行的view缓存，随convertView复用
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views;
    private final View convertView;
    private final int layoutId;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        this.layoutId = layoutId;
        this.position = position;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this helper again when the list hands the row back for reuse.
        convertView.setTag(this);
    }

    /**
     * Reuses the helper kept on convertView when it was made for the same layout, else inflates a
     * new row.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper existingHelper = (BaseAdapterHelper) convertView.getTag();
        // A recycled row built from another layout is not reused, and a fresh row is inflated
        // instead.
        if (existingHelper.layoutId != layoutId) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        // Only position changes on reuse, because the cached views still belong to this same
        // convertView.
        existingHelper.position = position;
        return existingHelper;
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // Each found id is looked up with findViewById once per row and then served from the
        // cache.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // at the caller's assignment.
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        // An id that is missing from the row gives a null view here, and setText then throws.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
