/*
 * Fills the five text fields of the order footer holder (account total, cancel text and three
 * getGoods_ views) by id from the footer view, and nulls them again on unbind. Each lookup throws
 * when its id is missing from the footer layout or is not a TextView, so the holder cannot be
 * built half filled.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class OrderWaitFinishStatusRvAdapter$ViewHolderFoot_ViewBinding implements Unbinder {
  private OrderWaitFinishStatusRvAdapter.ViewHolderFoot target;

  public OrderWaitFinishStatusRvAdapter$ViewHolderFoot_ViewBinding(
      OrderWaitFinishStatusRvAdapter.ViewHolderFoot target, View source) {
    this.target = target;

    target.getGoods_time = Utils.findRequiredViewAsType(source, R.id.getGoods_time, "field 'getGoods_time'", TextView.class);
    target.getGoods_Sh = Utils.findRequiredViewAsType(source, R.id.getGoods_Sh, "field 'getGoods_Sh'", TextView.class);
    target.getGoods_Pl = Utils.findRequiredViewAsType(source, R.id.getGoods_Pl, "field 'getGoods_Pl'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderWaitFinishStatusRvAdapter.ViewHolderFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is kept for a single unbind; after the first call it is null and any later call
    // throws above.
    this.target = null;

    target.getGoods_time = null;
    target.getGoods_Sh = null;
    target.getGoods_Pl = null;
    target.tvAccount = null;
    target.tvCancle = null;
  }
}
