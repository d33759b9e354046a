/*
 * Wires CustomVideoFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into one of the fragment's fields, and attaches debounced click listeners that call
 * the fragment's goDetails, addShop, goods_detl_cancel and addLink handlers. unbind reverses this:
 * it nulls the fragment's view fields and detaches the four listeners, so it can run only once per
 * binding. A missing id or a view of the wrong type makes the constructor throw instead of leaving
 * a field null.
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavex.haoxiangjia.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CustomVideoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, and that null is how a
     * second unbind call is detected.
     */
    private CustomVideoFragment target;

    /**
     * Views that carry click listeners are kept here so unbind() can detach the listeners; the
     * target's fields alone are not enough, because the cancel and link views have no field on the
     * target.
     */
    private View findBtoDetlIncludeView;
    private View includeGoodsDetlShopBtnView;
    private View includeGoodsDetlCancelView;
    private View includeGoodsDetlLinkView;

    /**
     * Each lookup passes a description string that appears only in the exception thrown when the
     * id is absent from source, so the message names the field or handler to fix.
     */
    public CustomVideoFragment_ViewBinding(final CustomVideoFragment target, View source) {
        this.target = target;

        target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.fm_cloud_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.player_iv_cover, "field 'mIvCover'", ImageView.class);
        target.find_bto_CardView = Utils.findRequiredViewAsType(source, R.id.find_bto_CardView, "field 'find_bto_CardView'", CardView.class);
        target.vodPlayGestureLayout = Utils.findRequiredViewAsType(source, R.id.vodPlayGestureLayout, "field 'vodPlayGestureLayout'", FrameLayout.class);
        // This view is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field, and kept uncast for the listener.
        View view = Utils.findRequiredView(source, R.id.find_bto_detl_include, "field 'find_bto_detl_include' and method 'goDetails'");
        target.find_bto_detl_include = Utils.castView(view, R.id.find_bto_detl_include, "field 'find_bto_detl_include'", LinearLayout.class);
        findBtoDetlIncludeView = view;
        // The debouncing listener ignores further clicks until the main thread runs the re-enable
        // it posts after this one, so a fast double tap calls goDetails once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goDetails();
            }
        });
        target.dialog_add_shop = Utils.findRequiredViewAsType(source, R.id.dialog_add_shop, "field 'dialog_add_shop'", ImageView.class);
        target.dialog_check_link = Utils.findRequiredViewAsType(source, R.id.dialog_check_link, "field 'dialog_check_link'", ImageView.class);
        target.player_iv_play = Utils.findRequiredViewAsType(source, R.id.player_iv_play, "field 'player_iv_play'", ImageView.class);
        target.goods_img = Utils.findRequiredViewAsType(source, R.id.find_item_goods_img, "field 'goods_img'", ImageView.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.find_item_goods_name, "field 'goods_name'", TextView.class);
        target.weightUnite = Utils.findRequiredViewAsType(source, R.id.find_item_goods_weightUnite, "field 'weightUnite'", TextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.find_item_goods_price, "field 'goods_price'", TextView.class);
        target.include_goods_detl_img = Utils.findRequiredViewAsType(source, R.id.include_goods_detl_img, "field 'include_goods_detl_img'", ImageView.class);
        target.include_goods_detl_title = Utils.findRequiredViewAsType(source, R.id.include_goods_detl_title, "field 'include_goods_detl_title'", TextView.class);
        target.include_goods_detl_des = Utils.findRequiredViewAsType(source, R.id.include_goods_detl_des, "field 'include_goods_detl_des'", TextView.class);
        // line1 and line2 are only needed as plain Views, so they skip the typed cast.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.bonus_FL = Utils.findRequiredViewAsType(source, R.id.bonus_FL, "field 'bonus_FL'", FrameLayout.class);
        target.bonus_open_iv = Utils.findRequiredViewAsType(source, R.id.bonus_open_iv, "field 'bonus_open_iv'", ImageView.class);
        target.bonus_top_iv = Utils.findRequiredViewAsType(source, R.id.bonus_top_iv, "field 'bonus_top_iv'", ImageView.class);
        target.bonus_num_LL = Utils.findRequiredViewAsType(source, R.id.bonus_num_LL, "field 'bonus_num_LL'", LinearLayout.class);
        target.bonus_num = Utils.findRequiredViewAsType(source, R.id.bonus_num, "field 'bonus_num'", TextView.class);
        // Same pattern as the details row: one lookup serves both the image field and the addShop
        // listener.
        View shopBtn = Utils.findRequiredView(source, R.id.include_goods_detl_shop_btn, "field 'include_goods_detl_shop_btn' and method 'addShop'");
        target.include_goods_detl_shop_btn = Utils.castView(shopBtn, R.id.include_goods_detl_shop_btn, "field 'include_goods_detl_shop_btn'", ImageView.class);
        includeGoodsDetlShopBtnView = shopBtn;
        shopBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addShop();
            }
        });
        // The cancel view has no field on the fragment, only a handler, so the description names
        // the method alone and the view lives only in this binding.
        View cancelView = Utils.findRequiredView(source, R.id.include_goods_detl_cancel, "method 'goods_detl_cancel'");
        includeGoodsDetlCancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goods_detl_cancel();
            }
        });
        View linkView = Utils.findRequiredView(source, R.id.include_goods_detl_link, "method 'addLink'");
        includeGoodsDetlLinkView = linkView;
        linkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addLink();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before teardown, so a repeated call hits
        // the null check and throws instead of running the teardown twice.
        CustomVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's fields no longer reference views from the destroyed layout,
        // even if the fragment object itself lives on.
        target.mTXCloudVideoView = null;
        target.mIvCover = null;
        target.find_bto_CardView = null;
        target.vodPlayGestureLayout = null;
        target.find_bto_detl_include = null;
        target.dialog_add_shop = null;
        target.dialog_check_link = null;
        target.player_iv_play = null;
        target.goods_img = null;
        target.goods_name = null;
        target.weightUnite = null;
        target.goods_price = null;
        target.include_goods_detl_img = null;
        target.include_goods_detl_title = null;
        target.include_goods_detl_des = null;
        target.line2 = null;
        target.line1 = null;
        target.bonus_FL = null;
        target.bonus_open_iv = null;
        target.bonus_top_iv = null;
        target.bonus_num_LL = null;
        target.bonus_num = null;
        target.include_goods_detl_shop_btn = null;

        // The listeners capture the fragment, so clearing them stops the views from keeping the
        // fragment reachable.
        findBtoDetlIncludeView.setOnClickListener(null);
        findBtoDetlIncludeView = null;
        includeGoodsDetlShopBtnView.setOnClickListener(null);
        includeGoodsDetlShopBtnView = null;
        includeGoodsDetlCancelView.setOnClickListener(null);
        includeGoodsDetlCancelView = null;
        includeGoodsDetlLinkView.setOnClickListener(null);
        includeGoodsDetlLinkView = null;
    }
}
