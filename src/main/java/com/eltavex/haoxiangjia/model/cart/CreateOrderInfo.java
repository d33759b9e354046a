/*
 * Returns the created order's id, number and creation time, all as text. The outer class and
 * DataBean are Serializable, so the result can be serialized whole.
 */
package com.eltavex.haoxiangjia.model.cart;

import java.io.Serializable;

/**
 * 创建订单返回数据
 */

public class CreateOrderInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String number;
        private String createdAt;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
