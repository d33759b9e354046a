/*
 * Wires the seven widget fields of the buy-goods row holder to views found by id in the row
 * layout, and clears them again. The constructor fills each field through
 * Utils.findRequiredViewAsType, which throws when the id is absent or the view has another type,
 * so a layout mismatch surfaces when the holder is created. unbind nulls every field and may run
 * only once per binding.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.AddOrReduceView;

public class FragBugGoodsRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragBugGoodsRvAdapter.ViewHolder target;

  public FragBugGoodsRvAdapter$ViewHolder_ViewBinding(FragBugGoodsRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_frag_shop_cb = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_cb, "field 'item_frag_shop_cb'", CheckBox.class);
    target.item_frag_shop_iv = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_iv, "field 'item_frag_shop_iv'", ImageView.class);
    target.item_frag_shop_des = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_des, "field 'item_frag_shop_des'", TextView.class);
    target.item_frag_shop_containNum = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_containNum, "field 'item_frag_shop_containNum'", TextView.class);
    target.item_frag_shop_money = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_money, "field 'item_frag_shop_money'", TextView.class);
    target.addOrReduceView = Utils.findRequiredViewAsType(source, R.id.addOrReduceView, "field 'addOrReduceView'", AddOrReduceView.class);
    target.item_frag_shop_stock = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_stock, "field 'item_frag_shop_stock'", TextView.class);
  }

  @Override
  public void unbind() {
    FragBugGoodsRvAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.item_frag_shop_cb = null;
    target.item_frag_shop_iv = null;
    target.item_frag_shop_des = null;
    target.item_frag_shop_containNum = null;
    target.item_frag_shop_money = null;
    target.addOrReduceView = null;
    target.item_frag_shop_stock = null;
  }
}
