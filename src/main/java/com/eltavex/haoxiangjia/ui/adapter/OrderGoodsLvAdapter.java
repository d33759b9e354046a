/*
 * Binds one goods line inside an order row: the thumbnail, name and weight come from the item's
 * detail, while the unit price and bought count come from the item itself.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;

import java.math.BigDecimal;
import java.util.List;

public class OrderGoodsLvAdapter extends QuickAdapter<OrderListInfo.DataBean.GoodsesBean> {
    private Context context;

    public OrderGoodsLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public OrderGoodsLvAdapter(Context context, int layoutResId, List<OrderListInfo.DataBean.GoodsesBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, OrderListInfo.DataBean.GoodsesBean item) {
        // With a null detail, the image, name and weight views keep whatever they showed before;
        // the price and count below are set in every case.
        if (item.getDetail()!=null){
            OrderListInfo.DataBean.GoodsesBean.DetailBeanX detail = item.getDetail();
            // A null or an empty thumbnail list skips the image load; otherwise only the first
            // thumbnail is used.
            if ( detail.getThumbnail() !=null &&!detail.getThumbnail().isEmpty()){
                GlideUtils.initImageWithFileCache(context,item.getDetail().getThumbnail().get(0).getUrl(),helper.getView(R.id.item_order_goods_img));
            }
            TextView name = helper.getView(R.id.item_order_goods_name);
            // 商品数量
            TextView num = helper.getView(R.id.item_order_goods_num);
            name.setText(item.getDetail().getName());
            num.setText(item.getDetail().getWeight()+item.getDetail().getWeightUnit());
        }

        TextView choiceNum = helper.getView(R.id.item_order_goods_choiceNum);
        //商品单价
        TextView price = helper.getView(R.id.item_order_goods_price);
        // The price is rounded half-up to two decimals, e.g. 1.125 becomes 1.13, and printed as a
        // double after the currency string.
        double money = new BigDecimal(item.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        price.setText(context.getString(R.string.string_yuan) + money);
        // 商品购买数量
        choiceNum.setText(context.getString(R.string.string_multiplication) + item.getNumber());
    }

}
