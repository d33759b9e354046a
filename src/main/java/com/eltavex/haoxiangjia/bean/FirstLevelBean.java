/*
 * Models one top-level comment with its author, replies and like data. The replies list, like
 * count, like state and list position have setters, so they can be changed locally after loading;
 * the rest is read-only.
 */
package com.eltavex.haoxiangjia.bean;

import java.util.List;

/**
 * 一级评论
 */

public class FirstLevelBean {

    private String id;
    private String content;
    private String createdAt;
    private UserBean user;
    /**
     * childCount is a separate field, not the size of this list, so the two can differ.
     */
    private List<SecondLevelBean> comments;
    private int childCount;
    private int likeCount;
    private int isLike;
    /**
     * 本地字段：在列表中的位置
     */
    private int position;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UserBean getUser() {
        return user;
    }

    public List<SecondLevelBean> getComments() {
        return comments;
    }

    public void setComments(List<SecondLevelBean> comments) {
        this.comments = comments;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Author data for a top-level comment. SecondLevelBean has its own UserBean that holds only a
     * nickname.
     */
    public static class UserBean {

        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
