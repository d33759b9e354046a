/*
 * Connects FavoriteActivity's annotated fields to views found under the given root, and routes
 * clicks on the back area to goBack; unbind undoes both. The one-argument constructor uses the
 * window's decor view as root, so setContentView must already have run. Each lookup throws an
 * exception naming the field or method if the id is missing or the view has the wrong type.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.eltavex.haoxiangjia.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View view7f090066;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.favorite_tl = Utils.findRequiredViewAsType(source, R.id.favorite_tl, "field 'favorite_tl'", TabLayout.class);
    target.favorite_vp = Utils.findRequiredViewAsType(source, R.id.favorite_vp, "field 'favorite_vp'", ViewPager.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.bar_right = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'bar_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'goBack'");
    view7f090066 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable is posted
    // back on the main thread. A fast double tap on back therefore calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorite_tl = null;
    target.favorite_vp = null;
    target.bar_title = null;
    target.bar_right = null;

    // Clearing the listener drops the anonymous class's reference to target.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
