/*
 * Event object for a successfully added comment; it carries only an int type, set at construction.
 */
package com.eltavex.haoxiangjia.model.mine;

/**
 * 添加评论成功事件
 */

public class AddCommentInfo {

    private int type;

    public AddCommentInfo(int type) {
        this.type = type;
    }
}
