/*
 * Lets the user choose how to pay a given amount, by balance, WeChat or Alipay, with each row
 * reporting its code through the listener. The constructor fills the view immediately, and the
 * amount is shown rounded to two decimals, as is the available balance for VIP users. The balance
 * row is hidden unless isVip is true. Tapping that row reports a choice only when the unrounded
 * amount does not exceed the unrounded balance. Nothing here dismisses the dialog: the close icon
 * calls onClickCancelBtn and the caller closes it.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * 支付方式dialog
 */
public class PayStyleDialog extends Dialog {

    private Context context;

    //内容文字和标题文字
    private String resStr;
    private String title;

    /**
     * 显示的价格，
     */
    private double money;
    /**
     * 余额支付方式是否可以使用
     */
    private boolean isVip;
    /**
     * 用户的余额
     */
    private double vipBalance;

    private OnClickSystemExitListener systemExitListener;

    public PayStyleDialog(Context context, String title, String resStr, double money, double vipBalance, boolean isVip) {
        super(context, R.style.BigPhototDialog);
        this.context = context;
        this.title = title;
        this.resStr = resStr;
        this.money = money;
        this.isVip = isVip;
        this.vipBalance = vipBalance;

        init();
    }

    private void init() {
        setContentView(R.layout.dialog_pay_style);

        LinearLayout aliPay = findViewById(R.id.ail_pay);
        LinearLayout weichatPay = findViewById(R.id.weichat_pay);
        LinearLayout balancePay = findViewById(R.id.balance_pay);
        TextView titleTv = findViewById(R.id.dialog_titleTv);
        TextView resTv = findViewById(R.id.sys_gutTV);
        TextView moneyTv = findViewById(R.id.dialog_moneyTv);
        TextView vipMoneyTv = findViewById(R.id.dialog_vipMoneyTv);
        ImageView close = findViewById(R.id.close_dialog);

        titleTv.setText(title);
        resTv.setText(resStr);
        // The rounded value is appended as a double, so trailing zeros vanish: 5.50 shows as 5.5
        // and 10 as 10.0.
        moneyTv.setText(context.getString(R.string.string_yuan) + bigDecimal(money));
        if (isVip) {
            balancePay.setVisibility(View.VISIBLE);
            vipMoneyTv.setVisibility(View.VISIBLE);
            vipMoneyTv.setText("可用余额 "+context.getString(R.string.string_yuan) + bigDecimal(vipBalance));
        } else {
            balancePay.setVisibility(View.GONE);
            vipMoneyTv.setVisibility(View.GONE);
        }

        balancePay.setOnClickListener(v -> {
            if (systemExitListener != null) {
                // Both the insufficient-balance toast and the reported choice sit inside the
                // listener check, so with no listener the tap does nothing. The comparison uses
                // the raw values, not the rounded ones shown on screen.
                if(money<=vipBalance) {
                    systemExitListener.onClickSystemExitSureBtn(0);
                }else {
                    ViewUtils.showToast(context,"余额不足");
                }
            }
        });

        weichatPay.setOnClickListener(v -> {
            if (systemExitListener != null) {
                systemExitListener.onClickSystemExitSureBtn(1);
            }
        });

        aliPay.setOnClickListener(v -> {
            if (systemExitListener != null) {
                systemExitListener.onClickSystemExitSureBtn(2);
            }
        });

        close.setOnClickListener(v -> {
            if (systemExitListener != null) {
                systemExitListener.onClickCancelBtn();
            }
        });

        int width = DisplayUtil.getScreenWidth(context);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Only the width is set, to two thirds of the screen width; the height stays as the layout
        // measures it.
        p.width = (width / 3) * 2;
        window.setAttributes(p);
    }

    public interface OnClickSystemExitListener {

        //0是余额支付，1是微信支付，2是支付宝支付
        void onClickSystemExitSureBtn(int payStyle);

        void onClickCancelBtn();
    }

    public void setOnClickSystemExitListener(OnClickSystemExitListener systemExitListener) {
        this.systemExitListener = systemExitListener;
    }

    /**
     * Rounds half up to two decimal places through a BigDecimal built from the double's exact
     * binary value, then converts back, so 9.999 becomes 10.0.
     */
    private double bigDecimal(double money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }
}
