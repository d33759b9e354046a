/*
 * Drives the phone-number registration screen, where the user enters a mobile number, a password
 * twice and an SMS code, requests the code, then submits. Field validation and network posts go
 * through the shared RegisterController. checkMsg asks the controller for a numeric verdict, and
 * the controller also supplies the countdown that reports back through onStart and onFinish.
 * getCode starts that countdown and disables the code button before posting the send request, and
 * onFinish is the only place that makes the button clickable again. A successful registration post
 * closes the screen, and any error text is shown as a toast.
 */
package com.eltavex.haoxiangjia.ui.activity.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.SendSmsBean;
import com.eltavex.haoxiangjia.ctr.RegisterController;
import com.eltavex.haoxiangjia.interfc.TimeCountInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseMainActivity implements TimeCountInterface {
    @BindView(R.id.top_bar_left)
    TextView top_bar_left;
    @BindView(R.id.phone_num_et)
    EditText phone_num_et;
    @BindView(R.id.psw_et)
    EditText psw_et;
    @BindView(R.id.sure_psw_et)
    EditText sure_psw_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.psw_eye)
    ImageView psw_eye;
    @BindView(R.id.sure_psw_eye)
    ImageView sure_psw_eye;
    @BindView(R.id.get_code_btn)
    TextView get_code_btn;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.agreement1)
    TextView agreement1;
    @BindView(R.id.agreement_cb)
    CheckBox agreement_cb;
    private RegisterController registerController;
    /**
     * Countdown from the latest accepted getCode click, replaced on each one; it stays null until
     * then, which onDestroy checks before cancelling.
     */
    private RegisterController.TimeCount timeCount;
    /**
     * Both flags start false and flip on every eye click, so the first click applies the masking
     * transformation and the closed-eye icon.
     */
    private boolean pwdIsVisible;
    private boolean pwdSureIsVisible;

    @OnClick(R.id.top_bar_left)
    void goBack() {
        finish();
    }

    @OnClick(R.id.agreement)
    void agree() {
        CompUtils.jumpTo(RegisterActivity.this, HelpPrivacyActivity.class);
    }

    @OnClick(R.id.get_code_btn)
    void getCode() {
        // Connectivity is checked first, so with no network neither the empty-number toast nor the
        // countdown happens.
        if (NetworkUtil.isNetworkPass(RegisterActivity.this)) {
            if (phone_num_et.getText().toString().trim().equals("")) {
                ViewUtils.showToast(this, "请填写手机号码");
                return;
            }
            // The timer starts and the button is disabled before the send request goes out, so the
            // button stays locked until the countdown's onFinish, whatever the request returns.
            timeCount = registerController.timeCount();
            timeCount.start();
            get_code_btn.setClickable(false);
            requestCode(phone_num_et.getText().toString().trim());
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @OnClick(R.id.register_btn)
    void goRegister() {
        // Only connectivity is checked here; every content check, including the agreement box,
        // happens in checkMsg.
        if (NetworkUtil.isNetworkPass(RegisterActivity.this)) {
            checkMsg();
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @OnClick(R.id.psw_eye)
    void togglePsw() {
        if (pwdIsVisible) {//是否显示密码
            this.psw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            psw_eye.setImageResource(R.mipmap.ic_psw_show);
        } else {
            this.psw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            psw_eye.setImageResource(R.mipmap.ic_psw_close);
        }
        // Puts the cursor after the last character, so typing continues at the end after the
        // visibility switch.
        this.psw_et.setSelection(this.psw_et.getText().length());
        pwdIsVisible = !pwdIsVisible;
    }

    /**
     * Same toggle as togglePsw(), applied to the confirmation field with its own flag.
     */
    @OnClick(R.id.sure_psw_eye)
    void toggleSurePsw() {
        if (pwdSureIsVisible) {//是否显示密码
            this.sure_psw_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            sure_psw_eye.setImageResource(R.mipmap.ic_psw_show);
        } else {
            this.sure_psw_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            sure_psw_eye.setImageResource(R.mipmap.ic_psw_close);
        }
        this.sure_psw_et.setSelection(this.sure_psw_et.getText().length());
        pwdSureIsVisible = !pwdSureIsVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        agreement.getPaint().setAntiAlias(true);//抗锯齿
        top_bar_left.setText("登录");
        // The controller is a shared instance, and passing this makes the activity the receiver of
        // the countdown's onStart and onFinish calls.
        registerController = RegisterController.getInstance();
        registerController.countInterface(this);

        phone_num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Focus moves on only when the length equals exactly 11 and this field has
                    // focus. A 10-character number does nothing, a paste that lands on 12
                    // characters skips the jump, and text set while the field is unfocused does
                    // not steal focus.
                    if (editable.length() == 11 && phone_num_et.isFocused()) {
                        phone_num_et.clearFocus();
                        psw_et.requestFocus();
                    }
                }

            }
        });

        psw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Same auto-advance at 16 characters, the top of the 4-16 range named by the
                    // password toast, moving on to the confirmation field.
                    if (editable.length() == 16 && psw_et.isFocused()) {
                        psw_et.clearFocus();
                        sure_psw_et.requestFocus();
                    }
                }

            }
        });

        sure_psw_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // A 16-character confirmation passes focus on to the SMS code field.
                    if (editable.length() == 16 && sure_psw_et.isFocused()) {
                        sure_psw_et.clearFocus();
                        code_et.requestFocus();
                    }
                }

            }
        });

        //勾选同意协议
        agreement_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the link colours follow the box here; whether registration may proceed is
            // decided in checkMsg case 0.
            if (isChecked) {
                agreement.setTextColor(getResources().getColor(R.color.home_main_text_color));
                agreement1.setTextColor(getResources().getColor(R.color.home_main_text_color));
            } else {
                agreement.setTextColor(getResources().getColor(R.color.home_text_color));
                agreement1.setTextColor(getResources().getColor(R.color.home_text_color));
            }
        });
    }

    private void checkMsg() {
        // The controller gets all four trimmed values and returns 0 when they pass, or one of the
        // negative codes handled below. Any other value falls through the switch with no toast and
        // no request.
        int checkResult = registerController.checkMsg(phone_num_et.getText().toString().trim(), psw_et.getText().toString().trim(), sure_psw_et.getText().toString().trim(), code_et.getText().toString().trim());
        switch (checkResult) {
            case -5:
                ViewUtils.showToast(this, "请输入验证码");
                break;
            case -4:
                ViewUtils.showToast(this, "密码不一致");
                break;
            case -3:
                ViewUtils.showToast(this, "请再次输入密码");
                break;
            case -2:
                ViewUtils.showToast(this, "请填写4-16位密码");
                break;
            case -1:
                ViewUtils.showToast(this, "请填写手机号码");
                break;
            case 0:
                // The agreement is checked only after every field has passed, so field errors are
                // always reported first.
                if (!agreement_cb.isChecked()) {
                    ViewUtils.showToast(this, "尚未同意《用户协议和隐私政策》");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobile", phone_num_et.getText().toString().trim());
                    jsonObject.put("password", psw_et.getText().toString().trim());
                    jsonObject.put("captcha", code_et.getText().toString().trim());
                    jsonObject.put("type", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requestRegister(jsonObject.toString());
                break;
        }
    }

    private void requestRegister(String param) {
        // The loading dialog opened here is closed by hideLoading in both callbacks, before the
        // screen finishes or the error toast appears.
        showDialog(getString(R.string.wait_moment));
        registerController.postBodyNetworkData("https://www.api-host.example/api/v2/user/sms/validate", param, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // On success the screen simply closes, returning to whatever launched it; the
                // response body is not read.
                finish();
            }

            @Override
            public void onError(final String errorMessage) {
                hideLoading();
                ViewUtils.showToast(RegisterActivity.this, errorMessage);
            }

            private void hideLoading() {
                RegisterActivity.this.disDialog();
            }
        });
    }

    private void requestCode(String mobile) {
        // The bean is serialised with Gson as the JSON body; this request shows no loading dialog,
        // unlike requestRegister.
        SendSmsBean bean = new SendSmsBean(mobile, "1");
        registerController.postBodyNetworkData("https://www.api-host.example/api/v2/user/sms/send", new Gson().toJson(bean), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
            }

            @Override
            public void onError(final String errorMessage) {
                hideLoading();
                // A failed send shows the server's message, while get_code_btn stays disabled
                // until the countdown ends.
                ViewUtils.showToast(RegisterActivity.this, errorMessage);
            }

            private void hideLoading() {
            }
        });

    }

    @Override
    public void onStart(long millisUntilFinishedTime) {
        // Integer division turns the remaining milliseconds into whole seconds, truncating, so
        // 59999 ms shows 59 and 999 ms shows 0.
        get_code_btn.setText("剩余" + millisUntilFinishedTime / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        // Restores the button label and clickability that getCode removed, so another code can be
        // requested.
        get_code_btn.setText(R.string.string_re_getCode_btn);
        get_code_btn.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running is cancelled when the screen is destroyed; timeCount is null
        // if no code request ever got past getCode's checks.
        if (timeCount !=null){
            timeCount.cancel();
        }
    }
}
