/*
 * Holds one order's detail under data: id, status and payment codes, order number, creation time,
 * the store and the ordered goods. Each goods entry pairs a count with a detail object holding
 * name, price, weight, weight unit and thumbnails. The store address comes in separate city,
 * district and detail parts for the reader to join.
 */
package com.eltavex.haoxiangjia.model.order;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * status and payment are plain int codes; their meanings are not defined in this class,
         * and both read 0 when absent.
         */
        private int status;
        private int payment;
        /**
         * Here number is text, separate from id; in GoodsesBean, number is instead an int count.
         */
        private String number;
        private String createdAt;
        private StoreBean store;
        private List<GoodsesBean> goodses;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getPayment() {
            return payment;
        }

        public String getNumber() {
            return number;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public StoreBean getStore() {
            return store;
        }

        public List<GoodsesBean> getGoodses() {
            return goodses;
        }

        public static class StoreBean {

            private String name;
            private String city;
            private String district;
            private String detail;

            public String getName() {
                return name;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getDetail() {
                return detail;
            }
        }

        public static class GoodsesBean {

            /**
             * Count of this goods in the order, 0 if absent; price and the other fields sit in
             * detail, which reads null when not supplied.
             */
            private int number;
            private DetailBean detail;

            public int getNumber() {
                return number;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public static class DetailBean {

                private String name;
                private String price;
                private String weight;
                private String weightUnit;
                private List<ThumbnailBean> thumbnail;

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
