/*
 * Holds a new comment fixed at construction: parent id, video id, goods id, score, content and
 * type. No setter changes them afterwards.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 添加评论请求参数
 */

public class CreateCommentDto {

    private String parentId;
    private String videoId;
    private String goodsId;
    private int score;
    private String content;
    private int type;

    public CreateCommentDto(String parentId, String videoId, String goodsId, int score, String content, int type) {
        this.parentId = parentId;
        this.videoId = videoId;
        this.goodsId = goodsId;
        this.score = score;
        this.content = content;
        this.type = type;
    }
}
