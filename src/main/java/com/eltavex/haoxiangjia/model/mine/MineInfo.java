/*
 * Holds the user profile under data: mobile, nickname, gender, avatar, points, store id and store
 * name, balance, VIP flag and role. Every level implements Serializable, so the whole profile can
 * be passed with Java serialization.
 */
package com.eltavex.haoxiangjia.model.mine;

import java.io.Serializable;

/**
 * 用户信息
 */

public class MineInfo implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String mobile;
        private String nickname;
        private String gender;
        private String avatar;
        /**
         * Numeric fields default to 0 and vip to false when absent from the input, so a missing
         * value can't be told from a real zero.
         */
        private int integral;
        /**
         * storeId and the nested store are separate fields, and store reads null when not
         * supplied.
         */
        private String storeId;
        private StoreBean store;
        private double money;
        private boolean vip;
        private String role;

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIntegral() {
            return integral;
        }

        public String getStoreId() {
            return storeId;
        }

        public StoreBean getStore() {
            return store;
        }

        public double getMoney() {
            return money;
        }

        public boolean isVip() {
            return vip;
        }

        public String getRole() {
            return role;
        }

        public static class StoreBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
