/*
 * Wraps one int quantity in data; it reads 0 when the field was never filled.
 */
package com.eltavex.haoxiangjia.model.cart;

/**
 * 购物车商品数量
 */

public class GoodsNumInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int number;

        public int getNumber() {
            return number;
        }
    }
}
