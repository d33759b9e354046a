/*
 * Shared app-wide constants: storage paths, outside-service ids, request and extra keys, date
 * patterns, status and click codes, timeouts, default map coordinates and password-check results.
 * Most values are compile-time constants that the compiler copies into callers. The two storage
 * paths are computed once, when the class is first initialised. APP_DEBUG is the only field that
 * can be reassigned at run time.
 */
package com.eltavex.haoxiangjia.cts;

import android.os.Environment;

import java.io.File;

/**
 * 常量的封装
 */
@SuppressWarnings("unused")
public final class AppConstants {

    /**
     * Read from Environment during class initialisation, so it holds the external storage path as
     * it was at first access and is never refreshed.
     */
    public static final String EX_ROOT_PATH = Environment.getExternalStorageDirectory().getPath();
    /**
     * PKG_NAME is declared further down, but it is a constant String, so its value is already
     * known here; with a root of /storage/emulated/0 this gives
     * /storage/emulated/0/com.eltavex.haoxiangjia.
     */
    public static final String APK_PKG_PATH = EX_ROOT_PATH + File.separator + AppConstants.PKG_NAME;

    //第三方服务
    public static final String APPID ="YOUR_APP_ID";
    public static final String CRASH_EYE ="YOUR_CRASH_EYE_APP_KEY";
    public static final String BUGLY_APPID ="YOUR_BUGLY_APP_ID";
    public static final String WX_APP_ID ="YOUR_WX_APP_ID";


    /**
     * 网络请求的token
     */
    public static final String TOKEN = "token";

    /** 购物车，选中的状态【开始】 */
    public static final int CLICK_CHANGE_START = 1;
    /** 购物车，选中的状态【完成】 */
    public static final int CLICK_CHANGE_FINISH = 2;

    /**
     * 网络请求的额外参数
     */
    //存放token对应的标识
    public static final String REQ_CONTENT = "reqContent";
    // 请求正常连接的标号
    public static final String OPT = "opt";

    /** 版本号 */
    public static final String API_VERSION = "1.0";

    //终端类型
    public static final int OS = 1;

    /**
     * 时间格式
     */
    public static final String DATE_PATTERN_1 = "yyyy年MM月dd日";
    /**
     * Patterns in SimpleDateFormat syntax: MM is the month and mm the minutes, HH is the 24-hour
     * clock, and pattern 2 ends at the month with no trailing 月.
     */
    public static final String DATE_PATTERN_2 = "yyyy年MM";
    public static final String DATE_PATTERN_3 = "yyyy-MM-dd";
    public static final String DATE_PATTERN_4 = "yyyy-MM-dd HH:mm:ss";

    /**
     * 包名
     */
    public static final String PKG_NAME = "com.eltavex.haoxiangjia";

    /**
     * Plain key names; AD_ULR holds "ad_url", so match keys by their value, not by the constant's
     * spelling.
     */
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String LIMIT = "limit";
    public static final String START = "start";
    public static final String TYPE_NAME = "typeName";
    public static final String BID_ID = "bidId";
    public static final String AD_ULR = "ad_url";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";

    /**
     * Event name string; any sender and receiver must use this exact text.
     */
    public static final String EVENT_SHOPCAR_TO_TOP ="event_shopcar_to_top";

    /**
     * Same text as ProjectPfs.FIRST_VIEW, so both constants name the same key.
     */
    public static final String FIRST_VIEW = "first_view";

    /**
     * 是否用于设置新手引导
     */
    public static final String FIRST_GUIDE_VIEW = "first_guide_view";

    /**
     * 是否用于设置广告引导
     */
    public static final String FIRST_AD_VIEW = "first_ad_view";


    /**
     * 数据的状态
     */
    public static final String RECEIVE_STATUS_0 = "0";//未领取
    /**
     * Receive statuses are the Strings "0" to "2" and are compared as text, not as numbers.
     */
    public static final String RECEIVE_STATUS_1 = "1";//已领取
    public static final String RECEIVE_STATUS_2 = "2";//已失效

    /**
     * 投资的最小金额
     */
    public static final int INVEST_MIN_AMOUNT = 1000;

    /**
     * Toolbar点击
     */
    public static final int CLICK_BACK_TOOLBAR = 1;
    /**
     * Toolbar codes 1 to 3 reuse the values of CLICK_CHANGE_START/FINISH and
     * ONLINE_MODEL/OFFLINE_MODEL, so a handler must know which group a value belongs to.
     */
    public static final int CLICK_RIGHT_ONE_TOOLBAR = 2;
    public static final int CLICK_RIGHT_TWO_TOOLBAR = 3;

    //是否是创建调试版本
    public static boolean APP_DEBUG = false;

    //是否显示退出提示时间毫秒
    public static final long APP_EXIT_DURATION = 2000;
    //访问上限时间
    public static final long CONNECT_TIMEOUT = 20 * 1000;
    //读取失败时间
    public static final long READ_TIMEOUT = 20 * 1000;

    //有网络
    public static final int ONLINE_MODEL = 1;
    //无网络
    public static final int OFFLINE_MODEL = 2;

    /**
     * 地图
     */
    public static final String KEY_LATITUDE ="latitude";
    public static final String KEY_LONGITUDE ="longitude";
    public static final String KEY_AOINAME ="aoiName";
    public static final String KEY_NAMESTORE ="nameStore";
    /**
     * Default coordinates as doubles in decimal degrees; ProjectPfs holds the same pair as
     * strings.
     */
    public static final double LATITUDE = 39.018740;
    public static final double LONGITUDE = 121.623514;


    /**
     * 密码的验证
     */
    //通过
    public static final int VAL_PASS = 1;
    //不能空
    public static final int VAL_NOT_NULL = 2;
    //超出长度
    public static final int VAL_OVER_LEN = 3;
    //不能有特殊字符
    public static final int VAL_CHAR_EX = 4;
    //内容不能全为数字和字母
    public static final int VAL_CONTENT_EX = 5;
    //两次密码输入不一致
    public static final int VAL_AGAIN_DIFFER = 6;
    //密码必须填写6-12位，包含数字字母或者下划线
    public static final int PSW_EASY = 7;

    /**
     * 分类
     */

    /** 蜜桃直营*/
    public static final String TAB_BACKHOME = "backHome";
    /** 购物车*/
    public static final String TAB_BACKCART = "backCart";

    /**
     * Fragment tag; any lookup must use this exact lower-case text.
     */
    public static final String SHAREDIALOGFRAGMENT = "sharedialogfragment";

}
