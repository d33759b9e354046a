/*
 * Keeps one shared cart helper. update appends a new batch of cart entries to an existing list and
 * reduces it to one entry per id. The other methods round a number to two decimals, read the
 * number at the front of a price string, and decide from two flags whether an item is on sale.
 */
package com.eltavex.haoxiangjia.ctr;

import com.eltavex.haoxiangjia.alib.net.NetworkCommunications;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商店数据
 */

public class ShopController extends NetworkCommunications {


    private ShopController() {
    }

    /**
     * 返回实例
     *
     * @return ShopController
     */
    public static ShopController getInstance() {
        // The holder class is loaded, and the instance built, only on the first call; JVM class
        // initialisation makes this thread-safe without any locking.
        return ShopController.AppControllerHolder.appControllerHolder;
    }

    /**
     * 单例实现
     */
    private static class AppControllerHolder {
        private static final ShopController appControllerHolder = new ShopController();
    }

    /**
     * 更新
     */
    public List<CartModelInfo.DataBean> update(List<CartModelInfo.DataBean> list, List<CartModelInfo.DataBean> data) {
        if (data != null) {
            // Adds to the caller's own list, so it must be modifiable; with a null batch the
            // existing list is still run through the dedupe.
            list.addAll(data);
        }
        return removeDuplicate(list);
    }

    /**
     * 处理Double小数点
     */
    public double bigDecimal(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499…,
        // rounds to 2.67 rather than 2.68; NaN or infinity throws NumberFormatException.
        BigDecimal db = new BigDecimal(value);
        return db.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * A price may carry its unit after "/" ("12.5/斤"); it counts by its first part.
     */
    public double unitPrice(String price) {
        // A string with no "/" is parsed whole ("8" gives 8.0); text before the slash that is not
        // a number throws NumberFormatException.
        return Double.parseDouble(price.split("/")[0]);
    }

    /**
     * 对购物车按ID进行去重处理
     */
    private List<CartModelInfo.DataBean> removeDuplicate(List<CartModelInfo.DataBean> list) {
        // Keeps the first entry seen for each id and preserves the input order; scanning temp for
        // every entry makes the cost grow with the square of the list size.
        List<CartModelInfo.DataBean> temp = new ArrayList<>();
        for (CartModelInfo.DataBean dataBean : list) {
            String id = dataBean.getId();
            if (dataBean.getGoods().getStock() != null) {
                LogUtils.e("", dataBean.getGoods().getStock() + "");
            }
            boolean duplicate = false;
            for (CartModelInfo.DataBean kept : temp) {
                // Ids must be non-null: the call is made on the kept entry's id, so a kept entry
                // with a null id throws here.
                if (kept.getId().equals(id)) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                temp.add(dataBean);
            }
        }
        return temp;
    }

    /**
     * 判断商品是否在售
     */
    public boolean isSale(boolean sXia, boolean sShang) {
        boolean flag = true;
        // Returns true only for sXia false and sShang true; any other pair, e.g. (true, true) or
        // (false, false), gives false.
        if (sXia || !sShang) {
            flag = false;
        }
        return flag;
    }
}
