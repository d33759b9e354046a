/*
 * Wires a FindFragment to its layout: the constructor looks up ten views by id, stores each in a
 * fragment field, and attaches click listeners that call goFindMore and location on the fragment.
 * The two clickable views are kept in private fields so that unbind can detach their listeners and
 * then null every field it set. unbind can run only once per binding.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.view.VideoLoadingView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import nl.dionsegijn.konfetti.KonfettiView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Holds the view found for R.id.frag_find_iv so unbind can remove the listener set on it;
   * view7f090129 does the same for R.id.frag_find_location_LL.
   */
  private View view7f090127;

  private View view7f090129;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not of the given class, with the quoted name
    // in the message. A layout lacking any of these ids therefore fails here rather than later
    // with a null field.
    target.frag_find_location_iv = Utils.findRequiredViewAsType(source, R.id.frag_find_location_iv, "field 'frag_find_location_iv'", ImageView.class);
    target.frag_find_location = Utils.findRequiredViewAsType(source, R.id.frag_find_location, "field 'frag_find_location'", TextView.class);
    target.mVerticalViewPager = Utils.findRequiredViewAsType(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'", VerticalViewPager.class);
    target.bonus_FL = Utils.findRequiredViewAsType(source, R.id.bonus_FL, "field 'bonus_FL'", FrameLayout.class);
    target.bonus_top_iv = Utils.findRequiredViewAsType(source, R.id.bonus_top_iv, "field 'bonus_top_iv'", ImageView.class);
    target.bonus_num_LL = Utils.findRequiredViewAsType(source, R.id.bonus_num_LL, "field 'bonus_num_LL'", LinearLayout.class);
    target.bonus_open_iv = Utils.findRequiredViewAsType(source, R.id.bonus_open_iv, "field 'bonus_open_iv'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", VideoLoadingView.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.bonus_num = Utils.findRequiredViewAsType(source, R.id.bonus_num, "field 'bonus_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_find_iv, "method 'goFindMore'");
    view7f090127 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread turns it back on, so
    // a rapid double tap calls goFindMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFindMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_find_location_LL, "method 'location'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields twice. The
    // listeners are removed last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frag_find_location_iv = null;
    target.frag_find_location = null;
    target.mVerticalViewPager = null;
    target.bonus_FL = null;
    target.bonus_top_iv = null;
    target.bonus_num_LL = null;
    target.bonus_open_iv = null;
    target.mLoadingView = null;
    target.viewKonfetti = null;
    target.bonus_num = null;

    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
