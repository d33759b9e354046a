/*
 * Holds the phone number and a text type for an SMS code request, fixed at construction.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 发送短信验证码请求参数
 */

public class SendSmsBean {

    private String mobile;
    private String type;

    public SendSmsBean(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
