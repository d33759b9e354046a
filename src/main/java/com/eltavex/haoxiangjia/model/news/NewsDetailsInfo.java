/*
 * Holds one message's detail under data: its content and the sender's user id.
 */
package com.eltavex.haoxiangjia.model.news;

/**
 * 消息详情
 */

public class NewsDetailsInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String fromUserId;

        public String getContent() {
            return content;
        }

        public String getFromUserId() {
            return fromUserId;
        }
    }
}
