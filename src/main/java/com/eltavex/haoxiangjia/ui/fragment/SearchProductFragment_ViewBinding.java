/*
 * Binds the RecyclerView with id rv_products to the fragment's mRvSearchPro field, and clears that
 * field again in unbind.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class SearchProductFragment_ViewBinding implements Unbinder {
  private SearchProductFragment target;

  public SearchProductFragment_ViewBinding(SearchProductFragment target, View source) {
    this.target = target;

    target.mRvSearchPro = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'mRvSearchPro'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchProductFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSearchPro = null;
  }
}
