/*
 * Connects ShowOrderFragment's two view fields to views in the inflated layout. The constructor
 * finds each required view by id, checks it against its type and stores it in the fragment, and
 * unbind sets both fields back to null. A second unbind throws IllegalStateException, because the
 * first one clears the target.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class ShowOrderFragment_ViewBinding implements Unbinder {
  private ShowOrderFragment target;

  public ShowOrderFragment_ViewBinding(ShowOrderFragment target, View source) {
    this.target = target;

    target.rv_dialog_lists = Utils.findRequiredViewAsType(source, R.id.dialog_bottomsheet_rv_lists, "field 'rv_dialog_lists'", RecyclerView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dialog_lists = null;
    target.rl_comment = null;
  }
}
