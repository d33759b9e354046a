/*
 * Holds the goods found by category or tag: each item has an id, name, price, weight, weight unit
 * and a list of thumbnail images. Its ThumbnailBean is a separate type from the like-named classes
 * elsewhere, so the two can't be swapped.
 */
package com.eltavex.haoxiangjia.model.find;

import java.util.List;

/**
 * 按分类、标签查询的商品列表
 */

public class GoodsResultListInfo {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String id;
        private String name;
        /**
         * Price and weight stay as text, so sums or comparisons need parsing first.
         */
        private String price;
        private String weight;
        private String weightUnit;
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

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public List<ThumbnailBean> getThumbnail() {
            return thumbnail;
        }

        public static class ThumbnailBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
