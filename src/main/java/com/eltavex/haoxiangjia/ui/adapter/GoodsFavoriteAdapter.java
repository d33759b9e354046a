/*
 * Shows the user's favourited goods in a RecyclerView, one row per entry in the list it holds, and
 * opens the goods detail screen when a row is tapped. The list is held by reference: setDatas
 * swaps it and onBindViewHolder reads it by position. setDatas does not notify the RecyclerView,
 * so the caller must do that for rows to refresh. Each row shows the goods' first thumbnail, name,
 * market price, price and weight unit.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.mine.GoodsFavoriteInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;

import java.util.List;

public class GoodsFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list held by reference; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<GoodsFavoriteInfo.DataBean> list;
    private Context context;
    public GoodsFavoriteAdapter(Context context, List<GoodsFavoriteInfo.DataBean> list) {
        this.context=context;
        this.list=list;
    }

    public void setDatas(List<GoodsFavoriteInfo.DataBean> list) {
        // When a different list is passed, the old one is emptied first, which also empties it for
        // any other holder of that reference; passing the same list keeps its contents.
        if (this.list != list && !this.list.isEmpty()) {
            this.list.clear();
        }
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row keep its XML layout params
        // without being added to the parent twice.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_goods_favorite_rv,viewGroup, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GoodsFavoriteInfo.DataBean dataBean = list.get(position);
        // Entries without goods bind nothing, so a recycled holder keeps whatever the previous row
        // set.
        if(dataBean.getGoods()==null){
            return;
        }
        final GoodsFavoriteInfo.DataBean.GoodsBean goodsBean = dataBean.getGoods();
        VideoViewHolder holder = ((VideoViewHolder) viewHolder);
        // Only the first thumbnail is shown; a null or empty thumbnail list skips the image load.
        if(goodsBean.getThumbnail()!=null&&!goodsBean.getThumbnail().isEmpty()){
            String url=goodsBean.getThumbnail().get(0).getUrl();
            GlideUtils.initImageWithFileCache(context,url,holder.item_frag_shop_iv);
        }
        holder.item_goods_favorite_name.setText(goodsBean.getName());
        // The market price uses a fixed label with a currency sign, while the selling price below
        // takes its prefix from the string_yuan resource.
        holder.item_goods_favorite_desc.setText("市场价¥"+goodsBean.getMarketPrice());
        holder.item_goods_favorite_price.setText(context.getString(R.string.string_yuan)+goodsBean.getPrice());
        holder.item_goods_favorite_wei.setText(goodsBean.getWeightUnit());
        // A new listener is set on every bind so the captured goodsBean always matches the row now
        // shown in this holder.
        holder.item_goods_favorite_LL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
                // The detail screen receives the goods id under the extra key "id".
                intent.putExtra("id",goodsBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each row view once, when the holder is created, so binding does no view searches.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView item_frag_shop_iv;
        private final TextView  item_goods_favorite_name;
        private final TextView  item_goods_favorite_wei;
        private final CheckBox  item_goods_favorite_cb;
        private final TextView  item_goods_favorite_desc;
        private final TextView  item_goods_favorite_price;
        private final LinearLayout  item_goods_favorite_LL;

        public VideoViewHolder(View itemView) {
            super(itemView);
            item_frag_shop_iv = itemView.findViewById(R.id.item_frag_shop_iv);
            item_goods_favorite_name = itemView.findViewById(R.id.item_goods_favorite_name);
            item_goods_favorite_wei = itemView.findViewById(R.id.item_goods_favorite_wei);
            item_goods_favorite_cb = itemView.findViewById(R.id.item_goods_favorite_cb);
            item_goods_favorite_desc = itemView.findViewById(R.id.item_goods_favorite_desc);
            item_goods_favorite_price = itemView.findViewById(R.id.item_goods_favorite_price);
            item_goods_favorite_LL = itemView.findViewById(R.id.item_goods_favorite_LL);
        }
    }
}
