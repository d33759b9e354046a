/*
 * Wires the views of ShopActivity's layout into its fields and routes their clicks to its methods
 * under ButterKnife's Unbinder contract. The constructor looks up each view by id under a source
 * view, which is the window's decor view by default, and casts it to the field's type. It also
 * keeps a private reference to every clickable view so that unbind can detach that view's listener
 * later. Every lookup is required, so construction must come after the activity's layout is in
 * place. unbind then clears the activity's fields and the listeners, and it may run only once.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ShopActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. The back bar and the
   * empty-state button have no activity field, so these references are the only way to reach them.
   */
  private View barRightView;
  private View barTitleView;
  private View walletLlRedView;
  private View electionIvView;
  private View delAllView;
  private View barBackLlView;
  private View nullBtnView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // The decor view is the search root, so any id in the whole window hierarchy can be found.
    // Calling this before the layout is inflated fails on the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description when the id is
    // absent, and castView throws when the view is not a TextView. A layout change therefore
    // surfaces at bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'toolbar_right_tV' and method 'onClick'");
    target.toolbar_right_tV = Utils.castView(view, R.id.bar_right, "field 'toolbar_right_tV'", TextView.class);
    barRightView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once. The clicked view is passed on so that one shared onClick can branch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_title, "field 'bar_title' and method 'choiseStore'");
    target.bar_title = Utils.castView(view, R.id.bar_title, "field 'bar_title'", TextView.class);
    barTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choiseStore();
      }
    });
    // Views without click handlers need no saved reference. findRequiredViewAsType does the lookup
    // and the cast in one call.
    target.frag_shop_bug_rv = Utils.findRequiredViewAsType(source, R.id.frag_shop_bug_rv, "field 'frag_shop_bug_rv'", RecyclerView.class);
    target.frag_shop_rv = Utils.findRequiredViewAsType(source, R.id.frag_shop_rv, "field 'frag_shop_rv'", RecyclerView.class);
    target.payGoods_ll = Utils.findRequiredViewAsType(source, R.id.frag_shop_show_payGoods_ll, "field 'payGoods_ll'", LinearLayout.class);
    target.frag_shop_null_ll = Utils.findRequiredViewAsType(source, R.id.frag_shop_null_ll, "field 'frag_shop_null_ll'", LinearLayout.class);
    target.frag_shop_wallet_ll = Utils.findRequiredViewAsType(source, R.id.frag_shop_wallet_ll, "field 'frag_shop_wallet_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_shop_wallet_ll_red, "field 'frag_shop_wallet_ll_red' and method 'onClick'");
    target.frag_shop_wallet_ll_red = Utils.castView(view, R.id.frag_shop_wallet_ll_red, "field 'frag_shop_wallet_ll_red'", LinearLayout.class);
    walletLlRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_shop_election_iv, "field 'frag_shop_election_iv' and method 'onClick'");
    target.frag_shop_election_iv = Utils.castView(view, R.id.frag_shop_election_iv, "field 'frag_shop_election_iv'", CheckBox.class);
    electionIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.frag_shop_choice_goodsNum = Utils.findRequiredViewAsType(source, R.id.frag_shop_choice_goodsNum, "field 'frag_shop_choice_goodsNum'", TextView.class);
    target.frag_shop_choice_Summary = Utils.findRequiredViewAsType(source, R.id.frag_shop_choice_Summary, "field 'frag_shop_choice_Summary'", TextView.class);
    target.frag_shop_tip = Utils.findRequiredViewAsType(source, R.id.frag_shop_tip, "field 'frag_shop_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_shop_del_all, "field 'frag_shop_del_all', method 'delAll', and method 'onClick'");
    target.frag_shop_del_all = Utils.castView(view, R.id.frag_shop_del_all, "field 'frag_shop_del_all'", TextView.class);
    delAllView = view;
    // On each click, delAll runs before the shared onClick. Swapping them would change which
    // handler sees the state the other one leaves behind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.delAll();
        target.onClick(clicked);
      }
    });
    target.goods_status_iv = Utils.findRequiredViewAsType(source, R.id.goods_status_iv, "field 'goods_status_iv'", ImageView.class);
    target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
    // Only a click handler is bound here, so the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
    barBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_shop_null_btn, "method 'goShop' and method 'onClick'");
    nullBtnView = view;
    // goShop runs first, then the shared onClick receives the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goShop();
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // Because target is cleared first, any repeated unbind fails here, before the view fields that
    // were nulled below can be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_right_tV = null;
    target.bar_title = null;
    target.frag_shop_bug_rv = null;
    target.frag_shop_rv = null;
    target.payGoods_ll = null;
    target.frag_shop_null_ll = null;
    target.frag_shop_wallet_ll = null;
    target.frag_shop_wallet_ll_red = null;
    target.frag_shop_election_iv = null;
    target.frag_shop_choice_goodsNum = null;
    target.frag_shop_choice_Summary = null;
    target.frag_shop_tip = null;
    target.frag_shop_del_all = null;
    target.goods_status_iv = null;
    target.goods_status_tv = null;

    // Each anonymous listener captured the activity. Detaching it means a view that outlives
    // unbind can no longer call back into the activity.
    barRightView.setOnClickListener(null);
    barRightView = null;
    barTitleView.setOnClickListener(null);
    barTitleView = null;
    walletLlRedView.setOnClickListener(null);
    walletLlRedView = null;
    electionIvView.setOnClickListener(null);
    electionIvView = null;
    delAllView.setOnClickListener(null);
    delAllView = null;
    barBackLlView.setOnClickListener(null);
    barBackLlView = null;
    nullBtnView.setOnClickListener(null);
    nullBtnView = null;
  }
}
