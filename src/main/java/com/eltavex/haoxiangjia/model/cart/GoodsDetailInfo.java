/*
 * Models a product's details inside data, plus a local purchase count, num, kept on the outer
 * object. data holds text prices, stock beans, thumbnails, collections and three image lists:
 * detail, specification and other, where the last two reuse DetailBean's url and dimensions. The
 * outer class and every nested type are Serializable, so the product and its count can be
 * serialized together.
 */
package com.eltavex.haoxiangjia.model.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */

public class GoodsDetailInfo implements Serializable {

    /**
     * 本地字段：购买数量
     */
    private int num;
    private DataBean data;

    /**
     * num is not transient, so it is serialized along with data.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String description;
        /**
         * Both prices are text and must be parsed before comparing or summing them.
         */
        private String price;
        private String marketPrice;
        private String weight;
        private String weightUnit;
        private StockBean stock;
        private ParentStockBean parentStock;
        private List<ThumbnailBean> thumbnail;
        private List<CollectionsBean> collections;
        private List<DetailBean> detail;
        private List<SpecificationBean> specification;
        private List<OtherBean> other;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getWeight() {
            return weight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        /**
         * stock and parentStock each wrap one int number, and each is null when absent.
         */
        public StockBean getStock() {
            return stock;
        }

        public ParentStockBean getParentStock() {
            return parentStock;
        }

        public List<ThumbnailBean> getThumbnail() {
            return thumbnail;
        }

        public List<CollectionsBean> getCollections() {
            return collections;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public List<OtherBean> getOther() {
            return other;
        }

        public static class StockBean implements Serializable {

            private int number;

            public int getNumber() {
                return number;
            }
        }

        public static class ParentStockBean implements Serializable {

            private int number;

            public int getNumber() {
                return number;
            }
        }

        public static class ThumbnailBean implements Serializable {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class CollectionsBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            /**
             * Unlike the other nested beans, collections have setters, so id and name can be
             * changed or built locally.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One image with its url and dimensions. The specification and other lists reuse it
         * through subclasses, so a change here changes all three.
         */
        public static class DetailBean implements Serializable {

            private String url;
            private DimensionsBean dimensions;

            public String getUrl() {
                return url;
            }

            public DimensionsBean getDimensions() {
                return dimensions;
            }

            /**
             * A shown height can be derived for a given shown width as shownWidth * height /
             * width, for example 1080 * 1500 / 750 = 2160. Multiply before dividing, since int
             * division truncates (1000 / 750 is 1), and a width of 0 throws ArithmeticException.
             */
            public static class DimensionsBean implements Serializable {

                private int width;
                private int height;

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }

        /**
         * The middle images, each as a DetailBean (url and dimensions).
         */
        public static class SpecificationBean extends DetailBean {
        }

        /**
         * The bottom images, each as a DetailBean (url and dimensions).
         */
        public static class OtherBean extends DetailBean {
        }
    }
}
