package com.eltavex.haoxiangjia.cts;

/**
 * 申请等权限的常量
 */

public class PermissionConst {

    //直接申请权限
    public static final int GO_APPLY_PERMISSION = 1;
    //已拥有权限
    public static final int IS_HAVE_PERMISSION = 2;
    //已拒绝授权
    public static final int NO_HAVE_PERMISSION = 3;

    /**
     * 多媒体
     */
    //相机
    public static final int CAMERA = 1;
    //写入文件
    public static final int WRITE_EXTERNAL_STORAGE = 2;
    //读取文件
    public static final int READ_EXTERNAL_STORAGE = 3;


    //联系人信息
    public static final int ADDRESS_LIST = 4;


}
