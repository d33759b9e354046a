/*
 * Finds the tab strip and the pager in the activity's view tree and assigns them to the activity's
 * fields, and unbind sets those fields back to null.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.tablayout.SlidingTabLayout;

public class FindMoreSecond2Activity_ViewBinding implements Unbinder {
  private FindMoreSecond2Activity target;

  public FindMoreSecond2Activity_ViewBinding(FindMoreSecond2Activity target) {
    // Searches from the window's decor view, so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public FindMoreSecond2Activity_ViewBinding(FindMoreSecond2Activity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the description string names
    // the field in that error.
    target.mTlSearch = Utils.findRequiredViewAsType(source, R.id.tl_search, "field 'mTlSearch'", SlidingTabLayout.class);
    target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mVpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FindMoreSecond2Activity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlSearch = null;
    target.mVpSearch = null;
  }
}
