/*
 * Wires the eight widget fields of the cart row holder to views found by id in the row layout, and
 * clears them again. Seven fields are looked up with a type check through
 * Utils.findRequiredViewAsType, which throws for a missing id or wrong type. The sale overlay is a
 * plain View and needs no cast. unbind nulls every field and may run only once.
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

public class FragShopRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FragShopRvAdapter.ViewHolder target;

  public FragShopRvAdapter$ViewHolder_ViewBinding(FragShopRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_frag_shop_cb = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_cb, "field 'item_frag_shop_cb'", CheckBox.class);
    target.item_frag_shop_iv = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_iv, "field 'item_frag_shop_iv'", ImageView.class);
    target.item_frag_shop_des = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_des, "field 'item_frag_shop_des'", TextView.class);
    target.item_frag_shop_containNum = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_containNum, "field 'item_frag_shop_containNum'", TextView.class);
    target.item_frag_shop_money = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_money, "field 'item_frag_shop_money'", TextView.class);
    target.addOrReduceView = Utils.findRequiredViewAsType(source, R.id.addOrReduceView, "field 'addOrReduceView'", AddOrReduceView.class);
    target.item_frag_shop_stock = Utils.findRequiredViewAsType(source, R.id.item_frag_shop_stock, "field 'item_frag_shop_stock'", TextView.class);
    // findRequiredView still throws when the id is missing, but accepts any view type because the
    // field is declared as View.
    target.item_frag_shop_isSale = Utils.findRequiredView(source, R.id.item_frag_shop_isSale, "field 'item_frag_shop_isSale'");
  }

  @Override
  public void unbind() {
    FragShopRvAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_frag_shop_cb = null;
    target.item_frag_shop_iv = null;
    target.item_frag_shop_des = null;
    target.item_frag_shop_containNum = null;
    target.item_frag_shop_money = null;
    target.addOrReduceView = null;
    target.item_frag_shop_stock = null;
    target.item_frag_shop_isSale = null;
  }
}
