/*
 * A RecyclerView version of the search-result rows. It shows each item's first thumbnail, name,
 * weight with unit, and a price rounded to two places. It extends the project's base recycler
 * adapter, takes its inflater from there, and overrides onBindData to fill a row. The holder's
 * fields are assigned by the matching binding class.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseRecyclerAdapter;
import com.eltavex.haoxiangjia.model.find.GoodsResultListInfo;

import java.math.BigDecimal;

/**
 * RCY
 */

public class GoodsResultRcyAdapter extends BaseRecyclerAdapter<GoodsResultListInfo.ItemsBean> {
    private Context mContext;
    public GoodsResultRcyAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, GoodsResultListInfo.ItemsBean item) {
        final GoodsResultRcyAdapter.ViewHolder viewHolder= (GoodsResultRcyAdapter.ViewHolder) holder;
        // The thumbnail list must be non-null; an empty list skips the image load.
        if(!item.getThumbnail().isEmpty()){
            GoodsResultListInfo.ItemsBean.ThumbnailBean thumbnailBean = item.getThumbnail().get(0);
            GlideUtils.initImageWithFileCache(mContext,thumbnailBean.getUrl(), viewHolder.image_ic);
        }
        viewHolder.name.setText(item.getName());
        viewHolder.num.setText(item.getWeight()+item.getWeightUnit());
        // A price string of " 9.999 " is trimmed, rounded half up to 10.00 and shown as 10.0,
        // because the double drops trailing zeros.
        BigDecimal bigDecimal = new BigDecimal(item.getPrice().trim());
        double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        viewHolder.price.setText(mContext.getString(R.string.string_yuan)+money);
        viewHolder.add_car.setOnClickListener(v -> {
            if(!NetworkUtil.isNetworkPass(mContext)){
                ViewUtils.showToast(mContext,mContext.getString(R.string.sys_inet_dissconnected));

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps its XML layout
        // params.
        View view = mInflater.inflate(R.layout.item_search_result_lv, parent, false);
        return new GoodsResultRcyAdapter.ViewHolder(view);
    }

    /**
     * Fields are package-private so the binding class in the same package can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {



        @BindView(R.id.item_search_result_img)
        ImageView image_ic;
        @BindView(R.id.item_search_result_name)
        TextView name;
        @BindView(R.id.item_search_result_num)
        TextView num;
        @BindView(R.id.item_search_result_price)
        TextView price;
        @BindView(R.id.item_find_add_car)
        LinearLayout add_car;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; a missing view or one of the wrong type
            // makes this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
