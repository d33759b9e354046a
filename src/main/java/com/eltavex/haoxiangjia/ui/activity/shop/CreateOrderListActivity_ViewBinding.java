/*
 * Connects the views of the CreateOrderListActivity layout to that activity's fields, wires two
 * click handlers, and undoes both on unbind. The two-argument constructor looks up each required
 * view by id under the given root and stores it in the target's field. The one-argument
 * constructor uses the activity window's decor view as that root. The two clickable views are also
 * kept in this object so unbind can detach their listeners. Construction must come after the
 * activity's layout is set, and unbind may run only once.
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

public class CreateOrderListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is also how a second unbind call is
     * detected.
     */
    private CreateOrderListActivity target;

    /**
     * Clickable view whose listener calls back(); it is kept only so unbind can clear that
     * listener.
     */
    private View view2131296358;
    private View view2131296433;

    public CreateOrderListActivity_ViewBinding(CreateOrderListActivity target) {
        // Searches the whole window, so every id looked up below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public CreateOrderListActivity_ViewBinding(final CreateOrderListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the quoted field, if the id is absent or the view is not the
        // given class. A layout change that drops or retypes a view therefore fails here, at
        // binding time, not later as a null field.
        target.status = Utils.findRequiredViewAsType(source, R.id.com_order_status, "field 'status'", TextView.class);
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
        target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
        target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
        view2131296358 = view;
        // The debouncing wrapper ignores rapid repeat clicks, so a quick double tap on the back
        // area reaches back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.com_order_pay_btn, "method 'goPay'");
        view2131296433 = view;
        // The pay button reaches goPay() through the same debouncing wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goPay();
            }
        });
    }

    @Override
    public void unbind() {
        CreateOrderListActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments any use of these fields in the activity sees null.
        target.status = null;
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
        target.bar_title = null;
        target.bar_back = null;

        // Removing the listeners drops the anonymous listener objects, which capture target, from
        // the views.
        view2131296358.setOnClickListener(null);
        view2131296358 = null;
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
    }
}
