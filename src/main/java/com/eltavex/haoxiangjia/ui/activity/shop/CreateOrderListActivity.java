/*
 * Shows an order confirmation screen built from cart items, a store and a created order passed in
 * the launching intent, totals the item prices, then fetches the order's number and creation time
 * from the server. The pay button loads the user's balance and VIP flag, opens a payment-method
 * dialog, and starts a balance, WeChat or Alipay payment through server endpoints. Each payment
 * path ends by re-reading the order status in requestOrderDetail. For WeChat or Alipay, if the
 * order is still unpaid it then asks the matching query endpoint, and the outcome is shown in a
 * PayStatusDialog. WeChat outcomes arrive as EventBus strings, while Alipay outcomes come from a
 * background thread through myHandler. The fields createOrderInfo and money are set during setup
 * and read by every later payment step.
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
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.UIHandler;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.MineController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;
import com.eltavex.haoxiangjia.model.cart.CreateOrderInfo;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.AliPayInfo;
import com.eltavex.haoxiangjia.model.order.OrderDetailsInfo;
import com.eltavex.haoxiangjia.model.order.WeiChatPayInfo;
import com.eltavex.haoxiangjia.model.pay.PayResultInfo;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.adapter.CreateOrderLvAdapter;
import com.eltavex.haoxiangjia.ui.view.PayStatusDialog;
import com.eltavex.haoxiangjia.ui.view.PayStyleDialog;
import com.eltavex.haoxiangjia.ui.view.PersonalListView;
import com.eltavex.haoxiangjia.ui.view.SystemDialog;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus only once a WeChat payment starts, and unregisters in onDestroy if it
 * was registered.
 */
public class CreateOrderListActivity extends BaseMainActivity {


    @BindView(R.id.bar_back)
    ImageView bar_back;
    @BindView(R.id.bar_title)
    TextView bar_title;

    @BindView(R.id.fadingScrollView)
    FadingScrollView fadingScrollView;
    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.include_commit_order_LL)
    LinearLayout include_commit_order_LL;
    //提交订单购物车listView
    @BindView(R.id.commit_order_lv)
    PersonalListView commit_order_lv;

    @BindView(R.id.com_order_status)
    TextView status;//订单状态
    @BindView(R.id.com_order_pay_style)
    TextView pay_style;//支付方式

    @BindView(R.id.com_order_shop_name)
    TextView shop_name;
    @BindView(R.id.com_order_shop_location)
    TextView shop_location;
    @BindView(R.id.com_order_goods_orderPrice)
    TextView goods_orderPrice;
    @BindView(R.id.com_order_goods_freight)
    TextView goods_freight;//运费
    @BindView(R.id.com_order_goods_freightActual)
    TextView freightActual;

    @BindView(R.id.com_order_goods_orderNum)
    TextView orderNum;//订单编号
    @BindView(R.id.com_order_goods_getOrderTime)
    TextView getOrderTime;//下单时间


    /**
     * Rebuilt each time user info loads successfully, so each pay attempt gets a fresh dialog
     * carrying the current balance.
     */
    private PayStyleDialog payStyleDialog;
    private SystemDialog systemDialog;


    /**
     * Comes first from the intent extra and is then replaced by the server's copy in
     * requestOrderInfo. Its data id drives every payment and status request, so those paths need
     * getData() to be non-null.
     */
    private CreateOrderInfo createOrderInfo;

    private ShopController shopController;
    /**
     * Accumulated once in initViews from the cart items and passed to PayStyleDialog as the amount
     * due. It stays 0 when the intent has no item list.
     */
    private double money = 0;
    private int tag = 1;

    /**
     * Read only to fill the store name and address views.
     */
    GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeDetails;
    /**
     * The Message.what value set by the Alipay worker thread; handleMessage acts on this value and
     * no other.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @OnClick(R.id.bar_back)
    void back() {
        finish();
    }

    /**
     * Runs only when the tap is not a rapid repeat and the network check passes. When no
     * createOrderInfo was supplied it does nothing and shows no message.
     */
    @OnClick(R.id.com_order_pay_btn)
    void goPay() {

        // The fast-click check is keyed by this button's id.
        if (ButtonUtils.isFastDoubleClick(R.id.com_order_pay_btn)) {
            ViewUtils.showToast(CreateOrderListActivity.this, getString(R.string.click_fast));
            return;
        }
        if (NetworkUtil.isNetworkPass(CreateOrderListActivity.this)) {
            if (createOrderInfo != null) {
                requestUserInfo();
            }
        } else {
            ViewUtils.showToast(CreateOrderListActivity.this, getString(R.string.sys_inet_dissconnected));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView and precede initViews, because initViews
        // writes to the bound views and they would otherwise be null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_list);
        ButterKnife.bind(this);
        initViews();
        showToolBar(true, this, 2, "", "");
    }

    private void initViews() {
        shopController = ShopController.getInstance();

        // The adapter is attached while still empty and is filled below from the intent's item
        // list.
        CreateOrderLvAdapter createOrderLvAdapter = new CreateOrderLvAdapter(this, R.layout.item_commit_order_lv);
        commit_order_lv.setAdapter(createOrderLvAdapter);


        // The header starts fully transparent with a white background and is handed to
        // fadingScrollView through setFadingView.
        header.setAlpha(0);
        header.setBackgroundColor(getResources().getColor(R.color.color_fff));
        bar_title.setText("订单详情");
        bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
        bar_back.setImageResource(R.mipmap.ic_back_b);
        fadingScrollView.setFadingView(header);


        // Assumes the launching intent carries extras; every read below goes through this bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getSerializable("itemsBeanList") != null) {

            // The item list travels as a Serializable extra, so this cast is unchecked.
            List<CartModelInfo.DataBean> itemsBeanList = (List<CartModelInfo.DataBean>) bundle.getSerializable("itemsBeanList");
            createOrderLvAdapter.addAll(itemsBeanList);

            // Adds unitPrice(price) times quantity for each item. For example, items giving 12.5
            // with number 2 and 3.0 with number 1 yield 28.0. The sum builds on the current value
            // of money.
            for (int i = 0; i < itemsBeanList.size(); i++) {
                money = money + shopController.unitPrice(itemsBeanList.get(i).getGoods().getPrice()) * itemsBeanList.get(i).getNumber();
            }
            // The same formatted total string is written to both price views.
            String price = getString(R.string.string_yuan) + shopController.bigDecimal(money);
            goods_orderPrice.setText(price);
            freightActual.setText(price);
        }


        if (bundle.getSerializable("storeDetails") != null) {

            storeDetails = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) bundle.getSerializable("storeDetails");
            shop_name.setText(storeDetails.getName());
            // City, district and detail are joined with no separator between them.
            shop_location.setText(storeDetails.getCity() + storeDetails.getDistrict() + storeDetails.getDetail());

        }


        // A fresh server read happens only when the extra exists and has data, because its id
        // forms the request path.
        if (bundle.getSerializable("createOrderInfo") != null) {

            createOrderInfo = (CreateOrderInfo) bundle.getSerializable("createOrderInfo");

            if (createOrderInfo != null && createOrderInfo.getData()!=null) {
                requestOrderInfo(createOrderInfo.getData().getId());
            }
        }
    }

    /**
     * Sends a GET for the order by id with empty params. On success it overwrites createOrderInfo
     * with the parsed response, so later payment calls use the server's copy. On error it only
     * shows a toast, and the intent copy stays in place.
     */
    private void requestOrderInfo(String orderId) {

        showDialog(getString(R.string.wait_moment));
        Map<String, String> params = new HashMap<String, String>();


        shopController.getNetworkData("https://api.shop.example/api/v2/order/info/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {

                hideLoading();

                ViewUtils.showToast(CreateOrderListActivity.this, error);
            }

            @Override
            public void onSuccess(String body) {

                hideLoading();

                Gson gson = new Gson();
                // Replaces the intent-supplied order; the order number and creation time shown
                // below come from this response.
                createOrderInfo = gson.fromJson(body, CreateOrderInfo.class);
                orderNum.setText(createOrderInfo.getData().getNumber());
                getOrderTime.setText(createOrderInfo.getData().getCreatedAt());
            }

            private void hideLoading() {
                disDialog();

            }
        });

        // Clears the map once the request has been issued; it holds no entries here.
        params.clear();

    }

    /**
     * Holds whichever success or failure dialog was shown last; onStop dismisses it and clears the
     * field.
     */
    private PayStatusDialog payStatusDialog;

    @Override
    protected void onStop() {
        super.onStop();
        if (payStatusDialog != null) {
            payStatusDialog.dismiss();
            payStatusDialog = null;
        }
    }

    /**
     * The isFinishing check skips the dialog when a late network callback arrives after the screen
     * began closing. Each call builds a new dialog and overwrites the field.
     */
    private void showSuccess() {

        if (!isFinishing()) {
            payStatusDialog = new PayStatusDialog(CreateOrderListActivity.this,
                    "您已成功支付订单\n可以选择以下操作", "支付成功", "返回首页", "查看订单",
                    getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg),
                    getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg));
            payStatusDialog.show();
            setOnclik();
        }


    }

    /**
     * Same flow as showSuccess but with the failure text and failure drawables. It is reached from
     * server errors, unpaid balance orders, failed queries, the Alipay "4000" status and the
     * delayed WeChat failure event.
     */
    private void showFail() {

        if (!isFinishing()) {
            payStatusDialog = new PayStatusDialog(CreateOrderListActivity.this,
                    "订单支付失败,请检查网络状况\n或选择以下操作", "支付失败", "返回首页", "查看订单",
                    getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg),
                    getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg));
            payStatusDialog.show();
            setOnclik();
        }

    }

    /**
     * Must run after payStatusDialog has been assigned, because it sets the listener on that
     * instance. Both buttons dismiss the dialog and finish this screen.
     */
    private void setOnclik() {
        payStatusDialog.setOnClickSystemExitListener(new PayStatusDialog.OnClickSystemExitListener() {

            @Override
            public void onClickSystemExitSureBtn() {
                payStatusDialog.dismiss();
                Intent intent = new Intent(CreateOrderListActivity.this, OrderDetailsActivity.class);
                // The order id is read from createOrderInfo at click time.
                intent.putExtra("orderId", createOrderInfo.getData().getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onClickCancelBtn() {
                payStatusDialog.dismiss();
                // "backHome" goes to other subscribers; even() here ignores it, since it matches
                // neither branch.
                EventBus.getDefault().post("backHome");
                NavUtils.navigateUpFromSameTask(CreateOrderListActivity.this);
                finish();

            }
        });
    }

    /**
     * Registers before issuing the request so that even() can receive the result strings. The
     * isRegistered check matters because EventBus throws on a second register for the same
     * subscriber.
     */
    private void requestWeiChatPay(String orderId) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        showDialog("");
        Map<String, String> params = new HashMap<String, String>();


        // POSTs with empty params; the response's prepay fields are copied one to one into a
        // PayReq.
        shopController.postNetworkData("https://api.shop.example/api/v2/payment/wechat/pay/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(CreateOrderListActivity.this, error);
                hideLoading();
            }

            @Override
            public void onSuccess(String body) {

                hideLoading();

                Gson gson = new Gson();

                WeiChatPayInfo weiChatPayInfo = gson.fromJson(body, WeiChatPayInfo.class);

                // 服务器返回的预支付参数，通过 sendReq 拉起微信支付
                IWXAPI mWxApi = MiaoDoApplication.mWXapi;
                PayReq req = new PayReq();
                req.appId = weiChatPayInfo.getData().getAppid();
                req.partnerId = weiChatPayInfo.getData().getPartnerid();    //商户号
                req.prepayId = weiChatPayInfo.getData().getPrepayid();   //预支付id
                req.nonceStr = weiChatPayInfo.getData().getNoncestr();   //随机字符串
                req.timeStamp = weiChatPayInfo.getData().getTimestamp(); //时间戳
                req.packageValue = weiChatPayInfo.getData().getPackageX();
                req.sign = weiChatPayInfo.getData().getSign();  //签名


                // sendReq only hands the request to WeChat; the outcome arrives later as an
                // EventBus string handled by even().
                mWxApi.sendReq(req);
            }

            private void hideLoading() {

                disDialog();
            }
        });
        params.clear();

    }

    /**
     * POSTs for a payment string, which PayTask.payV2 consumes on a new thread; the result map
     * returns to the main thread through myHandler.
     */
    private void requestAliPay(String orderId) {

        showDialog("");
        Map<String, String> params = new HashMap<String, String>();


        shopController.postNetworkData("https://api.shop.example/api/v2/payment/alipay/pay/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(CreateOrderListActivity.this, error);
                hideLoading();
            }

            @Override
            public void onSuccess(String body) {

                hideLoading();

                Gson gson = new Gson();

                AliPayInfo aliPayInfo = gson.fromJson(body, AliPayInfo.class);


                // 服务器返回的支付串交给支付宝SDK拉起支付
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(CreateOrderListActivity.this);
                        // payV2 blocks until the payment flow ends and returns the result as a
                        // map.
                        Map<String, String> result = alipay.payV2(aliPayInfo.getResult(), true);

                        // Wraps the result map as msg.obj with what set to SDK_PAY_FLAG, so
                        // handleMessage can recognise and cast it.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        myHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                // The blocking payV2 call runs on this worker thread rather than the main thread.
                payThread.start();
            }

            private void hideLoading() {

                disDialog();
            }
        });
        params.clear();


    }


    /**
     * Does not read the response body on success; it re-checks the order status with mode 1. An
     * error shows the failure dialog straight away.
     */
    private void requestBalancePay(String orderId) {



        showDialog("支付中,,," );
        Map<String, String> params = new HashMap<String, String>();


        shopController.postNetworkData("https://api.shop.example/api/v2/payment/balance/pay/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {

                hideLoading();
                showFail();
                ViewUtils.showToast(CreateOrderListActivity.this, error);

            }

            @Override
            public void onSuccess(String body) {

                hideLoading();


                // Uses the id of the current createOrderInfo rather than anything in the body.
                requestOrderDetail(1, createOrderInfo.getData().getId());


            }

            private void hideLoading() {

                disDialog();
            }
        });
        params.clear();

    }

    /**
     * Fetches the user profile so the payment dialog can show the balance and VIP flag next to the
     * order total in money.
     */
    private     void    requestUserInfo()
    {
        showDialog(getString(R.string.wait_moment));
        MineController mineController = MineController.getInstance();

        Map<String, String> params = new HashMap<String, String>();
        mineController.getNetworkData("https://api.shop.example/api/v2/user/info", params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {

                ViewUtils.showToast(CreateOrderListActivity.this, error);

                hideLoading();


            }

            @Override
            public void onSuccess(String data) {

                hideLoading();

                MineInfo info = new Gson().fromJson(data, MineInfo.class);

                // Arguments are the title, the amount label, the order total, the user's balance
                // and the VIP flag.
                payStyleDialog = new PayStyleDialog(CreateOrderListActivity.this,
                        "订单支付",
                        "支付金额",
                        money,
                        info.getData().getMoney(),
                        info.getData().isVip());
                payStyleDialog.show();
                payStyleDialog.setOnClickSystemExitListener(new PayStyleDialog.OnClickSystemExitListener() {
                    @Override
                    public void onClickSystemExitSureBtn(int item) {
                        // Item 0 is balance, 1 is WeChat and 2 is Alipay; any other value starts
                        // no payment and only closes the dialog.
                        tag = 1;
                        switch (item) {
                            case 0:
                                /*余额支付*/
                                requestBalancePay(createOrderInfo.getData().getId());
                                break;
                            case 1:
                                /*微信支付*/
                                requestWeiChatPay(createOrderInfo.getData().getId());
                                break;
                            case 2:
                                /*支付宝支付*/
                                requestAliPay(createOrderInfo.getData().getId());
                                break;
                        }


                        // Closes the method dialog right after the chosen request has been
                        // started.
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
        params.clear();
    }



    /**
     * Delivered on the main thread. Only "WeiChatPayFail" and "WeiChatPaySuccess" are acted on;
     * every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String content) {

        if (content.equals("WeiChatPayFail")) {
            // Shows failure after an 800 ms delay through myHandler.
            myHandler.postDelayed(() -> {
                showFail();
            }, 800);

        } else if (content.equals("WeiChatPaySuccess")) {
            // A reported success is not shown directly; it is confirmed against the order status
            // with mode 2.
            requestOrderDetail(2, createOrderInfo.getData().getId());//微信支付请求订单详情查看状态
        }
    }

    /**
     * Confirms a payment by order status. mode: 1 = balance, 2 = WeChat, 3 = Alipay.
     * Status 1 means unpaid. Any other status is shown as success whatever the mode.
     */
    private void requestOrderDetail(int mode, String orderId) {

        showDialog(getString(R.string.wait_moment));
        Map<String, String> params = new HashMap<String, String>();


        shopController.getNetworkData("https://api.shop.example/api/v2/order/info/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(CreateOrderListActivity.this, error);

                // A failed status read is reported as a failed payment.
                showFail();
                hideLoading();


            }

            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                OrderDetailsInfo orderDetailsInfo = gson.fromJson(body, OrderDetailsInfo.class);


                // Status 1 with a mode other than 1, 2 or 3 matches no case and leaves the loading
                // dialog open.
                if (orderDetailsInfo.getData().getStatus() == 1)//订单仍未支付
                {
                    switch (mode) {
                        case 1://余额支付失败
                            showFail();
                            hideLoading();
                            break;
                        case 2://微信支付，查询支付结果
                            // The query endpoints take the order number, not the id used
                            // elsewhere.
                            requestWeiChatPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                        case 3://支付宝支付返回以后要查询订单号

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
        params.clear();

    }

    /**
     * Opens no loading dialog of its own; its hideLoading closes the one from requestOrderDetail.
     * PayResultInfo.isSuccess alone picks success or failure.
     */
    private void requestWeiChatPayNotify(String orderNumber) {

        Map<String, String> params = new HashMap<String, String>();


        shopController.postNetworkData("https://api.shop.example/api/v2/payment/wechat/query/" + orderNumber, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(CreateOrderListActivity.this, error);


                showFail();//支付失败
                hideLoading();

            }

            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                PayResultInfo payResultInfo = gson.fromJson(body, PayResultInfo.class);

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
        params.clear();

    }


    /**
     * The Alipay counterpart of requestWeiChatPayNotify; it uses the same dialog handling and the
     * same isSuccess rule against the Alipay query endpoint.
     */
    private void requestAliPayNotify(String orderNumber) {

        Map<String, String> params = new HashMap<String, String>();


        shopController.postNetworkData("https://api.shop.example/api/v2/payment/alipay/query/" + orderNumber, params, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(CreateOrderListActivity.this, error);

                showFail();

                hideLoading();
            }

            @Override
            public void onSuccess(String body) {
                Gson gson = new Gson();
                PayResultInfo payResultInfo = gson.fromJson(body, PayResultInfo.class);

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
        params.clear();

    }


    @Override
    protected void onDestroy() {
        // The guard is needed because registration happens only after a WeChat payment has
        // started.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first navigates to the parent activity in the same task, then continues with
            // default key handling.
            NavUtils.navigateUpFromSameTask(this);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created with the activity; it receives the Alipay result message and runs the delayed WeChat
     * failure.
     */
    private UIMyHandler myHandler = new UIMyHandler(this);


    /**
     * Reaches the activity only through ref, and acts only when ref yields a non-null,
     * non-finishing activity.
     */
    private class UIMyHandler extends UIHandler<CreateOrderListActivity> {

        UIMyHandler(CreateOrderListActivity activity) {

            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            CreateOrderListActivity mActivity = ref.get();

            if (mActivity != null) {

                // Results that arrive after the screen started closing are dropped.
                if (mActivity.isFinishing()) {
                    return;
                }

                if (msg.what == SDK_PAY_FLAG) {

                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 同步通知结果仅作为支付结束的通知，最终以订单查询结果为准。
                     */
                    String resultInfo = payResult.getResult();
                    // Only "4000" shows failure without asking the server. "9000" and every other
                    // status both trigger a server status check with mode 3. For example, a status
                    // of "8000" leads to requestOrderDetail, then requestAliPayNotify if the order
                    // is still unpaid.
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        requestOrderDetail(3, createOrderInfo.getData().getId());


                    } else if (TextUtils.equals(resultStatus, "4000")) {

                        // This branch opens no loading dialog, so there is none to close.
                        showFail();

                    } else {

                        requestOrderDetail(3, createOrderInfo.getData().getId());
                    }

                }

            }

        }
    }



}
