/*
 * Process-wide singleton for the logged-in user. It holds the Account and Token, the password, two
 * image URLs, the last login date and the last IM upstream request time. The instance is created
 * on the first getInstance call through a nested holder class. The private constructor makes
 * account and token non-null at start, though the setters can later replace them with null.
 * Callers share this one object and change it through its setters.
 */
package com.eltavex.haoxiangjia.user;

import java.io.Serializable;

public class SystemUser extends User implements Serializable, Storable<SystemUser>{

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getLastMsgReqStp() {
        return lastMsgReqStp;
    }

    public void setLastMsgReqStp(long lastMsgReqStp) {
        this.lastMsgReqStp = lastMsgReqStp;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    private Account account;
    /**
     * transient keeps the password out of Java serialization, so a deserialized copy has a null
     * password.
     */
    private transient String password;
    private Token token;
    private String imageUrl;    //用户背景图
    private String userHeadUrl; //用户头像
    //最后登录日期
    private long date;
    //IM服务器上次协议上行请求时间
    private long lastMsgReqStp;


    // 单例持有类
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class on first access from getInstance, which makes
         * creation lazy and thread-safe without explicit locking.
         */
        private static SystemUser singleton = new SystemUser();
    }
    private SystemUser(){
        // No field initializers are declared, so both fields are null here and both checks always
        // create fresh objects.
        if(account == null) account = new Account();
        if(token == null) token = new Token();
    }

    public static SystemUser getInstance() {
        return SingletonHolder.singleton;
    }

    @Override
    public SystemUser query(Object[] querys, Object[] columns) {
        return null;
    }

    @Override
    public boolean store(SystemUser storedObject) {
        return false;
    }

    @Override
    public boolean update(SystemUser updatedObject) {
        return false;
    }

    @Override
    public String toString() {
        // Token has no toString override, so it prints as its class name and hash code. The
        // password is included as plain text.
        return "SystemUser{" +
                "account=" + account +
                ", password='" + password + '\'' +
                ", token=" + token +
                ", imageUrl='" + imageUrl + '\'' +
                ", userHeadUrl='" + userHeadUrl + '\'' +
                ", date=" + date +
                ", lastMsgReqStp=" + lastMsgReqStp +
                '}';
    }
}
