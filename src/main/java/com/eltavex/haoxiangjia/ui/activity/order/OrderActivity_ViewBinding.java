/*
 * Binds OrderActivity's title-bar text views, tab layout and view pager to the views in its layout
 * and wires bar_back_LL to back through a debouncing click listener. The constructor fails on any
 * missing view; unbind clears the four fields and the listener and refuses to run twice.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eltavex.haoxiangjia.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Only the back view is kept, since it is the only view with a listener to detach.
   */
  private View barBackView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the activity window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.bar_right = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'bar_right'", TextView.class);
    target.order_TL = Utils.findRequiredViewAsType(source, R.id.order_TL, "field 'order_TL'", TabLayout.class);
    target.order_vp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'order_vp'", ViewPager.class);
    // bar_back_LL is bound only for its click, not stored on the target.
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // target is nulled first so a repeat unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_title = null;
    target.bar_right = null;
    target.order_TL = null;
    target.order_vp = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
