/*
 * Wraps balance figures in data: money, bonus and today. All three are doubles with getters only,
 * so they come solely from the filled fields and default to 0.
 */
package com.eltavex.haoxiangjia.model.bonus;

/**
 * 红包余额信息
 */

public class BonusInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double money;
        private double bonus;
        private double today;

        public double getMoney() {
            return money;
        }

        public double getBonus() {
            return bonus;
        }

        public double getToday() {
            return today;
        }
    }
}
