/*
 * Holds the message list: each entry has an id, a read flag, the sender id, the content and the
 * creation time.
 */
package com.eltavex.haoxiangjia.model.news;

import java.util.List;

/**
 * 消息列表
 */

public class NewsInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private boolean isReaded;
        private String fromUserId;
        private String content;
        /**
         * The creation time is kept as text as received, not parsed.
         */
        private String createdAt;

        public String getId() {
            return id;
        }

        /**
         * The getter name doubles the prefix because the field itself is named isReaded; a missing
         * flag reads false.
         */
        public boolean isIsReaded() {
            return isReaded;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
