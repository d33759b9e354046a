/*
 * Describes a primary-category row. It gives the layout and the root and title view ids, a setter
 * for the context, and callbacks that bind a row with its title and selected state and handle a
 * tap on it.
 */
package com.eltavex.haoxiangjia.ui.widget.linkage.contract;

import android.content.Context;
import android.view.View;

import com.eltavex.haoxiangjia.ui.widget.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

/**
 * 联动列表左侧（一级分类）条目的配置：布局、标题控件以及绑定和点击的处理
 */
public interface ILinkagePrimaryAdapterConfig {

    /**
     * 条目布局
     */
    int getLayoutId();

    /**
     * 布局中显示分组标题的控件 id
     */
    int getGroupTitleViewId();

    /**
     * 布局根控件 id
     */
    int getRootViewId();

    void setContext(Context context);

    /**
     * 绑定一个条目
     *
     * @param isSelected 是否为当前选中的分组
     * @param title      分组标题
     */
    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String title);

    /**
     * 条目被点击
     */
    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
