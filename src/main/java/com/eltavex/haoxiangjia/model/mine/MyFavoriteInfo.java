/*
 * Holds the favorite videos: each entry wraps goods with an id, a name and a video cover image.
 */
package com.eltavex.haoxiangjia.model.mine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收藏的视频列表
 */

public class MyFavoriteInfo {

    /**
     * Maps the JSON key "data" onto the field dataX, so getDataX() returns what the input calls
     * data.
     */
    @SerializedName("data")
    private List<DataBean> dataX;

    public List<DataBean> getDataX() {
        return dataX;
    }

    public static class DataBean {

        private GoodsBean goods;

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String id;
            private String name;
            /**
             * A single video cover address, not a thumbnail list as in the goods types.
             */
            private String videoThumbnail;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVideoThumbnail() {
                return videoThumbnail;
            }
        }
    }
}
