/*
 * Mutable amount row at the foot of an order in the list: total as text, status, order id, goods
 * count and a deleted flag, all set through setters.
 */
package com.eltavex.haoxiangjia.model.order;

/**
 * 订单列表的金额栏
 */

public class OrderPayInfo {

    private String total;
    private int status;
    private String id;
    /**
     * goodsSize is the number of goods in the order, 0 until set.
     */
    private int goodsSize;
    private boolean deleted;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(int goodsSize) {
        this.goodsSize = goodsSize;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
