/*
 * Holds the reply to a profile edit under data: nickname, gender and avatar, all as text.
 */
package com.eltavex.haoxiangjia.model.mine;

/**
 * 修改用户信息返回数据
 */

public class UpdateUserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String gender;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
