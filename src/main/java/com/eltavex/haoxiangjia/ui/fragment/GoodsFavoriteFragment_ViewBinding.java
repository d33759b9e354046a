/*
 * Binds the favorites RecyclerView and SpringView into GoodsFavoriteFragment and nulls both on
 * unbind, which throws if called a second time. The fragment's network callbacks test
 * goods_favorite_sv for null, which is the state unbind leaves behind.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;

public class GoodsFavoriteFragment_ViewBinding implements Unbinder {
  private GoodsFavoriteFragment target;

  public GoodsFavoriteFragment_ViewBinding(GoodsFavoriteFragment target, View source) {
    this.target = target;

    target.goods_favorite_rv = Utils.findRequiredViewAsType(source, R.id.goods_favorite_rv, "field 'goods_favorite_rv'", RecyclerView.class);
    target.goods_favorite_sv = Utils.findRequiredViewAsType(source, R.id.goods_favorite_sv, "field 'goods_favorite_sv'", SpringView.class);
  }

  @Override
  public void unbind() {
    GoodsFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_favorite_rv = null;
    target.goods_favorite_sv = null;
  }
}
