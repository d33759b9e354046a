/*
 * Binds the SpringView and RecyclerView of an AllFinishFragment into the fragment's fields and
 * clears them on unbind. The fragment's null checks on order_rView and order_SpringView depend on
 * this clearing.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class AllFinishFragment_ViewBinding implements Unbinder {
  private AllFinishFragment target;

  public AllFinishFragment_ViewBinding(AllFinishFragment target, View source) {
    this.target = target;

    target.order_SpringView = Utils.findRequiredViewAsType(source, R.id.order_SpringView, "field 'order_SpringView'", SpringView.class);
    target.order_rView = Utils.findRequiredViewAsType(source, R.id.order_rView, "field 'order_rView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllFinishFragment target = this.target;
    // A second unbind throws. The local copy lets the fields be cleared after this.target has been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_SpringView = null;
    target.order_rView = null;
  }
}
