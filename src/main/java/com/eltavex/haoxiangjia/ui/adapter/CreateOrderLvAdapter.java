/*
 * QuickAdapter row binder for cart entries. convert fills five item_com_order_goods views from a
 * CartModelInfo.DataBean: the first goods thumbnail, the name, weight with unit, the
 * currency-prefixed price and a ×count quantity. The layout comes from the layoutResId constructor
 * argument and must contain all five ids.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;

import java.util.List;

public class CreateOrderLvAdapter extends QuickAdapter<CartModelInfo.DataBean> {
    private Context context;
    public CreateOrderLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public CreateOrderLvAdapter(Context context, int layoutResId, List<CartModelInfo.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CartModelInfo.DataBean item) {
        ImageView image_ic = helper.getView(R.id.item_com_order_goods_img);
        TextView goods_name = helper.getView(R.id.item_com_order_goods_name);
        TextView goods_num = helper.getView(R.id.item_com_order_goods_num);
        TextView goods_price = helper.getView(R.id.item_com_order_goods_price);
        TextView choiceNum = helper.getView(R.id.item_com_order_goods_choiceNum);
        // An empty thumbnail list skips the image load, which leaves a recycled row's previous
        // picture in place.
        if(!item.getGoods().getThumbnail().isEmpty()){
            GlideUtils.initImageWithFileCache(context,
                    item.getGoods().getThumbnail().get(0).getUrl(),
                    image_ic);
        }
        goods_name.setText(item.getGoods().getName() );
        // Weight and unit are joined with no separator, so 250 and ml give 250ml.
        goods_num.setText(item.getGoods().getWeight() + item.getGoods().getWeightUnit());
        goods_price.setText(context.getString(R.string.string_yuan) + item.getGoods().getPrice());
        // A number of 2 is shown as ×2.
        choiceNum.setText("×" +item.getNumber());
    }


}
