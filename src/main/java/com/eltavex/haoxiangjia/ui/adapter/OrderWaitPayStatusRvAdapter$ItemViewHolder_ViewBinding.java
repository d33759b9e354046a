/*
 * Wires each field of the order goods row holder to its child view in the row layout, and later
 * clears those fields. The constructor looks each view up by id and casts it to the field's type,
 * and the quoted field name is used in the failure message when a view is missing. The sale
 * overlay stays a plain View. unbind drops the stored holder and nulls every field.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitPayStatusRvAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderWaitPayStatusRvAdapter.ItemViewHolder target;

  public OrderWaitPayStatusRvAdapter$ItemViewHolder_ViewBinding(
      OrderWaitPayStatusRvAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.ivOrderPicture = Utils.findRequiredViewAsType(source, R.id.iv_order_picture, "field 'ivOrderPicture'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOrderRealprice = Utils.findRequiredViewAsType(source, R.id.tv_order_realprice, "field 'tvOrderRealprice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.item_frag_shop_isSale = Utils.findRequiredView(source, R.id.item_frag_shop_isSale, "field 'item_frag_shop_isSale'");
    target.goods_Ll = Utils.findRequiredViewAsType(source, R.id.goods_Ll, "field 'goods_Ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderWaitPayStatusRvAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderPicture = null;
    target.tv_name = null;
    target.tvContent = null;
    target.tvOrderRealprice = null;
    target.tvCount = null;
    target.item_frag_shop_isSale = null;
    target.goods_Ll = null;
  }
}
