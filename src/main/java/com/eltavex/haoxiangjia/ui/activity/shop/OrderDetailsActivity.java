/*
 * Shows one shop order, fetched by the id passed in the launching intent, and runs payment or
 * receipt confirmation from a single button. goPay fetches the user's balance to open a pay-style
 * dialog, and the chosen style sends the order to the balance, WeChat or Alipay pay endpoint. Each
 * channel then re-reads the order through requestOrderDetail, and while the order still reads as
 * unpaid a channel-specific query picks the success or failure dialog. Alipay's blocking SDK call
 * runs on a worker thread and reports back through UIMyHandler, while WeChat outcomes arrive as
 * EventBus strings in even. orderId and money are set by requestOrderInfo and read by every later
 * request.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.eltavex.haoxiangjia.bean.OrderModifyBean;
import com.eltavex.haoxiangjia.ctr.MineController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.AliPayInfo;
import com.eltavex.haoxiangjia.model.order.OrderDetailsInfo;
import com.eltavex.haoxiangjia.model.order.WeiChatPayInfo;
import com.eltavex.haoxiangjia.model.pay.PayResultInfo;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.adapter.OrderDetailsAdapter;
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

public class OrderDetailsActivity extends BaseMainActivity{
    @BindView(R.id.bar_back)
    ImageView bar_back;

    @BindView(R.id.bar_title)
    TextView bar_title;

    @BindView(R.id.location_iv)
    ImageView location_iv;

    @BindView(R.id.com_order_shop_name)
    TextView shop_name;

    @BindView(R.id.com_order_shop_location)
    TextView shop_location;

    @BindView(R.id.com_order_shop_message)
    TextView com_order_shop_message;

    @BindView(R.id.com_order_shop_at)
    TextView com_order_shop_at;

    @BindView(R.id.commit_order_lv)
    PersonalListView commit_order_lv;

    @BindView(R.id.com_order_goods_orderPrice)
    TextView goods_orderPrice;

    @BindView(R.id.com_order_goods_freight)
    TextView goods_freight;

    @BindView(R.id.com_order_goods_freightActual)
    TextView freightActual;

    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.include_commit_order_LL)
    LinearLayout include_commit_order_LL;

    @BindView(R.id.fadingScrollView)
    FadingScrollView fadingScrollView;

    @BindView(R.id.operations_ll)
    LinearLayout operations_ll;

    @BindView(R.id.com_order_status)
    TextView com_order_status;

    @BindView(R.id.com_order_pay_style)
    TextView pay_style;

    @BindView(R.id.com_order_goods_orderNum)
    TextView orderNum;

    @BindView(R.id.com_order_goods_getOrderTime)
    TextView getOrderTime;

    private OrderDetailsAdapter orderDetailsAdapter;

    private ShopController shopController;

    @BindView(R.id.com_order_pay_btn)
    TextView com_order_pay_btn;

    private OrderDetailsInfo orderDetailsInfo;

    private SystemDialog systemDialog;

    private PayStatusDialog payStatusDialog;

    private PayStyleDialog payStyleDialog;

    private int tag=1;

    private String orderId;

    /**
     * Brings the Alipay result from the worker thread in requestAliPay back to handleMessage, and
     * delays the WeChat failure dialog in even.
     */
    private UIMyHandler myHandler = new UIMyHandler(this);

    /**
     * The what code of the Alipay result message; handleMessage only acts on this code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Order total, rebuilt from the goods list on each load and passed to the pay-style dialog as
     * the amount due.
     */
    double money=0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initViews();
        showToolBar(true, this, 2, "", "");
    }

    @OnClick(R.id.bar_back)
    void back(){
        finish();
    }

    /**
     * Click handler of the single action button, which either starts payment or confirms receipt,
     * depending on the label set by requestOrderInfo.
     */
    @OnClick(R.id.com_order_pay_btn)
    void goPay(){
        // Drops a second tap that comes too soon after the first, so no second request or dialog
        // is opened.
        if (ButtonUtils.isFastDoubleClick(R.id.com_order_pay_btn)) {
            ViewUtils.showToast(this, getString(R.string.click_fast));
            return;
        }

        if (NetworkUtil.isNetworkPass(this)){
            // The same button doubles as a receive-confirmation label. Payment starts only when it
            // does not say that and an order has loaded, because the pay amount and the order id
            // come from that load; when it says that, the receipt is confirmed instead.
            if (!com_order_pay_btn.getText().toString().contains("确认收货")&&orderDetailsInfo!=null){
                requestUserInfo();
            }else if (orderDetailsInfo!=null){
                requestOrderModify(orderId);
            }
        }else {
            ViewUtils.showToast(this,getString(R.string.sys_inet_dissconnected));
        }
    }
    /**
     * Binds the goods adapter, sets up the toolbar and starts loading the order named by the
     * intent's orderId extra.
     */
    private void initViews(){
        shopController=ShopController.getInstance();
        orderDetailsAdapter=new OrderDetailsAdapter(this,R.layout.item_commit_order_lv);
        commit_order_lv.setAdapter(orderDetailsAdapter);
        // The header starts fully transparent and is handed to fadingScrollView, which is given it
        // as its fading view.
        header.setAlpha(0);
        header.setBackgroundColor(getResources().getColor(R.color.color_fff));
        bar_title.setText("订单详情");
        bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
        bar_back.setImageResource(R.mipmap.ic_back_b);
        fadingScrollView.setFadingView(header);

        Bundle bundle=getIntent().getExtras();

        // Without an orderId extra nothing is requested, so orderDetailsInfo stays null and goPay
        // does nothing.
        if(bundle.getString("orderId")==null){
            return;
        }
        orderId=bundle.getString("orderId");
        requestOrderInfo(orderId);
    }

    /**
     * Saves orderId so the activity can get it back after being recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // If no id came from the intent, the id of the loaded order is used; with neither, the
        // activity finishes and returns before calling super, so nothing is saved.
        if(orderId==null){
            if(orderDetailsInfo!=null&&orderDetailsInfo.getData()!=null){
                orderId=orderDetailsInfo.getData().getId();
            }else{
                finish();
                return;
            }
        }
        outState.putString("orderId",orderId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only restores orderId and does not reload; the reload comes from initViews in onCreate,
     * which reads the intent extras again.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        orderId=savedInstanceState.getString("orderId");
    }

    /**
     * Loads the order, fills every section of the screen and sets the button's role.
     */
    private void requestOrderInfo(String orderId){
        // Reset first so that a reload after a payment dialog does not add the goods a second
        // time.
        money=0.00;
        showDialog(getString(R.string.wait_moment));
        Map<String,String> map=new HashMap<>();
        shopController.getNetworkData("https://api.shop-server.example/api/v2/order/info/" + orderId, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // The content container is made visible only once a response has arrived.
                include_commit_order_LL.setVisibility(View.VISIBLE);
                orderDetailsInfo = new Gson().fromJson(response, OrderDetailsInfo.class);
                if (orderDetailsInfo != null&&orderDetailsInfo.getData()!=null) {
                    // The id returned by the server replaces the one taken from the intent, and
                    // the later payment requests use it.
                    OrderDetailsActivity.this.orderId=orderDetailsInfo.getData().getId();
                    // Payment codes 1, 2 and 3 get their own labels; any other value, including an
                    // unpaid order's, shows the generic online-payment label.
                    int pay=orderDetailsInfo.getData().getPayment();
                    if (pay==1){
                        pay_style.setText("支付宝");
                    }else if(pay==2){
                        pay_style.setText("微信");
                    }else if(pay==3){
                        pay_style.setText("余额");
                    }else{
                        pay_style.setText("在线付款");
                    }
                    int status=orderDetailsInfo.getData().getStatus();
                    // Any status below 2 is treated as unpaid and keeps the pay button visible.
                    // Each listed power of two hides the button with its label, except that a paid
                    // order not yet picked up (2 or 4) shows it again as the receive confirmation.
                    // An unlisted status leaves the previous text and button state unchanged.
                    if(status<2){
                        com_order_status.setText("待支付");
                        com_order_pay_btn.setText("去支付");
                        com_order_pay_btn.setVisibility(View.VISIBLE);
                    }else{
                        switch (status){
                            case 2:
                                stautsView("已付款");
                                break;
                            case 4:
                                stautsView("未取货");
                                break;
                            case 8:
                                stautsView("已取货");
                                break;
                            case 16:
                                stautsView("未发货");
                                break;
                            case 32:
                                stautsView("已发货");
                                break;
                            case 64:
                                stautsView("已收货");
                                break;
                        }
                        if (status==2||status==4){
                            com_order_pay_btn.setText("确认收货");
                            com_order_pay_btn.setClickable(true);
                            com_order_pay_btn.setVisibility(View.VISIBLE);
                        }
                    }

                    // The adapter's rows are replaced with the goods from this response, so a
                    // reload does not append to the old list.
                    List<OrderDetailsInfo.DataBean.GoodsesBean> list=orderDetailsInfo.getData().getGoodses();
                    orderDetailsAdapter.replaceAll(list);
                    // Sums quantity times unit price, with the price parsed from a string; for
                    // example 2 × "3.50" plus 1 × "10" gives 17.0.
                    for (int i=0;i<list.size();i++){
                        money=money+(list.get(i).getNumber()*Double.valueOf(list.get(i).getDetail().getPrice()));
                    }

                    // Both price fields show the same total, formatted through
                    // shopController.bigDecimal.
                    goods_orderPrice.setText(getString(R.string.string_yuan)+shopController.bigDecimal(money));
                    freightActual.setText(getString(R.string.string_yuan)+shopController.bigDecimal(money));
                    orderNum.setText(orderDetailsInfo.getData().getNumber());
                    getOrderTime.setText(orderDetailsInfo.getData().getCreatedAt());
                    // The store block is optional, and when it is missing the shop views keep
                    // their earlier text.
                    if (orderDetailsInfo.getData().getStore()!=null){
                        OrderDetailsInfo.DataBean.StoreBean storeBean=orderDetailsInfo.getData().getStore();
                        shop_name.setText(storeBean.getName());
                        // City, district and street detail are joined with no separator.
                        shop_location.setText(storeBean.getCity()+storeBean.getDistrict()+storeBean.getDetail());
                    }
                }
            }

            private void hideLoading() {
                disDialog();
            }

        });
        map.clear();
    }

    /**
     * Shows the status text and hides the action button; for statuses 2 and 4 the caller then
     * brings the button back as the receive confirmation.
     */
    private void stautsView(String statusText){
        com_order_status.setText(statusText);
        com_order_pay_btn.setText(statusText);
        com_order_pay_btn.setClickable(false);
        com_order_pay_btn.setVisibility(View.GONE);
    }

    /**
     * Skipped once the activity is finishing, because a dialog cannot be shown then.
     */
    private void showSuccess(){
        if (!isFinishing()){
            if (payStatusDialog!=null){
                payStatusDialog=null;
            }
            // A new dialog is built on each call, and setOnclik must come after it because it
            // attaches the listener to whichever dialog the field holds at that moment.
            payStatusDialog=new PayStatusDialog(OrderDetailsActivity.this,"您已成功支付订单\n可以选择以下操作","支付成功","返回首页","查看订单",getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg),getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg));
            payStatusDialog.show();
            setOnclik();
        }
    }

    private void showFail(){
        if (!isFinishing()){
            if (payStatusDialog!=null){
                payStatusDialog=null;
            }
            payStatusDialog=new PayStatusDialog(OrderDetailsActivity.this,"订单支付失败,请检查网络状况\n或选择以下操作","支付失败","返回首页","查看订单",getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg),getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg));
            payStatusDialog.show();
            setOnclik();
        }
    }

    /**
     * The confirm button closes the dialog and reloads the order so the screen shows the new
     * status; the cancel button posts "backHome", navigates up and finishes.
     */
    private void setOnclik(){
        payStatusDialog.setOnClickSystemExitListener(new PayStatusDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                payStatusDialog.dismiss();
                requestOrderInfo(orderId);
            }

            @Override
            public void onClickCancelBtn() {
                payStatusDialog.dismiss();
                EventBus.getDefault().post("backHome");
                NavUtils.navigateUpFromSameTask(OrderDetailsActivity.this);
                finish();
            }
        });
    }

    /**
     * Dismisses and drops any result dialog when the activity stops; showSuccess and showFail
     * create a new one the next time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (payStatusDialog!=null){
            payStatusDialog.dismiss();
            payStatusDialog=null;
        }
    }

    /**
     * Receives the WeChat payment outcome as a plain string on the main thread; the activity is
     * registered for these events only once requestWeiChatPay has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String event) {
        if(event.equals("WeiChatPayFail")){
            // The failure dialog is held back for one second through myHandler, not shown at once.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFail();
                }
            },1000);
        }else if(event.equals("WeiChatPaySuccess")){
            // A reported success is still checked against the server through requestOrderDetail,
            // with payStyle 2 selecting the WeChat query.
            requestOrderDetail(2,orderId);
        }
    }

    /**
     * Fetches the user's balance and VIP flag, which the pay-style dialog needs along with the
     * order total.
     */
    private void requestUserInfo(){
        showDialog(getString(R.string.wait_moment));
        MineController mineController=MineController.getInstance();
        Map<String,String> map=new HashMap<>();

        mineController.getNetworkData("https://api.shop-server.example/api/v2/user/info", map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                MineInfo mineInfo= new Gson().fromJson(response, MineInfo.class);

                // The dialog is given money as computed by the last requestOrderInfo, so it shows
                // 0.0 if the goods list was empty.
                payStyleDialog=new PayStyleDialog(OrderDetailsActivity.this,"订单支付","支付金额",money,mineInfo.getData().getMoney(),mineInfo.getData().isVip());
                payStyleDialog.show();

                payStyleDialog.setOnClickSystemExitListener(new PayStyleDialog.OnClickSystemExitListener() {
                    @Override
                    public void onClickSystemExitSureBtn(int payStyle) {
                        // Style 0 pays from the balance, 1 through WeChat and 2 through Alipay;
                        // any other value just closes the dialog.
                        switch (payStyle){
                            case 0:
                                requestBalancePay(orderId);
                                break;
                            case 1:
                                requestWeiChatPay(orderId);
                                break;
                            case 2:
                                requestAliPay(orderId);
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
        map.clear();
    }

    /**
     * Asks the server for WeChat prepay parameters and passes them to the WeChat SDK.
     */
    private void requestWeiChatPay(String orderID){
        // Registers before the request so the WeiChatPay events posted after payment reach even;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showDialog("");
        Map<String,String> map=new HashMap<>();
        shopController.postNetworkData("https://api.shop-server.example/api/v2/payment/wechat/pay/" + orderID, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                WeiChatPayInfo weiChatPayInfo=new Gson().fromJson(response, WeiChatPayInfo.class);
                // Every PayReq field is copied as-is from the server response, and no result is
                // read here; even receives the outcome later.
                IWXAPI mWXapi= MiaoDoApplication.mWXapi;
                PayReq request = new PayReq();
                request.appId = weiChatPayInfo.getData().getAppid();
                request.partnerId = weiChatPayInfo.getData().getPartnerid();
                request.prepayId= weiChatPayInfo.getData().getPrepayid();
                request.nonceStr= weiChatPayInfo.getData().getNoncestr();
                request.timeStamp= weiChatPayInfo.getData().getTimestamp();
                request.packageValue = weiChatPayInfo.getData().getPackageX();
                request.sign= weiChatPayInfo.getData().getSign();
                mWXapi.sendReq(request);
            }

            private void hideLoading() {
                disDialog();
            }
        });
        map.clear();
    }

    /**
     * Asks the server for an Alipay order string and runs the Alipay SDK with it.
     */
    private void requestAliPay(String orderID){
        showDialog("");
        Map<String,String> map=new HashMap<>();
        shopController.postNetworkData("https://api.shop-server.example/api/v2/payment/alipay/pay/" + orderID, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                AliPayInfo aliPayInfo=new Gson().fromJson(response, AliPayInfo.class);
                // payV2 blocks until the user finishes in the Alipay SDK, so it runs on a new
                // thread, and its result map is posted to myHandler as an SDK_PAY_FLAG message.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(OrderDetailsActivity.this);
                    Map<String, String> result = alipay.payV2(aliPayInfo.getResult(), true);
                    Message msg = new Message();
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

        map.clear();
    }

    /**
     * Pays the order from the user's account balance.
     */
    private void requestBalancePay(String orderID){

        showDialog("支付中...");
        Map<String,String> map=new HashMap<>();
        shopController.postNetworkData("https://api.shop-server.example/api/v2/payment/balance/pay/" + orderID, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                // A failed balance request goes straight to the failure dialog, with no further
                // check of the order.
                hideLoading();
                showFail();
                ViewUtils.showToast(OrderDetailsActivity.this,error);
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Success is confirmed by re-reading the order with payStyle 1; in that mode an
                // order that still shows status 1 counts as failed.
                requestOrderDetail(1,orderID);
            }

            private void hideLoading() {
                disDialog();
            }
        });

        map.clear();
    }

    /**
     * Asks the server whether the WeChat payment for this order number went through; the request
     * uses the order number, not the id.
     */
    private void requestWeiChatPayNotify(String orderNumber){
        Map<String,String> map=new HashMap<>();
        shopController.postNetworkData("https://api.shop-server.example/api/v2/payment/wechat/query/" + orderNumber, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                showFail();
                // Closes the loading dialog left open by requestOrderDetail, which does not close
                // it before calling this query.
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                PayResultInfo payResultInfo=new Gson().fromJson(response, PayResultInfo.class);
                if (payResultInfo.isSuccess()){
                    showSuccess();
                }else {
                    showFail();
                }
                hideLoading();
            }

            private void hideLoading() {
                disDialog();
            }
        });
        map.clear();
    }

    /**
     * Does the same as requestWeiChatPayNotify for Alipay, using the Alipay query endpoint.
     */
    private void requestAliPayNotify(String orderNumber){
        Map<String,String> map=new HashMap<>();
        shopController.postNetworkData("https://api.shop-server.example/api/v2/payment/alipay/query/" + orderNumber, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                showFail();
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                PayResultInfo payResultInfo=new Gson().fromJson(response, PayResultInfo.class);
                if (payResultInfo.isSuccess()){
                    showSuccess();
                }else {
                    showFail();
                }
                hideLoading();
            }

            private void hideLoading() {
                disDialog();
            }
        });
        map.clear();
    }

    /**
     * Runs Alipay results on the main thread, where the dialogs can be shown.
     */
    private class UIMyHandler extends UIHandler<OrderDetailsActivity> {

        UIMyHandler(OrderDetailsActivity activity) {
            super(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity comes from the handler's ref field; messages are ignored if it is gone
            // or finishing.
            OrderDetailsActivity activity = ref.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }else{
                switch (msg.what) {

                    case SDK_PAY_FLAG:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // "9000" and any code other than "4000" lead to a server check through
                        // requestOrderDetail with style 3; only "4000" shows failure at once.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            requestOrderDetail(3,orderId);
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            showFail();
                        }else{
                            requestOrderDetail(3,orderId);
                        }
                        break;

                    // SDK_AUTH_FLAG falls through to default, so such a message does nothing.
                    case SDK_AUTH_FLAG :

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Confirms receipt by posting a status change to the order, then leaves the screen on success.
     */
    private void requestOrderModify(String orderID){
        showDialog(getString(R.string.wait_moment));
        ShopController shopController=ShopController.getInstance();
        // Sends status 8, the value that requestOrderInfo shows as picked up, together with a
        // second field of 0, serialized to JSON as the request body.
        OrderModifyBean orderModifyBean=new OrderModifyBean(8,0);
        String orderJson=new Gson().toJson(orderModifyBean);
        shopController.postNetworkData("https://api.shop-server.example/api/v2/order/user/update/" + orderID, orderJson, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                NavUtils.navigateUpFromSameTask(OrderDetailsActivity.this);
                finish();
            }

            private void hideLoading() {
                disDialog();
            }
        });
    }

    /**
     * Re-reads the order after a payment attempt to tell whether it was paid; payStyle 1 is
     * balance, 2 WeChat and 3 Alipay.
     */
    private void requestOrderDetail(int payStyle,String orderId) {
        showDialog("");
        Map<String,String> map=new HashMap<>();
        shopController.getNetworkData("https://api.shop-server.example/api/v2/order/info/" + orderId, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                ViewUtils.showToast(OrderDetailsActivity.this,error);
                hideLoading();
                showFail();
            }

            @Override
            public void onSuccess(String response) {
                OrderDetailsInfo orderDetailsInfo = new Gson().fromJson(response, OrderDetailsInfo.class);
                // Only status 1 counts as unpaid here: balance payments then fail, and WeChat and
                // Alipay ask their query endpoint, which also closes the loading dialog. Any other
                // status shows success.
                if (orderDetailsInfo.getData().getStatus()==1){
                    switch (payStyle){
                        case 1:
                            showFail();
                            hideLoading();
                            break;
                        case 2:
                            requestWeiChatPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                        case 3:
                            requestAliPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                    }
                }else{
                    showSuccess();
                    hideLoading();
                }
            }

            private void hideLoading() {
                disDialog();
            }
        });
        map.clear();
    }

    /**
     * Removes the EventBus registration made in requestWeiChatPay, if it was ever made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key navigates up and posts "backOrder" before the default key handling runs;
        // other keys get only the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            NavUtils.navigateUpFromSameTask(this);
            EventBus.getDefault().post("backOrder");
            return super.onKeyDown(keyCode, event);
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
