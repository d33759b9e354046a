/*
 * Fills the six view fields of an order goods row holder by id from the row's root view, and
 * clears them again on unbind so the holder keeps no views after release.
 * Utils.findRequiredViewAsType throws when an id is absent from the layout or names a view of
 * another class, and puts the quoted field description in its message. A layout change that drops
 * one of these ids therefore fails as soon as the holder is built.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitFinishStatusRvAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderWaitFinishStatusRvAdapter.ItemViewHolder target;

  public OrderWaitFinishStatusRvAdapter$ItemViewHolder_ViewBinding(
      OrderWaitFinishStatusRvAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivOrderPicture = Utils.findRequiredViewAsType(source, R.id.iv_order_picture, "field 'ivOrderPicture'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOrderRealprice = Utils.findRequiredViewAsType(source, R.id.tv_order_realprice, "field 'tvOrderRealprice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.goods_Ll = Utils.findRequiredViewAsType(source, R.id.goods_Ll, "field 'goods_Ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderWaitFinishStatusRvAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind meets the null check above and
    // throws instead of passing quietly.
    this.target = null;

    target.ivOrderPicture = null;
    target.tv_name = null;
    target.tvContent = null;
    target.tvOrderRealprice = null;
    target.tvCount = null;
    target.goods_Ll = null;
  }
}
