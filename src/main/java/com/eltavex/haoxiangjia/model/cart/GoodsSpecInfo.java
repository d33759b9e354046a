/*
 * Models one product specification: id, name, text price, weight with its unit, thumbnails and a
 * quantity. The quantity has a setter but no getter, while the other fields have only getters.
 */
package com.eltavex.haoxiangjia.model.cart;

import java.util.List;

/**
 * 商品规格信息
 */

public class GoodsSpecInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String price;
        private String weight;
        private String weightUnit;
        private int number;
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

        public void setNumber(int number) {
            this.number = number;
        }

        public List<ThumbnailBean> getThumbnail() {
            return thumbnail;
        }

        /**
         * Not Serializable, unlike the thumbnail beans in CartModelInfo and GoodsDetailInfo, so it
         * cannot be written with Java serialization.
         */
        public static class ThumbnailBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
