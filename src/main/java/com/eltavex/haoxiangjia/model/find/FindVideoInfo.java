/*
 * Lists the goods tied to a video. Each entry has an id, weight, weight unit and the collections
 * it belongs to, and each collection has an id and a name. The outer class has no fields and only
 * groups the nested types, so DataBean is the type that holds the list.
 */
package com.eltavex.haoxiangjia.model.find;

import java.util.List;

/**
 * 视频关联的商品
 */

public class FindVideoInfo {

    public static class DataBean {

        private List<GoodsesBean> goodses;

        public List<GoodsesBean> getGoodses() {
            return goodses;
        }

        public static class GoodsesBean {

            private String id;
            /**
             * Weight is kept as text and read together with weightUnit.
             */
            private String weight;
            private String weightUnit;
            private List<CollectionsBean> collections;

            public String getId() {
                return id;
            }

            public String getWeight() {
                return weight;
            }

            public String getWeightUnit() {
                return weightUnit;
            }

            public List<CollectionsBean> getCollections() {
                return collections;
            }

            public static class CollectionsBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
