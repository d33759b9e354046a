/*
 * Holds the goods categories in a list under data, null when absent: each category has an id, a
 * name and a single thumbnail address.
 */
package com.eltavex.haoxiangjia.model.sort;

import java.util.List;

/**
 * 商品分类
 */

public class GoodsSortModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String thumbnail;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
