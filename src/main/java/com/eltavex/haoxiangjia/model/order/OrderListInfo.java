/*
 * Holds the order list: each order has an id, a status code, a total as text and its goods. Each
 * goods entry has a goods id, price, count and a detail object with name, weight, weight unit,
 * deleted and on-sale flags and thumbnails. The flat row types OrderHeadInfo, OrderGoodsItem and
 * OrderPayInfo carry parts of the same fields.
 */
package com.eltavex.haoxiangjia.model.order;

import java.util.List;

/**
 * 订单列表
 */

public class OrderListInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private int status;
        private String total;
        private List<GoodsesBean> goodses;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTotal() {
            return total;
        }

        public List<GoodsesBean> getGoodses() {
            return goodses;
        }

        public static class GoodsesBean {

            private String goodsId;
            /**
             * Here the price sits on the goods entry, not in detail as in the order detail type.
             */
            private String price;
            private int number;
            private DetailBeanX detail;

            public String getGoodsId() {
                return goodsId;
            }

            public String getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public DetailBeanX getDetail() {
                return detail;
            }

            /**
             * Named DetailBeanX to keep it apart from other detail types; isIsSale doubles its
             * prefix because the field itself is isSale.
             */
            public static class DetailBeanX {

                private String name;
                private String weight;
                private String weightUnit;
                /**
                 * Both flags default to false when absent.
                 */
                private boolean deleted;
                private boolean isSale;
                private List<ThumbnailBean> thumbnail;

                public String getName() {
                    return name;
                }

                public String getWeight() {
                    return weight;
                }

                public String getWeightUnit() {
                    return weightUnit;
                }

                public boolean isDeleted() {
                    return deleted;
                }

                public boolean isIsSale() {
                    return isSale;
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
