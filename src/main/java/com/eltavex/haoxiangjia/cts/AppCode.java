/*
 * Operation codes, each a decimal string equal to the number in its constant's name, with the
 * Chinese comment naming the operation where one is given. The numbering has gaps, such as 3 and 8
 * to 11, so a new code only needs a value not already used here. Some descriptions repeat: 200 and
 * 398 share one text, and 399, 400 and 402 share another, so only the value tells these codes
 * apart.
 */
package com.eltavex.haoxiangjia.cts;

/** 任务的编号 */
public class AppCode {

    /**
     * 登录
     */
    public static final String URL_OPT_1 = "1";
    /**
     * 注册
     */
    public static final String URL_OPT_2 = "2";
    /**
     * 修改密码
     */
    public static final String URL_OPT_4 = "4";
    /**
     * 用户信息
     */
    public static final String URL_OPT_5 = "5";
    /**
     * 修改用户信息
     */
    public static final String URL_OPT_6 = "6";

    /**
     * Codes without a description, such as 7, are told apart only by value; because they are
     * Strings they must be compared with equals, and "7" does not match "07".
     */
    public static final String URL_OPT_7 = "7";
    /**
     * 首页
     */
    public static final String URL_OPT_12 = "12";




    /**
     * All codes are static final Strings with literal values, so the compiler copies them into
     * every class that uses them; after changing a value, those callers must be recompiled to see
     * it.
     */
    public static final String URL_OPT_97 = "97";
    /**
     * 获取用户点赞状态
     */
    public static final String URL_OPT_200 = "200";
    /**
     * 视频点赞
     */
    public static final String URL_OPT_201 = "201";

    /**
     * Codes 238 to 387 carry no description; 363 to 366 and then 370 to 387 run without a break,
     * with 367 to 369 unused.
     */
    public static final String URL_OPT_238 = "238";
    public static final String URL_OPT_253 = "253";
    public static final String URL_OPT_254 = "254";
    public static final String URL_OPT_259 = "259";
    public static final String URL_OPT_265 = "265";
    public static final String URL_OPT_267 = "267";
    public static final String URL_OPT_300 = "300";
    public static final String URL_OPT_308 = "308";
    public static final String URL_OPT_310 = "310";
    public static final String URL_OPT_363 = "363";
    public static final String URL_OPT_364 = "364";
    public static final String URL_OPT_365 = "365";
    public static final String URL_OPT_366 = "366";
    public static final String URL_OPT_370 = "370";
    public static final String URL_OPT_371 = "371";
    public static final String URL_OPT_372 = "372";
    public static final String URL_OPT_373 = "373";
    public static final String URL_OPT_374 = "374";
    public static final String URL_OPT_375 = "375";
    public static final String URL_OPT_376 = "376";
    public static final String URL_OPT_377 = "377";
    public static final String URL_OPT_378 = "378";
    public static final String URL_OPT_379 = "379";
    public static final String URL_OPT_380 = "380";
    public static final String URL_OPT_381 = "381";
    public static final String URL_OPT_382 = "382";
    public static final String URL_OPT_383 = "383";
    public static final String URL_OPT_384 = "384";
    public static final String URL_OPT_385 = "385";
    public static final String URL_OPT_386 = "386";
    public static final String URL_OPT_387 = "387";
    /**
     * 视频收藏
     */
    public static final String URL_OPT_388 = "388";

    /**
     * 删除视频收藏
     */
    public static final String URL_OPT_389 = "389";
    /**
     * 视频评论
     */
    public static final String URL_OPT_390 = "390";

    /**
     * 391 sits between the comment-submission code and the comment-list code and has no
     * description of its own.
     */
    public static final String URL_OPT_391 = "391";
    /**
     * 单个视频评论列表
     */
    public static final String URL_OPT_392 = "392";
    /**
     * 视频评论点赞
     */
    public static final String URL_OPT_393 = "393";
    /**
     * 取消视频评论点赞
     */
    public static final String URL_OPT_394 = "394";
    /**
     * 获取视频收藏的状态
     */
    public static final String URL_OPT_395 = "395";


    /**
     * 视频浏览量
     */
    public static final String URL_OPT_396 = "396";
    /**
     * 商品点赞
     */
    public static final String URL_OPT_397 = "397";
    /**
     * 获取用户点赞状态
     */
    public static final String URL_OPT_398 = "398";
    /**
     * 商品评论点赞
     */
    public static final String URL_OPT_399 = "399";
    /**
     * 商品评论点赞
     */
    public static final String URL_OPT_400 = "400";
    /**
     * 取消商品评论点赞
     */
    public static final String URL_OPT_401 = "401";
    /**
     * 商品评论点赞
     */
    public static final String URL_OPT_402 = "402";
    /**
     * 商品收藏
     */
    public static final String URL_OPT_403 = "403";
    /**
     * 删除商品收藏
     */
    public static final String URL_OPT_404 = "404";
    /**
     * 商品收藏的状态
     */
    public static final String URL_OPT_405 = "405";
    /**
     * 商品浏览量
     */
    public static final String URL_OPT_406 = "406";
    /**
     * 添加购物车
     */
    public static final String URL_OPT_407 = "407";

    /**
     *
     * 获取购物车
     */
    public static final String URL_OPT_408 = "408";
    /**
     *
     * 修改商品数量
     */
    public static final String URL_OPT_409 = "409";

    /**
     *
     * 选中购物车
     */
    public static final String URL_OPT_410 = "410";
    /**
     *
     * 清空购物车
     */
    public static final String URL_OPT_411 = "411";


}
