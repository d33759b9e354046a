/*
 * Serializable account state for a user: the account value, the phone-binding and system-lock
 * flags, the ID of the device that created the account, and how many phone verifications remain.
 * It implements Storable typed to itself, so an Account acts as its own persistence handle.
 */
package com.eltavex.haoxiangjia.user;

import java.io.Serializable;

public class Account implements Serializable, Storable<Account>, Comparable<Account> {
    public String getAccountValue() {
        return accountValue;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public String getRegisterDeviceId() {
        return registerDeviceId;
    }

    public void setRegisterDeviceId(String registerDeviceId) {
        this.registerDeviceId = registerDeviceId;
    }

    public int getRemainingCounts() {
        return remainingCounts;
    }

    /**
     * Simply overwrites the count. There is no bounds check, so zero or negative values are kept
     * as given.
     */
    public void updateRemainingCounts(int remainingCounts) {
        this.remainingCounts = remainingCounts;
    }

    private String accountValue; //用户名

    private boolean isBind;     //是否绑定手机号
    private boolean isLock;     //是否被系统锁定
    private String registerDeviceId; //账户创建时使用的设备ID
    private int remainingCounts; //还是需要进行手机验证的剩余次数



    /**
     * Leaves both strings null, both flags false and the count at zero. SystemUser builds its
     * default Account this way.
     */
    public Account() {
    }

    @Override
    public Account query(Object[] querys, Object[] columns) {
        //TODO 根据条件查询数据库中账户的其他信息并赋值
        return null;
    }

    @Override
    public boolean store(Account storedObject) {
        //TODO 将账户信息存入数据库
        return false;
    }

    @Override
    public boolean update(Account updatedAccount) {
        //TODO 根据对象信息更新账户信息
        return false;
    }

    @Override
    public String toString() {
        return "Account{" +
                "accountValue='" + accountValue + '\'' +
                ", isBind=" + isBind +
                ", isLock=" + isLock +
                ", registerDeviceId='" + registerDeviceId + '\'' +
                ", remainingCounts=" + remainingCounts +
                '}';
    }

    @Override
    public int compareTo(Account o) {
        return 0;
    }

}
