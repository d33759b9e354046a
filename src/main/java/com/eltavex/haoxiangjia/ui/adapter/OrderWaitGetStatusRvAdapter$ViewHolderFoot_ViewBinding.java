/*
 * Connects a ViewHolderFoot to its total-amount and cancel text views by id under source, and
 * nulls both fields again on unbind; the constructor throws an IllegalStateException if either
 * view is missing or is not a TextView.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitGetStatusRvAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private OrderWaitGetStatusRvAdapter.ViewHolderFoot target;

  public OrderWaitGetStatusRvAdapter$ViewHolderFoot_ViewBinding(
      OrderWaitGetStatusRvAdapter.ViewHolderFoot target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaitGetStatusRvAdapter.ViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    target.tvAccount = null;
    target.tvCancle = null;
  }
}
