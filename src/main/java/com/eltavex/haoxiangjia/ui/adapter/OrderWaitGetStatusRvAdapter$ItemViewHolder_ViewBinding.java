/*
 * Connects an ItemViewHolder to the six views of one goods row and later releases them. The
 * constructor looks each view up by id under source and casts it to the field's type, and
 * ButterKnife's Utils throws an IllegalStateException naming the field when a view is missing or
 * of another type. unbind may follow at most once per binding.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitGetStatusRvAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderWaitGetStatusRvAdapter.ItemViewHolder target;

  public OrderWaitGetStatusRvAdapter$ItemViewHolder_ViewBinding(
      OrderWaitGetStatusRvAdapter.ItemViewHolder target, View source) {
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
    OrderWaitGetStatusRvAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderPicture = null;
    target.tv_name = null;
    target.tvContent = null;
    target.tvOrderRealprice = null;
    target.tvCount = null;
    target.goods_Ll = null;
  }
}
