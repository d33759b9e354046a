package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.mine.MyFavoriteInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频收藏列表（两列网格）
 * Each cell shows the video's cover and the goods name; a tap opens that goods' detail page.
 */
public class VideoFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyFavoriteInfo.DataBean> list = new ArrayList<>();
    private Context context;

    public VideoFavoriteAdapter(Context context) {
        this.context = context;
    }

    /**
     * The adapter shows the given list itself. The fragment hands over the same list it keeps
     * filling, so the list is never cleared here. notifyDataSetChanged is left to the caller.
     */
    public void setDatas(List<MyFavoriteInfo.DataBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_video_favorite_rv, viewGroup, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyFavoriteInfo.DataBean dataBean = list.get(position);
        if (dataBean.getGoods() == null) {
            return;
        }
        final MyFavoriteInfo.DataBean.GoodsBean goodsBean = dataBean.getGoods();
        VideoViewHolder holder = ((VideoViewHolder) viewHolder);
        // The cover is a path under the goods folder of the CDN, as in the video feed.
        GlideUtils.initImageWithFileCache(context, "http://cdn.shop.example/goods/" + goodsBean.getVideoThumbnail(), holder.item_video_favorite_iv);
        holder.item_video_favorite_name.setText(goodsBean.getName());
        holder.item_video_favorite_FL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
                intent.putExtra("id", goodsBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout item_video_favorite_FL;
        private final ImageView item_video_favorite_iv;
        private final TextView item_video_favorite_name;

        public VideoViewHolder(View itemView) {
            super(itemView);
            item_video_favorite_FL = itemView.findViewById(R.id.item_video_favorite_FL);
            item_video_favorite_iv = itemView.findViewById(R.id.item_video_favorite_iv);
            item_video_favorite_name = itemView.findViewById(R.id.item_video_favorite_name);
        }
    }
}
