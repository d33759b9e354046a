/*
 * ButterKnife binding for CommitOrderLvAdapter.ViewHolder: the constructor looks up the five row
 * views by id and stores them in the holder's fields, and unbind clears them again.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or has the
 * wrong view type, so the row layout must contain all five views.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class CommitOrderLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private CommitOrderLvAdapter.ViewHolder target;

  public CommitOrderLvAdapter$ViewHolder_ViewBinding(CommitOrderLvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image_ic = Utils.findRequiredViewAsType(source, R.id.item_com_order_goods_img, "field 'image_ic'", ImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.item_com_order_goods_name, "field 'goods_name'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.item_com_order_goods_price, "field 'goods_price'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.item_com_order_goods_num, "field 'goods_num'", TextView.class);
    target.choiceNum = Utils.findRequiredViewAsType(source, R.id.item_com_order_goods_choiceNum, "field 'choiceNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitOrderLvAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_ic = null;
    target.goods_name = null;
    target.goods_price = null;
    target.goods_num = null;
    target.choiceNum = null;
  }
}
