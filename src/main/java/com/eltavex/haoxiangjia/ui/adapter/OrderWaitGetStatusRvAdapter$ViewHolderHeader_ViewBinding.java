/*
 * Connects a ViewHolderHeader to its single order-state TextView, found by id under source, and
 * clears that field on unbind. A missing or mistyped view makes the constructor throw, and a
 * second unbind throws because target is already null.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitGetStatusRvAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private OrderWaitGetStatusRvAdapter.ViewHolderHeader target;

  public OrderWaitGetStatusRvAdapter$ViewHolderHeader_ViewBinding(
      OrderWaitGetStatusRvAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaitGetStatusRvAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
  }
}
