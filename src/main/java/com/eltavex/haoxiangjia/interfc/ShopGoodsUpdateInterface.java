/*
 * Single-method callback fired to start an update of shop goods.
 */
package com.eltavex.haoxiangjia.interfc;

public interface ShopGoodsUpdateInterface {
    void onStartUpdate();
}
