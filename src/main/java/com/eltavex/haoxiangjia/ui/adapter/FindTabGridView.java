/*
 * GridView that measures to the full height of all its rows rather than a scrolling viewport.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FindTabGridView extends GridView {
    public FindTabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindTabGridView(Context context) {
        super(context);
    }

    public FindTabGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * AT_MOST with Integer.MAX_VALUE >> 2 (536870911) fits inside MeasureSpec's size bits without
     * touching the two mode bits, so the grid reports the height of every row.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不限，展开显示全部条目
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
