/*
 * Shows the user's balance, bonus and today's figures, reloaded each time the page becomes
 * visible, and runs a top-up flow. Confirming the recharge dialog stores the order id and opens a
 * payment-method dialog, which starts either WeChat Pay or Alipay for that order. WeChat reports
 * back through string EventBus events, and Alipay through a Handler message posted from a worker
 * thread. Both paths then fetch the order; a status of 1 leads to a server query by order number,
 * and any other status counts as success. One wait dialog, the stored order id and the current
 * result dialog are shared by all these steps.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.helpers.PayResult;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.bonus.BonusInfo;
import com.eltavex.haoxiangjia.model.order.AliPayInfo;
import com.eltavex.haoxiangjia.model.order.OrderDetailsInfo;
import com.eltavex.haoxiangjia.model.order.WeiChatPayInfo;
import com.eltavex.haoxiangjia.model.pay.PayResultInfo;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.view.PayStyleDialog;
import com.eltavex.haoxiangjia.ui.view.RechargeDialog;
import com.eltavex.haoxiangjia.ui.view.RechargeStatusDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acting as the RechargeDialog's listener, the fragment receives both its confirm and its cancel
 * clicks.
 */
public class RedEnvelopesFragment extends Fragment implements RechargeDialog.OnClickRechargeListener {
    @BindView(R.id.frag_red_balance)
    TextView frag_red_balance;
    @BindView(R.id.bonus_money)
    TextView bonus_money;

    @BindView(R.id.frag_red_todayRed)
    TextView frag_red_todayRed;

    @BindView(R.id.frag_red_gain_speBen)
    TextView frag_red_gain_speBen;

    @BindView(R.id.frag_red_getCoupon)
    TextView frag_red_getCoupon;
    /**
     * Cached across onCreateView calls, so views are inflated and bound only once per fragment
     * instance.
     */
    private View rootView = null;

    public static RedEnvelopesFragment newInstance() {
        return new RedEnvelopesFragment();
    }

    private Dialog dialog;
    private ShopController shopController;
    private Context context;

    /**
     * Relies on initViews having built rechargeDialog, which happens the first time onCreateView
     * runs.
     */
    @OnClick(R.id.bonus_renling)
    void goRec() {
        rechargeDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            // A View can have only one parent, so the cached root is detached from its old
            // container before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_red_envelopes, container, false);
            ButterKnife.bind(this, rootView);
            // Runs only on the first inflation, so the controller and recharge dialog are created
            // once.
            initViews();
        }

        return rootView;
    }

    private void initViews() {
        shopController = ShopController.getInstance();

        rechargeDialog = new RechargeDialog(getContext(), "账户充值", "请选择充值金额");
        rechargeDialog.setOnClickRechargeListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the dialogs and toasts that later callbacks create.
        this.context = context;
    }

    private void renderViews(BonusInfo bonusInfo) {
        // Each figure goes through shopController.bigDecimal, and appending "" turns the result
        // into text.
        frag_red_balance.setText(shopController.bigDecimal(bonusInfo.getData().getMoney()) + "");
        bonus_money.setText(shopController.bigDecimal(bonusInfo.getData().getBonus()) + "");
        frag_red_todayRed.setText(shopController.bigDecimal(bonusInfo.getData().getToday()) + "");
    }

    private void requestBonus() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        HashMap<String, String> params = new HashMap<>();
        // The wait dialog shown above is dismissed by both success and error.
        shopController.getNetworkData("https://www.shop.example/api/v2/bonus", params, new NetworkCallBack<String>() {

            @Override
            public void onSuccess(final String result) {
                hideLoading();
                Gson gson = new Gson();
                BonusInfo bonusInfo = gson.fromJson(result, BonusInfo.class);
                renderViews(bonusInfo);
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                dialog.dismiss();
            }
        });
        params.clear();
    }

    private RechargeDialog rechargeDialog;
    private RechargeStatusDialog rechargeStatusDialog;
    /**
     * Set when a recharge is confirmed and read later by the WeChat event handler and the Alipay
     * Handler, which run after the payment app returns.
     */
    private String orderId;

    @Override
    public void onClickRechargeSureBtn(String orderId, final String rechargeBalance) {
        // The amount string goes through Double.valueOf, so text that is not a number throws
        // NumberFormatException here.
        rechargeDialog.dismiss();
        this.orderId = orderId;
        PayStyleDialog payStyleDialog = new PayStyleDialog(context, "充值支付", "充值金额", Double.valueOf(rechargeBalance), 0.0, false);
        payStyleDialog.show();
        payStyleDialog.setOnClickSystemExitListener(new PayStyleDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn(int pos) {
                tag = 1;
                // Position 1 starts WeChat Pay and 2 starts Alipay; position 0 starts nothing but
                // still closes the dialog.
                switch (pos) {
                    case 0:
                        break;
                    case 1:
                        /**
                         * 微信支付
                         */
                        requestWeiChatPay(orderId);
                        break;
                    case 2:
                        /**
                         * 支付宝支付
                         */
                        requestAliPay(orderId);
                        break;
                }
                // Closes the dialog after the chosen payment request has been sent.
                payStyleDialog.dismiss();
            }

            @Override
            public void onClickCancelBtn() {
                payStyleDialog.dismiss();
            }
        });
    }

    @Override
    public void onClickCancelBtn() {
        rechargeDialog.dismiss();
    }

    /**
     * Payment results arrive as plain string events on the main thread. The fragment is registered
     * only once WeChat Pay has started, until it is hidden or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String value) {
        // Any other string event is ignored. A WeChat success checks the order through
        // requestOrderDetail with payWay 2.
        if (value.equals("WeiChatPayFail")) {
            // 微信充值失败
            showFail();
        } else if (value.equals("WeiChatPaySuccess")) {
            // 微信充值成功
            requestOrderDetail(2, orderId);
        }
    }

    private void showSuccess() {
        // A new dialog replaces the field each time; it is kept so setUserVisibleHint can dismiss
        // it when the page is hidden.
        rechargeStatusDialog = new RechargeStatusDialog(context, "您已成功充值成功\n可以选择一下操作", "支付成功", "确定"
                , getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg), getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg));
        rechargeStatusDialog.show();
    }

    private void showFail() {
        rechargeStatusDialog = new RechargeStatusDialog(context, "充值支付失败,请检查网络状况或选择\n以下操作", "支付失败", "确定"
                , getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg), getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg));
        rechargeStatusDialog.show();
    }

    /**
     * 微信支付
     */
    private void requestWeiChatPay(String orderId) {
        // Registering before the pay request means the result event cannot arrive while
        // unregistered, and the guard avoids EventBus's error on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        HashMap<String, String> params = new HashMap<>();
        shopController.postNetworkData("https://www.shop.example/api/v2/payment/wechat/pay/" + orderId, params, new NetworkCallBack<String>() {

            @Override
            public void onSuccess(final String result) {
                hideLoading();
                Gson gson = new Gson();
                WeiChatPayInfo weiChatPayInfo = gson.fromJson(result, WeiChatPayInfo.class);
                IWXAPI api = MiaoDoApplication.mWXapi;
                PayReq request = new PayReq();
                // Each PayReq field is copied directly from the server's data block.
                request.appId = weiChatPayInfo.getData().getAppid();
                request.partnerId = weiChatPayInfo.getData().getPartnerid();
                request.prepayId = weiChatPayInfo.getData().getPrepayid();
                request.nonceStr = weiChatPayInfo.getData().getNoncestr();
                request.timeStamp = weiChatPayInfo.getData().getTimestamp();
                request.packageValue = weiChatPayInfo.getData().getPackageX();
                request.sign = weiChatPayInfo.getData().getSign();

                // Hands the request to WeChat through the app-wide IWXAPI; the outcome later
                // arrives as a string event handled in even().
                api.sendReq(request);
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                dialog.dismiss();
            }
        });
        params.clear();
    }

    /**
     * 支付宝支付
     */
    private void requestAliPay(final String orderId) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        HashMap<String, String> params = new HashMap<>();
        shopController.postNetworkData("https://www.shop.example/api/v2/payment/alipay/pay/" + orderId, params, new NetworkCallBack<String>() {

            @Override
            public void onSuccess(final String result) {
                hideLoading();
                Gson gson = new Gson();
                final AliPayInfo aliPayInfo = gson.fromJson(result, AliPayInfo.class);
                // payV2 blocks until Alipay returns, so it runs on a new thread, and the result
                // map is posted to mHandler so UI work happens on the Handler's thread.
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result1 = alipay.payV2(aliPayInfo.getResult(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result1;
                    mHandler.sendMessage(msg);
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                dialog.dismiss();
            }
        });
        params.clear();
    }

    /**
     * The what code that tags Alipay results for mHandler; it is the only code the Handler acts
     * on.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private int tag = 1;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        requestOrderDetail(3, orderId);
                    } else {
                        // Both SDK outcomes lead to the same order check with payWay 3, so the
                        // server's order status decides which dialog the user sees.
                        requestOrderDetail(3, orderId);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payWay 2 is WeChat and 3 is Alipay, as the callers pass them. Status 1, which the order list
     * labels as unpaid, leads to a payment query by order number. Any other status shows success
     * straight away. On the query path the wait dialog stays up until that query's callback closes
     * it.
     */
    private void requestOrderDetail(int payWay, String orderId) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        HashMap<String, String> params = new HashMap<>();
        shopController.getNetworkData("https://www.shop.example/api/v2/order/info/" + orderId, params, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                OrderDetailsInfo orderDetailsInfo = gson.fromJson(result, OrderDetailsInfo.class);
                if (orderDetailsInfo.getData().getStatus() == 1) {
                    switch (payWay) {
                        case 2:
                            // 通知服务器微信支付
                            requestWeiChatPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                        case 3:
                            requestAliPayNotify(orderDetailsInfo.getData().getNumber());
                            break;
                        default:
                            break;
                    }
                } else {
                    showSuccess();
                    hideLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                hideLoading();
                showFail();
            }

            private void hideLoading() {
                // Guarded by isShowing, since a chained request may find the dialog already
                // closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        params.clear();
    }

    /**
     * 通知服务器微信支付
     */
    private void requestWeiChatPayNotify(final String number) {
        // Shows no wait dialog of its own, because the one from requestOrderDetail is still up;
        // the server's isSuccess picks the success or failure dialog.
        HashMap<String, String> params = new HashMap<>();
        shopController.postNetworkData("https://www.shop.example/api/v2/payment/wechat/query/" + number, params, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(final String result) {
                Gson gson = new Gson();
                PayResultInfo weiChatPayResultInfo = gson.fromJson(result, PayResultInfo.class);
                if (weiChatPayResultInfo.isSuccess()) {
                    showSuccess();
                } else {
                    showFail();
                }
                hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                showFail();
                hideLoading();
            }

            private void hideLoading() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        params.clear();
    }

    /**
     * 通知服务器支付宝支付
     */
    private void requestAliPayNotify(final String number) {
        // Same flow as the WeChat query, only at the Alipay query endpoint.
        HashMap<String, String> params = new HashMap<>();
        shopController.postNetworkData("https://www.shop.example/api/v2/payment/alipay/query/" + number, params, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(final String result) {
                Gson gson = new Gson();
                PayResultInfo payResultInfo = gson.fromJson(result, PayResultInfo.class);
                if (payResultInfo.isSuccess()) {
                    showSuccess();
                } else {
                    showFail();
                }
                hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                showFail();
                hideLoading();
            }

            private void hideLoading() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        params.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the registration made by a WeChat payment if the page was not hidden first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Card data reloads each time the page becomes visible, once its view is there. When
        // hidden, the result dialog is closed and the EventBus registration dropped, so results
        // that arrive while hidden are lost.
        if (isVisibleToUser) {
            // The hint can arrive before onCreateView has run; the cached rootView shows whether
            // views exist to receive the data.
            if (rootView != null)
                requestBonus();
        } else {
            if (rechargeStatusDialog != null) {
                rechargeStatusDialog.dismiss();
                rechargeStatusDialog = null;
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
