/*
 * Feeds FindMoreInfo tags to a FlowLayout through TagAdapter, inflating item_flow_layout_find and
 * showing each tag's name. Every getView call inflates a new view, so nothing is recycled here.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.model.find.FindMoreInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FindMoreTagAdapter extends TagAdapter<FindMoreInfo.DataBean.TagsBean> {

    private Context context;
    /**
     * The same list that was passed to the TagAdapter constructor, held by reference; getView
     * reads only its bean argument.
     */
    private List<FindMoreInfo.DataBean.TagsBean> datas;

    public FindMoreTagAdapter(Context context, List<FindMoreInfo.DataBean.TagsBean> data) {
        super(data);
        this.context = context;
        this.datas = data;
    }

    @Override
    public View getView(FlowLayout parent, int position, FindMoreInfo.DataBean.TagsBean bean) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // The parent is passed so LayoutParams get resolved, but attachToRoot is false, so adding
        // the view is left to the caller.
        View view = mInflater.inflate(R.layout.item_flow_layout_find, parent, false);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(bean.getName());
        // The layout's root is this TextView itself, so the inflated view has no parent yet.
        return tv;
    }

}
