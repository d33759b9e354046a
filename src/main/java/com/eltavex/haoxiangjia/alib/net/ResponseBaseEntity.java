/*
 * Holds the code, success flag and message shared by response bodies. The class only reads these
 * fields, so if nothing sets them they stay 0, false and null.
 */
package com.eltavex.haoxiangjia.alib.net;

/**
 * 每个返回数据的公共部分
 */

public class ResponseBaseEntity {

    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
