/*
 * A MyListView that measures all its rows and offers only the constructor used by layout
 * inflation.
 */
package com.eltavex.haoxiangjia.ui.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import com.eltavex.haoxiangjia.ui.widget.MyListView;

/**
 * 不滚动的 ListView：嵌在 ScrollView 中时高度撑开到全部条目（MyListView 的做法）
 */
public class NoScrollListView extends MyListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
