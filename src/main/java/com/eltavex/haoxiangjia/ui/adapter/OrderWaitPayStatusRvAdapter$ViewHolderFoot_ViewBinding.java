/*
 * Binds the order footer holder's total, cancel and pay text views by id, and nulls them on
 * unbind. The pay field is looked up under the item_order_status_pay id, not an id matching its
 * name. A second unbind call throws because the stored holder is already cleared.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitPayStatusRvAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private OrderWaitPayStatusRvAdapter.ViewHolderFoot target;

  public OrderWaitPayStatusRvAdapter$ViewHolderFoot_ViewBinding(
      OrderWaitPayStatusRvAdapter.ViewHolderFoot target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.item_order_status_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaitPayStatusRvAdapter.ViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.tvCancle = null;
    target.tvPay = null;
  }
}
