/*
 * Models one reply with its author's nickname, its text and its like data. position and
 * childPosition are set locally and have no getter here, so they can be written but not read back
 * through this class.
 */
package com.eltavex.haoxiangjia.bean;

/**
 * 二级评论（回复）
 */

public class SecondLevelBean {

    private String content;
    private UserBean user;
    private int likeCount;
    private int isLike;
    /**
     * 本地字段：所属一级评论的位置
     */
    private int position;
    /**
     * 本地字段：在回复列表中的位置
     */
    private int childPosition;

    public String getContent() {
        return content;
    }

    public UserBean getUser() {
        return user;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    /**
     * A separate type from FirstLevelBean.UserBean; it carries only the nickname, with no avatar.
     */
    public static class UserBean {

        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
