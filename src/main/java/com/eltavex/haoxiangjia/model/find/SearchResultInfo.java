/*
 * Holds search results three levels deep: data, then result, then a list of goods, each with id,
 * name, price, weight, weight unit and thumbnails. Reading them takes
 * getData().getResult().getData(), and any level is null if absent from the input, so each step
 * needs a check.
 */
package com.eltavex.haoxiangjia.model.find;

import java.util.List;

/**
 * 搜索结果
 */

public class SearchResultInfo {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Named DataBeanX so it does not clash with the inner DataBean list element.
     */
    public static class DataBeanX {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private String id;
                private String name;
                private String price;
                private String weight;
                private String weightUnit;
                /**
                 * Each thumbnail carries a single url; the list may be empty or null, so a first
                 * image is not guaranteed.
                 */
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
    }
}
