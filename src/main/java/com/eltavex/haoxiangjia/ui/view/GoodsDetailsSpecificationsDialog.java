/*
 * Shows a bottom-sheet dialog for picking a product's specification, then adding it to the cart or
 * buying it. After construction, setDatasBean must be called with the product data. Its first call
 * builds one radio button per spec and loads details for the main product. Each radio click loads
 * that spec's details from the server, and the action buttons stay disabled until a load succeeds.
 * A successful load stores the response in datasBean and getDataPos, redraws the name, image,
 * price and weight, and tells the refresh listener the selected id. cart() posts a one-item cart
 * entry for idCollections; buy() passes the last loaded response to CommitOrderActivity.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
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
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.GoodsDetailInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.CommitOrderActivity;
import com.eltavex.haoxiangjia.ui.widget.RadioGroupEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsDetailsSpecificationsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Holds the waiting dialog shown during a details request; hideLoading closes it when the
     * request returns.
     */
    private Dialog dialog;
    /**
     * Lists the main product at index 0 and its collections after it. Each index equals the id of
     * its radio button.
     */
    private List<GoodsDetailInfo.DataBean.CollectionsBean> dataList;
    private GoodsDetailInfo.DataBean goodsData;
    private GoodsDetailInfo datasBean;
    private TextView cart_buy_btn,goods_dialog_money,goods_dialog_name,
            goods_dialog_spec,dialog_detail_buy,dialog_detail_cart;
    private RadioGroupEx goods_dialog_rb;
    private LinearLayout botm_LL;
    private ImageView goods_dialog_img;
    /**
     * Holds the spec id that was last clicked or requested. cart() adds this id, and the refresh
     * listener receives it.
     */
    private String idCollections;
    private ShopController shopController;
    /**
     * Becomes true after addview, so the radio buttons and the first request happen only once per
     * dialog.
     */
    private boolean isShow;
    /**
     * Holds the index of the last spec whose details loaded successfully. A failed request
     * re-checks this button.
     */
    private int getDataPos;
    private OnClickRefreshListener refreshListener;
    /**
     * Selects the button mode. 0 shows the two-button bar, 1 the single add-to-cart button, and 2
     * the single buy-now button.
     */
    private int flag;

    public GoodsDetailsSpecificationsDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();
    }

    /**
     * 传递状态和数据
     */
    public void setDatasBean(int flag ,GoodsDetailInfo.DataBean goodsData) {
        // goodsData must be non-null, because addview and the first request read it.
        this.goodsData = goodsData;
        this.flag = flag;
        // Here any flag other than 0 or 1 shows the buy-now button. In requestGoodsInfo,
        // showStatus and onClick, only 2 counts as buy-now, and every other value takes the
        // two-button branch.
        if (flag==0){
            //弹窗显示显示的内容
            botm_LL.setVisibility(View.VISIBLE);
            cart_buy_btn.setVisibility(View.GONE);
        }else if (flag==1){
            //弹窗显示显示的内容
            cart_buy_btn.setText(context.getString(R.string.string_goods_add_car));
            cart_buy_btn.setBackgroundColor(context.getResources().getColor(R.color.color_E90C31));
            cart_buy_btn.setVisibility(View.VISIBLE);
            botm_LL.setVisibility(View.GONE);
        }else {
            //弹窗显示显示的内容
            cart_buy_btn.setText(context.getString(R.string.string_goods_now_buy));
            cart_buy_btn.setBackgroundColor(context.getResources().getColor(R.color.color_FA7F12));
            cart_buy_btn.setVisibility(View.VISIBLE);
            botm_LL.setVisibility(View.GONE);
        }
        if (!isShow){
            addview(goods_dialog_rb);
            if (NetworkUtil.isNetworkPass(context)) {
                idCollections = goodsData.getId();
                // The weight text is set at once from the passed data, before the server response
                // replaces it.
                goods_dialog_spec.setText(goodsData.getWeight()+goodsData.getWeightUnit());
                // Position 0 is the main product, which addview put first and checked.
                requestGoodsInfo(0,idCollections);
            }else {
                ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
            }
        }
    }

    private void init() {
        //填充布局
        setContentView(R.layout.dialog_goods_details_spec);
        shopController = ShopController.getInstance();
        cart_buy_btn = findViewById(R.id.dialog_detail_cart_buy_btn);
        botm_LL = findViewById(R.id.include_goods_details_botm_btn);
        //弹窗显示设置显示的内容
        goods_dialog_img = findViewById(R.id.goods_dialog_img);
        goods_dialog_name = findViewById(R.id.goods_dialog_name);
        goods_dialog_spec = findViewById(R.id.goods_dialog_spec);
        goods_dialog_money = findViewById(R.id.goods_dialog_money);
        dialog_detail_cart = findViewById(R.id.dialog_detail_cart);
        dialog_detail_buy = findViewById(R.id.dialog_detail_buy);

        cart_buy_btn.setOnClickListener(this);
        dialog_detail_buy.setOnClickListener(this);
        dialog_detail_cart.setOnClickListener(this);

        LinearLayout goods_dialog_close = findViewById(R.id.goods_dialog_close);
        goods_dialog_rb = findViewById(R.id.goods_dialog_rb);
        goods_dialog_close.setOnClickListener(v -> {
            dismiss();
        });

        // The dialog width is whatever integer is stored under "screen_wid" in the "system"
        // preferences.
        int wid = PfsUtils.readInteger("system", "screen_wid");

        Window dialogWindow = getWindow();
        // The window is pinned to the bottom edge with no offset.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        lp.width = wid; // 宽度
        dialogWindow.setAttributes(lp);
    }

    /**
     * 添加view
     */
    public void addview(RadioGroup raidgroup) {
        // The main product becomes the first choice. For collections A and B, the list is [main,
        // A, B] and the buttons get ids 0, 1 and 2.
        if (goodsData.getCollections()!= null && !goodsData.getCollections().isEmpty()){
            dataList = goodsData.getCollections();
            GoodsDetailInfo.DataBean.CollectionsBean bean = new GoodsDetailInfo.DataBean.CollectionsBean();
            bean.setId(goodsData.getId());
            bean.setName(goodsData.getName());
            dataList.add(0,bean);
        }else {
            dataList = new ArrayList<>();
            GoodsDetailInfo.DataBean.CollectionsBean bean = new GoodsDetailInfo.DataBean.CollectionsBean();
            bean.setId(goodsData.getId());
            bean.setName(goodsData.getName());
            dataList.add(bean);
        }
        int id = 0;
        for (GoodsDetailInfo.DataBean.CollectionsBean data : dataList) {
            RadioButton radioButton = new RadioButton(context);
            setRaidBtnAttribute(radioButton, data.getName(), id);
            raidgroup.addView(radioButton);
            // The first button, the main product, starts checked, which matches the request
            // setDatasBean sends for position 0.
            if (id==0){
                radioButton.setChecked(true);
            }
            // 设置RadioButton之间的距离
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtil.dip2px(context, 10f), DisplayUtil.dip2px(context, 10f), 0);
            radioButton.setLayoutParams(layoutParams);
            id++;
        }
        // This makes later setDatasBean calls only change the button mode.
        isShow = true;
    }

    private void setRaidBtnAttribute(RadioButton mRadioButton, String text, int id) {
        if (mRadioButton == null)
            return;
        // 设置RadioButton的背景图片
        mRadioButton.setBackgroundResource(R.drawable.radio_group_selector);
        // 设置RadioButton的文字颜色
        mRadioButton.setTextColor(context.getResources().getColorStateList(
                R.color.color_radiobutton));
        // 将按钮图标设为透明
        mRadioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置RadioButton的Id
        mRadioButton.setId(id);
        // 设置RadioButton显示的内容
        mRadioButton.setText(text);
        // These padding values are raw pixels, not dp.
        mRadioButton.setPadding(15, 5, 15, 5);
        // 设置文字居中
        mRadioButton.setGravity(Gravity.CENTER);
        // 点击事件
        mRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // idCollections changes before the network check, so it is updated even when
                // offline and no request is sent.
                idCollections = dataList.get(v.getId()).getId();
                if (NetworkUtil.isNetworkPass(context)) {
                    requestGoodsInfo(v.getId(),idCollections);
                }else {
                    ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                }
            }
        });
        /*
        * 设置RadioButton的宽和高(注意:这里的宽高必须使用LayoutParams, 因为在上级容器RadioGroup里用Addview()时，会找到他的属性)
        * */
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                DisplayUtil.dip2px(context,25f));
        mRadioButton.setLayoutParams(params);
    }

    /**
     * 网络请求规格对应的商品类
     */
    private void requestGoodsInfo(int pos,String goodsId) {
        if (dialog != null)
            dialog = null;
        dialog = ViewUtils.showWaitDialog(context);
        // The buttons for the current mode turn grey and unclickable while the request runs.
        // showStatus turns them back on.
        if (flag==1){
            //弹窗显示显示的内容
            cart_buy_btn.setText(context.getString(R.string.string_goods_add_car));
            cart_buy_btn.setClickable(false);
            cart_buy_btn.setBackgroundColor(context.getResources().getColor(R.color.color_809C9C9C));
        }else if (flag==2){
            //弹窗显示显示的内容
            cart_buy_btn.setText(context.getString(R.string.string_goods_now_buy));
            cart_buy_btn.setClickable(false);
            cart_buy_btn.setBackgroundColor(context.getResources().getColor(R.color.color_809C9C9C));
        }else {
            dialog_detail_cart.setBackground(context.getResources().getDrawable(R.drawable.shape_show_detl_b_btn_bg));
            dialog_detail_buy.setBackground(context.getResources().getDrawable(R.drawable.shape_show_detl_b_btn_bg));
            dialog_detail_cart.setClickable(false);
            dialog_detail_buy.setClickable(false);
        }

        // The request sends no parameters; the spec id travels in the URL path.
        HashMap smap = new HashMap<>();
        String apiUrl = "https://www.shop.example/api/v2/goods/info/" + goodsId;
        shopController.getNetworkData(apiUrl, smap, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                hideLoading();
                ViewUtils.showToast(context, msg);
                //回掉之前勾选上的选中
                goods_dialog_rb.check(getDataPos);
                // If the error text contains "下架", the id falls back to the spec checked again
                // and the buttons are turned back on; for any other error they stay disabled.
                if (msg.contains("下架")){
                    idCollections = dataList.get(getDataPos).getId();
                    showStatus();
                }
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();

                // getDataPos changes only on success, so a failed position is never recorded.
                getDataPos = pos;
                // datasBean is what buy() sends to the order screen; before any load it is null
                // and buy() opens nothing.
                datasBean = new Gson().fromJson(response, GoodsDetailInfo.class);
                //渲染界面
                renderViews(datasBean);

            }

            /**
             * 渲染界面
             */
            private void renderViews(GoodsDetailInfo dataBean) {
                showStatus();
                // Takes the first thumbnail; with none the image stays as it was.
                if (!dataBean.getData().getThumbnail().isEmpty()) {
                    GlideUtils.initImageWithFileCache(context,dataBean.getData().getThumbnail().get(0).getUrl(),goods_dialog_img);
                }
                goods_dialog_name.setText(dataBean.getData().getName());
                // A null price is shown as "0" after the currency text.
                String money = dataBean.getData().getPrice()==null?"0":dataBean.getData().getPrice();
                goods_dialog_money.setText(context.getString(R.string.string_yuan)+money);
                goods_dialog_spec.setText(dataBean.getData().getWeight()+dataBean.getData().getWeightUnit());
                // The listener receives the currently selected spec id after the views are
                // redrawn.
                if (refreshListener!=null)
                refreshListener.onClickRefreshBtn(idCollections);
            }

            private void hideLoading() {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
    }

    /**
     * 上架状态
     */
    private void showStatus() {
        if (flag==1){
            //弹窗显示显示的内容
            cart_buy_btn.setText(context.getString(R.string.string_goods_add_car));
            cart_buy_btn.setBackgroundColor(context.getResources().getColor(R.color.color_E90C31));
            cart_buy_btn.setClickable(true);
        }else if (flag ==2){
            //弹窗显示显示的内容
            cart_buy_btn.setText(context.getString(R.string.string_goods_now_buy));
            cart_buy_btn.setBackgroundColor(context.getResources().getColor(R.color.color_FA7F12));
            cart_buy_btn.setClickable(true);
        }else {
            dialog_detail_buy.setBackground(context.getResources().getDrawable(R.drawable.shape_show_detl_y_btn_bg));
            dialog_detail_cart.setBackground(context.getResources().getDrawable(R.drawable.shape_show_detl_r_btn_bg));
            dialog_detail_cart.setClickable(true);
            dialog_detail_buy.setClickable(true);
        }
    }

    /**
     * 添加到购物车
     */
    private void requestCreateCard(String goodsId) {
        CreateGoodsInfo createGoodsInfo = new CreateGoodsInfo();
        createGoodsInfo.setGoodsId(goodsId);
        // Each add puts exactly one item of the given spec in the cart.
        createGoodsInfo.setNumber(1);
        String json = new Gson().toJson(createGoodsInfo);

        String apiUrl = "https://www.shop.example/api/v2/cart/create";
        // The response is shown only as a toast. Success shows a fixed confirmation message, and
        // failure shows the server's text.
        shopController.postNetworkData(apiUrl, json, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                ViewUtils.showToast(context, "已添加到货篮");
                dismiss();
            }

            private void hideLoading() {

            }
        });

    }

    public void setOnClickRefreshListener(OnClickRefreshListener listener){
        this.refreshListener = listener;
    }
    @Override
    public void onClick(View view) {
        // The single mode button goes to cart() when flag is 1 and to buy() when flag is 2; any
        // other flag does nothing. The two-button bar always maps its buttons to cart() and buy().
        switch (view.getId()){
            case R.id.dialog_detail_cart_buy_btn:
                if (flag==1){
                    //添加到购物车
                    cart();
                }else if (flag==2){
                    //立即购买
                    buy();
                }
                break;
            case R.id.dialog_detail_cart:
                //添加到购物车
                cart();

                break;
            case R.id.dialog_detail_buy:
                //立即购买
                buy();
                break;
            default:
                break;
        }

    }

    /**
     * 立即购买
     */
    private void buy() {
        // The dialog closes even when datasBean is still null.
        dismiss();
        if (datasBean == null) return;
        Intent intent = new Intent(context, CommitOrderActivity.class);
        // The whole parsed response is passed under the "goodsDetailInfo" key.
        intent.putExtra("goodsDetailInfo",datasBean);
        context.startActivity(intent);

    }

    /**
     * 添加到购物车
     */
    private void cart() {
        // The dialog must have been built with an Activity context, or this cast fails. When the
        // token check returns true, nothing is added.
        if (AppUtils.checkTokenIsNullToLogin((Activity) context)) return;

        if (NetworkUtil.isNetworkPass(context)) {
            // The dialog closes before the cart request is posted, so the result appears only as a
            // toast.
            dismiss();
            requestCreateCard(idCollections);
        }else {
            ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
        }

    }

    public interface OnClickRefreshListener{
        void onClickRefreshBtn(String idCollections);
    }
}
