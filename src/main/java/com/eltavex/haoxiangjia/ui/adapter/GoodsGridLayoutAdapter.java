/*
 * Lists sort-model entries in a RecyclerView, each row showing a name and thumbnail, and opens a
 * further listing screen with the entry's id on tap. For each position the adapter hands the item
 * to its holder, which stores it next to the context. refreshView then draws the stored item and
 * onClickListener wires the tap. Binding calls these three in that order.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.sort.GoodsSortModel;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreSecondActivity;

import java.util.List;

/**
 * 到底分类二级界面
 */

public class GoodsGridLayoutAdapter extends RecyclerView.Adapter<GoodsGridLayoutAdapter.RecycleViewHolder> {

    private Context context;
    private List<GoodsSortModel.DataBean> dataBeans;

    public GoodsGridLayoutAdapter(Context context, List<GoodsSortModel.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is replaced by the parent's on each view creation, and every new holder is
        // built with that context.
        context = parent.getContext();
        // Inflated with a null parent, so the root layout params from the row's XML are dropped
        // and the layout manager supplies defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_goods_rv,null);
        return new RecycleViewHolder(context,view);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        // setItem must run before refreshView and the listener, since both read the holder's
        // stored item.
        holder.setItem(dataBeans.get(position));
        holder.refreshView();
        holder.onClickListener();
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public class RecycleViewHolder extends RecyclerView.ViewHolder{
        private Context context;
        private ImageView img;
        private TextView name;
        private GoodsSortModel.DataBean dataBeans;
        private LinearLayout goods_tag_ll;
        public RecycleViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            goods_tag_ll = itemView.findViewById(R.id.goods_tag_ll);
            img = itemView.findViewById(R.id.goods_img);
            name = itemView.findViewById(R.id.goods_name);
        }

        public void setItem(GoodsSortModel.DataBean dataBeans){
            this.dataBeans = dataBeans;
        }

        public void refreshView(){
            name.setText(dataBeans.getName());
            // The thumbnail field holds a path, which is joined to a fixed host prefix to form the
            // full image address.
            GlideUtils.initImageWithFileCache(context,"http://cdn.shop.example/"+dataBeans.getThumbnail(),img);
        }
        /**
         * Private, but the outer adapter can call it because the holder is an inner class.
         */
        private void onClickListener(){
            goods_tag_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent = new Intent(context, FindMoreSecondActivity.class);
                    // The entry id goes to the next screen under the extra key "id".
                    intent.putExtra("id",dataBeans.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
