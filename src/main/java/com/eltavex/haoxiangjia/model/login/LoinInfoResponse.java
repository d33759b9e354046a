/*
 * Holds the login reply under data: the user id, a token and the mobile number.
 */
package com.eltavex.haoxiangjia.model.login;

/**
 * 登录返回数据
 */

public class LoinInfoResponse {

    /**
     * Null when the reply carries no data, so getData() needs a check before reading the token.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String token;
        private String mobile;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
