/*
 * Server addresses as string constants: media base addresses, an API_ROOT that every endpoint is
 * appended to, share-page links, payment endpoints and a help page. Endpoints either end with '/',
 * ready for a further path segment, or are complete paths without one. The class cannot be
 * instantiated.
 */
package com.eltavex.haoxiangjia.cts;

public class ProjectAPI {

    /**
     * Throwing, not just being private, also blocks creation through reflection.
     */
    private ProjectAPI() {
        throw new AssertionError();
    }
    /**
     * Each media base ends with '/', so appending a file name gives its full address.
     */
    public static final String BaseUrl = "http://cdn.shop.example/";
    public static final String BaseImageUrlStr = "http://cdn.shop.example/goods/";//商品大图
    public static final String BaseThumbnailUrlStr = "http://cdn.shop.example/thumbnail/";//视频封面
    public static final String BaseAvatarUrlStr = "http://cdn.shop.example/avatar/";//头像

    /**
     * Ends with '/', so every endpoint below is API_ROOT plus a relative path with no leading
     * slash.
     */
    public static final String API_ROOT = "https://www.shop.example/api/v2/";



    /******************************************************************接口****************************************************************/
    //首页_banner_详情
    public static final String GOODS_DETAIL =API_ROOT +"goods/detail/";

    /**
     * Paths ending in '/' take a segment: GOODS_DETAIL + "42" gives API_ROOT + "goods/detail/42".
     */
    public static final String LIST_COMMENT =API_ROOT +"comment/list/";
    public static final String PARENT_COMMENT =API_ROOT +"comment/list/parent/";
    public static final String CREATE_COMMENT =API_ROOT +"comment/create";
    public static final String VIDEO_COMMENT =API_ROOT +"comment/list/video/";

    public static final String GOODS =API_ROOT +"goods";

    //登录
    public static final String USER_LOGIN =API_ROOT +"user/login";
    //获取短信验证码
    public static final String SEND_SMS =API_ROOT +"sms/send";
    /**
     * SEND_SMS and USER_SMS are different paths that differ only by the user/ prefix.
     */
    public static final String USER_SMS =API_ROOT +"user/sms/send";

    //根据ID获取用户信息
    public static final String USER_INFO =API_ROOT +"user/info";
    //添加用户信息
    public static final String USER_MODIFY =API_ROOT +"user/update";


    //注册新用户(带验证码)
    public static final String REGISTER_SMS =API_ROOT +"user/registerWithCaptcha";
    //检测短信验证码是否正确(找回密码)
    public static final String SMS_VALIDATE =API_ROOT +"user/sms/validate";
    //用户内容的更新
    public static final String USER_UPDATE =API_ROOT +"user/update";
    //检测短信验证码是否正确,其他
    public static final String SMS_VALIDATE_OTHER =API_ROOT +"sms/validateOther";
    /**
     * SMS_VALIDATE_CODE and SMS_VALIDATE also differ only by the user/ prefix, and USER_MODIFY and
     * USER_UPDATE hold the identical path user/update.
     */
    public static final String SMS_VALIDATE_CODE =API_ROOT +"sms/validate";
    // 1.视频点赞/取消点赞
    public static final String THUMBUP =API_ROOT +"thumbup";

    // 2.商店搜索
    public static final String STORE_SEARCH =API_ROOT +"store/search";
    //  获取收藏的列表
    public static final String FAVORITE_LIST_VIDEO =API_ROOT +"favorite/list/video/";

    //视频收藏与取消视频收藏
    public static final String FAVORITE =API_ROOT +"favorite";
    //搜索
    public static final String SEARCH =API_ROOT +"search";

    //获取商品评论列表
    public static final String GOODS_COMMENT =API_ROOT +"comment/list/goods/";
    //商品收藏
    public static final String FAVORITE_LIST_GOODS =API_ROOT +"favorite/list/goods/";
    //分类列表
    public static final String CATEGORY_LIST =API_ROOT +"category/list/";

    //标签列表
    public static final String TAG_LIST =API_ROOT +"tag/list/";
    //商品列表
    public static final String GOODS_LIST =API_ROOT +"goods/list/";
    //按照规格搜索商品
    public static final String GOODS_CATEGORY =API_ROOT +"goods/list/category/";
    //按照标签分类获取商品
    public static final String GOODS_TAG =API_ROOT +"goods/list/tag/";
    //商品收藏的信息
    public static final String GOODS_INFO =API_ROOT +"goods/info/";

    //搜索联想接口
    public static final String SEARCH_SUGGEST =API_ROOT +"search/suggest";

    //视频列表接口
    public static final String VIDEO_LIST =API_ROOT +"video/list/user/";

    //视频列表接口
    public static final String VIDEO_LIST2 =API_ROOT +"video/list/";
    //用户信息
    public static final String USER_ALL =API_ROOT +"user/all";

    //图片上传
    public static final String USER_AVATAR =API_ROOT +"user/avatar";

    //我的蜜桃积分
    public static final String BONUS =API_ROOT +"bonus";

    //我的积分提示
    public static final String BONUS_VIDEO =API_ROOT +"bonus/video";

    //购物车共享
    public static final String CART =API_ROOT +"cart/list/user";
    //开通会员
    public static final String USER_VIP =API_ROOT +"user/vip";

    //我的蜜桃信息
    public static final String USER_MESSAGE =API_ROOT +"message/list/user/";

    //消息详情
    public static final String USER_MESSAGE_INFO =API_ROOT +"message/info/";

    //购物车数据
    public static final String CART_INFO =API_ROOT +"cart/info/";

    //创建消息
    public static final String MESSAGE_CREAT =API_ROOT +"message/create/user/";


    //创建购物车
    public static final String CREATE_CART =API_ROOT +"cart/create";

    //修改购物车商品数据
    public static final String MODIFY_CART =API_ROOT +"cart/update/";


    //分享商品的链接
    public static final String SHARE_PRODUCT =ProjectAPI.ShareBaseUrl +"goods/detail/#/product";
    //分享视频的链接
    public static final String SHARE_VIDEO =ProjectAPI.ShareBaseUrl +"goods/detail/video/#/";

    /**
     * SHARE_PRODUCT and SHARE_VIDEO use this value before it is declared. That compiles, and gives
     * the full text, because it is a compile-time constant and is named through the class; a plain
     * forward reference would be rejected.
     */
    public static final String ShareBaseUrl ="https://www.shop.example/";


    /**
     * The _t variants insert all/ into the two video list paths and, like those paths, end with
     * '/'.
     */
    public static final String VIDEO_LIST_t =API_ROOT +"video/list/all/user/";
    public static final String VIDEO_LIST_ALL_t = API_ROOT +"video/list/all/";

    //订单相关
    public static final String ORDER_USER_PAGINATION =API_ROOT +"order/list/user/";
    //用户的订单详情
    public static final String ORDER_USER =API_ROOT +"order/user/";

    //订单详情
    public static final String ORDER_DETAIL =API_ROOT +"order/info/";
    //订单取消
    public static final String ORDER_CANCEL =API_ROOT +"order/cancel/";

    //订单创建
    public static final String CREAT_ORDER =API_ROOT +"order/create";
    //购物车结算
    public static final String CREAT_ORDER_CART =API_ROOT +"order/create/cart";

    //用户订单的更新
    public static final String ORDER_MODIFY =API_ROOT +"order/user/update/";
    //清除购物车
    public static final String CLEAR_CART =API_ROOT +"cart/delete/";
    //选中购物车数据 选中
    public static final String CHOICE_ALL_CART=API_ROOT +"cart/checkall/";
    //购物车 单个 选中
    public static final String CHOICE_CART =API_ROOT +"cart/check/";


    //ALIPAY支付
    public static final String ALI_PAY =API_ROOT +"payment/alipay/pay/";

    //WECHAT
    public static final String WECHAT_PAY =API_ROOT +"payment/wechat/pay/";
    /**
     * BALANCE_PAY has the same shape as the other payment endpoints but no matching query
     * endpoint.
     */
    public static final String BALANCE_PAY =API_ROOT +"payment/balance/pay/";

    //ALI QUERY支付
    public static final String ALI_QUERY =API_ROOT +"payment/alipay/query/";
    //WECHAT QUERY
    public static final String WECHAT_QUERY =API_ROOT +"payment/wechat/query/";


    //帮助界面
    public static final String helper_html = "http://www.shop.example/help/privacy.htm";

}
