/*
 * Click callback for cart rows, passing the position and either the whole cart list or the single
 * goods entry.
 */
package com.eltavex.haoxiangjia.interfc;

import com.eltavex.haoxiangjia.model.cart.CartModelInfo;

import java.util.List;

/**
 * 购物车选中监听
 */

public interface OnRecyclerItemClickListener {
    void onItemClick(int position, List<CartModelInfo.DataBean> mCartData);
    void onItemClick(int position, CartModelInfo.DataBean mGoods);
}
