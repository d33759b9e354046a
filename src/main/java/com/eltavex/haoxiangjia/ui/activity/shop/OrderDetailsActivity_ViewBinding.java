/*
 * Connects the OrderDetailsActivity layout's views to that activity's fields and routes the pay
 * button and back area to goPay() and back(). The two-argument constructor looks up each required
 * view by id under the given root, and the one-argument form uses the window's decor view. Unlike
 * the create-order binding, the pay button is stored in a field as well as given a click handler,
 * so one lookup serves both. unbind nulls every field and detaches both listeners, and it may run
 * only once.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.view.PersonalListView;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is also how a repeat unbind is detected.
     */
    private OrderDetailsActivity target;

    /**
     * Pay button view kept so unbind can clear its listener; the same view also sits in the
     * target's com_order_pay_btn field.
     */
    private View view2131296433;
    private View view2131296358;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches the whole window, so every id below must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
        // given class, so layout changes fail here rather than as later null fields.
        target.com_order_status = Utils.findRequiredViewAsType(source, R.id.com_order_status, "field 'com_order_status'", TextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.com_order_shop_name, "field 'shop_name'", TextView.class);
        target.shop_location = Utils.findRequiredViewAsType(source, R.id.com_order_shop_location, "field 'shop_location'", TextView.class);
        target.pay_style = Utils.findRequiredViewAsType(source, R.id.com_order_pay_style, "field 'pay_style'", TextView.class);
        target.commit_order_lv = Utils.findRequiredViewAsType(source, R.id.commit_order_lv, "field 'commit_order_lv'", PersonalListView.class);
        target.goods_orderPrice = Utils.findRequiredViewAsType(source, R.id.com_order_goods_orderPrice, "field 'goods_orderPrice'", TextView.class);
        target.goods_freight = Utils.findRequiredViewAsType(source, R.id.com_order_goods_freight, "field 'goods_freight'", TextView.class);
        target.freightActual = Utils.findRequiredViewAsType(source, R.id.com_order_goods_freightActual, "field 'freightActual'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.com_order_goods_orderNum, "field 'orderNum'", TextView.class);
        target.getOrderTime = Utils.findRequiredViewAsType(source, R.id.com_order_goods_getOrderTime, "field 'getOrderTime'", TextView.class);
        target.fadingScrollView = Utils.findRequiredViewAsType(source, R.id.fadingScrollView, "field 'fadingScrollView'", FadingScrollView.class);
        target.include_commit_order_LL = Utils.findRequiredViewAsType(source, R.id.include_commit_order_LL, "field 'include_commit_order_LL'", LinearLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.operations_ll = Utils.findRequiredViewAsType(source, R.id.operations_ll, "field 'operations_ll'", LinearLayout.class);
        target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
        target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
        target.com_order_shop_message = Utils.findRequiredViewAsType(source, R.id.com_order_shop_message, "field 'com_order_shop_message'", TextView.class);
        target.com_order_shop_at = Utils.findRequiredViewAsType(source, R.id.com_order_shop_at, "field 'com_order_shop_at'", TextView.class);
        // The error text names both the field and the method because this single required lookup
        // feeds both. castView then checks the same view against TextView before storing it.
        view = Utils.findRequiredView(source, R.id.com_order_pay_btn, "field 'com_order_pay_btn' and method 'goPay'");
        target.com_order_pay_btn = Utils.castView(view, R.id.com_order_pay_btn, "field 'com_order_pay_btn'", TextView.class);
        view2131296433 = view;
        // The debouncing wrapper ignores rapid repeat taps, so a quick double tap on pay reaches
        // goPay() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPay();
            }
        });
        target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
        view2131296358 = view;
        // The back area uses the same debouncing wrapper and only calls back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind throws instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any use of these fields in the activity sees null, including
        // com_order_pay_btn.
        target.com_order_status = null;
        target.shop_name = null;
        target.shop_location = null;
        target.pay_style = null;
        target.commit_order_lv = null;
        target.goods_orderPrice = null;
        target.goods_freight = null;
        target.freightActual = null;
        target.orderNum = null;
        target.getOrderTime = null;
        target.fadingScrollView = null;
        target.include_commit_order_LL = null;
        target.header = null;
        target.operations_ll = null;
        target.bar_title = null;
        target.bar_back = null;
        target.com_order_shop_message = null;
        target.com_order_shop_at = null;
        target.com_order_pay_btn = null;
        target.location_iv = null;

        // Both listeners are removed so the views stop holding the anonymous objects that capture
        // target.
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
    }
}
