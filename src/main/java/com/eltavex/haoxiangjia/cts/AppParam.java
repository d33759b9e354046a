/*
 * Request parameter names; each constant holds the exact text used as the key, e.g. PSD holds
 * "password".
 */
package com.eltavex.haoxiangjia.cts;

/** 请求的参数的统一化 */
public class AppParam {

    /**
     * Same "token" text as AppConstants.TOKEN and ProjectPfs.TOKEN.
     */
    public static final String TOKEN = "token";
    public static final String MOBILE = "mobile";
    public static final String PSD = "password";
    public static final String CAPTCHA = "captcha";
    public static final String STOREID = "storeId";
    public static final String USERID = "userId";
    public static final String GOODSID = "goodsId";
    public static final String ADDRESSID = "addressId";

    public static final String STATUS = "status";
    /** all */
    public static final String TYPE = "type";
    public static final String NUMBER = "number";

    public static final String PRICE = "price";
    public static final String IDS = "ids";

    public static final String TOTAL = "total";

    public static final String KEYWORD = "keyword";
}
