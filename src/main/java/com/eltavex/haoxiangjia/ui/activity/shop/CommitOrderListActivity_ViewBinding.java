/*
 * Connects CommitOrderListActivity to its layout. The constructors look up each @BindView field by
 * id and cast it to its declared type. They also attach debouncing click listeners that call back,
 * goBack, goChoiceLocation and goCommit on the activity. The one-argument form searches the
 * window's decor view. unbind clears the fields and listeners and may run only once per instance.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;
import com.eltavex.haoxiangjia.ui.widget.MyListView;

/**
 * Holds the target activity and the four clicked views, so that unbind can reach everything it
 * attached.
 */
public class CommitOrderListActivity_ViewBinding implements Unbinder {
    private CommitOrderListActivity target;

    /**
     * References to the four clicked views, kept only so unbind can detach their listeners. Each
     * name stays as given.
     */
    private View view7f090066;
    private View view7f0900a4;
    private View view7f0900b0;
    private View view7f0900a5;

    @UiThread
    public CommitOrderListActivity_ViewBinding(CommitOrderListActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommitOrderListActivity_ViewBinding(final CommitOrderListActivity target, View source) {
        this.target = target;

        View view;
        // A view that is missing or of another type raises an exception whose message uses the
        // given description, such as field 'status'.
        target.status = Utils.findRequiredViewAsType(source, R.id.com_order_status, "field 'status'", TextView.class);
        target.shop_name = Utils.findRequiredViewAsType(source, R.id.com_order_shop_name, "field 'shop_name'", TextView.class);
        target.shop_location = Utils.findRequiredViewAsType(source, R.id.com_order_shop_location, "field 'shop_location'", TextView.class);
        target.fadingScrollView = Utils.findRequiredViewAsType(source, R.id.fadingScrollView, "field 'fadingScrollView'", FadingScrollView.class);
        target.commit_order_lv = Utils.findRequiredViewAsType(source, R.id.commit_order_lv, "field 'commit_order_lv'", MyListView.class);
        target.pay_style = Utils.findRequiredViewAsType(source, R.id.com_order_pay_style, "field 'pay_style'", TextView.class);
        target.com_order_goods_orderPrice = Utils.findRequiredViewAsType(source, R.id.com_order_goods_orderPrice, "field 'com_order_goods_orderPrice'", TextView.class);
        target.goods_freight = Utils.findRequiredViewAsType(source, R.id.com_order_goods_freight, "field 'goods_freight'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
        target.location_iv = Utils.findRequiredViewAsType(source, R.id.location_iv, "field 'location_iv'", ImageView.class);
        target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", TextView.class);
        target.bar_back = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'bar_back'", ImageView.class);
        // Clickable views are looked up untyped, because only setOnClickListener is needed. Each
        // one is stored for unbind.
        view = Utils.findRequiredView(source, R.id.bar_back_LL, "method 'back'");
        view7f090066 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick runs. goCommit adds
        // its own fast-click check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.com_order_back_btn, "method 'goBack'");
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.com_order_location_ll, "method 'goChoiceLocation'");
        view7f0900b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goChoiceLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.com_order_commit_btn, "method 'goCommit'");
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCommit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommitOrderListActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing an already cleared
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.status = null;
        target.shop_name = null;
        target.shop_location = null;
        target.fadingScrollView = null;
        target.commit_order_lv = null;
        target.pay_style = null;
        target.com_order_goods_orderPrice = null;
        target.goods_freight = null;
        target.header = null;
        target.location_iv = null;
        target.bar_title = null;
        target.bar_back = null;

        // Each anonymous listener holds the activity through target, so removing the listeners
        // breaks the link from the views back to the activity.
        view7f090066.setOnClickListener(null);
        view7f090066 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
    }
}
