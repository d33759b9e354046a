/*
 * Header row of the order list, holding only the order's int status code.
 */
package com.eltavex.haoxiangjia.model.order;

/**
 * 订单列表的标头
 */

public class OrderHeadInfo {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
