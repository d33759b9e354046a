/*
 * Connects the MapLocationActivity layout's views to that activity's fields and routes clicks on
 * the back area to its back() method. The two-argument constructor looks up each required view by
 * id under the given root, and the one-argument form uses the window's decor view. unbind nulls
 * the fields and detaches the listener, and it may be called only once.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
    private MapLocationActivity target;

    /**
     * Clickable back area, kept only so unbind can clear its listener.
     */
    private View view2131296358;

    public MapLocationActivity_ViewBinding(MapLocationActivity target) {
        // Searches the whole window, so every id below must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws at once with the quoted field named.
        target.nowLocation = Utils.findRequiredViewAsType(source, R.id.map_location_nowLocation, "field 'nowLocation'", TextView.class);
        target.expend_list = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expend_list'", ExpandableListView.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.map_location_point, "field 'point'", TextView.class);
        target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
        target.point_distance = Utils.findRequiredViewAsType(source, R.id.map_location_point_distance, "field 'point_distance'", TextView.class);
        target.storeLocation = Utils.findRequiredViewAsType(source, R.id.map_location_storeLocation, "field 'storeLocation'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
        target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
        view2131296358 = view;
        // The debouncing wrapper ignores rapid repeat clicks, so a double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MapLocationActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nowLocation = null;
        target.expend_list = null;
        target.point = null;
        target.location_iv = null;
        target.point_distance = null;
        target.storeLocation = null;
        target.header = null;
        target.bar_title = null;
        target.bar_back = null;

        // Clearing the listener releases the anonymous object that holds target.
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
    }
}
