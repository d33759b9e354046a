/*
 * Single-method callback whose implementers react to onStart being called.
 */
package com.eltavex.haoxiangjia.interfc;

/**
 * 添加修改购物车Fragment
 */

public interface AddChoiseGoodsInterface {
    void onStart();
}
