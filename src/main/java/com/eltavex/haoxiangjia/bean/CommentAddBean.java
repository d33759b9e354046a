/*
 * Wraps the result in data, whose DataBean holds a video id and a goods id. data stays null until
 * the field is filled, since the class has no setter for it.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 添加评论返回数据
 */

public class CommentAddBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String videoId;
        private String goodsId;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
