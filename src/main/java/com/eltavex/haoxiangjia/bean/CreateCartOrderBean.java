/*
 * Holds an order built from the cart, fixed at construction: store, user, address, type, total and
 * the ids list, which is kept by reference rather than copied.
 */
package com.eltavex.haoxiangjia.bean;

import java.util.List;

/**
 * 购物车创建订单请求参数
 */

public class CreateCartOrderBean {

    private String storeId;
    private String userId;
    private String addressId;
    private int type;
    private double total;
    private List<String> ids;

    public CreateCartOrderBean(String storeId, String userId, String addressId, int type, double total, List<String> ids) {
        this.storeId = storeId;
        this.userId = userId;
        this.addressId = addressId;
        this.type = type;
        this.total = total;
        this.ids = ids;
    }
}
