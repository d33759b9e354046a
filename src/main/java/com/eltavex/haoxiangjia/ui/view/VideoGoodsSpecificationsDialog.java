/*
 * A bottom-anchored dialog lets the user pick one spec of a video item's first goods entry, loads
 * that spec's price and details, and then either adds it to the cart or hands it back to a
 * listener. setDatasBean must be called after construction. It builds one radio button per
 * collection and requests info for the first goods entry. Each radio click requests info for its
 * collection. A successful response is stored in goodsSpecInfo and rendered, and getDataPos
 * records its position so a failed request can re-check that button. The bottom button dismisses
 * the dialog and, when flag is 0, posts a cart entry for the loaded spec before notifying the
 * choice listener.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.GoodsSpecInfo;
import com.eltavex.haoxiangjia.model.find.FindVideoInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;
import com.eltavex.haoxiangjia.ui.widget.RadioGroupEx;

import java.util.HashMap;

/**
 * 视频产品规格选择
 */

public class VideoGoodsSpecificationsDialog extends Dialog {

    private Context context;
    /**
     * Any value other than 0 is treated as confirm: the button then only reports the choice and
     * never posts to the cart.
     */
    private int flag;//0:加入货篮 1：确定
    /**
     * Wait dialog for the current goods-info request; the callback's hideLoading dismisses it.
     */
    private Dialog dialog;

    private ShopController shopController;
    private OnShowCartAnimListener onShowCartAnimListener;

    private OnClickChoiceListener onClickChoiceListener;

    private RadioGroupEx goods_dialog_rb;
    private ImageView goods_dialog_img;
    private TextView goods_dialog_name;
    private TextView goods_dialog_spec;
    private TextView goods_dialog_money;
    private TextView goods_dialog_btn;

    /**
     * Starts at 0, which matches the first radio button, because button ids equal their index;
     * onError re-checks the button with this id.
     */
    private int getDataPos;// 最后点击的成功返回数据的位置

    /**
     * Last successfully parsed spec; while it is null the bottom button only dismisses the dialog.
     */
    private GoodsSpecInfo goodsSpecInfo;

    private boolean isShow = false;

    /**
     * Id of the latest info request: the first goods entry's own id at start or after an off-shelf
     * error, otherwise the clicked collection's id.
     */
    private String idCollections;

    private FindVideoInfo.DataBean datasBean;

    public VideoGoodsSpecificationsDialog(int flag, Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.flag = flag;
        init();
    }

    /**
     * Must run before any radio button is clicked, because the click handlers and request
     * callbacks read datasBean.
     */
    public void setDatasBean(FindVideoInfo.DataBean datasBean) {
        this.datasBean = datasBean;

        //动态产生
        addview(goods_dialog_rb);

        // Without network only a toast is shown, and no spec or price is loaded.
        if (NetworkUtil.isNetworkPass(context)) {
            // Only the first goods entry is read, with the same guards as addview.
            if (!datasBean.getGoodses().isEmpty() && datasBean.getGoodses().get(0).getCollections() != null
                    && !datasBean.getGoodses().get(0).getCollections().isEmpty()) {
                // Placeholder spec text until the response replaces it, e.g. weight 500 with unit
                // g reads 500g.
                goods_dialog_spec.setText(datasBean.getGoodses().get(0).getWeight() + datasBean.getGoodses().get(0).getWeightUnit());
                idCollections = datasBean.getGoodses().get(0).getId();
                // Position 0 matches the button that addview checked first.
                requestGoodsInfo(0, idCollections);
            }
        } else {
            ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
        }
    }

    private void init() {

        // The views below only exist once the layout is set, so every lookup must follow this
        // call.
        setContentView(R.layout.dialog_video_goods_spec);
        shopController = ShopController.getInstance();

        goods_dialog_img = findViewById(R.id.goods_dialog_img);
        goods_dialog_name = findViewById(R.id.goods_dialog_name);
        goods_dialog_spec = findViewById(R.id.goods_dialog_spec);
        goods_dialog_money = findViewById(R.id.goods_dialog_money);
        goods_dialog_btn = findViewById(R.id.goods_dialog_btn);

        LinearLayout ll_close = findViewById(R.id.goods_dialog_close);

        goods_dialog_rb = findViewById(R.id.goods_dialog_rb);

        if (flag == 0) {
            goods_dialog_btn.setText("加入货篮");
        } else {
            goods_dialog_btn.setText("确定");
        }

        ll_close.setOnClickListener(v -> VideoGoodsSpecificationsDialog.this.dismiss());

        // The dialog is dismissed first, so it closes even when no spec has loaded. With flag 0
        // and no network, the method returns before the listener is called and the choice is
        // dropped.
        goods_dialog_btn.setOnClickListener(v -> {
            VideoGoodsSpecificationsDialog.this.dismiss();
            if (goodsSpecInfo == null) return;
            if (flag == 0) {
                if (NetworkUtil.isNetworkPass(context)) {
                    // Adds the loaded spec's data id to the cart, not the collection id that was
                    // requested.
                    requestCreateCard(goodsSpecInfo.getData().getId());//实现购物车的添加
                } else {
                    ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                    return;
                }
            }

            if (onClickChoiceListener != null) {
                // The listener receives the spec text currently shown, which a successful response
                // has overwritten with its weight and unit.
                onClickChoiceListener.onClickChoiceSureBtn(goods_dialog_spec.getText().toString(), goodsSpecInfo);
            }
        });

        //动态设置Dialog的大小
        int wid = PfsUtils.readInteger("system", "screen_wid");

        // The width is the screen width cached in preferences, which WaitingDialog saves the first
        // time it runs. The window sits at the bottom with zero offsets.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.x = 0;
        p.y = 0;
        p.width = wid;
        window.setAttributes(p);
    }

    /**
     * Adds one RadioButton per collection of the first goods entry and checks the first one. An
     * empty goods list, or null or empty collections, adds nothing.
     */
    public void addview(RadioGroup radioGroup) {

        if (!datasBean.getGoodses().isEmpty() && datasBean.getGoodses().get(0).getCollections() != null) {
            int i = 0;
            if (!datasBean.getGoodses().get(0).getCollections().isEmpty()) {
                for (FindVideoInfo.DataBean.GoodsesBean.CollectionsBean collectionsBean : datasBean.getGoodses().get(0).getCollections()) {
                    RadioButton checkBtn = new RadioButton(context);
                    setRaidBtnAttribute(checkBtn, collectionsBean.getName(), i);
                    if (i == 0) {
                        checkBtn.setChecked(true);
                    }
                    radioGroup.addView(checkBtn);

                    // The cast holds because setRaidBtnAttribute already gave the button
                    // LinearLayout params; this adds 10dp top and right margins.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBtn.getLayoutParams();
                    params.setMargins(0, DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10), 0);
                    checkBtn.setLayoutParams(params);
                    i++;
                }
            }
        }
    }

    /**
     * 设置RadioButton的属性
     */
    private void setRaidBtnAttribute(RadioButton radioBtn, String name, final int id) {
        if (radioBtn == null) return;
        radioBtn.setBackgroundResource(R.drawable.radio_group_selector);
        radioBtn.setTextColor(context.getResources().getColorStateList(R.color.color_radiobutton));
        // A transparent button drawable hides the radio circle, so only the selector background
        // marks the selection.
        radioBtn.setButtonDrawable(new ColorDrawable((Color.TRANSPARENT)));
        // The id is the collection index, which the click handler uses to look the collection up
        // again.
        radioBtn.setId(id);
        radioBtn.setText(name);
        radioBtn.setPadding(15, 5, 15, 5);
        radioBtn.setGravity(Gravity.CENTER);

        radioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = v.getId();
                // Ignores ids at or beyond the collection count.
                if (position >= datasBean.getGoodses().get(0).getCollections().size()) return;
                // Third button, id 2: collection 2's id is requested.
                idCollections = datasBean.getGoodses().get(0).getCollections().get(v.getId()).getId();
                if (NetworkUtil.isNetworkPass(context)) {
                    requestGoodsInfo(position, idCollections);
                } else {
                    ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                }
            }
        });

        // 25dp tall, as wide as its text.
        radioBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 25)));
    }

    /**
     * 获取产品规格价格
     */
    private void requestGoodsInfo(final int position, String collectionId) {

        if (dialog != null) {
            dialog = null;
        }
        // Shown until hideLoading in the callback dismisses it.
        dialog = ViewUtils.showWaitDialog(context);

        // The button is greyed and unclickable while loading, so confirm cannot act on a spec that
        // is still changing.
        goods_dialog_btn.setBackgroundColor(context.getResources().getColor(R.color.color_809C9C9C));
        goods_dialog_btn.setClickable(false);

        HashMap<String, String> hashmap = new HashMap<>();
        shopController.getNetworkData("https://www.shop.example/api/v2/goods/info/" + collectionId, hashmap, new NetworkCallBack<String>() {
            @Override
            public void onError(final String msg) {

                ViewUtils.showToast(context, msg);
                // Re-checks the last spec that loaded. Only an error text containing 下架 re-enables
                // the button and resets idCollections. Any other error leaves the button grey and
                // unclickable until a later request succeeds.
                goods_dialog_rb.check(getDataPos);
                if (msg.contains("下架")) {
                    //恢复选中
                    idCollections = datasBean.getGoodses().get(0).getId();
                    goods_dialog_btn.setBackgroundColor(context.getResources().getColor(R.color.sort_title_red));
                    goods_dialog_btn.setClickable(true);
                }
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                // The position is recorded only on success, so errors fall back to the last spec
                // that loaded.
                getDataPos = position;
                hideLoading();
                goods_dialog_btn.setBackgroundColor(context.getResources().getColor(R.color.sort_title_red));
                goods_dialog_btn.setClickable(true);

                Gson gson = new Gson();
                goodsSpecInfo = gson.fromJson(response, GoodsSpecInfo.class);

                renderViews(goodsSpecInfo);
            }

            private void renderViews(GoodsSpecInfo goodsSpecInfo) {
                //显示数据
                if (!goodsSpecInfo.getData().getThumbnail().isEmpty()) {
                    GlideUtils.initImageWithFileCache(context, goodsSpecInfo.getData().getThumbnail().get(0).getUrl(), goods_dialog_img);
                }
                goods_dialog_name.setText(goodsSpecInfo.getData().getName());

                // A null price is shown as 0 after the string_yuan prefix.
                String price = goodsSpecInfo.getData().getPrice() == null ? "0" : goodsSpecInfo.getData().getPrice();
                goods_dialog_money.setText(context.getString(R.string.string_yuan) + price);
                goods_dialog_spec.setText(goodsSpecInfo.getData().getWeight() + goodsSpecInfo.getData().getWeightUnit());
            }

            private void hideLoading() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 实现购物车的添加
     */
    private void requestCreateCard(String goodsId) {
        // Posts a JSON body for one unit of goodsId; on success the cart-animation listener runs
        // before the toast.
        FindController controller = FindController.getInstance();
        CreateGoodsInfo info = new CreateGoodsInfo();
        info.setGoodsId(goodsId);
        info.setNumber(1);
        controller.postNetworkData("https://www.shop.example/api/v2/cart/create", new Gson().toJson(info), new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                if (onShowCartAnimListener != null) {
                    onShowCartAnimListener.onShowCartAnim();
                }
                ViewUtils.showToast(getContext(), "已添加到购物车");
            }

            private void hideLoading() {

            }
        });
    }


    public void setShowCartAnimListener(OnShowCartAnimListener onShowCartAnimListener) {
        this.onShowCartAnimListener = onShowCartAnimListener;
    }


    /**
     * Called after a cart entry is created successfully.
     */
    public interface OnShowCartAnimListener {
        void onShowCartAnim();
    }

    /**
     * Receives the spec text and parsed info when the bottom button is pressed with a loaded spec.
     */
    public interface OnClickChoiceListener {
        void onClickChoiceSureBtn(String goodsSpec, GoodsSpecInfo goodsSpecInfo);
    }

    public void setOnClickChoiceListener(OnClickChoiceListener onClickChoiceListener) {
        this.onClickChoiceListener = onClickChoiceListener;
    }


}
