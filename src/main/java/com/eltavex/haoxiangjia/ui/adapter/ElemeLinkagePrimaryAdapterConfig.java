/*
 * Supplies the layout, the view ids and the binding for group titles in a linkage list through
 * ILinkagePrimaryAdapterConfig. setContext must be called before onBindViewHolder, because colors
 * are resolved through mContext. A selected title gets the color_fff background, the main text
 * color and an endlessly repeating marquee. Unselected titles get the sort_title_bg background,
 * the secondary text color and end ellipsis.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.eltavex.haoxiangjia.ui.widget.linkage.contract.ILinkagePrimaryAdapterConfig;

public class ElemeLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    /**
     * 0 means the marquee does not repeat at all.
     */
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;
    /**
     * -1 is the TextView value for repeating the marquee forever.
     */
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primary;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String title) {
        // The cast requires the view at getGroupTitleViewId to be a TextView.
        TextView groupTitle = (TextView) holder.mGroupTitle;
        groupTitle.setText(title);
        groupTitle.setBackgroundColor(mContext.getResources().getColor(isSelected?R.color.color_fff:R.color.sort_title_bg));
        groupTitle.setTextColor(ContextCompat.getColor(mContext,
                isSelected ? R.color.home_main_text_color : R.color.home_text_color));
        groupTitle.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // A marquee only scrolls while the TextView is focused or selected, so focusability is
        // switched on together with MARQUEE and off again for the other rows.
        groupTitle.setFocusable(isSelected);
        groupTitle.setFocusableInTouchMode(isSelected);
        groupTitle.setMarqueeRepeatLimit(isSelected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder holder, View view, String item) {
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }
}
