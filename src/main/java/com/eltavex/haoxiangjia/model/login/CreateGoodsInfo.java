/*
 * Request parameters for adding goods to the cart: a goods id and a quantity, set only through
 * setters.
 */
package com.eltavex.haoxiangjia.model.login;

/**
 * 加入购物车请求参数
 */

public class CreateGoodsInfo {

    private String goodsId;
    private int number;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
