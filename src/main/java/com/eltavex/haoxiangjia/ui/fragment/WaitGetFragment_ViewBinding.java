/*
 * ButterKnife binding that looks up the SpringView and RecyclerView by id in the inflated view and
 * assigns them to the fragment's fields. The lookup throws if either view is missing or has
 * another type.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class WaitGetFragment_ViewBinding implements Unbinder {
  private WaitGetFragment target;

  public WaitGetFragment_ViewBinding(WaitGetFragment target, View source) {
    this.target = target;

    target.order_SpringView = Utils.findRequiredViewAsType(source, R.id.order_SpringView, "field 'order_SpringView'", SpringView.class);
    target.order_rView = Utils.findRequiredViewAsType(source, R.id.order_rView, "field 'order_rView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitGetFragment target = this.target;
    // A second unbind is rejected, and afterwards both view fields are null. The fragment's
    // callbacks check for that null before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_SpringView = null;
    target.order_rView = null;
  }
}
