/*
 * Binds GoodsSortFragment's category ListView, its VerticalViewPager and the toolbar's centre
 * TextView (id toolbar_center_tv) into the fragment's fields. A missing or wrongly typed view
 * throws at bind time. unbind nulls all three fields and throws IllegalStateException if the
 * binding was already cleared.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class GoodsSortFragment_ViewBinding implements Unbinder {
  private GoodsSortFragment target;

  public GoodsSortFragment_ViewBinding(GoodsSortFragment target, View source) {
    this.target = target;

    target.goodsSortlv = Utils.findRequiredViewAsType(source, R.id.goodsSortlv, "field 'goodsSortlv'", ListView.class);
    target.goodsSortVp = Utils.findRequiredViewAsType(source, R.id.goodsSortVp, "field 'goodsSortVp'", VerticalViewPager.class);
    target.center_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_center_tv, "field 'center_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsSortlv = null;
    target.goodsSortVp = null;
    target.center_tv = null;
  }
}
