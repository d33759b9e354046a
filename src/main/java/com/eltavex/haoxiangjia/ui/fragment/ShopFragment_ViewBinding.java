/*
 * Binds the shop fragment's toolbar, two RecyclerViews, layouts, text views, check box and image
 * view to its fields. It also routes clicks on six views to the fragment's single onClick handler.
 * Each clicked view is kept in a field of this class so that unbind can remove its listener.
 * unbind first nulls the fragment fields and then detaches the listeners; it may run only once.
 * Any id missing from source makes the constructor throw at that lookup.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * There is one field per clicked view. Three of these views are also fragment fields, and three
   * are bound only for clicks.
   */
  private View walletRedView;

  private View electionView;

  private View delAllView;

  private View toolbarRightView;

  private View nullBtnView;

  private View toolbarLeftView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_center_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_center_tv, "field 'toolbar_center_tv'", TextView.class);
    target.toolbar_right_tV = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tV, "field 'toolbar_right_tV'", TextView.class);
    target.frag_shop_bug_rv = Utils.findRequiredViewAsType(source, R.id.frag_shop_bug_rv, "field 'frag_shop_bug_rv'", RecyclerView.class);
    target.frag_shop_rv = Utils.findRequiredViewAsType(source, R.id.frag_shop_rv, "field 'frag_shop_rv'", RecyclerView.class);
    target.payGoods_ll = Utils.findRequiredViewAsType(source, R.id.frag_shop_show_payGoods_ll, "field 'payGoods_ll'", LinearLayout.class);
    target.frag_shop_null_ll = Utils.findRequiredViewAsType(source, R.id.frag_shop_null_ll, "field 'frag_shop_null_ll'", LinearLayout.class);
    target.frag_shop_wallet_ll = Utils.findRequiredViewAsType(source, R.id.frag_shop_wallet_ll, "field 'frag_shop_wallet_ll'", LinearLayout.class);
    // The view is fetched once as a plain View for the listener and then cast for the field;
    // castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.frag_shop_wallet_ll_red, "field 'frag_shop_wallet_ll_red' and method 'onClick'");
    target.frag_shop_wallet_ll_red = Utils.castView(view, R.id.frag_shop_wallet_ll_red, "field 'frag_shop_wallet_ll_red'", LinearLayout.class);
    walletRedView = view;
    // Every listener passes the clicked view p0 through, so the one onClick handler has to tell
    // the six sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_shop_election_iv, "field 'frag_shop_election_iv' and method 'onClick'");
    // A CheckBox toggles its checked state before its click listener runs, so onClick sees the new
    // state.
    target.frag_shop_election_iv = Utils.castView(view, R.id.frag_shop_election_iv, "field 'frag_shop_election_iv'", CheckBox.class);
    electionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frag_shop_choice_goodsNum = Utils.findRequiredViewAsType(source, R.id.frag_shop_choice_goodsNum, "field 'frag_shop_choice_goodsNum'", TextView.class);
    target.frag_shop_choice_Summary = Utils.findRequiredViewAsType(source, R.id.frag_shop_choice_Summary, "field 'frag_shop_choice_Summary'", TextView.class);
    target.frag_shop_tip = Utils.findRequiredViewAsType(source, R.id.frag_shop_tip, "field 'frag_shop_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_shop_del_all, "field 'frag_shop_del_all' and method 'onClick'");
    target.frag_shop_del_all = Utils.castView(view, R.id.frag_shop_del_all, "field 'frag_shop_del_all'", TextView.class);
    delAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goods_status_iv = Utils.findRequiredViewAsType(source, R.id.goods_status_iv, "field 'goods_status_iv'", ImageView.class);
    target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
    target.toolbar_left_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbar_left_tv'", TextView.class);
    // These three ids get a listener but no fragment field, so the fragment can reach them only
    // through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.toolbar_rightLL, "method 'onClick'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_shop_null_btn, "method 'onClick'");
    nullBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_leftLL, "method 'onClick'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // A second call finds target already null and throws instead of unbinding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding on to those
    // views.
    target.toolbar = null;
    target.toolbar_center_tv = null;
    target.toolbar_right_tV = null;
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
    target.toolbar_left_tv = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    walletRedView.setOnClickListener(null);
    walletRedView = null;
    electionView.setOnClickListener(null);
    electionView = null;
    delAllView.setOnClickListener(null);
    delAllView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    nullBtnView.setOnClickListener(null);
    nullBtnView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
