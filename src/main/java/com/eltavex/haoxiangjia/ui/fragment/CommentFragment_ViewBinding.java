/*
 * Binds the comment RecyclerView and the comment-entry layout of a CommentFragment into its
 * fields. On unbind it clears them so the fragment no longer holds the views.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.rv_dialog_lists = Utils.findRequiredViewAsType(source, R.id.dialog_bottomsheet_rv_lists, "field 'rv_dialog_lists'", RecyclerView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    // Unbinding twice throws. The local copy lets the fields be cleared after the binding has let
    // go of the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dialog_lists = null;
    target.rl_comment = null;
  }
}
