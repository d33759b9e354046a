/*
 * Binds CustomFindVideoFragment's pager, location label and location icon from the given root
 * view, and routes clicks on two views to goFindMore and location; unbind reverses both.
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class CustomFindVideoFragment_ViewBinding implements Unbinder {
  private CustomFindVideoFragment target;

  private View viewFindMore;

  private View viewLocation;

  /**
   * The only constructor takes an explicit source view, which is the fragment's inflated root.
   */
  public CustomFindVideoFragment_ViewBinding(final CustomFindVideoFragment target, View source) {
    this.target = target;

    View view;
    target.vvpBackPlay = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'vvpBackPlay'", VerticalViewPager2.class);
    target.frag_find_location = Utils.findRequiredViewAsType(source, R.id.frag_find_location, "field 'frag_find_location'", TextView.class);
    target.frag_find_location_iv = Utils.findRequiredViewAsType(source, R.id.frag_find_location_iv, "field 'frag_find_location_iv'", ImageView.class);
    // This view has no field in the fragment; it is looked up only for its click handler.
    view = Utils.findRequiredView(source, R.id.frag_find_iv, "method 'goFindMore'");
    viewFindMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFindMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_find_location_LL, "method 'location'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    CustomFindVideoFragment target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvpBackPlay = null;
    target.frag_find_location = null;
    target.frag_find_location_iv = null;

    // Clearing the listeners drops the anonymous listeners' hold on the fragment.
    viewFindMore.setOnClickListener(null);
    viewFindMore = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
  }
}
