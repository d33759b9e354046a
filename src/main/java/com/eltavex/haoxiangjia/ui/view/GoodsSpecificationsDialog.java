/*
 * Shows a bottom sheet for choosing which of a cart item's goods collections the cart line should
 * hold, then swaps the line to that choice. Each collection becomes a radio button, and tapping
 * one fetches that goods' info and renders its image, name, price and weight. The confirm button
 * stays disabled while a fetch runs. The last loaded info (goodsSpecInfo), its radio index
 * (getDataPos) and the chosen id (idCollections) are shared by these callbacks. Confirming deletes
 * the existing cart line; only after a successful delete is a new line created for idCollections
 * with quantity 1, and the loaded info is then passed to the listeners.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsNumInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsSpecInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;
import com.eltavex.haoxiangjia.ui.widget.RadioGroupEx;

import java.util.HashMap;

public class GoodsSpecificationsDialog extends Dialog {
    private Context context;
    /**
     * Goods id of the collection currently chosen; a tap sets it before its fetch result is known,
     * and the create request reads it.
     */
    private String idCollections;
    private TextView goods_dialog_name;
    private TextView goods_dialog_spec;
    private TextView goods_dialog_money;
    private TextView goods_dialog_btn;
    private RadioGroupEx goods_dialog_rb;
    private ImageView goods_dialog_img;
    /**
     * Cart line the dialog was opened for; its id names the line to delete, and its goods supplies
     * the collections and the defaults shown before any fetch.
     */
    private CartModelInfo.DataBean datasBean;
    /**
     * Wait dialog of the latest info request, dismissed by that request's callbacks.
     */
    private Dialog dialog;
    private ShopController shopController;
    private OnClickRefreshListener refreshListener;
    private OnShopUpdateListener onShopUpdateListener;
    //网络请求后获取的一个集合单品信息数据
    private GoodsSpecInfo goodsSpecInfo;

    public void setOnClickRefreshListener(OnClickRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnShopUpdateListener(OnShopUpdateListener listener) {
        this.onShopUpdateListener = listener;
    }


    /**
     * Told, after the new cart line is created, the spec text on screen and the loaded info with
     * its number updated from the server reply.
     */
    public interface OnClickRefreshListener {
        void onClickRefreshBtn(String content, GoodsSpecInfo info);
    }

    /**
     * Told with the same updated info, right after OnClickRefreshListener.
     */
    public interface OnShopUpdateListener {
        void onShopUpdate(GoodsSpecInfo info);
    }

    public GoodsSpecificationsDialog(@NonNull Context context, CartModelInfo.DataBean datas) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.datasBean = datas;
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        setContentView(R.layout.dialog_goods_spec);
        shopController = ShopController.getInstance();
        goods_dialog_img = findViewById(R.id.goods_dialog_img);
        goods_dialog_name = findViewById(R.id.goods_dialog_name);
        goods_dialog_spec = findViewById(R.id.goods_dialog_spec);
        goods_dialog_money = findViewById(R.id.goods_dialog_money);
        goods_dialog_btn = findViewById(R.id.goods_dialog_btn);
        LinearLayout close = findViewById(R.id.goods_dialog_close);
        goods_dialog_rb = findViewById(R.id.goods_dialog_rb);
        // Buttons are built before any fetch, so the first one shows checked while the default
        // goods loads.
        addview(goods_dialog_rb);

        // Offline, nothing is fetched and goodsSpecInfo stays null, so the confirm button only
        // dismisses.
        if (NetworkUtil.isNetworkPass(context)) {
            //获取基础数据(默认选中的)
            goods_dialog_spec.setText(datasBean.getGoods().getWeight() + datasBean.getGoods().getWeightUnit());
            idCollections = datasBean.getGoods().getId();
            // Starts from the cart line's own goods at radio index 0, which becomes getDataPos
            // once this fetch succeeds.
            requestGoodsInfo(0, idCollections);
        } else {
            ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
        }

        //关闭按钮
        close.setOnClickListener(v -> dismiss());

        //执行刷新操作
        goods_dialog_btn.setOnClickListener(v -> {
            // The dialog is dismissed first; the delete and create calls still run and report
            // through toasts and the listeners.
            dismiss();
            // Without a loaded spec (opened offline, or the goods is off sale) the line is left as
            // it is.
            if (NetworkUtil.isNetworkPass(context) && goodsSpecInfo != null) {
                // Deletes by the cart line id, not the goods id; the create runs only from the
                // delete's success callback, so a failed delete skips it.
                deleteSingleGoodsCard(datasBean.getId());
            }
        });

        // 设置弹框显示的样式大小
        int scrWidth = PfsUtils.readInteger("system", "screen_wid");
        // The sheet sits at the bottom and spans the screen width read from stored preferences.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.x = 0;
        lay.y = 0;
        lay.width = scrWidth;
        window.setAttributes(lay);
    }

    /**
     * Radio index of the last successful info fetch, which a failed fetch checks again; e.g. after
     * B (1) loads, a failed tap on C (2) puts the check back on B.
     */
    private int getDataPos;

    /**
     * 动态添加views
     */
    public void addview(RadioGroup rb) {
        // With null or empty collections no buttons are added and only the base goods is shown.
        if (datasBean.getGoods().getCollections() != null && !datasBean.getGoods().getCollections().isEmpty()) {
            int index = 0;
            for (CartModelInfo.DataBean.GoodsBean.CollectionsBean bean : datasBean.getGoods().getCollections()) {
                RadioButton btn = new RadioButton(context);
                setRaidBtnAttribute(btn, bean.getName(), index);
                rb.addView(btn);
                //设置默认选中
                if (index == 0) {
                    btn.setChecked(true);
                }
                // RadioGroup lays out as a LinearLayout, so the cast holds; this keeps the 25dp
                // height set in setRaidBtnAttribute and adds 10dp top and end margins.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
                params.setMargins(0, DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10), 0);
                btn.setLayoutParams(params);
                index++;
            }
        }
    }

    @SuppressLint("ResourceType")
    private void setRaidBtnAttribute(RadioButton btn, String name, int index) {
        if (btn == null) {
            return;
        }
        btn.setBackgroundResource(R.drawable.radio_group_selector);
        //设置字体颜色选择器
        btn.setTextColor(context.getResources().getColorStateList(R.color.color_radiobutton));
        //去掉radioBtn自带的按钮
        btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view id doubles as the index into the collections list, which the click handler and
        // the check(getDataPos) revert rely on.
        btn.setId(index);
        btn.setText(name);
        // Padding is in raw pixels, unlike the dp height and margins.
        btn.setPadding(15, 5, 15, 5);
        btn.setGravity(Gravity.CENTER);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idCollections changes before the fetch, so until a result arrives it names a
                // collection whose info may not load.
                idCollections = datasBean.getGoods().getCollections().get(v.getId()).getId();
                if (NetworkUtil.isNetworkPass(context)) {
                    requestGoodsInfo(v.getId(), idCollections);
                } else {
                    ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                }
            }
        });
        btn .setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 25)));

    }

    /**
     * 做一个网络请求获取商品数据
     */

    private void requestGoodsInfo(int pos, String idCollectins) {
        if (dialog != null) {
            dialog = null;
        }
        // Each request shows a new wait dialog and greys out the confirm button until a callback
        // re-enables it.
        dialog = ViewUtils.showWaitDialog(context);
        goods_dialog_btn.setBackgroundColor(context.getResources().getColor(R.color.color_809C9C9C));
        goods_dialog_btn.setClickable(false);
        HashMap<String, String> mHashMap = new HashMap<>();
        // Fetches the info for one goods id with an empty parameter map; pos is the radio index to
        // record if the fetch succeeds.
        shopController.getNetworkData("https://www.shop.example/api/v2/goods/info/" + idCollectins, mHashMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                hideLoading();
                ViewUtils.showToast(context, error);
                // Reverts the selection to the last loaded button.
                goods_dialog_rb.check(getDataPos);
                // Only an error whose text contains the "下架" marker falls back to the spec still
                // shown (the base goods before any has loaded) and re-enables the button; any
                // other error leaves the button disabled.
                if (error.contains("下架")) {
                    idCollections = goodsSpecInfo != null ? goodsSpecInfo.getData().getId() : datasBean.getGoods().getId();
                    goods_dialog_btn.setBackgroundColor(context.getResources().getColor(R.color.sort_title_red));
                    goods_dialog_btn.setClickable(true);
                }
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Only a success moves getDataPos, so the revert target tracks the info on screen.
                getDataPos = pos;
                goods_dialog_btn.setBackgroundColor(context.getResources().getColor(R.color.sort_title_red));
                goods_dialog_btn.setClickable(true);
                Gson mGson = new Gson();
                // Replaces the shared info that the confirm button and the create callback read.
                goodsSpecInfo = mGson.fromJson(response, GoodsSpecInfo.class);
                renderViews(goodsSpecInfo);
            }

            private void renderViews(GoodsSpecInfo goodsSpecInfo) {
                // Uses the first thumbnail only; with none the image stays as it was.
                if (!goodsSpecInfo.getData().getThumbnail().isEmpty()) {
                    GlideUtils.initImageWithFileCache(context, goodsSpecInfo.getData().getThumbnail().get(0).getUrl(), goods_dialog_img);
                }
                goods_dialog_name.setText(goodsSpecInfo.getData().getName());

                // A missing price shows as 0, after the currency string.
                String money = (goodsSpecInfo.getData().getPrice() == null) ? "0" : goodsSpecInfo.getData().getPrice();
                goods_dialog_money.setText(context.getString(R.string.string_yuan) + money);
                goods_dialog_spec.setText(goodsSpecInfo.getData().getWeight() + goodsSpecInfo.getData().getWeightUnit());
            }

            private void hideLoading() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }
    private void requestCreateCard(String idCollections) {
        CreateGoodsInfo data = new CreateGoodsInfo();
        data.setGoodsId(idCollections);
        // The new line starts with quantity 1, whatever the old line held.
        data.setNumber(1);
        Gson mGson = new Gson();
        String createGoodsInfoJson = mGson.toJson(data);
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/create", createGoodsInfoJson, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                hideLoading();
                ViewUtils.showToast(getContext(), error);
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                Gson gson = new Gson();
                GoodsNumInfo goodsNumInfo = gson.fromJson(data, GoodsNumInfo.class);
                if (goodsSpecInfo != null) {
                    // Copies the server's quantity into the loaded info, so the listeners see the
                    // created line's number.
                    goodsSpecInfo.getData().setNumber(goodsNumInfo.getData().getNumber());
                }

                if (refreshListener != null && goodsSpecInfo != null) {
                    // Passes the spec text on screen, which is the last rendered weight and unit.
                    refreshListener.onClickRefreshBtn(goods_dialog_spec.getText().toString(), goodsSpecInfo);
                }
                if (onShopUpdateListener != null && goodsSpecInfo != null) {
                    onShopUpdateListener.onShopUpdate(goodsSpecInfo);
                }
            }

            private void hideLoading() {
            }
        });
    }

    private void deleteSingleGoodsCard(String id) {
        HashMap<String, String> params = new HashMap<>();
        // The line id goes in the path, and the body is an empty JSON object.
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/delete/" + id, new Gson().toJson(params), new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                hideLoading();
                ViewUtils.showToast(getContext(), error);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String data) {
                hideLoading();
                //删除成功后执行创建操作
                requestCreateCard(idCollections);
            }


            private void hideLoading() {
            }
        });

    }
}
