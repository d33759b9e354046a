/*
 * Holds the shared constants of the network layer: numeric result codes the server can send (1000
 * to 1010 and 1099), business codes in the 2000 and 5000 ranges, HTTP status codes, the five
 * category numbers CodeController returns, and user-facing message strings. CodeController
 * implements the interface so it can use the names unqualified. NetworkCommunications reads the
 * message strings for transport failures and NOT_AUT for the token reset.
 */
package com.eltavex.haoxiangjia.alib.net.code_helpers;

public interface ResponseCodeConfigs {

    /*
    **************************************************************************
    *                               code define start
    **************************************************************************
     */
    // 请求成功，返回数据正常
    int SUCCESS_CODE = 1000;
    // 服务端接口异常
    int ITF_SERVER_EX = 1001;
    // app服务器异常
    int APP_SERVER_EX = 1002;
    // 服务端传回消息为空
    int SERVER_EMPTY_EX = 1003;
    // 必填参数为空
    int EMPTY_VAL_EX = 1004;
    // 数据传输异常
    int DATA_TRANS_EX = 1005;
    // IO异常
    int IO_EX = 1006;
    // 未知网络异常
    int UNKNOWN_MET_EX = 1007;
    // 数组越界异常
    int ARRAY_OUT_IDX_EX = 1008;
    // token无效异常
    int TOKEN_INVALID_EX = 1009;
    // token校验异常
    int TOKEN_MATCH_EX =1010;
    /*
     *****************************************************************
     *                          business code start
     *****************************************************************
    */
    // 用户手机号未注册
    int BIZ_phone_UNEXIST_EX = 2002;
    // 账号或密码不正确
    int BIZ_PASS_EX = 2003;
    // 已经在别处登录
    int BIZ_ACORPASS_EX = 2004;
    // 该用户被锁定
    int BIZ_ISLOCK_EX = 2005;
    // 用户登录异常，多次登录失败
    int BIZ_MORE_LOGIN_EX = 2006;
    //已经绑定其他手机
    int UN_BIND = 5000;
    //未绑定手机号
    int BIZ_UNBIND_EX = 5001;
    //未匹配1
    int BIZ_UNMAT_ONE_EX = 5001;
    //未匹配2
    int BIZ_UNMAT_TWO_EX = 5002;
    //已经退出账号
    int BIZ_EXIT_EX = 5003;
    /**
     * No CodeController case lists this code, so it counts as TYPE_BIZ_ERR.
     */
    int FACE = 5029;


    /*
     *************************************************************
     *                        http code start
     *************************************************************
     */
    // 500 服务器内部错误
    int ITN_SERVER_ERR = 500;
    // 400 请求错误
    int BAD_REQ = 400;
    // 401 认证错误
    int NOT_AUT = 401;
    // 405 方法不允许
    int MET_NOT_ALLOW = 405;
    // 406 请求不合法
    int NOT_APT = 406;

    /*
      *************************************************
      *                code for net code type
      *************************************************
     */
    int TYPE_SCS = 0;
    /**
     * Category values returned by CodeController.getCodeType, from 0 for success to 4 for a phone
     * time error.
     */
    int TYPE_SYS_ERR = 1;
    int TYPE_TOKEN_ERR = 2;
    int TYPE_BIZ_ERR = 3;
    int TYPE_SYS_TIME_ERR = 4;


    /*
      *************************************************
      *                 system info code
      *************************************************
     */
    String SYSTEM_ERROR = "系统发生异常,请您稍后重试";
    String SYSTEM_TIME_ERROR = "手机时间异常,请您校准再试";
    /**
     * Despite its TYPE_ prefix this is a message string; callbacks receive it on a socket timeout.
     */
    String TYPE_NET_ERR = "请求超时";
    String TOKEN_ERROR = "请您重新登录";
    String ERROR = "error";
    /**
     * Callbacks receive this when the host cannot be resolved.
     */
    String SYSTEM_WIFT = "链接异常，请刷新重试...";
    // 手机时间异常
    int TIME_ERR =1099;

}
