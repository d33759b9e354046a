/*
 * Drives the order screen and payment for a single product order. initViews fills the page from
 * the product, store and order objects passed in the launching Intent, then fetches the order's
 * number and creation time. The pay button loads the user's balance and VIP flag, opens a
 * payment-method dialog, and starts balance, WeChat or Alipay payment. WeChat results come back as
 * EventBus string events, and Alipay results come back through UIMyHandler from a worker thread.
 * Every path ends in requestOrderDetail, optionally followed by a channel query, which decides
 * between the shared success and failure dialogs.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.helpers.PayResult;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.ButtonUtils;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.UIHandler;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.CreateOrderInfo;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsDetailInfo;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.AliPayInfo;
import com.eltavex.haoxiangjia.model.order.OrderDetailsInfo;
import com.eltavex.haoxiangjia.model.order.WeiChatPayInfo;
import com.eltavex.haoxiangjia.model.pay.PayResultInfo;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.view.PayStatusDialog;
import com.eltavex.haoxiangjia.ui.view.PayStyleDialog;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @explain：订单详情;
 */
public class CreateOrderActivity extends BaseMainActivity {

    @BindView(R.id.com_order_shop_location)
    TextView com_order_shop_location;
    @BindView(R.id.com_order_shop_name)
    TextView com_order_shop_name;
    @BindView(R.id.include_commit_order_LL)
    LinearLayout include_commit_order_LL;
    @BindView(R.id.create_order_goods_img)
    ImageView create_order_goods_img;
    @BindView(R.id.com_order_goods_freight)
    TextView goods_freight;
    @BindView(R.id.com_order_goods_orderPrice)
    TextView goods_orderPrice;
    @BindView(R.id.create_order_goods_name)
    TextView create_order_goods_name;
    @BindView(R.id.create_order_goods_choiceNum)
    TextView create_order_goods_choiceNum;
    @BindView(R.id.create_order_goods_num)
    TextView create_order_goods_num;
    @BindView(R.id.create_order_goods_price)
    TextView create_order_goods_price;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_back)
    ImageView bar_back;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.fadingScrollView)
    FadingScrollView fadingScrollView;
    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.com_order_status)
    TextView status;
    @BindView(R.id.com_order_goods_freightActual)
    TextView freightActual;
    @BindView(R.id.com_order_goods_orderNum)
    TextView orderNum;
    @BindView(R.id.com_order_goods_getOrderTime)
    TextView getOrderTime;
    @BindView(R.id.com_order_pay_style)
    TextView pay_style;
    /**
     * Store chosen for the order, read from the "storeDetails" extra and shown only as name and
     * address. It stays null when that extra is absent.
     */
    GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeDetails;
    private PayStyleDialog payStyleDialog;
    private PayStatusDialog payStatusDialog;
    private ShopController shopController;
    private GoodsDetailInfo goodsDetailInfo;
    private CreateOrderInfo createOrderInfo;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private int tag = 1;
    /**
     * Receives the Alipay result posted from the payment thread and runs the 800 ms delayed WeChat
     * failure dialog.
     */
    private UIMyHandler myHandler = new UIMyHandler(CreateOrderActivity.this);


    @OnClick(R.id.bar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.com_order_pay_btn)
    void goPay() {
        // Debounces by button id so a quick second tap shows a toast instead of starting a second
        // user-info request and payment dialog.
        if (ButtonUtils.isFastDoubleClick(R.id.com_order_pay_btn)) {
            ViewUtils.showToast(this, getString(R.string.click_fast));
            return;
        }
        if (NetworkUtil.isNetworkPass(this)) {
            // Without an order from the Intent or from requestOrderInfo there is no id to pay
            // against, so the tap does nothing.
            if (createOrderInfo != null) {
                requestUserInfo();
            }
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        ButterKnife.bind(this);
        showToolBar(true, CreateOrderActivity.this, 2, "", "");
        initViews();
    }

    private void initViews() {
        shopController = ShopController.getInstance();
        // The header starts fully transparent; FadingScrollView is given the header so it can
        // change its visibility as the page scrolls.
        header.setAlpha(0);
        header.setBackgroundColor(getResources().getColor(R.color.color_fff));
        bar_title.setText("订单详情");
        bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
        bar_back.setImageResource(R.mipmap.ic_back_b);
        fadingScrollView.setFadingView(header);
        // Every later step dereferences this bundle, so the activity expects to be started with
        // extras.
        Bundle bundle = getIntent().getExtras();
        // Product and order are read together. The order is read again below, and its fetch only
        // runs when the "createOrderInfo" extra exists.
        if (bundle.getSerializable("goodsDetailInfo") != null) {
            goodsDetailInfo = (GoodsDetailInfo) bundle.getSerializable("goodsDetailInfo");
            createOrderInfo = (CreateOrderInfo) bundle.getSerializable("createOrderInfo");
            // Only the first thumbnail is shown, so the product must carry at least one image.
            GlideUtils.initImageWithFileCache(this, goodsDetailInfo.getData().getThumbnail().get(0).getUrl(), create_order_goods_img);
            create_order_goods_name.setText(goodsDetailInfo.getData().getName());
            // Weight and unit are joined with no separator, for example 500 and "g" give "500g".
            create_order_goods_num.setText(goodsDetailInfo.getData().getWeight() + goodsDetailInfo.getData().getWeightUnit());
            create_order_goods_price.setText(getString(R.string.string_yuan) + goodsDetailInfo.getData().getPrice());
            create_order_goods_choiceNum.setText(getString(R.string.string_multiplication) + goodsDetailInfo.getNum());
            // The same client-side product, rounded to the fen, fills both the order price and the
            // actual-freight field. For example, a price of "4.80" with a quantity of 3 gives 14.4
            // in both; a price such as "12.5/15" counts by its part before the "/".
            goods_orderPrice.setText(getString(R.string.string_yuan) + shopController.bigDecimal(shopController.unitPrice(goodsDetailInfo.getData().getPrice()) * goodsDetailInfo.getNum()));
            freightActual.setText(getString(R.string.string_yuan) + shopController.bigDecimal(shopController.unitPrice(goodsDetailInfo.getData().getPrice()) * goodsDetailInfo.getNum()));
        }
        if (bundle.getSerializable("storeDetails") != null) {
            storeDetails = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) bundle.getSerializable("storeDetails");
            com_order_shop_name.setText(storeDetails.getName());
            // City, district and detail are joined with no separators into one address line.
            com_order_shop_location.setText(storeDetails.getCity() + storeDetails.getDistrict() + storeDetails.getDetail());
        }
        if (bundle.getSerializable("createOrderInfo") != null) {
            createOrderInfo = (CreateOrderInfo) bundle.getSerializable("createOrderInfo");
            if (createOrderInfo != null && createOrderInfo.getData() != null) {
                // The id from the Intent is used to load the server copy of the order. Its
                // response replaces createOrderInfo, so later payment calls use the server's data.
                requestOrderInfo(createOrderInfo.getData().getId());
            }
        }
    }

    private void requestOrderInfo(String orderId) {
        showDialog(getString(R.string.wait_moment));
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.getNetworkData("https://www.shop-backend.example/api/v2/order/info/" + orderId, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                hideLoading();
                ViewUtils.showToast(CreateOrderActivity.this, info);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Overwrites the order passed in the Intent. From here on, pay requests and the
                // order-details navigation use this parsed object.
                createOrderInfo = new Gson().fromJson(response, CreateOrderInfo.class);
                orderNum.setText(createOrderInfo.getData().getNumber());
                getOrderTime.setText(createOrderInfo.getData().getCreatedAt());
            }

            private void hideLoading() {
                disDialog();
            }
        });
        paramsMap.clear();
    }

    /**
     * Only subscribed after requestWeiChatPay registers the activity. It runs on the main thread,
     * so it can start dialogs and requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String event) {
        if (event.equals("WeiChatPayFail")) {
            // The failure dialog is delayed 800 ms through myHandler rather than shown at once.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFail();
                }
            }, 800);
        } else if (event.equals("WeiChatPaySuccess")) {
            // Tag 2 makes requestOrderDetail fall back to the WeChat query endpoint when the order
            // status is still 1.
            requestOrderDetail(2, createOrderInfo.getData().getId());
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing and dropping the status dialog when the screen stops keeps a stale success or
        // failure dialog from showing on return. showSuccess and showFail build a new one each
        // time.
        if (payStatusDialog != null) {
            payStatusDialog.dismiss();
            payStatusDialog = null;
        }
    }

    private void showSuccess() {
        // Payment callbacks can arrive after finish() has been called, and a dialog cannot be
        // shown for a finishing activity, so that case is skipped.
        if (!isFinishing()) {
            payStatusDialog = new PayStatusDialog(this, "您已成功支付订单\n可以选择以下操作", "支付成功",
                    "返回首页", "查看订单", getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg), getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg));
            payStatusDialog.show();
            setOnclik();
        }

    }

    private void showFail() {
        if (!isFinishing()) {
            payStatusDialog = new PayStatusDialog(this, "订单支付失败,请检查网络状况\n或选择以下操作", "支付失败",
                    "返回首页", "查看订单", getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg), getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg));
            payStatusDialog.show();
            setOnclik();
        }

    }

    /**
     * Both result dialogs share these actions: the confirm button opens the order details, and the
     * cancel button goes back home. Both end this activity so the paid order page is not
     * revisited.
     */
    private void setOnclik() {
        payStatusDialog.setOnClickSystemExitListener(new PayStatusDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                payStatusDialog.dismiss();
                // The id comes from createOrderInfo, which requestOrderInfo may have replaced with
                // the server copy.
                Intent intent = new Intent(CreateOrderActivity.this, OrderDetailsActivity.class);
                intent.putExtra("orderId", createOrderInfo.getData().getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onClickCancelBtn() {
                payStatusDialog.dismiss();
                // The "backHome" string is broadcast to EventBus subscribers before navigating up
                // to the parent activity.
                EventBus.getDefault().post("backHome");
                NavUtils.navigateUpFromSameTask(CreateOrderActivity.this);
                finish();
            }
        });
    }

    //获取用户信息
    private void requestUserInfo() {
        // Fetches the current user so the payment dialog can show the account balance and VIP
        // state beside the amount; the dialog is only built once this request succeeds.
        showDialog(getString(R.string.wait_moment));
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.getNetworkData("https://www.shop-backend.example/api/v2/user/info", paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                ViewUtils.showToast(CreateOrderActivity.this, info);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                MineInfo mineInfo = new Gson().fromJson(response, MineInfo.class);
                // The amount shown is price times quantity, computed on the client. For example, a
                // price of "12.5" with a quantity of 2 shows 25.0. A price such as "12.5/15"
                // counts by its part before the "/".
                payStyleDialog = new PayStyleDialog(CreateOrderActivity.this, "订单支付", "支付金额", shopController.unitPrice(goodsDetailInfo.getData().getPrice()) * goodsDetailInfo.getNum(), mineInfo.getData().getMoney(), mineInfo.getData().isVip());
                payStyleDialog.show();
                // The dialog reports the chosen method as an int. The activity dismisses it after
                // starting the request, and dismisses it without paying on cancel.
                payStyleDialog.setOnClickSystemExitListener(new PayStyleDialog.OnClickSystemExitListener() {
                    @Override
                    public void onClickSystemExitSureBtn(int tag) {
                        // The switch below reads the listener's tag parameter, which shadows this
                        // field, so the field is always set to 1 here whatever the choice.
                        CreateOrderActivity.this.tag = 1;
                        // 0 is balance, 1 is WeChat and 2 is Alipay; any other value starts no
                        // payment but still dismisses the dialog.
                        switch (tag) {
                            case 0:
                                requestBalancePay(createOrderInfo.getData().getId());
                                break;
                            case 1:
                                requestWeiChatPay(createOrderInfo.getData().getId());
                                break;
                            case 2:
                                requestAliPay(createOrderInfo.getData().getId());
                                break;

                        }
                        payStyleDialog.dismiss();

                    }

                    @Override
                    public void onClickCancelBtn() {
                        payStyleDialog.dismiss();
                    }
                });
            }

            private void hideLoading() {
                disDialog();
            }
        });
        paramsMap.clear();
    }

    private void requestWeiChatPay(String orderId) {
        // Registration happens before the request so the WeChat result events reach even(). The
        // check is needed because EventBus throws when an already registered subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showDialog("");
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.postNetworkData("https://www.shop-backend.example/api/v2/payment/wechat/pay/" + orderId, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                showFail();
                ViewUtils.showToast(CreateOrderActivity.this, info);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                WeiChatPayInfo weiChatPayInfo = new Gson().fromJson(response, WeiChatPayInfo.class);
                // The server response supplies every signed field of the PayReq. The client only
                // copies them into the request for the shared WeChat API instance held by the
                // application.
                IWXAPI wxApi = MiaoDoApplication.mWXapi;
                PayReq request = new PayReq();
                request.appId = weiChatPayInfo.getData().getAppid();
                request.partnerId = weiChatPayInfo.getData().getPartnerid();
                request.prepayId = weiChatPayInfo.getData().getPrepayid();
                request.nonceStr = weiChatPayInfo.getData().getNoncestr();
                request.timeStamp = weiChatPayInfo.getData().getTimestamp();
                request.packageValue = weiChatPayInfo.getData().getPackageX();
                request.sign = weiChatPayInfo.getData().getSign();
                // The outcome is not returned here. It only arrives later as a "WeiChatPaySuccess"
                // or "WeiChatPayFail" event handled by even().
                wxApi.sendReq(request);
            }

            private void hideLoading() {
                disDialog();
            }
        });
        paramsMap.clear();
    }

    private void requestAliPay(String orderId) {
        showDialog("");
        HashMap<String, String> params = new HashMap<>();
        shopController.postNetworkData("https://www.shop-backend.example/api/v2/payment/alipay/pay/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                showFail();
                ViewUtils.showToast(CreateOrderActivity.this, info);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                AliPayInfo aliPayInfo = new Gson().fromJson(response, AliPayInfo.class);
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                // result map is handed back through myHandler, where the UI work happens.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(CreateOrderActivity.this);
                    Map<String, String> result = alipay.payV2(aliPayInfo.getResult(), true);

                    Message msg = new Message();
                    // SDK_PAY_FLAG is the only message code that UIMyHandler acts on.
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    myHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            private void hideLoading() {
                disDialog();
            }
        });
        params.clear();
    }

    private void requestBalancePay(String orderId) {
        showDialog("支付中...");
        HashMap<String, String> params = new HashMap<>();
        // A failed balance request hides the progress dialog first and then shows the failure
        // dialog and the server's message.
        shopController.postNetworkData("https://www.shop-backend.example/api/v2/payment/balance/pay/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                hideLoading();
                showFail();
                ViewUtils.showToast(CreateOrderActivity.this, info);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Even after a successful response, the order status is rechecked; tag 1 means a
                // status still at 1 shows failure, with no further query.
                requestOrderDetail(1, orderId);
            }

            private void hideLoading() {
                disDialog();
            }
        });
        params.clear();
    }


    /**
     * Rechecks the order after any payment attempt. Tag 1 is balance, 2 is WeChat and 3 is Alipay.
     * The progress dialog stays open on the query branches, because the query methods close it.
     */
    private void requestOrderDetail(int tag, String orderId) {
        showDialog(getString(R.string.wait_moment));
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.getNetworkData("https://www.shop-backend.example/api/v2/order/info/" + orderId, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                showFail();
                ViewUtils.showToast(CreateOrderActivity.this, info);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                OrderDetailsInfo orderDetailsInfo = new Gson().fromJson(response, OrderDetailsInfo.class);
                // Status 1 leads to the failure dialog for tag 1 or to a channel query for tags 2
                // and 3. Any other status shows success straight away. An unknown tag with status
                // 1 leaves the progress dialog open.
                if (orderDetailsInfo.getData().getStatus() == 1) {
                    switch (tag) {
                        case 1:
                            showFail();
                            hideLoading();
                            break;
                        case 2:
                            // The query endpoints take the order number from this response, not
                            // the id used to load the order.
                            requestWeiChatPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                        case 3:
                            requestAliPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                    }
                } else {
                    showSuccess();
                    hideLoading();
                }

            }

            private void hideLoading() {
                disDialog();
            }
        });
        paramsMap.clear();
    }


    /**
     * Asks the server for the WeChat payment state of the order number. isSuccess() alone picks
     * the success or failure dialog, and the progress dialog from requestOrderDetail is closed
     * afterwards.
     */
    private void requestWeiChatPayNotify(String orderNumber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.postNetworkData("https://www.shop-backend.example/api/v2/payment/wechat/query/" + orderNumber, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                ViewUtils.showToast(CreateOrderActivity.this, info);
                showFail();
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                PayResultInfo payResultInfo = new Gson().fromJson(response, PayResultInfo.class);
                if (payResultInfo.isSuccess()) {
                    showSuccess();
                } else {
                    showFail();
                }
                hideLoading();
            }

            private void hideLoading() {
                disDialog();
            }
        });
        paramsMap.clear();
    }

    /**
     * Same as the WeChat query, but against the Alipay endpoint, for the Alipay path entered
     * through requestOrderDetail with tag 3.
     */
    private void requestAliPayNotify(String orderNumber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.postNetworkData("https://www.shop-backend.example/api/v2/payment/alipay/query/" + orderNumber, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String info) {
                ViewUtils.showToast(CreateOrderActivity.this, info);
                showFail();
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                PayResultInfo payResultInfo = new Gson().fromJson(response, PayResultInfo.class);
                if (payResultInfo.isSuccess()) {
                    showSuccess();
                } else {
                    showFail();
                }
                hideLoading();
            }

            private void hideLoading() {
                disDialog();
            }
        });
        paramsMap.clear();
    }

    /**
     * Receives messages on the handler's thread and looks up the activity through ref. A null
     * reference or a finishing activity drops the message.
     */
    private class UIMyHandler extends UIHandler<CreateOrderActivity> {
        UIMyHandler(CreateOrderActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CreateOrderActivity activity = ref.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                if (msg.what == SDK_PAY_FLAG) {
                    // msg.obj is the Map returned by payV2, so the cast holds only for
                    // SDK_PAY_FLAG messages.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only "4000" goes straight to failure. "9000" and every other code, including
                    // "8000", ask the server through requestOrderDetail with tag 3, so the final
                    // result comes from the order status or the Alipay query.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        requestOrderDetail(3, createOrderInfo.getData().getId());
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "4000")) {
                            showFail();
                        } else {
                            // 其他状态向服务端查询订单的真实支付结果
                            requestOrderDetail(3, createOrderInfo.getData().getId());
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Undoing the registration made in requestWeiChatPay stops events from being delivered to
        // a destroyed activity. The check covers screens where WeChat pay was never chosen.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back navigates up to the parent in the same task and still passes the key to the
            // default handling, which finishes this screen.
            NavUtils.navigateUpFromSameTask(CreateOrderActivity.this);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
