/*
 * Holds one primary-category row and finds its title view once, when the holder is built, by the
 * id the config returns. The config must therefore be ready before holders are created.
 */
package com.eltavex.haoxiangjia.ui.widget.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.ui.widget.linkage.contract.ILinkagePrimaryAdapterConfig;

/**
 * 一级分类条目的 ViewHolder；分组标题控件由配置给出的 id 查找
 */
public class LinkagePrimaryViewHolder extends RecyclerView.ViewHolder {

    public View mGroupTitle;

    public LinkagePrimaryViewHolder(View itemView, ILinkagePrimaryAdapterConfig config) {
        super(itemView);
        mGroupTitle = itemView.findViewById(config.getGroupTitleViewId());
    }
}
