/*
 * Supplies the views for a flow layout of history strings, one TextView per string, showing that
 * string as its text.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class HistoryTagAdapter extends TagAdapter<String> {
    private List<String> datas;
    private Context context;
    public HistoryTagAdapter(Context context,List<String> datas) {
        super(datas);
        this.context = context;
        this.datas=datas;
    }
    @Override
    public View getView(FlowLayout flowLayout, int position, String tag) {
        // Inflating with the flow layout as parent but without attaching keeps the item's XML
        // layout params and leaves adding the view to the flow layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_flow_layout_find_his, flowLayout, false);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(tag);
        // The layout's root is this TextView itself, so the inflated view has no parent yet.
        return tv;
    }

}
