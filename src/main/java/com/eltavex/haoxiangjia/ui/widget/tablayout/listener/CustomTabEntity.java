/*
 * Describes one tab by its title text and the icon resources for its selected and unselected
 * states.
 */
package com.eltavex.haoxiangjia.ui.widget.tablayout.listener;

public interface CustomTabEntity {
    /**
     * 底部导航显示的文字
     */
    String getTabTitle();

    /**
     * 选中时的图标
     */
    int getTabSelectedIcon();

    /**
     * 没有选中时的图标
     */
    int getTabUnselectedIcon();
}
