/*
 * Binds CommitOrderActivity's @BindView fields to views found under a root view and wires its four
 * @OnClick methods through ButterKnife's debouncing click listeners. The constructor must run
 * after the layout is set, because Utils.findRequiredView and findRequiredViewAsType throw when an
 * id is missing. unbind reverses everything once: it nulls the activity's fields, detaches the
 * listeners and drops its own references, and a second call throws.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.AddOrReduceView;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The target is nulled by unbind, which is how a repeated unbind is detected.
   */
  private CommitOrderActivity target;

  /**
   * Each clicked view is kept so unbind can detach its listener later.
   */
  private View comOrderBackBtnView;

  private View barBackLLView;

  private View comOrderLocationLlView;

  private View comOrderCommitBtnView;

  @UiThread
  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // Uses the window's decor view as the search root, which contains the content set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the view's class. The quoted string only labels the error thrown
    // when the id is missing or the view has another type.
    target.status = Utils.findRequiredViewAsType(source, R.id.com_order_status, "field 'status'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.com_order_shop_name, "field 'shop_name'", TextView.class);
    target.goods_img = Utils.findRequiredViewAsType(source, R.id.com_order_goods_img, "field 'goods_img'", ImageView.class);
    target.shop_location = Utils.findRequiredViewAsType(source, R.id.com_order_shop_location, "field 'shop_location'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.com_order_goods_name, "field 'goods_name'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.com_order_goods_num, "field 'goods_num'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.com_order_goods_price, "field 'goods_price'", TextView.class);
    target.goods_buyNum = Utils.findRequiredViewAsType(source, R.id.com_order_goods_buyNum, "field 'goods_buyNum'", AddOrReduceView.class);
    target.pay_style = Utils.findRequiredViewAsType(source, R.id.com_order_pay_style, "field 'pay_style'", TextView.class);
    target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
    target.com_order_goods_orderPrice = Utils.findRequiredViewAsType(source, R.id.com_order_goods_orderPrice, "field 'com_order_goods_orderPrice'", TextView.class);
    target.goods_freight = Utils.findRequiredViewAsType(source, R.id.com_order_goods_freight, "field 'goods_freight'", TextView.class);
    target.fadingScrollView = Utils.findRequiredViewAsType(source, R.id.fadingScrollView, "field 'fadingScrollView'", FadingScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
    // DebouncingOnClickListener ignores a click that arrives right after another, adding to the
    // fast-click check inside goCommit.
    view = Utils.findRequiredView(source, R.id.com_order_back_btn, "method 'goBack'");
    comOrderBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
    barBackLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.com_order_location_ll, "method 'goChoiceLocation'");
    comOrderLocationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChoiceLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.com_order_commit_btn, "method 'goCommit'");
    comOrderCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitOrderActivity target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.status = null;
    target.shop_name = null;
    target.goods_img = null;
    target.shop_location = null;
    target.goods_name = null;
    target.goods_num = null;
    target.goods_price = null;
    target.goods_buyNum = null;
    target.pay_style = null;
    target.location_iv = null;
    target.com_order_goods_orderPrice = null;
    target.goods_freight = null;
    target.fadingScrollView = null;
    target.header = null;
    target.bar_title = null;
    target.bar_back = null;

    // Listeners are removed so the views no longer reach the activity through their anonymous
    // click handlers.
    comOrderBackBtnView.setOnClickListener(null);
    comOrderBackBtnView = null;
    barBackLLView.setOnClickListener(null);
    barBackLLView = null;
    comOrderLocationLlView.setOnClickListener(null);
    comOrderLocationLlView = null;
    comOrderCommitBtnView.setOnClickListener(null);
    comOrderCommitBtnView = null;
  }
}
