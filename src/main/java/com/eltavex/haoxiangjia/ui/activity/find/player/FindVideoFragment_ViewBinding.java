/*
 * Binds FindVideoFragment to its layout. The pager, the location label and its icon become fields,
 * and the find icon and location row get debounced listeners that call goFindMore and location.
 * unbind nulls those fields, detaches both listeners, and throws if called a second time.
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class FindVideoFragment_ViewBinding implements Unbinder {
    private FindVideoFragment target;

    /**
     * Kept so unbind can reach these two views, which have no fields on the fragment.
     */
    private View fragFindIvView;
    private View fragFindLocationLLView;

    public FindVideoFragment_ViewBinding(final FindVideoFragment target, View source) {
        this.target = target;

        target.vvpBackPlay = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'vvpBackPlay'", VerticalViewPager2.class);
        target.frag_find_location = Utils.findRequiredViewAsType(source, R.id.frag_find_location, "field 'frag_find_location'", TextView.class);
        target.frag_find_location_iv = Utils.findRequiredViewAsType(source, R.id.frag_find_location_iv, "field 'frag_find_location_iv'", ImageView.class);
        // This view is used for clicks only, so the description names just the handler; it appears
        // in the exception if the id is missing.
        View view = Utils.findRequiredView(source, R.id.frag_find_iv, "method 'goFindMore'");
        fragFindIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goFindMore();
            }
        });
        View locationRow = Utils.findRequiredView(source, R.id.frag_find_location_LL, "method 'location'");
        fragFindLocationLLView = locationRow;
        locationRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.location();
            }
        });
    }

    @Override
    public void unbind() {
        FindVideoFragment target = this.target;
        // The target field is cleared before teardown, so any later unbind fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vvpBackPlay = null;
        target.frag_find_location = null;
        target.frag_find_location_iv = null;

        fragFindIvView.setOnClickListener(null);
        fragFindIvView = null;
        fragFindLocationLLView.setOnClickListener(null);
        fragFindLocationLLView = null;
    }
}
