/*
 * Shows order goods in a RecyclerView using the same row layout as the list-view goods adapter.
 * onCreateViewHolder inflates a row, and the holder looks up its views once. onBindViewHolder
 * gives the holder the item at that position and then calls refreshView, which fills the views
 * from that item. The list passed in serves as the data source, and getItemCount reads its size on
 * each call.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;

import java.math.BigDecimal;
import java.util.List;

public class OrderGoodsRvAdapter extends RecyclerView.Adapter<OrderGoodsRvAdapter.RecycleViewHolder> {
    private List<OrderListInfo.DataBean.GoodsesBean> mDataList;
    private Context context;

    public OrderGoodsRvAdapter(Context context, List<OrderListInfo.DataBean.GoodsesBean> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field is replaced with the parent's context, which is also passed to each holder for
        // loading images and reading string resources.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_goods_lv, null);
        return new RecycleViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, int position) {
        // setItem must come before refreshView, because refreshView reads only the stored item.
        holder.setItem(mDataList.get(position));
        holder.refreshView();
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Keeps the views looked up once in its constructor and the item bound last; it uses its own
     * context field rather than the adapter's.
     */
    public class RecycleViewHolder extends RecyclerView.ViewHolder {
        private Context context = null;
        private ImageView img;
        private TextView name;
        //商品数量
        private TextView num;
        // 选择购买数量
        private TextView choiceNum;
        //商品单价
        private TextView price;
        private OrderListInfo.DataBean.GoodsesBean item;

        public RecycleViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            img = view.findViewById(R.id.item_order_goods_img);
            name = view.findViewById(R.id.item_order_goods_name);
            num = view.findViewById(R.id.item_order_goods_num);
            choiceNum = view.findViewById(R.id.item_order_goods_choiceNum);
            price = view.findViewById(R.id.item_order_goods_price);
        }

        public void setItem(OrderListInfo.DataBean.GoodsesBean item){
            this.item = item;
        }
        public void refreshView(){

            // A null detail leaves the image, name and weight views unchanged, while the price and
            // count are always written.
            if (item.getDetail() != null) {
                OrderListInfo.DataBean.GoodsesBean.DetailBeanX detail = item.getDetail();
                if (detail.getThumbnail() != null && !detail.getThumbnail().isEmpty()) {
                    GlideUtils.initImageWithFileCache(context, item.getDetail().getThumbnail().get(0).getUrl(), img);
                }
                name.setText(item.getDetail().getName());
                num.setText(item.getDetail().getWeight() + item.getDetail().getWeightUnit());
            }

            //商品单价
            double money = new BigDecimal(item.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            price.setText(context.getString(R.string.string_yuan) + money);
            // 商品购买数量
            choiceNum.setText(context.getString(R.string.string_multiplication) + item.getNumber());
        }
    }
}
