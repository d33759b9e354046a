/*
 * Receives a tab's index when that tab is selected, or when it is selected again.
 */
package com.eltavex.haoxiangjia.ui.widget.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
