/*
 * Mutable row for one goods line in the order list, filled through setters rather than parsed:
 * image address, name, description, deleted and on-sale flags, id, sale price and count.
 */
package com.eltavex.haoxiangjia.model.order;

/**
 * 订单列表的商品
 */

public class OrderGoodsItem {

    private String gurl;
    private String goodsName;
    private String goodsDescribe;
    /**
     * Both flags default to false until set.
     */
    private boolean deleted;
    private boolean sale;
    /**
     * 单品id
     */
    private String orderId;
    /**
     * The sale price stays as text; goodsCount is the quantity and is 0 until set.
     */
    private String salePrice;
    private int goodsCount;

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }
}
