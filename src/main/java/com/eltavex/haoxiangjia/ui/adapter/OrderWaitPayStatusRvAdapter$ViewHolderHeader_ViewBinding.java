/*
 * Binds the order header holder's single state text view by id when constructed and nulls it on
 * unbind. A second unbind call throws because the first call clears the stored holder.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitPayStatusRvAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private OrderWaitPayStatusRvAdapter.ViewHolderHeader target;

  public OrderWaitPayStatusRvAdapter$ViewHolderHeader_ViewBinding(
      OrderWaitPayStatusRvAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaitPayStatusRvAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the field is what makes a repeated call fail.
    this.target = null;

    target.tvOrderState = null;
  }
}
