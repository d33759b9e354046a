/*
 * Fills NewsActivity's six annotated view fields from the given root and sends clicks on
 * news_readAll to readAll; unbind nulls everything again. The one-argument constructor searches
 * the window's decor view, so setContentView must already have run. Each lookup throws, naming the
 * field or method, when the id is absent or the view has a different type.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View view7f09025d;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.news_SpringView = Utils.findRequiredViewAsType(source, R.id.news_SpringView, "field 'news_SpringView'", SpringView.class);
    // The field is named news_userImg but its id is news_userHeadImg; the id decides which view is
    // found.
    target.news_userImg = Utils.findRequiredViewAsType(source, R.id.news_userHeadImg, "field 'news_userImg'", ImageView.class);
    target.news_userName = Utils.findRequiredViewAsType(source, R.id.news_userName, "field 'news_userName'", TextView.class);
    target.news_num = Utils.findRequiredViewAsType(source, R.id.news_num, "field 'news_num'", TextView.class);
    target.news_readNum = Utils.findRequiredViewAsType(source, R.id.news_readNum, "field 'news_readNum'", TextView.class);
    target.news_Lv = Utils.findRequiredViewAsType(source, R.id.news_Lv, "field 'news_Lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.news_readAll, "method 'readAll'");
    view7f09025d = view;
    // The debounced listener ignores a repeat click that arrives before the click handling
    // re-enables, so a quick double tap reaches readAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_SpringView = null;
    target.news_userImg = null;
    target.news_userName = null;
    target.news_num = null;
    target.news_readNum = null;
    target.news_Lv = null;

    // Removing the listener releases the anonymous class's reference to target.
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
  }
}
