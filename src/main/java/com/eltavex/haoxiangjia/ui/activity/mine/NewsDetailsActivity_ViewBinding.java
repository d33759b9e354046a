/*
 * Binds NewsDetailsActivity's four text fields from the given root and routes clicks on
 * bar_back_LL to back; unbind clears all of it. The one-argument form uses the window's decor view
 * as root, so it must run after setContentView. A missing or mistyped view fails at once with an
 * exception that names the field or method.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  private View view7f090066;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.bar_right = Utils.findRequiredViewAsType(source, R.id.bar_right, "field 'bar_right'", TextView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    target.news_title = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'news_title'", TextView.class);
    target.news_content = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'news_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
    view7f090066 = view;
    // The debounced listener drops a repeat click that arrives before it re-enables, so a double
    // tap on back calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_right = null;
    target.bar_title = null;
    target.news_title = null;
    target.news_content = null;

    // Removing the listener drops the anonymous class's hold on target.
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
