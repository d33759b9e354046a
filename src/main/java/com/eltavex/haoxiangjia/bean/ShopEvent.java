/*
 * Carries one store id, set by its setter.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 按店铺请求的参数
 */

public class ShopEvent {

    private String storeId;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
