/*
 * Connects FindMoreActivity's annotated fields to its layout. Each id is looked up under the given
 * root, cast to the field's type, and stored in the activity. The back, cancel and delete-history
 * views are wired to goBack, goCancel and del. unbind clears every field and click listener and
 * can run only once per binding.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.adapter.FindTabGridView;
import com.eltavex.haoxiangjia.ui.widget.SearchEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Keeps the three clickable views so unbind can detach their listeners later.
 */
public class FindMoreActivity_ViewBinding implements Unbinder {

    private FindMoreActivity target;
    private View findMoreBackView;
    private View findMoreCancelView;
    private View historyDelView;

    /**
     * Uses the window's decor view as the root, so any id in the activity's content can be found.
     */
    public FindMoreActivity_ViewBinding(FindMoreActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws with the given description when an id is absent from the layout, so
     * a layout change fails here rather than later with a null field.
     */
    public FindMoreActivity_ViewBinding(final FindMoreActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.find_more_back, "field 'find_more_back' and method 'goBack'");
        target.find_more_back = Utils.castView(view, R.id.find_more_back, "field 'find_more_back'", LinearLayout.class);
        findMoreBackView = view;
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so a quick double tap calls goBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.find_more_gv = Utils.findRequiredViewAsType(source, R.id.find_more_gv, "field 'find_more_gv'", FindTabGridView.class);
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
        target.search_lv = Utils.findRequiredViewAsType(source, R.id.search_lv, "field 'search_lv'", ListView.class);
        target.about_his_search = Utils.findRequiredViewAsType(source, R.id.about_his_search, "field 'about_his_search'", ScrollView.class);
        target.in_his_search = Utils.findRequiredViewAsType(source, R.id.in_his_search, "field 'in_his_search'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchEditText.class);
        target.result_CV = Utils.findRequiredViewAsType(source, R.id.search_result_CV, "field 'result_CV'", CardView.class);
        target.history_RL = Utils.findRequiredViewAsType(source, R.id.history_RL, "field 'history_RL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.find_more_cancel, "field 'find_more_cancel' and method 'goCancel'");
        target.find_more_cancel = Utils.castView(view, R.id.find_more_cancel, "field 'find_more_cancel'", TextView.class);
        findMoreCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCancel();
            }
        });
        target.history_sv = Utils.findRequiredViewAsType(source, R.id.history_sv, "field 'history_sv'", SpringView.class);
        target.search_his_lv = Utils.findRequiredViewAsType(source, R.id.search_his_lv, "field 'search_his_lv'", ListView.class);
        target.id_flowlayout_his = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_his, "field 'id_flowlayout_his'", TagFlowLayout.class);
        // history_del_LL has only a click binding and no field, so its view is kept only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.history_del_LL, "method 'del'");
        historyDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.del();
            }
        });
    }

    @Override
    public void unbind() {
        FindMoreActivity target = this.target;
        // A second unbind throws instead of clearing already-null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.find_more_back = null;
        target.find_more_gv = null;
        target.id_flowlayout = null;
        target.lay = null;
        target.search_lv = null;
        target.about_his_search = null;
        target.in_his_search = null;
        target.searchView = null;
        target.result_CV = null;
        target.history_RL = null;
        target.find_more_cancel = null;
        target.history_sv = null;
        target.search_his_lv = null;
        target.id_flowlayout_his = null;
        // Removing the listeners drops the last references these views hold to the activity.
        findMoreBackView.setOnClickListener(null);
        findMoreBackView = null;
        findMoreCancelView.setOnClickListener(null);
        findMoreCancelView = null;
        historyDelView.setOnClickListener(null);
        historyDelView = null;
    }
}
