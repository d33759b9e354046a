/*
 * Holds the list of favorite goods. Each entry wraps a goods object with id, name, market and
 * selling prices, weight unit and thumbnails. The extra wrapper means reading a name goes through
 * getData().get(i).getGoods().getName(), and goods reads null in an entry where it is absent.
 */
package com.eltavex.haoxiangjia.model.mine;

import java.util.List;

/**
 * 收藏的商品列表
 */

public class GoodsFavoriteInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private GoodsBean goods;

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String id;
            private String name;
            /**
             * Both prices are kept as text; marketPrice sits next to price, the selling price.
             */
            private String marketPrice;
            private String price;
            private String weightUnit;
            private List<ThumbnailBean> thumbnail;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public String getPrice() {
                return price;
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
