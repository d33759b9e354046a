/*
 * Wraps a single money amount in data; it reads 0 when the field was never filled.
 */
package com.eltavex.haoxiangjia.model.bonus;

/**
 * 视频红包返回数据
 */

public class BonusVideoInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double money;

        public double getMoney() {
            return money;
        }
    }
}
