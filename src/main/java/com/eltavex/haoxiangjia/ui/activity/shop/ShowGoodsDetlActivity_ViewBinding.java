/*
 * Binds ShowGoodsDetlActivity's goods-detail layout. The constructor fills twenty-four activity
 * fields with views found by id under a source view, and attaches click handlers that call
 * activity methods such as showDialog, sharePop, cart and goCommitOrder. Each of the eight
 * clickable views is also kept in a private field so unbind can remove its listener; six of them
 * have no activity field and are reachable only that way. Views are bound in a fixed order, so the
 * first missing id or wrong type aborts the constructor, leaving earlier fields set and later ones
 * null. unbind undoes the wiring exactly once.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lany.banner.BannerView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.scrollview.IdeaScrollView;
import com.eltavex.haoxiangjia.ui.widget.scrollview.NoScrollListView;

public class ShowGoodsDetlActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which makes a second unbind throw.
   */
  private ShowGoodsDetlActivity target;

  /**
   * These references exist only for unbind, which must detach each listener. The activity's own
   * fields cover just the service row and the share icon.
   */
  private View serviceView;
  private View shareView;
  private View barBackLlView;
  private View choiceStoreLlView;
  private View favoriteView;
  private View cartView;
  private View shopCartView;
  private View buyView;

  public ShowGoodsDetlActivity_ViewBinding(ShowGoodsDetlActivity target) {
    // Searches the whole window from its decor view. Any bound id missing from the inflated layout
    // makes this constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShowGoodsDetlActivity_ViewBinding(final ShowGoodsDetlActivity target, View source) {
    this.target = target;

    View view;
    // NoScrollListView, IdeaScrollView and BannerView are custom widget types. The cast only
    // checks that the view found for the id is an instance of the given class, and throws
    // otherwise.
    target.nlv_top_detial_imgs_ml = Utils.findRequiredViewAsType(source, R.id.nlv_top_detial_imgs_ml, "field 'nlv_top_detial_imgs_ml'", NoScrollListView.class);
    target.nlvImgs_md = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs_ml, "field 'nlvImgs_md'", NoScrollListView.class);
    target.nlvImgs = Utils.findRequiredViewAsType(source, R.id.nlv_good_detial_imgs, "field 'nlvImgs'", NoScrollListView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ideaScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'ideaScrollView'", IdeaScrollView.class);
    target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", BannerView.class);
    // layer, bar_lin and tv_discount_top_view are bound as plain View with no cast. Any view type
    // in the layout satisfies them, but they must still be present.
    target.layer = Utils.findRequiredView(source, R.id.layer, "field 'layer'");
    target.bar_lin = Utils.findRequiredView(source, R.id.bar_lin, "field 'bar_lin'");
    target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
    target.show_goods_detl_name = Utils.findRequiredViewAsType(source, R.id.show_goods_detl_name, "field 'show_goods_detl_name'", TextView.class);
    target.show_goods_detl_des = Utils.findRequiredViewAsType(source, R.id.show_goods_detl_des, "field 'show_goods_detl_des'", TextView.class);
    target.show_goods_detl_price = Utils.findRequiredViewAsType(source, R.id.show_goods_detl_price, "field 'show_goods_detl_price'", TextView.class);
    target.tv_good_detail_discount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tv_good_detail_discount'", TextView.class);
    target.tv_discount_top_view = Utils.findRequiredView(source, R.id.tv_discount_top_view, "field 'tv_discount_top_view'");
    target.show_goods_detl_num = Utils.findRequiredViewAsType(source, R.id.show_goods_detl_num, "field 'show_goods_detl_num'", TextView.class);
    target.stock_num = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stock_num'", TextView.class);
    target.show_goods_detl_guige = Utils.findRequiredViewAsType(source, R.id.show_goods_detl_guige, "field 'show_goods_detl_guige'", TextView.class);
    target.show_goods_detl_more_tv = Utils.findRequiredViewAsType(source, R.id.show_goods_detl_more_tv, "field 'show_goods_detl_more_tv'", TextView.class);
    // The description names both the field and the method, so a missing id reports both in its
    // exception message.
    view = Utils.findRequiredView(source, R.id.ll_good_detail_service, "field 'll_good_detail_service' and method 'showDialog'");
    target.ll_good_detail_service = Utils.castView(view, R.id.ll_good_detail_service, "field 'll_good_detail_service'", LinearLayout.class);
    serviceView = view;
    // The debouncing listener swallows a rapid second tap, so showDialog is not called twice from
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDialog();
      }
    });
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'sharePop'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sharePop();
      }
    });
    // From here to the end of the constructor, views are bound only for their clicks, and the
    // activity keeps no field for any of them.
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'goBack'");
    barBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_store_ll, "method 'store'");
    choiceStoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.store();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_favorite, "method 'favorite'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_cart, "method 'cart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "method 'goShopCar'");
    shopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goShopCar();
      }
    });
    // The buy button gets the same debouncing as the others, so a double tap starts goCommitOrder
    // once.
    view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "method 'goCommitOrder'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goCommitOrder();
      }
    });
  }

  @Override
  public void unbind() {
    ShowGoodsDetlActivity target = this.target;
    // A repeated unbind throws here. Without this check, the listener views below, already nulled
    // by the first call, would throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even if the activity
    // object lives on. Any later use of these fields then fails at once with a null pointer.
    target.nlv_top_detial_imgs_ml = null;
    target.nlvImgs_md = null;
    target.nlvImgs = null;
    target.header = null;
    target.headerParent = null;
    target.bar_title = null;
    target.radioGroup = null;
    target.ideaScrollView = null;
    target.banner_view = null;
    target.layer = null;
    target.bar_lin = null;
    target.bar_back = null;
    target.show_goods_detl_name = null;
    target.show_goods_detl_des = null;
    target.show_goods_detl_price = null;
    target.tv_good_detail_discount = null;
    target.tv_discount_top_view = null;
    target.show_goods_detl_num = null;
    target.stock_num = null;
    target.show_goods_detl_guige = null;
    target.show_goods_detl_more_tv = null;
    target.ll_good_detail_service = null;
    target.store_name = null;
    target.ivShare = null;

    // Removing each listener drops its captured reference to the activity, so a click on a view
    // that outlives unbind reaches nothing.
    serviceView.setOnClickListener(null);
    serviceView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    barBackLlView.setOnClickListener(null);
    barBackLlView = null;
    choiceStoreLlView.setOnClickListener(null);
    choiceStoreLlView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
