/*
 * Holds the result of a payment query: one success flag, false when absent.
 */
package com.eltavex.haoxiangjia.model.pay;

/**
 * 支付结果查询
 */

public class PayResultInfo {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
