/*
 * Binds CommitCommentActivity's two title-bar text views and wires bar_right to commit and
 * bar_back_LL to back, each through a debouncing click listener. The constructor fails on any
 * missing view; unbind clears the fields, detaches both listeners and refuses to run twice.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class CommitCommentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is checked to reject a repeat call.
   */
  private CommitCommentActivity target;

  private View barRightView;

  private View barBackView;

  public CommitCommentActivity_ViewBinding(CommitCommentActivity target) {
    // With no root given, views are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommitCommentActivity_ViewBinding(final CommitCommentActivity target, View source) {
    this.target = target;

    View view;
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
    // One lookup serves both the field and the click target, then the view is cast to TextView.
    view = Utils.findRequiredView(source, R.id.bar_right, "field 'bar_right' and method 'commit'");
    target.bar_right = Utils.castView(view, R.id.bar_right, "field 'bar_right'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // bar_back_LL has no field; it is kept only so its listener can be removed later.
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
    CommitCommentActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_title = null;
    target.bar_right = null;

    barRightView.setOnClickListener(null);
    barRightView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
