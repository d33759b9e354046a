/*
 * Connects a FindMoreSecondActivity's view fields to the views in its layout and wires three click
 * handlers, and unbind undoes all of it. The constructor looks up each id under the source view,
 * casts it and stores it in the activity's field. Views that get a click handler are also kept in
 * this object's own fields, so unbind can clear their listeners after the activity's fields are
 * nulled. The one-argument constructor searches the window's decor view, and unbind can run only
 * once.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.SearchEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FindMoreSecondActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets this to null, which is how a second unbind is detected.
   */
  private FindMoreSecondActivity target;

  /**
   * Clickable views are held here so unbind can still reach them after the activity's fields are
   * nulled.
   */
  private View viewFindMoreBack;

  private View viewFindMoreCancel;

  private View viewHistoryDel;

  public FindMoreSecondActivity_ViewBinding(FindMoreSecondActivity target) {
    // Using the decor view as the search root means every id below must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public FindMoreSecondActivity_ViewBinding(final FindMoreSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string is used in that
    // error's message.
    view = Utils.findRequiredView(source, R.id.find_more_back, "field 'find_more_back' and method 'goBack'");
    target.find_more_back = Utils.castView(view, R.id.find_more_back, "field 'find_more_back'", LinearLayout.class);
    viewFindMoreBack = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a
    // double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.search_lv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'search_lv'", ListView.class);
    target.goods_lv = Utils.findRequiredViewAsType(source, R.id.goods_lv, "field 'goods_lv'", ListView.class);
    target.search_sv = Utils.findRequiredViewAsType(source, R.id.search_sv, "field 'search_sv'", SpringView.class);
    target.goods_sv = Utils.findRequiredViewAsType(source, R.id.goods_sv, "field 'goods_sv'", SpringView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchEditText.class);
    target.in_his_search = Utils.findRequiredViewAsType(source, R.id.in_his_search, "field 'in_his_search'", LinearLayout.class);
    target.history_RL = Utils.findRequiredViewAsType(source, R.id.history_RL, "field 'history_RL'", RelativeLayout.class);
    target.result_CV = Utils.findRequiredViewAsType(source, R.id.search_result_CV, "field 'result_CV'", CardView.class);
    target.search_his_lv = Utils.findRequiredViewAsType(source, R.id.search_his_lv, "field 'search_his_lv'", ListView.class);
    target.id_flowlayout_his = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_his, "field 'id_flowlayout_his'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.find_more_cancel, "field 'find_more_cancel' and method 'goCancel'");
    target.find_more_cancel = Utils.castView(view, R.id.find_more_cancel, "field 'find_more_cancel'", TextView.class);
    viewFindMoreCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCancel();
      }
    });
    // This row has no field in the activity; it is looked up only to route its clicks to del.
    view = Utils.findRequiredView(source, R.id.history_del_LL, "method 'del'");
    viewHistoryDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.del();
      }
    });
  }

  @Override
  public void unbind() {
    FindMoreSecondActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.find_more_back = null;
    target.lay = null;
    target.search_lv = null;
    target.goods_lv = null;
    target.search_sv = null;
    target.goods_sv = null;
    target.searchView = null;
    target.in_his_search = null;
    target.history_RL = null;
    target.result_CV = null;
    target.search_his_lv = null;
    target.id_flowlayout_his = null;
    target.find_more_cancel = null;

    // The listeners are cleared because each anonymous listener holds the activity; otherwise the
    // views would keep it reachable.
    viewFindMoreBack.setOnClickListener(null);
    viewFindMoreBack = null;
    viewFindMoreCancel.setOnClickListener(null);
    viewFindMoreCancel = null;
    viewHistoryDel.setOnClickListener(null);
    viewHistoryDel = null;
  }
}
