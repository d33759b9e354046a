/*
 * Binds one goods line of an order's details: the first thumbnail, the name, the weight with its
 * unit, the unit price rounded to two decimals with the currency prefix, and the bought quantity.
 * Each bind reads item.getDetail() directly, so every item needs a non-null detail and thumbnail
 * list.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.order.OrderDetailsInfo;

import java.math.BigDecimal;
import java.util.List;

public class OrderDetailsAdapter extends QuickAdapter<OrderDetailsInfo.DataBean.GoodsesBean> {
    private Context context;

    public OrderDetailsAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public OrderDetailsAdapter(Context context, int layoutResId, List<OrderDetailsInfo.DataBean.GoodsesBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, OrderDetailsInfo.DataBean.GoodsesBean item) {
        ImageView img = helper.getView(R.id.item_com_order_goods_img);
        TextView name = helper.getView(R.id.item_com_order_goods_name);
        TextView num = helper.getView(R.id.item_com_order_goods_num);
        TextView price = helper.getView(R.id.item_com_order_goods_price);
        TextView choiceNum = helper.getView(R.id.item_com_order_goods_choiceNum);
        //商品缩略图
        if (!item.getDetail().getThumbnail().isEmpty()) {
            GlideUtils.initImageWithFileCache(context, item.getDetail().getThumbnail().get(0).getUrl(), img);
        }
        //商品名字
        name.setText(item.getDetail().getName());
        //  商品数量
        num.setText(item.getDetail().getWeight() + item.getDetail().getWeightUnit());
        //商品单价
        price.setText(context.getString(R.string.string_yuan) + bigDecimal(Double.valueOf(item.getDetail().getPrice())));
        // 商品购买数量
        choiceNum.setText("×" + String.valueOf(item.getNumber()));
    }
    /**
     * new BigDecimal(double) keeps the exact binary value before HALF_UP rounds to two places:
     * 1.125 is exact and becomes 1.13, but 2.675 is stored slightly below that and becomes 2.67.
     * The result goes back to double, so 4.50 prints as 4.5.
     */
    private double bigDecimal(double money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
