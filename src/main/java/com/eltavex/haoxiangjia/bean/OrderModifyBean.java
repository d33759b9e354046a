/*
 * Holds a new status and type for an order, fixed at construction.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 修改订单请求参数
 */

public class OrderModifyBean {

    private int status;
    private int type;

    public OrderModifyBean(int status, int type) {
        this.status = status;
        this.type = type;
    }
}
