/*
 * Holds the "find more" data under one data object: a list of categories, each with id, name and
 * thumbnail, and a list of tags with id and name. Nothing is set in code, and a missing data
 * object or list reads null, so callers check before iterating.
 */
package com.eltavex.haoxiangjia.model.find;

import java.util.List;

/**
 * 发现更多：分类与标签
 */

public class FindMoreInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CategoriesBean> categories;
        private List<TagsBean> tags;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public static class CategoriesBean {

            private String id;
            private String name;
            /**
             * A single image address here, unlike the thumbnail lists of the goods types.
             */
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

        public static class TagsBean {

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
