/*
 * Wires a CreateOrderActivity to the views of its layout: the constructor looks up each required
 * view by resource id, stores it in the activity's fields and attaches click handlers to the back
 * container and the pay button. unbind reverses this by nulling those fields and detaching both
 * listeners. The constructor must run before the activity touches any bound field, and unbind may
 * run only once per binding.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks this binding as already
   * released.
   */
  private CreateOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on the back container.
   */
  private View barBackLLView;

  /**
   * Kept only so unbind can detach the click listener installed on the pay button.
   */
  private View comOrderPayBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup below fails.
   */
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source hierarchy or the view is not of the
    // given class; the quoted text names the field in that error.
    target.status = Utils.findRequiredViewAsType(source, R.id.com_order_status, "field 'status'", TextView.class);
    target.pay_style = Utils.findRequiredViewAsType(source, R.id.com_order_pay_style, "field 'pay_style'", TextView.class);
    target.goods_orderPrice = Utils.findRequiredViewAsType(source, R.id.com_order_goods_orderPrice, "field 'goods_orderPrice'", TextView.class);
    target.goods_freight = Utils.findRequiredViewAsType(source, R.id.com_order_goods_freight, "field 'goods_freight'", TextView.class);
    target.freightActual = Utils.findRequiredViewAsType(source, R.id.com_order_goods_freightActual, "field 'freightActual'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.com_order_goods_orderNum, "field 'orderNum'", TextView.class);
    target.getOrderTime = Utils.findRequiredViewAsType(source, R.id.com_order_goods_getOrderTime, "field 'getOrderTime'", TextView.class);
    target.fadingScrollView = Utils.findRequiredViewAsType(source, R.id.fadingScrollView, "field 'fadingScrollView'", FadingScrollView.class);
    target.include_commit_order_LL = Utils.findRequiredViewAsType(source, R.id.include_commit_order_LL, "field 'include_commit_order_LL'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
    target.create_order_goods_img = Utils.findRequiredViewAsType(source, R.id.create_order_goods_img, "field 'create_order_goods_img'", ImageView.class);
    target.create_order_goods_name = Utils.findRequiredViewAsType(source, R.id.create_order_goods_name, "field 'create_order_goods_name'", TextView.class);
    target.create_order_goods_num = Utils.findRequiredViewAsType(source, R.id.create_order_goods_num, "field 'create_order_goods_num'", TextView.class);
    target.create_order_goods_price = Utils.findRequiredViewAsType(source, R.id.create_order_goods_price, "field 'create_order_goods_price'", TextView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.create_order_goods_choiceNum = Utils.findRequiredViewAsType(source, R.id.create_order_goods_choiceNum, "field 'create_order_goods_choiceNum'", TextView.class);
    target.com_order_shop_name = Utils.findRequiredViewAsType(source, R.id.com_order_shop_name, "field 'com_order_shop_name'", TextView.class);
    target.com_order_shop_location = Utils.findRequiredViewAsType(source, R.id.com_order_shop_location, "field 'com_order_shop_location'", TextView.class);
    // The click target is the bar_back_LL container, not the bar_back ImageView bound above, so
    // taps anywhere in that container trigger back().
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
    barBackLLView = view;
    // The debouncing listener suppresses repeated clicks that arrive before it re-enables itself,
    // so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Same pattern for the pay button; a rapid double tap reaches goPay() once rather than twice.
    view = Utils.findRequiredView(source, R.id.com_order_pay_btn, "method 'goPay'");
    comOrderPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPay();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field resets makes this binding unusable even if a later
    // step throws.
    this.target = null;

    target.status = null;
    target.pay_style = null;
    target.goods_orderPrice = null;
    target.goods_freight = null;
    target.freightActual = null;
    target.orderNum = null;
    target.getOrderTime = null;
    target.fadingScrollView = null;
    target.include_commit_order_LL = null;
    target.header = null;
    target.bar_title = null;
    target.bar_back = null;
    target.create_order_goods_img = null;
    target.create_order_goods_name = null;
    target.create_order_goods_num = null;
    target.create_order_goods_price = null;
    target.location_iv = null;
    target.create_order_goods_choiceNum = null;
    target.com_order_shop_name = null;
    target.com_order_shop_location = null;

    // Both anonymous listeners capture the activity, so removing them drops those references along
    // with the stored views.
    barBackLLView.setOnClickListener(null);
    barBackLLView = null;
    comOrderPayBtnView.setOnClickListener(null);
    comOrderPayBtnView = null;
  }
}
