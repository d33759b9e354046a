/*
 * Holds one payment callback string, stored in field data but read and written through getResult
 * and setResult.
 */
package com.eltavex.haoxiangjia.model.order;

/**
 * 获取的是支付宝回调参数
 */

public class AliPayInfo {

    private String data;

    public String getResult() {
        return data;
    }

    public void setResult(String result) {
        this.data = result;
    }
}
