/*
 * Stored-setting names: key names for login state, user and store ids, onboarding and permission
 * flags, screen size and API/TAG pairs, a preference file name, and two coordinate values.
 * Everything here is a String, so a constant matters only through its exact text, and two
 * constants with the same text name the same entry. The private constructor throws, so the class
 * is never instantiated.
 */
package com.eltavex.haoxiangjia.cts;

/** 本项目共享常量 */
@SuppressWarnings("unused")
public class ProjectPfs {

    /**
     * Blocks creation of the class, including through reflection.
     */
    private ProjectPfs() {
        throw new AssertionError();
    }

    // 自定义共享文件与 key、vlaue


    public static final String HEAD_IMG = "head_img";
    /**
     * Same "token" text as AppParam.TOKEN and AppConstants.TOKEN.
     */
    public static final String TOKEN = "token";

    /**
     * Keys are case-sensitive and must be used exactly as written.
     */
    public static final String PFS_SYS = "system";
    public static final String STORE_POSITION = "store_position";

    //file_server_url
    public static final String FILE_SERVER_URL = "file_server_url";


    //虚拟机访问的域名
    public static final String USABLE_HOST = "usable_host";

    /**
     * Same text as AppConstants.FIRST_VIEW.
     */
    public static final String FIRST_VIEW = "first_view";

    public static final String RED_BAG_MONEY = "red_bag_money";
    /**
     * Most values here are lower snake_case, but COM_ID holds camelCase "comId", so look keys up
     * by their exact value.
     */
    public static final String USER_ID = "user_id";
    //门店ID
    public static final String STORE_ID = "store_id";

    public static final String LOCATION = "location";
    //门店地址
    public static final String STORE_LOCATION = "store_location";

    //设置用户的关键词记忆
    public static final String USER = "user";

    //默认的sharedpreference文件名称
    public static final String SHAREPREF_NAME = "miaodo_sharepref";

    /**************************************sharePreference默认文件缓存中的属性*****************************************************/

    /**
     * 是否是登录状态
     */
    public static final String IS_LOGIN = "is_login";

    /**
     * 是否是登录状态
     */
    public static final String IS_LOGIN_DOWM = "is_login_down";
    /**
     * 是否上传了私密信息
     */
    public static final String IS_SHOW_SECRECY = "is_show_secrecy";
    /**
     * 是否输入了个人信息
     */
    public static final String IS_INPUT_PERSONAL_INFO = "is_input_personal_info";
    /**
     * 是否上传了联系人信息
     */
    public static final String IS_ADD_CONTACT = "is_add_contact";
    /**
     * 是否授权联系人信息
     */
    public static final String IS_EMPOWER_ADDRESS_LIST = "is_empower_address_list";
    /**
     * 是否上传了身份证信息
     */
    public static final String IS_UPLOAD_ID_CARD = "is_upload_id_card";
    /**
     * 是否上传了相关照片信息
     */
    public static final String IS_UPLOAD_CORRELATION_PHOTO = "is_upload_correlation_photo";
    /**
     * 是否指纹验证
     */
    public static final String IS_FINGER_PSD = "is_finger_password";

    /**
     * 手势密码信息
     */
    public static final String GESTRUE_LOCK = "gesture_lock";

    /**
     * 指纹的密码
     */
    public static final String FINGER_PSD = "finger_password";

    /**
     * 用户账户
     */
    public static final String USER_ACCOUNT = "user_account";

    /**
     * 用户密码
     */
    public static final String USER_PSW = "user_psw";

    /**
     * 投资项目页判断位置用于刷新数据
     */
    public static final String IS_OFFLINE_MODEL = "isImg";
    /**
     * 存储SharePreference 的登录数据
     */
    public static final String SP_LOGIN_DATA = "login_data";
    /**
     * 存储用户的密钥
     */
    public static final String SP_VISIT_TOKEN = "visit_token";
    /**
     * 分页数
     */
    public static final String PAGE_SIZE = "page_size";
    public static final String COM_ID = "comId";
    /**
     * 老版本
     */
    public static final String OLD_VERSION = "old_version";

    /**
     * 当前用户是否申请投资
     */
    public static final String APPLY_ID = "applyId";

    /**
     * 界面是否需要刷新
     */
    public static final String HOME_IS_CHANGE = "home_tag_change";

    //注册时的验证码
    public static final String REGISTER_IMG = "registerImg";
    //验证码
    public static final String INVITATION_IMG = "invitationImg";
    //是否进行过授权
    public static final String ADD_CONTACT = "add_contact";

    //经过设置的投资最小和最大的金额
    public static final String MIN_INVEST_AMOUNT = "min_invest_amount";
    /**
     * The stored minimum and maximum amounts use separate keys; AppConstants.INVEST_MIN_AMOUNT is
     * a fixed int with no link to them.
     */
    public static final String MAX_INVEST_AMOUNT = "max_invest_amount";

    public static final String INV_RED_BAG_MONEY = "inv_red_bag_money";

    //设置屏幕的宽高
    public static final String SCREEN_WID ="screen_wid";
    /**
     * Width and height are stored under two separate keys.
     */
    public static final String SCREEN_HEI ="screen_hei";

    //默认的经纬度
    public static final String LONGITUDE = "121.623514";
    /**
     * Unlike the names around them, these two constants are values, not keys;
     * Double.parseDouble("39.01874") equals AppConstants.LATITUDE, 39.018740, because the dropped
     * trailing zero does not change the value.
     */
    public static final String LATITUDE = "39.01874";
    //是否允许通知
    public static final String IS_PUSH = "isPush";

    /**
     * A separate key from STORE_LOCATION and STORE_POSITION.
     */
    public static final String STORE_DETAIL ="store_detail";

    //评论的信息
    public static final String COMMENT ="comment";

    //广告列表的信息
    public static final String AD_LIST_API = "ad_list_api";
    /**
     * Each feature has an _API key and a matching _TAG key whose values share a prefix, as with
     * "ad_list_api" and "ad_list_tag"; a new feature needs both keys.
     */
    public static final String AD_LIST_TAG = "ad_list_tag";
    //注册的信息
    public static final String REGISTER_API = "register_api";
    public static final String REGISTER_TAG = "register_tag";

    //用户登录的信息
    public static final String LOGIN_API = "login_api";
    public static final String LOGIN_TAG = "login_tag";

    //验证码的Socket地址
    public static final String IMG_CODE_API = "img_code_api";
    public static final String IMG_CODE_TAG = "img_code_tag";

    //短息验证
    public static final String MSG_CODE_API = "msg_code_api";
    public static final String MSG_CODE_TAG = "msg_code_tag";

    //获取公司的新闻信息
    public static final String NEWS_API = "news_api";
    public static final String NEWS_TAG = "news_tag";

    //短信验证
    public static final String VERIF_MSG_CODE_API = "verif_msg_code_api";
    /**
     * VERIF_MSG_CODE and MSG_CODE are separate pairs whose values differ only by the verif_
     * prefix; the image-code pairs follow the same pattern.
     */
    public static final String VERIF_MSG_CODE_TAG = "verif_msg_code_tag";

    //验证码的验证
    public static final String VERIF_IMG_CODE_API = "verif_img_code_api";
    public static final String VERIF_IMG_CODE_TAG = "verif_img_code_tag";

    //给公司发消息
    public static final String GET_ONE_NEWS_API = "get_one_news_api";
    public static final String GET_ONE_NEWS_TAG = "get_one_news_tag";

    //遗忘密码的API
    public static final String FORGET_PWD_API = "forget_pwd_api";
    public static final String FORGET_PWD_TAG = "forget_pwd_tag";

    //更新app的API
    public static final String UPDATE_APP_API = "update_app_api";
    public static final String UPDATE_APP_TAG = "update_app_tag";

    //修改密码
    public static final String MODIFY_PWD_API = "modify_pwd_api";
    public static final String MODIFY_PWD_TAG = "modify_pwd_tag";

    //查看活动的SOCKET
    public static final String ACTIVITY_API = "activity_api";
    /**
     * Last pair; throughout the list, each _TAG value differs from its _API partner only in the
     * suffix.
     */
    public static final String ACTIVITY_TAG = "activity_tag";
}
