/*
 * Screen for changing the account's phone number, driven by two click handlers. getCode checks the
 * entered number, starts a countdown from LoginController and asks the server to send an SMS code.
 * commit repeats those checks, adds a check for the code, then calls the two-argument
 * requestUserInfo. That method validates the code and, if the server accepts it, calls the
 * one-argument requestUserInfo, which sends the new number as a user update. On success that
 * second method stores the number back as the "user_account" preference. The countdown drives the
 * code button's label through the TimeCountInterface methods onStart and onFinish.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.AddTextStarts;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.EditUserMsgEvent;
import com.eltavex.haoxiangjia.bean.SendSmsBean;
import com.eltavex.haoxiangjia.ctr.LoginController;
import com.eltavex.haoxiangjia.ctr.MineController;
import com.eltavex.haoxiangjia.interfc.TimeCountInterface;
import com.eltavex.haoxiangjia.ui.view.BindPhoneDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 绑定手机号
 *
 * </pre>
 */
public class BindPhoneActivity extends BaseMainActivity implements TimeCountInterface {

    @BindView(R.id.bar_title)
    TextView bar_title;//标题
    @BindView(R.id.bar_right)
    TextView bar_right;//按钮

    @BindView(R.id.bind_phone_btn)
    Button bind_phone_btn;//获取验证码按钮

    @BindView(R.id.bind_phone_tip)
    TextView bind_phone_tip;
    @BindView(R.id.bind_phone_num)
    EditText bind_phone_num;
    @BindView(R.id.bind_phone_code)
    EditText bind_phone_code;


    /**
     * Assigned in initViews, which onCreate calls, so it is set before any click can reach
     * timeCount() or requestCode.
     */
    private LoginController loginController;//获取验证码
    /**
     * Null until the first code request, which is why finish checks it before cancelling.
     */
    private LoginController.TimeCount timeCount;


    @OnClick(R.id.bar_right)
    void commit() {

        // Checks run in a fixed order and each failure returns early: network, empty number,
        // number equal to the current account, empty code.
        if (NetworkUtil.isNetworkPass(this)) {

            if(bind_phone_num.getText().toString().trim().equals("")){

                ViewUtils.showToast(this, "请填写手机号码");
                return;
            }

            // Comparing with the stored account blocks a change to the same number. If the
            // preference is missing, equals(null) is false and the request goes ahead.
            String user_account = PfsUtils.readString("system", "user_account");
            if(bind_phone_num.getText().toString().trim().equals(user_account)){

                BindPhoneDialog dialog = new BindPhoneDialog(this,"此手机号为当前账号，无需变更"
                        ,"提示","确定",getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg)
                        ,getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg),false);
                dialog.show();

                return;
            }

            if(bind_phone_code.getText().toString().trim().equals("")){

                ViewUtils.showToast(this, "请填写验证码");

                return;
            }

            // Both values are trimmed before sending, so " 12345 " goes out as "12345".
            requestUserInfo(bind_phone_num.getText().toString().trim(),bind_phone_code.getText().toString().trim());

        }else{
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @OnClick(R.id.bar_back_LL)
    void back() {

        finish();
    }

    @OnClick(R.id.bind_phone_btn)
    void getCode() {

        if (NetworkUtil.isNetworkPass(this)) {

            if(bind_phone_num.getText().toString().trim().equals("")){

                ViewUtils.showToast(this, "请填写手机号码");
                return;
            }

            String user_account = PfsUtils.readString("system", "user_account");
            if(bind_phone_num.getText().toString().trim().equals(user_account)){

                BindPhoneDialog dialog = new BindPhoneDialog(this,"此手机号为当前账号，无需变更"
                        ,"提示","确定",getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg)
                        ,getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg),false);
                dialog.show();

                return;
            }

            // The countdown starts before the send request. A failed send only shows a toast and
            // does not stop the countdown.
            timeCount();
            requestCode(bind_phone_num.getText().toString().trim());
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }


    /**
     * 动态改变按钮文字
     */
    private void timeCount() {
        // The activity was registered with countInterface in initViews and implements onStart and
        // onFinish, which relabel the code button.
        timeCount = loginController.timeCount();
        timeCount.start();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling here stops the countdown from writing to the button after the screen has
        // closed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onStart(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms remaining shows as 59 seconds.
        bind_phone_btn.setText("剩余" + millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        bind_phone_btn.setText(R.string.string_re_getCode_btn);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);


        initViews();
    }

    private void initViews() {

        bar_right.setText("提交");
        bar_title.setText("手机变更");

        loginController = LoginController.getInstance();
        // Registers this activity as the receiver of countdown updates for the button label.
        loginController.countInterface(this);//动态改变按钮文字

        String user_account = PfsUtils.readString("system", "user_account");
        // AddTextStarts.getStarString is called with the stored account and the bounds 3 and 7,
        // and its result is appended to the tip.
        bind_phone_tip.setText("更换手机号码后，下次登录需使用新的手机号码验证。当前手机号码"+ AddTextStarts.getStarString(user_account, 3, 7));
    }



    /**
     * First step of commit: validates the code with type 3, the same type string "3" that
     * requestCode sends in SendSmsBean.
     */
    private void requestUserInfo(final String mobile,String code) {

        if (!NetworkUtil.isNetworkPass(BindPhoneActivity.this)) {
            ViewUtils.showToast(BindPhoneActivity.this, getString(R.string.sys_inet_dissconnected));
            return;
        }

        // A loading dialog is shown here, and each callback below hides it through hideLoading
        // before doing anything else.
        showDialog("");



        JSONObject object = new JSONObject();
        // JSONObject.put fails only on a null key or a non-finite number, neither of which is
        // possible with these constant keys, so the catch only prints the trace.
        try {
            object.put("mobile", mobile);
            object.put("captcha", code);
            object.put("type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MineController.getInstance().postBodyNetworkData("https://www.api-host.example/api/v2/user/sms/validate", object.toString(), new NetworkCallBack<String>() {


            private void hideLoading() {
                disDialog();
            }

            @Override
            public void onError(String error) {

                hideLoading();

                // An error whose text contains this phrase is treated like success and moves on to
                // the update. Any other error is shown as a toast and ends the flow.
                if (error.contains("Server is running normally!")) {
                    requestUserInfo(mobile);
                } else {
                    ViewUtils.showToast(BindPhoneActivity.this, error);
                }
            }

            @Override
            public void onSuccess(String responseBody) {

                hideLoading();

                // Second step: only a validated code leads to the update request.
                requestUserInfo(mobile);
            }
        });
    }

    /**
     * Sends only the new mobile inside an EditUserMsgEvent and opens its own loading dialog.
     */
    private void requestUserInfo(final String mobile) {

        if (!NetworkUtil.isNetworkPass(BindPhoneActivity.this)) {
            ViewUtils.showToast(BindPhoneActivity.this, getString(R.string.sys_inet_dissconnected));
            return;
        }

        showDialog("");

        EditUserMsgEvent event = new EditUserMsgEvent();
        event.setMobile(mobile);
        MineController.getInstance().postNetworkData("https://www.api-host.example/api/v2/user/update", new Gson().toJson(event), new NetworkCallBack<String>() {


            private void hideLoading() {
                disDialog();
            }

            @Override
            public void onError(String error) {

                hideLoading();

                // The server's error text is shown in a dialog that uses the failure backgrounds.
                BindPhoneDialog dialog = new BindPhoneDialog(BindPhoneActivity.this,error
                        ,"提示","确定",getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg)
                        ,getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg),false);
                dialog.show();

            }

            @Override
            public void onSuccess(String responseBody) {

                hideLoading();

                // Saving the new number keeps the same-number checks in commit and getCode, and
                // the tip built in initViews, in line with the server.
                PfsUtils.savePfs("system", "user_account", mobile);
                BindPhoneDialog dialog = new BindPhoneDialog(BindPhoneActivity.this,"手机号变更成功"
                        ,"提示","确定",getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg)
                        ,getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg),true);
                dialog.show();

            }
        });
    }



    /**
     * 发送验证码
     */
    private void requestCode(String mobile) {

        SendSmsBean bean = new SendSmsBean(mobile, "3");
        // The code type "3" matches the type used during validation.
        loginController.postBodyNetworkData("https://www.api-host.example/api/v2/user/sms/send",new Gson().toJson(bean), new NetworkCallBack<String>() {

            // Empty because no loading dialog is shown while a code is being sent.
            private void hideLoading() {
            }

            @Override
            public void onError(String error) {

                hideLoading();

                ViewUtils.showToast(BindPhoneActivity.this, error);
            }

            @Override
            public void onSuccess(String data) {

                hideLoading();
            }
        });
    }
}
