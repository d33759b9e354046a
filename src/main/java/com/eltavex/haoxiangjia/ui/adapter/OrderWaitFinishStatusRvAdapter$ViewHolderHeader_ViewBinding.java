/*
 * Binds the header holder's single order state TextView by id from the header view and clears it
 * on unbind. A missing id or a view that is not a TextView fails at construction, and unbinding
 * twice throws IllegalStateException.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitFinishStatusRvAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private OrderWaitFinishStatusRvAdapter.ViewHolderHeader target;

  public OrderWaitFinishStatusRvAdapter$ViewHolderHeader_ViewBinding(
      OrderWaitFinishStatusRvAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaitFinishStatusRvAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
  }
}
