/*
 * Looks up each view that MainActivity declares with @BindView in a root view, stores it in the
 * matching field, and clears those fields again on unbind. ButterKnife.bind(this) in MainActivity
 * reaches this class with the window's decor view as the root, so setContentView must already have
 * run.
 */
package com.eltavex.haoxiangjia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.view.MainViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared. Once it is null, the binding is spent.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the whole window content, so every id from activity_main can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the stated class. The
    // quoted text names the field in that error.
    target.index_vp_fragment_list_top = Utils.findRequiredViewAsType(source, R.id.index_vp_fragment_list_top, "field 'index_vp_fragment_list_top'", MainViewPager.class);
    target.index_bottom_bar_home = Utils.findRequiredViewAsType(source, R.id.index_bottom_bar_home, "field 'index_bottom_bar_home'", FrameLayout.class);
    target.index_bottom_bar_dynamic_state = Utils.findRequiredViewAsType(source, R.id.index_bottom_bar_dynamic_state, "field 'index_bottom_bar_dynamic_state'", LinearLayout.class);
    target.index_bottom_bar_sort = Utils.findRequiredViewAsType(source, R.id.index_bottom_bar_sort, "field 'index_bottom_bar_sort'", LinearLayout.class);
    target.index_bottom_bar_me = Utils.findRequiredViewAsType(source, R.id.index_bottom_bar_me, "field 'index_bottom_bar_me'", LinearLayout.class);
    target.index_fl_bottom_bar = Utils.findRequiredViewAsType(source, R.id.index_fl_bottom_bar, "field 'index_fl_bottom_bar'", FrameLayout.class);
    target.index_bottom_bar_scan = Utils.findRequiredViewAsType(source, R.id.index_bottom_bar_scan, "field 'index_bottom_bar_scan'", ImageView.class);
    target.index_rl_contain = Utils.findRequiredViewAsType(source, R.id.index_rl_contain, "field 'index_rl_contain'", RelativeLayout.class);
    target.main_index_bottom_bar = Utils.findRequiredViewAsType(source, R.id.main_index_bottom_bar, "field 'main_index_bottom_bar'", LinearLayout.class);
    target.home_bar_text1 = Utils.findRequiredViewAsType(source, R.id.home_bar_text1, "field 'home_bar_text1'", TextView.class);
    target.home_bar_text2 = Utils.findRequiredViewAsType(source, R.id.home_bar_text2, "field 'home_bar_text2'", TextView.class);
    target.home_bar_text3 = Utils.findRequiredViewAsType(source, R.id.home_bar_text3, "field 'home_bar_text3'", TextView.class);
    target.home_bar_text4 = Utils.findRequiredViewAsType(source, R.id.home_bar_text4, "field 'home_bar_text4'", TextView.class);
    target.ic_video_flush = Utils.findRequiredViewAsType(source, R.id.ic_video_flush, "field 'ic_video_flush'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.index_vp_fragment_list_top = null;
    target.index_bottom_bar_home = null;
    target.index_bottom_bar_dynamic_state = null;
    target.index_bottom_bar_sort = null;
    target.index_bottom_bar_me = null;
    target.index_fl_bottom_bar = null;
    target.index_bottom_bar_scan = null;
    target.index_rl_contain = null;
    target.main_index_bottom_bar = null;
    target.home_bar_text1 = null;
    target.home_bar_text2 = null;
    target.home_bar_text3 = null;
    target.home_bar_text4 = null;
    target.ic_video_flush = null;
  }
}
