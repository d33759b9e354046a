/*
 * Offers six fixed top-up amounts. Tapping one creates a recharge order on the server and hands
 * the returned order id and amount to the registered listener, which continues from there. The
 * constructor builds the view right away, and onClick maps each amount view to its price string
 * before calling requestCreateOrder. One wait dialog is created on the first request and reused by
 * later ones, and the network callback hides it on both success and error. The close icon
 * dismisses this dialog directly without calling the listener.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.bean.CreateOrderBean;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.CreateOrderInfo;

import java.util.ArrayList;

/**
 * 充值dialog
 */
public class RechargeDialog extends Dialog implements View.OnClickListener {

    private Context context;

    //内容文字和标题文字
    private String resStr;
    private String title;

    //创建订单时的请求对话框
    private Dialog dialog;

    private OnClickRechargeListener onClickRechargeListener;

    public RechargeDialog(Context context, String title, String resStr) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.title = title;
        this.resStr = resStr;

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_recharge);

        TextView titleTv = findViewById(R.id.dialog_titleTv);
        TextView resTv = findViewById(R.id.sys_gutTV);
        ImageView close = findViewById(R.id.close_dialog);
        TextView one = findViewById(R.id.recharge_one_H);
        TextView three = findViewById(R.id.recharge_three_H);
        TextView five = findViewById(R.id.recharge_five_H);
        TextView eight = findViewById(R.id.recharge_eight_H);
        TextView twelve = findViewById(R.id.recharge_12_H);
        TextView twenty = findViewById(R.id.recharge_20_H);


        titleTv.setText(title);
        resTv.setText(resStr);

        twelve.setOnClickListener(this);
        twenty.setOnClickListener(this);
        one.setOnClickListener(this);
        three.setOnClickListener(this);
        five.setOnClickListener(this);
        eight.setOnClickListener(this);
        close.setOnClickListener(this);


        int width = DisplayUtil.getScreenWidth(context);
        int height = DisplayUtil.getScreenHeight(context);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (width / 3) * 2;
        // Both sides are two thirds of the screen, using integer division, so a 1080 x 1920 screen
        // gives 720 x 1280.
        p.height = (height / 3) * 2;
        window.setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_one_H:
                // Amounts travel as strings and are later parsed with Double.valueOf, so each must
                // be a plain number; the same string is handed back unchanged to the listener.
                requestCreateOrder("100");
                break;
            case R.id.recharge_three_H:
                requestCreateOrder("300");
                break;
            case R.id.recharge_five_H:
                requestCreateOrder("500");
                break;
            case R.id.recharge_eight_H:
                requestCreateOrder("800");
                break;
            case R.id.recharge_12_H:
                requestCreateOrder("1200");
                break;
            case R.id.recharge_20_H:
                requestCreateOrder("2000");
                break;
            case R.id.close_dialog:
                dismiss();
                break;
        }
    }


    /**
     * 请求创建订单
     */
    private void requestCreateOrder(String price) {

        // On the first call dialog is null and ViewUtils.showWaitDialog supplies it; later calls
        // show the stored one again instead of creating another.
        if (null != dialog) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        // The user id comes from the system preferences. The order carries no goods, only the user
        // id, the type value 2 and the amount, so "300" becomes 300.0.
        String userId = PfsUtils.readString("system", "user_id");


        ArrayList<CreateOrderBean.GoodsesBean> list = new ArrayList<>();

        CreateOrderBean bean = new CreateOrderBean("", userId, "", 2, Double.valueOf(price), list);


        String json = new Gson().toJson(bean);

        // The callback runs after this method returns. This dialog stays open either way, and on
        // error the listener's onClickCancelBtn is called after the toast.
        ShopController.getInstance().postNetworkData("https://www.shop.example/api/v2/order/create", json, new NetworkCallBack<String>() {
            @Override
            public void onError(String message) {
                ViewUtils.showToast(context, message);
                hideLoading();
                if (null != onClickRechargeListener) {
                    onClickRechargeListener.onClickCancelBtn();
                }
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                CreateOrderInfo createOrderInfo = new Gson().fromJson(result, CreateOrderInfo.class);
                // A null parse result or a body with no data is skipped.
                if (null != onClickRechargeListener && null != createOrderInfo && null != createOrderInfo.getData()) {
                    // The price string captured from the click is passed back, not an amount read
                    // from the response.
                    onClickRechargeListener.onClickRechargeSureBtn(createOrderInfo.getData().getId(), price);
                }
            }

            private void hideLoading() {
                // dialog is non-null here because requestCreateOrder assigns it before posting.
                dialog.dismiss();
            }
        });
    }

    public interface OnClickRechargeListener {
        void onClickRechargeSureBtn(String orderId, String price);

        void onClickCancelBtn();
    }

    public void setOnClickRechargeListener(OnClickRechargeListener onClickRechargeListener) {
        this.onClickRechargeListener = onClickRechargeListener;
    }
}
