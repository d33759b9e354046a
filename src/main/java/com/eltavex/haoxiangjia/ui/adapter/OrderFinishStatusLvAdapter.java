/*
 * Binds one order row in a finished-orders list: a status label, the order total with the currency
 * prefix, and a nested list of the order's goods drawn by OrderGoodsLvAdapter.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.ui.view.PersonalListView;

import java.math.BigDecimal;
import java.util.List;

public class OrderFinishStatusLvAdapter extends QuickAdapter<OrderListInfo.DataBean> {
    private Context context;

    public OrderFinishStatusLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public OrderFinishStatusLvAdapter(Context context, int layoutResId, List<OrderListInfo.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, OrderListInfo.DataBean item) {
        TextView statusTv = helper.getView(R.id.item_order_status_status);
        TextView timeTV = helper.getView(R.id.item_order_status_time);
        TextView moneyTv = helper.getView(R.id.item_order_status_money);
        //判断订单状态
        int status = item.getStatus();
        String statusStr = "";
        switch (status) {
            case 6:
                statusStr = "已送达提货点";
                break;
        }
        statusTv.setText(statusStr);

        //订单总价格
        double money = new BigDecimal(item.getTotal()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        moneyTv.setText(context.getString(R.string.string_yuan) + money);

        // Lv商品列表适配器
        List<OrderListInfo.DataBean.GoodsesBean> list = item.getGoodses();
        // A fresh goods adapter is built on every bind and set on this row's PersonalListView
        // before replaceAll fills it with this order's goods, so a recycled row shows only the
        // current order's items.
        OrderGoodsLvAdapter orderGoodsLvAdapter = new OrderGoodsLvAdapter(context, R.layout.item_order_goods_lv);
        PersonalListView orderGoodsLv = helper.getView(R.id.item_order_status_goods_lv);
        orderGoodsLv.setAdapter(orderGoodsLvAdapter);
        orderGoodsLvAdapter.replaceAll(list);

        TextView cancel = helper.getView(R.id.item_order_status_cancel);
        cancel.setOnClickListener(v -> {

        });

    }

}
