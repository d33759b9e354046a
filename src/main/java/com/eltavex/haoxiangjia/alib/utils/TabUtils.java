package com.eltavex.haoxiangjia.alib.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/*
调整TabLayout每个tab的内边距与外边距，指示器随tab宽度变短
 */
public class TabUtils {

    private TabUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * All values are in dp. Call after the tabs are laid out (e.g. from tabs.post).
     */
    public static void setIndicator(TabLayout tabs, int paddingLeftDip, int paddingRightDip,
                                    int marginLeftDip, int marginRightDip) {
        // The first child of a TabLayout is the strip holding one view per tab.
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int paddingLeft = DisplayUtil.dip2px(tabs.getContext(), paddingLeftDip);
        int paddingRight = DisplayUtil.dip2px(tabs.getContext(), paddingRightDip);
        int marginLeft = DisplayUtil.dip2px(tabs.getContext(), marginLeftDip);
        int marginRight = DisplayUtil.dip2px(tabs.getContext(), marginRightDip);

        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(paddingLeft, tabView.getPaddingTop(), paddingRight, tabView.getPaddingBottom());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            params.leftMargin = marginLeft;
            params.rightMargin = marginRight;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
