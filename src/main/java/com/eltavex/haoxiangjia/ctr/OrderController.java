/*
 * Singleton controller for order lists with two merge helpers that append a page in place,
 * ignoring null, plus a two-decimal rounding helper.
 */
package com.eltavex.haoxiangjia.ctr;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;

import java.math.BigDecimal;
import java.util.List;

public class OrderController extends NetworkCommunications {

    private OrderController() {
    }

    public static OrderController getInstance(){
        return AppControllerHolder.appControllerHolder;
    }

    private static class AppControllerHolder{
        private static final OrderController appControllerHolder = new OrderController();
    }

    /*****************
     * 更新数据
     ****************/
    public void updateComment(List<OrderListInfo.DataBean> data, List<OrderListInfo.DataBean> info) {
        if (info != null) {
            // updateComment and update behave the same: the target grows by the page, so 10 items
            // plus a page of 10 gives 20.
            data.addAll(info);
        }
    }
    /*****************
     * 更新数据
     ****************/
    public void update(List<OrderListInfo.DataBean> data, List<OrderListInfo.DataBean> info) {
        if (info != null) {
            data.addAll(info);
        }
    }

    /**************
     * 保留两位小数
     ********************/
    public double bigDecimal(double number){
        // new BigDecimal(double) keeps the binary value exactly before HALF_UP rounding. So 2.675
        // can give 2.67, because its stored value lies just below 2.675.
        BigDecimal bigDecimal = new BigDecimal(number);
        int precision = 2;
        int roundType = BigDecimal.ROUND_HALF_UP;
        return bigDecimal.setScale(precision,roundType).doubleValue();
    }
}
