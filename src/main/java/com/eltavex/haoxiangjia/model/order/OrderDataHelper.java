/*
 * Turns the server's order list into one flat list for a mixed-row list view. Each order becomes a
 * header carrying its status, then one goods item per product, then a payment footer with the
 * total, status, id, goods count and an unavailable flag. Empty input gives an empty list.
 */
package com.eltavex.haoxiangjia.model.order;

import java.util.ArrayList;
import java.util.List;

public class OrderDataHelper {
    /**
     * Each order adds its goods count plus two entries, so orders with 3 and 1 goods give 5 + 3 =
     * 8 objects. The data argument and each order's goods list must be non-null, because both are
     * iterated and size() is called on the goods list.
     */
    public static List<Object> getDataAfterHandle(List<OrderListInfo.DataBean> data) {
        List<Object> objects = new ArrayList<>();

        for (OrderListInfo.DataBean wholeOrder :
                data) {
            OrderPayInfo orderPayInfo = new OrderPayInfo(); // 定单金额
            orderPayInfo.setTotal(wholeOrder.getTotal());
            orderPayInfo.setStatus(wholeOrder.getStatus());
            orderPayInfo.setId(wholeOrder.getId());

            OrderHeadInfo orderHeadInfo = new OrderHeadInfo(); // 定单 标头
            orderHeadInfo.setStatus(wholeOrder.getStatus());

            List<OrderListInfo.DataBean.GoodsesBean> orderGoodsList = wholeOrder.getGoodses();
            orderPayInfo.setGoodsSize(orderGoodsList.size());

            List<OrderGoodsItem> orderGoodsItems = new ArrayList<>();

            for (OrderListInfo.DataBean.GoodsesBean goods :
                    orderGoodsList) {

                OrderGoodsItem orderItem = new OrderGoodsItem(); // 定单产品详情

                // Only the first thumbnail becomes the image, and only when the list exists and is
                // non-empty; goods without detail get no image, name or description.
                if (goods.getDetail() != null) {
                    if (goods.getDetail().getThumbnail() != null) {
                        if (!goods.getDetail().getThumbnail().isEmpty()) {
                            orderItem.setGurl(goods.getDetail().getThumbnail().get(0).getUrl()); // 记录图片
                        }
                    }

                    orderItem.setGoodsName(goods.getDetail().getName());
                    // Weight and unit are concatenated directly, with no separator between them.
                    orderItem.setGoodsDescribe(goods.getDetail().getWeight() + goods.getDetail().getWeightUnit());
                }

                if (goods.getDetail() != null) {
                    // 是否已删除标识
                    orderItem.setDeleted(goods.getDetail().isDeleted());
                    // 是否允许销售（相当于下架标识？）
                    orderItem.setSale(goods.getDetail().isIsSale());

                    // 某个 单品 被删除(deleted==true)或者 已下架(isSale==false)了
                    if (goods.getDetail().isDeleted()
                            || !goods.getDetail().isIsSale())
                    { // 就会导致 Footer 的改变按钮状态（显示 所有 商品 已下架 ）已下架
                        // The flag is set but never cleared in the loop, so one deleted or
                        // off-sale product marks the whole order's footer.
                        orderPayInfo.setDeleted(true);
                    }
                }

                // 单品id
                orderItem.setOrderId(goods.getGoodsId() + "");

                // Id, price and count are copied even when detail is null, so such goods still get
                // a row with these fields.
                orderItem.setSalePrice(goods.getPrice());
                orderItem.setGoodsCount(goods.getNumber());

                orderGoodsItems.add(orderItem);
            }

            // Header, goods and footer are appended in this order, so each order forms one
            // contiguous block in the result.
            objects.add(orderHeadInfo);
            objects.addAll(orderGoodsItems);
            objects.add(orderPayInfo);
        }

        return objects;
    }
}
