/*
 * Models the cart as a list of entries; each DataBean pairs an entry id, a checked flag and a
 * quantity with the goods it refers to. Only checked and number have setters, so selection and
 * quantity are the parts changed locally. DataBean and every type nested in it implement
 * Serializable, which lets a whole entry be serialized together with its goods.
 */
package com.eltavex.haoxiangjia.model.cart;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车列表
 */

public class CartModelInfo {

    /**
     * Null when the field was not filled, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializing an entry also serializes goods and all of its nested beans, so each of them must
     * stay Serializable, or writing the entry throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private boolean checked;
        private int number;
        private GoodsBean goods;

        public String getId() {
            return id;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean implements Serializable {

            private String id;
            private String name;
            /**
             * The price is text, so totals need parsing first: for example, "12.50" parsed and
             * multiplied by a number of 3 gives 37.5.
             */
            private String price;
            private String weight;
            private String weightUnit;
            private boolean deleted;
            private boolean isSale;
            /**
             * Each stock bean holds one number. The bean itself is null when absent, and its
             * number is 0 when the bean is present but unfilled.
             */
            private StockBean stock;
            private ParentStockBean parentStock;
            private List<ThumbnailBean> thumbnail;
            private List<CollectionsBean> collections;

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

            public boolean isDeleted() {
                return deleted;
            }

            /**
             * Getter for isSale; the doubled prefix comes from the field's name.
             */
            public boolean isIsSale() {
                return isSale;
            }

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

                public String getName() {
                    return name;
                }
            }
        }
    }
}
