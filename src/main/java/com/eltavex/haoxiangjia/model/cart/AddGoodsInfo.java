/*
 * Carries one quantity for a cart goods line, set by its setter.
 */
package com.eltavex.haoxiangjia.model.cart;

/**
 * 修改购物车商品数量
 */

public class AddGoodsInfo {

    private int number;

    public void setNumber(int number) {
        this.number = number;
    }
}
