/*
 * Carries user-profile changes. Each field has its own setter, and nickname, gender, avatar and
 * storeId can also be set together through one void method.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 修改用户信息请求参数
 */

public class EditUserMsgEvent {

    private String mobile;
    private String password;
    private String nickname;
    private String gender;
    private String avatar;
    /**
     * 为空时不提交
     */
    private Integer integral;
    private String storeId;

    /**
     * Runs on an existing instance and sets only these four fields, leaving mobile, password and
     * integral as they were.
     */
    public void EditUserMsgEvent(String nickname, String gender, String avatar, String storeId) {
        this.nickname = nickname;
        this.gender = gender;
        this.avatar = avatar;
        this.storeId = storeId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The int is boxed on assignment, so after any call integral is no longer null.
     */
    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
