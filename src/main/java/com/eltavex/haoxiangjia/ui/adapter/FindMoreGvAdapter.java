/*
 * Grid adapter that shows each FindMoreInfo category with its thumbnail and name. convert loads
 * the thumbnail through GlideUtils with file caching and then sets the name text. The layout
 * passed in must contain item_mine_image_ic and item_mine_title_tv.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.find.FindMoreInfo;

import java.util.List;

public class FindMoreGvAdapter extends QuickAdapter<FindMoreInfo.DataBean.CategoriesBean> {
    private Context context;
    public FindMoreGvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public FindMoreGvAdapter(Context context, int layoutResId, List<FindMoreInfo.DataBean.CategoriesBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FindMoreInfo.DataBean.CategoriesBean item) {
        ImageView image_ic = helper.getView(R.id.item_mine_image_ic);
        TextView mine_title_tv = helper.getView(R.id.item_mine_title_tv);
        // The thumbnail is appended to a fixed host prefix, so it must be a relative path; a null
        // thumbnail puts the text null into the URL.
        GlideUtils.initImageWithFileCache(context, "http://cdn.shop.example/" + item.getThumbnail(), image_ic);
        mine_title_tv.setText(item.getName());
    }
}
