/*
 * Serializable record of a user token: its string value, a validity flag, a keep period and the
 * timestamp of the request.
 */
package com.eltavex.haoxiangjia.user;

import java.io.Serializable;

public class Token implements Serializable {
    private String token;    //用户标识
    private boolean isValid;    //是否有效
    private long keepPeriod;    //保持时间
    private long applyStamp; //申请时间戳

    public String getTokenValue() {
        return token;
    }

    public void updateToken(String token) {
        this.token = token;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public long getKeepPeriod() {
        return keepPeriod;
    }

    public void setKeepPeriod(long keepPeriod) {
        this.keepPeriod = keepPeriod;
    }

    public long getApplyStamp() {
        return applyStamp;
    }

    public void setApplyStamp(long applyStamp) {
        this.applyStamp = applyStamp;
    }
    /**
     * A non-null value becomes the empty string rather than null, and a null value stays null. The
     * validity flag and timestamps are not reset.
     */
    public void clearToken(){
        if(getTokenValue()!=null){
            updateToken("");
        }
    }
}
