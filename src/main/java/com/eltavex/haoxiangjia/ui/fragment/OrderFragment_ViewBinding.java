/*
 * Fills OrderFragment's four view fields from the inflated layout by id and type, and clears them
 * again in unbind, which may run only once.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eltavex.haoxiangjia.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_center_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_center_tv, "field 'toolbar_center_tv'", TextView.class);
    target.order_TL = Utils.findRequiredViewAsType(source, R.id.order_TL, "field 'order_TL'", TabLayout.class);
    target.order_vp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'order_vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_center_tv = null;
    target.order_TL = null;
    target.order_vp = null;
  }
}
