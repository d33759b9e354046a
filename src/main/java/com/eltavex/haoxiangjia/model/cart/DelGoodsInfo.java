/*
 * Request model holding the array of cart item ids to delete.
 */
package com.eltavex.haoxiangjia.model.cart;

/**
 * 删除购物车数据
 */

public class DelGoodsInfo {

    private String[] cartIds;

    public String[] getCartIds() {
        return cartIds;
    }

    public void setCartIds(String[] cartIds) {
        this.cartIds = cartIds;
    }
}
