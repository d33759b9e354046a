/*
 * Describes a list of short-video goods. Each item carries its name, prices, weight unit,
 * description, video address, video cover and a list of image thumbnails. The fields have getters
 * only, so they are filled by reflection, as a JSON parser does, and any that are not filled read
 * null.
 */
package com.eltavex.haoxiangjia.model.find;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频商品列表
 */

public class FindModelInfo {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Items and their thumbnails both implement Serializable, so an item can be passed whole by
     * Java serialization; the thumbnail list also needs a serializable implementation at run time
     * for that to work.
     */
    public static class ItemsBean implements Serializable {

        private String id;
        private String name;
        private String price;
        private String marketPrice;
        private String weightUnit;
        private String description;
        private String videoThumbnail;
        private String video;
        private List<ThumbnailBean> thumbnail;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public String getDescription() {
            return description;
        }

        public String getVideoThumbnail() {
            return videoThumbnail;
        }

        public String getVideo() {
            return video;
        }

        public List<ThumbnailBean> getThumbnail() {
            return thumbnail;
        }

        public static class ThumbnailBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
