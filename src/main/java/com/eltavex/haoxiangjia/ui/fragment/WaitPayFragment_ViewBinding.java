/*
 * ButterKnife binding that finds the SpringView and RecyclerView by id and assigns them to the
 * fragment's fields. The lookup throws when either view is missing or is of another type.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class WaitPayFragment_ViewBinding implements Unbinder {
  private WaitPayFragment target;

  public WaitPayFragment_ViewBinding(WaitPayFragment target, View source) {
    this.target = target;

    target.order_SpringView = Utils.findRequiredViewAsType(source, R.id.order_SpringView, "field 'order_SpringView'", SpringView.class);
    target.order_rView = Utils.findRequiredViewAsType(source, R.id.order_rView, "field 'order_rView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitPayFragment target = this.target;
    // Only the first unbind is allowed. It nulls both view fields, which the fragment's callbacks
    // check before rendering.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_SpringView = null;
    target.order_rView = null;
  }
}
