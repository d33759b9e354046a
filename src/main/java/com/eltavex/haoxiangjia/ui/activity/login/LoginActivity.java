/*
 * Runs the login screen, which offers SMS-code login and password login through the same two
 * buttons and fields. Clicks arrive at the bound handlers: switchLogin and changeLoginStyle either
 * submit or call setAnim, depending on switchFlag. setAnim's end listener swaps hints, labels and
 * input type and flips passwordMode, which decides whether a submit is a password login or a code login.
 * Submits pass through checkMsg, which needs LoginController's validation code and the agreement
 * checkbox before requestLogin builds the JSON body and posts it. The SMS countdown runs in a
 * LoginController.TimeCount and reports back through onStart and onFinish; finish cancels it.
 */
package com.eltavex.haoxiangjia.ui.activity.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.DrawableTintUtil;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.SendSmsBean;
import com.eltavex.haoxiangjia.ctr.LoginController;
import com.eltavex.haoxiangjia.interfc.TimeCountInterface;
import com.eltavex.haoxiangjia.ui.widget.floatbackground.FloatBackground;
import com.eltavex.haoxiangjia.ui.widget.floatbackground.FloatRect;
import com.eltavex.haoxiangjia.ui.widget.floatbackground.FloatRing;
import com.eltavex.haoxiangjia.ui.widget.floatbackground.FloatText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册登录页面
 */
public class LoginActivity extends BaseMainActivity implements TimeCountInterface {

    /**
     * Animated background: its floating items are added in initViews, it starts 200 ms after
     * onCreate and it is ended in finish.
     */
    @BindView(R.id.float_view)
    FloatBackground float_view;

    @BindView(R.id.icon_username)
    ImageView icon_username;
    @BindView(R.id.icon_psd)
    ImageView icon_psd;

    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.psd)
    EditText psd;

    @BindView(R.id.getRequestCode_TV)
    TextView getCode;
    @BindView(R.id.code_login)
    Button code_login;
    @BindView(R.id.psw_login)
    Button psw_login;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.agreement1)
    TextView agreement1;
    @BindView(R.id.top_bar_left)
    TextView top_bar_left;
    @BindView(R.id.top_bar_right)
    TextView top_bar_right;
    @BindView(R.id.agreement_cb)
    CheckBox agreement_cb;

    /**
     * Taken from LoginController.getInstance in initViews and used for validation, every post,
     * saving the login result and the countdown.
     */
    private LoginController loginController;
    /**
     * Replaced on each code request and kept so finish can cancel the running countdown.
     */
    private LoginController.TimeCount timeCount;//验证码时差定义
    /**
     * Stays 0 until the first setAnim finishes and is 1 from then on. In state 0, code_login
     * submits and psw_login switches mode; in state 1 the two roles are reversed.
     */
    private int switchFlag;//切换状态标识

    /**
     * Login mode passed to checkMsg: false means SMS-code login and true means password login. It
     * starts false and is inverted at the end of every setAnim.
     */
    private boolean passwordMode;


    @OnClick(R.id.top_bar_left)
    void goBack() {
        finish();
    }

    @OnClick(R.id.top_bar_right)
    void goRegister() {
        CompUtils.jumpTo(this, RegisterActivity.class);
    }

    @OnClick(R.id.getRequestCode_TV)
    void getCode() {
        // Connectivity is checked first. An empty trimmed number stops here with a toast and
        // neither starts the countdown nor sends a request.
        if (NetworkUtil.isNetworkPass(this)) {
            if (username.getText().toString().trim().equals("")) {
                ViewUtils.showToast(this, "请填写手机号码");
                return;
            } else {
                // The countdown starts before the request is posted, and the request's outcome
                // does not stop it.
                timeCount();
                requestCode(username.getText().toString().trim());
            }
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @OnClick(R.id.code_login)
    void switchLogin() {
        // Example: on a fresh screen switchFlag is 0, so this button submits with passwordMode false,
        // which is an SMS-code login. After any mode switch switchFlag is 1, and this button only
        // runs setAnim.
        switch (switchFlag) {
            case 0:
                if (NetworkUtil.isNetworkPass(this)) {
                    checkMsg(username.getText().toString().trim(),
                            psd.getText().toString().trim(), passwordMode);
                } else {
                    ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
                }
                break;
            case 1:
                setAnim();
                break;
        }
    }

    @OnClick(R.id.psw_login)
    void changeLoginStyle() {
        // Mirrors switchLogin: in state 0 this button switches modes, and in state 1 it submits
        // using whatever passwordMode holds at that moment.
        switch (switchFlag) {
            case 0:
                setAnim();
                break;
            case 1:
                if (NetworkUtil.isNetworkPass(this)) {
                    checkMsg(username.getText().toString().trim(),
                            psd.getText().toString().trim(), passwordMode);
                } else {
                    ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
                }
                break;
        }
    }

    @OnClick(R.id.agreement)
    void agree(){
        // Opens the agreement page shown by HelpPrivacyActivity.
        CompUtils.jumpTo(this, HelpPrivacyActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must come before initViews,
        // which uses the bound views.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initViews();
        //延时加载漂浮动画效果
        new Handler().postDelayed(() -> float_view.startFloat(), 200);
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character number moves focus to the password or code field. The isFocused
                // check leaves focus alone when the text changes while this field is not focused.
                if (s != null && s.length() == 11) {
                    if (username.isFocused()){
                        username.clearFocus();
                        psd.requestFocus();
                    }
                }
            }
        });
        // Highlights both agreement labels while the box is checked and uses the other color
        // otherwise. Separately, checkMsg requires the box to be checked before any login request
        // is sent.
        agreement_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
           if (isChecked){
               agreement.setTextColor(getResources().getColor(R.color.home_main_text_color));
               agreement1.setTextColor(getResources().getColor(R.color.home_main_text_color));
           }else{
               agreement.setTextColor(getResources().getColor(R.color.home_text_color));
               agreement1.setTextColor(getResources().getColor(R.color.home_text_color));
           }
        });
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        loginController = LoginController.getInstance();
        // setFlags replaces every paint flag with underline only, so anti-aliasing has to be
        // switched back on in the next line.
        agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreement.getPaint().setAntiAlias(true);
        // Registers this activity so the controller's countdown reports each tick to onStart and
        // the end to onFinish.
        loginController.countInterface(this); //传给控制层实时更新倒计时

        top_bar_left.setText("取消");
        top_bar_right.setText("注册");

        // Both field icons are re-tinted with the same color resource.
        Drawable psdIcon = icon_psd.getDrawable();
        icon_psd.setImageDrawable(DrawableTintUtil.tintDrawable(psdIcon,
                                  R.color.color_b1b1b1));
        Drawable usernameIcon =icon_username.getDrawable();
        icon_username.setImageDrawable(DrawableTintUtil.tintDrawable(usernameIcon,
                                            R.color.color_b1b1b1));

        //漂浮标识物的添加
        float_view.addFloatView(new FloatText(0.3f, 0.6f, "瞄"));
        // Every item must be added before startFloat runs, which happens 200 ms after onCreate.
        float_view.addFloatView(new FloatText(0.3f, 0.5f, "斗"));
        float_view.addFloatView(new FloatRect(0.1f, 0.1f, 170, 30));
        float_view.addFloatView(new FloatRing(0.6f, 0.2f, 15, 70));
        float_view.addFloatView(new FloatRing(0.4f, 0.8f, 50, 80));
        float_view.addFloatView(new FloatRing(0.1f, 0.2f, 8, 60));
        float_view.addFloatView(new FloatRing(0.8f, 0.7f, 8, 60));
        float_view.addFloatView(new FloatRing(0.6f, 0.3f, 15, 70));
        float_view.addFloatView(new FloatRing(0.2f, 0.6f, 15, 70));

    }

    /**
     * 前期信息校检，展示错误信息
     * @param username
     * @param psd
     */
    private void checkMsg(String username, String psd, boolean isPasswordLogin) {
        // The controller's result picks the toast. -1, -2 and -3 each name a missing field, 0
        // means the inputs passed, and any other value falls through with no feedback.
        switch (loginController.checkMsg(username, psd, isPasswordLogin)) {
            case -1:
                ViewUtils.showToast(this, "请填写手机号码");
                break;
            case -2:
                ViewUtils.showToast(this, "请输入密码");
                break;
            case -3:
                ViewUtils.showToast(this, "请输入验证码");
                break;
            case 0:
                // Even valid input is not sent until the agreement box is checked.
                if (agreement_cb.isChecked()){
                    requestLogin(isPasswordLogin, username, psd);
                }else{
                    ViewUtils.showToast(this,"尚未同意《用户协议和隐私政策》");
                }

                break;
        }
    }

    private void requestLogin(boolean isPasswordLogin, String username, String psd) {
        JSONObject object = new JSONObject();
        // Password login sends mobile and password. Code login sends mobile, type 2 and the code
        // as captcha, and posts to a different endpoint.
        if (isPasswordLogin) {
            // With literal keys and string or int values, JSONObject.put does not throw here; the
            // catch only satisfies the checked exception.
            try {
                object.put("mobile",username);
                object.put("password",psd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestPasswordLogin(object.toString());
        } else {
            try {
                object.put("mobile",username);
                object.put("type",2);
                object.put("captcha",psd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestCodeLogin(object.toString());
        }

    }

    /**
     * 密码登录
     * @param body
     */
    private void requestPasswordLogin(String body) {
        // Shows the loading dialog; both callbacks close it through hideLoading before they do
        // anything else.
        showDialog("登录中...");
        loginController.postBodyNetworkData("https://www.appvendor.example/api/v2/user/login", body, new NetworkCallBack<String>() {

            /**
             * 请求异常
             * @param e
             */
            @Override
            public void onError(String msg) {
                hideLoading();
                ViewUtils.showToast(LoginActivity.this, msg);
            }

            /**
             * 请求成功
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                hideLoading();
                // The response body is handed to the controller to store. The screen then closes
                // through finish, which also cancels the countdown and stops the background.
                loginController.saveLoginMsg(result);
                LoginActivity.this.finish();
            }

            /**
             * 隐藏请求加载动画
             */
            private void hideLoading() {
                LoginActivity.this.disDialog();
            }
        });
    }

    /**
     * 验证码登录
     * @param body
     */
    private void requestCodeLogin(String body) {
        showDialog("登录中...");
        // Same flow as requestPasswordLogin, but it posts the code-login body to its own endpoint.
        loginController.postBodyNetworkData("https://www.appvendor.example/api/v2/user/sms/validate", body, new NetworkCallBack<String>() {

            /**
             * 请求异常
             * @param msg
             */
            @Override
            public void onError(String msg) {
                hideLoading();
                ViewUtils.showToast(LoginActivity.this, msg);
            }

            /**
             * 请求成功
             * @param result
             */
            @Override
            public void onSuccess(String result) {
                hideLoading();
                loginController.saveLoginMsg(result);
                LoginActivity.this.finish();
            }

            /**
             * 隐藏请求加载动画
             */
            private void hideLoading() {
                LoginActivity.this.disDialog();
            }
        });

    }

    /**
     * 请求验证码
     * @param username
     */
    private void requestCode(String username) {
        // Serializes a SendSmsBean built from the number and "2" with Gson to form the request
        // body. No loading dialog is shown for this request.
        SendSmsBean sendSmsBean = new SendSmsBean(username, "2");
       Gson gson = new Gson();
        String body = gson.toJson(sendSmsBean);
        loginController.postBodyNetworkData("https://www.appvendor.example/api/v2/user/sms/send", body, new NetworkCallBack<String>() {

            @Override
            public void onError(String msg) {
                // The error message is shown as a toast, and the countdown that has already
                // started keeps running.
                ViewUtils.showToast(LoginActivity.this, msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
            }

            private void hideLoading() {
            }
        });
    }

    /**
     * 获取验证码計時
     */
    private void timeCount() {
        // A fresh TimeCount replaces the stored one each time. The code button stays unclickable
        // until onFinish re-enables it, so two countdowns are not started from this button at
        // once.
        timeCount = loginController.timeCount();
        timeCount.start();
        getCode.setClickable(false);
    }

    /**
     * 重写销毁方法，结束倒计时
     */

    @Override
    public void finish() {
        // Reached from the cancel button and after a successful login. timeCount is null until the
        // first code request, which is why it is checked before cancel.
        super.finish();
        if (timeCount != null) timeCount.cancel();
        float_view.endFloat();
        // Called after super.finish so the given animations apply to this activity's exit.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    /**
     * 监听时间计时变化更新界面
     * @param lastTime
     */
    @Override
    public void onStart(long lastTime) {
        // lastTime is divided by 1000 with integer division, so 59500 is shown as 59.
        getCode.setText("剩余" + lastTime / 1000 + "秒");
    }

    /**
     * 监听时间计时结束，初始化界面
     */
    @Override
    public void onFinish() {
        // Restores the retry label and makes the code button clickable again.
        getCode.setText(R.string.string_re_getCode_btn);
        getCode.setClickable(true);
    }

    /**
     * 动画
     */
    private void setAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Example: on a screen 1920 pixels high, height is 240. Over 500 ms psw_login slides from
        // 0 to -240, code_login slides from 0 to 240, and both fade in from fully transparent.
        int height = DisplayUtil.getScreenHeight(this) / 8;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(psw_login, "translationY", 0f, -height).setDuration(500);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(code_login, "translationY", 0f, height).setDuration(500);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(psw_login, "alpha", 0f, 1f).setDuration(500);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(code_login, "alpha", 0f, 1f).setDuration(500);
        // All four animators run together.
        animatorSet.play(anim1).with(anim2).with(anim3).with(anim4);
        animatorSet.start();
        // The end callback fires 500 ms after start, so it is still received even though the
        // listener is added after start.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Mode state changes only here, after the animation ends, so a click during the
                // 500 ms still uses the old passwordMode and switchFlag. When passwordMode is true, password mode
                // was showing, so the UI switches to code mode: numeric input, code hint and a
                // visible code button.
                if (passwordMode) {
                    getCode.setVisibility(View.VISIBLE);
                    psd.setHint("请输入验证码");
                    psw_login.setText("登录");
                    code_login.setText("密码登录");
                    psd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    psw_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                    code_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg2));
                } else {
                    // Otherwise the UI switches to password mode, and switchFlag becomes 1, which
                    // makes psw_login the submit button from now on.
                    switchFlag = 1;
                    getCode.setVisibility(View.GONE);
                    psd.setHint("请输入密码");
                    psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    psw_login.setText("登录");
                    code_login.setText("验证码登录");
                    psw_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg));
                    code_login.setBackground(getResources().getDrawable(R.drawable.shape_login_btn_bg2));
                }
                // Inverts passwordMode so the next submit uses the mode that was just shown.
                passwordMode = passwordMode ? false : true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


}
