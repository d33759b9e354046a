/*
 * Describes an order. Store, user, address, type and total are fixed by the constructor, and
 * goodses lists one GoodsesBean per product line, each filled by setters with goods id, price and
 * quantity.
 */
package com.eltavex.haoxiangjia.bean;

import java.util.List;

/**
 * 创建订单请求参数
 */

public class CreateOrderBean {

    private String storeId;
    private String userId;
    private String addressId;
    private int type;
    private double total;
    private List<GoodsesBean> goodses;

    public CreateOrderBean(String storeId, String userId, String addressId, int type, double total, List<GoodsesBean> goodses) {
        this.storeId = storeId;
        this.userId = userId;
        this.addressId = addressId;
        this.type = type;
        this.total = total;
        // The list is stored as passed, and total is not derived from it here.
        this.goodses = goodses;
    }

    public static class GoodsesBean {

        private String goodsId;
        private double price;
        private int number;

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
