/*
 * Names the goods or video to collect through two setters; a field that is not set stays null.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 收藏请求参数
 */

public class CreateThumbDto {

    private String goodsId;
    private String videoId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
