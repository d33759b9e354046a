/*
 * Binds CommentActivity's annotated fields to views found in its layout and wires two click
 * handlers, bar_right to commit and bar_back_LL to back. The constructor does all lookups at once
 * and fails on a missing view; unbind reverses every assignment and detaches the listeners.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that bindings were cleared.
   */
  private CommentActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View barRightView;

  private View barBackView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Without an explicit root, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    // bar_right is looked up once and cast, because the same view serves as both a field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'bar_right' and method 'commit'");
    target.bar_right = Utils.castView(view, R.id.bar_right, "field 'bar_right'", TextView.class);
    barRightView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.comment_sv = Utils.findRequiredViewAsType(source, R.id.comment_sv, "field 'comment_sv'", SpringView.class);
    target.comment_lv = Utils.findRequiredViewAsType(source, R.id.comment_lv, "field 'comment_lv'", ListView.class);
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
    CommentActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_title = null;
    target.bar_right = null;
    target.comment_sv = null;
    target.comment_lv = null;

    barRightView.setOnClickListener(null);
    barRightView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
