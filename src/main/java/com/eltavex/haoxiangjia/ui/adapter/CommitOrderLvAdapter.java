/*
 * ListView adapter that shows one CartModelInfo.DataBean cart entry per row. getView inflates
 * item_commit_order_lv only for a new row and lets ButterKnife bind the ViewHolder's fields. It
 * then fills the image, name, price, quantity and weight from the entry's goods.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.base.BaseListAdapter;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;

public class CommitOrderLvAdapter extends BaseListAdapter<CartModelInfo.DataBean> {

    /**
     * Used for Glide loading and for the currency string.
     */
    private Context context;


    public CommitOrderLvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false keeps the root's LayoutParams
            // without adding the row to the list itself.
            convertView = getLayoutInflater(mContext).inflate(R.layout.item_commit_order_lv, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CartModelInfo.DataBean cartItem = getItem(position);
        // Only the first thumbnail is loaded. An empty list requests no image, so a recycled row
        // keeps its earlier picture, and getThumbnail must not return null.
        if (!cartItem.getGoods().getThumbnail().isEmpty()) {
            GlideUtils.initImageWithFileCache(context,
                    cartItem.getGoods().getThumbnail().get(0).getUrl(),
                    holder.image_ic);
        }
        holder.goods_name.setText(cartItem.getGoods().getName() );
        holder.goods_price.setText(context.getString(R.string.string_yuan) + cartItem.getGoods().getPrice());
        // The quantity is shown as a multiplication sign followed by the count, so 3 becomes ×3.
        holder.choiceNum.setText("×" + cartItem.getNumber());
        // Weight and unit are joined with no separator, so 500 and g give 500g.
        holder.goods_num.setText(cartItem.getGoods().getWeight() + cartItem.getGoods().getWeightUnit());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.item_com_order_goods_img)
        ImageView image_ic;
        @BindView(R.id.item_com_order_goods_name)
        TextView goods_name;
        @BindView(R.id.item_com_order_goods_price)
        TextView goods_price;
        @BindView(R.id.item_com_order_goods_num)
        TextView goods_num;
        @BindView(R.id.item_com_order_goods_choiceNum)
        TextView choiceNum;


        /**
         * Binding goes through the generated CommitOrderLvAdapter$ViewHolder_ViewBinding, which
         * throws if any of the five ids is missing from the view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
