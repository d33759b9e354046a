/*
 * Finds the five row views of a search-result holder by id and assigns them to its fields, then
 * clears them on unbind. Each lookup is required, so a missing view or one of the wrong type makes
 * the constructor throw, naming the quoted field.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;

public class GoodsResultRcyAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private GoodsResultRcyAdapter.ViewHolder target;

    public GoodsResultRcyAdapter$ViewHolder_ViewBinding(GoodsResultRcyAdapter.ViewHolder target, View source) {
        this.target = target;

        target.image_ic = Utils.findRequiredViewAsType(source, R.id.item_search_result_img, "field 'image_ic'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_search_result_name, "field 'name'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.item_search_result_num, "field 'num'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_search_result_price, "field 'price'", TextView.class);
        target.add_car = Utils.findRequiredViewAsType(source, R.id.item_find_add_car, "field 'add_car'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodsResultRcyAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields leaves the holder with no references to the row's views.
        target.image_ic = null;
        target.name = null;
        target.num = null;
        target.price = null;
        target.add_car = null;
    }
}
