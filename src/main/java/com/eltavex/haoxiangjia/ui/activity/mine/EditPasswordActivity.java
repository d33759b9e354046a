/*
 * Runs the change-password screen: the user types a new password twice plus an SMS code, and a
 * submit first validates the code with the server and then posts the whole profile with the new
 * password. The profile is fetched on every resume into mineInfo and read back when the update
 * body is built, so a submit before that fetch arrives only triggers another fetch. The code
 * button starts a countdown, which reaches this class through the TimeCountInterface callbacks
 * registered in initViews, and requests a code for the account number stored in preferences. The
 * steps run in a fixed order: local field check, code validation, profile update, then a result
 * dialog whose button clears the token and opens login.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.net.ResponseBaseEntity;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.EditUserMsgEvent;
import com.eltavex.haoxiangjia.bean.SendSmsBean;
import com.eltavex.haoxiangjia.ctr.RegisterController;
import com.eltavex.haoxiangjia.interfc.TimeCountInterface;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.view.BindPhoneDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPasswordActivity extends BaseMainActivity implements TimeCountInterface {

    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_right)
    TextView bar_right;

    @BindView(R.id.edit_psw_first)
    EditText edit_psw_first;
    @BindView(R.id.edit_psw_second)
    EditText edit_psw_second;
    @BindView(R.id.edit_psw_code)
    EditText edit_psw_code;
    @BindView(R.id.edit_psw_eye1)
    ImageView edit_psw_eye1;
    @BindView(R.id.edit_psw_eye2)
    ImageView edit_psw_eye2;
    @BindView(R.id.edit_psw_code_btn)
    Button edit_psw_code_btn;

    /**
     * Singleton from RegisterController.getInstance(); it runs the field check and the network
     * calls and builds the countdown.
     */
    private RegisterController registerController;
    /**
     * Last profile parsed from the user info response; replaced on every successful fetch and null
     * until the first one arrives.
     */
    private MineInfo mineInfo;
    /**
     * Each flag is read before it is flipped: while false, a tap masks the field and shows the
     * closed-eye icon, then sets the flag true; while true, a tap shows plain text with the
     * open-eye icon.
     */
    private boolean pwdIsVisible, pwdSureIsVisible;
    /**
     * Null until the first code request; finish checks for that before cancelling.
     */
    private RegisterController.TimeCount timeCount;

    @OnClick(R.id.psw_eye_Ll)
    void togglePsw() {
        if (pwdIsVisible) {
            edit_psw_first.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edit_psw_eye1.setImageResource(R.mipmap.ic_edit_psw_open);
        } else {
            edit_psw_first.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edit_psw_eye1.setImageResource(R.mipmap.ic_edit_psw_close);
        }
        // Places the cursor after the last character once the transformation is swapped, so typing
        // continues at the end.
        edit_psw_first.setSelection(edit_psw_first.getText().length());
        pwdIsVisible = !pwdIsVisible;
    }

    @OnClick(R.id.sure_psw_eye_Ll)
    void toggleSurePsw() {
        if (pwdSureIsVisible) {
            edit_psw_second.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            edit_psw_eye2.setImageResource(R.mipmap.ic_edit_psw_open);
        } else {
            edit_psw_second.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edit_psw_eye2.setImageResource(R.mipmap.ic_edit_psw_close);
        }
        edit_psw_second.setSelection(edit_psw_second.getText().length());
        pwdSureIsVisible = !pwdSureIsVisible;
    }

    @OnClick(R.id.bar_right)
    void commit(){
        // Offline, nothing is checked or sent; only a toast is shown.
        if (NetworkUtil.isNetworkPass(this)) {
            // The update body is built from the profile, so without it the profile is asked for
            // again and the code is checked only on a later submit, once it has arrived.
            if (mineInfo == null || mineInfo.getData() == null) {
                requestUserInfo();
                ViewUtils.showToast(this, getString(R.string.wait_moment));
                return;
            }
            checkMsg();
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @OnClick(R.id.bar_back_LL)
    void back(){
        finish();
    }

    @OnClick(R.id.edit_psw_code_btn)
    void getCode() {
        if (NetworkUtil.isNetworkPass(this)) {
            // The countdown starts and the button is locked before the request is sent, so a
            // failed request still leaves the button locked until onFinish.
            timeCount();
            // The code goes to the account read from the "system" preferences, the same value
            // later sent as the mobile when validating.
            requestCode(PfsUtils.readString("system",
                    "user_account"));
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    private void timeCount() {
        // A new TimeCount is made for each request and replaces the previous reference; the button
        // stays unclickable until onFinish re-enables it.
        timeCount = registerController.timeCount();
        timeCount.start();
        edit_psw_code_btn.setClickable(false);
    }

    @Override
    public void finish() {
        super.finish();
        // Cancelling on finish stops later ticks from writing into this screen's button after it
        // has closed.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onStart(long millisUntilFinished) {
        // Integer division floors the remaining time: 59999 ms shows 59, and a tick at 999 ms
        // shows 0.
        edit_psw_code_btn.setText("剩余" + (millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        // Runs when the countdown ends, unlocking the button and switching its label to the retry
        // text.
        edit_psw_code_btn.setClickable(true);
        edit_psw_code_btn.setText(R.string.string_re_getCode_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        // Views must be bound before initViews, which writes the bar texts.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        bar_right.setText("提交");
        bar_title.setText("修改密码");
        registerController = RegisterController.getInstance();
        // Registers this activity for the countdown callbacks; getCode depends on this having run.
        registerController.countInterface(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume so the update body carries current profile fields.
        requestUserInfo();
    }

    private void checkMsg() {
        String sysUserAccount = PfsUtils.readString("system",
                "user_account");
        // All three fields are trimmed first, so surrounding spaces never count toward the
        // password or code.
        int checkResult = registerController.checkMsg(sysUserAccount, edit_psw_first.getText().toString().trim(),
                edit_psw_second.getText().toString().trim(),
                edit_psw_code.getText().toString().trim());
        // Only 0 goes on to code validation; each listed negative result shows its toast, and any
        // other value does nothing.
        switch (checkResult) {
            case -3:
                ViewUtils.showToast(this, "请再次输入密码");
                break;
            case -2:
                ViewUtils.showToast(this, "请填写4-16位密码");
                break;
            case -4:
                ViewUtils.showToast(this, "密码不一致");
                break;
            case -5:
                ViewUtils.showToast(this, "请输入验证码");
                break;
            case 0:
                requestCheckCode(edit_psw_code.getText().toString().trim());
                break;
        }
    }

    private void requestCode(String phoneNum) {
        // Type "3" matches the type sent in requestCheckCode, so the code is sent and validated
        // under the same SMS type.
        SendSmsBean sendSmsBean = new SendSmsBean(phoneNum, "3");
        registerController.postBodyNetworkData("https://www.shop-app.example/api/v2/sms/send",
                new Gson().toJson(sendSmsBean),
                new NetworkCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        // Nothing else is needed on success; the countdown is already running.
                        hideLoading();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        ViewUtils.showToast(EditPasswordActivity.this, errorMsg);
                    }

                    private void hideLoading() {

                    }
                });
    }

    private void requestCheckCode(String verifyCode) {
        // The wait dialog stays up until either callback calls disDialog.
        showDialog(getString(R.string.wait_moment));
        String sysUserAccount = PfsUtils.readString("system",
                "user_account");
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", sysUserAccount);
            object.put("captcha", verifyCode);
            // Validated with the same account and type that the code was sent with.
            object.put("type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        registerController.postBodyNetworkData("https://www.shop-app.example/api/v2/sms/validate",
                object.toString(),
                new NetworkCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        ResponseBaseEntity baseEntity = new Gson().fromJson(json, ResponseBaseEntity.class);
                        // Only a successful validation leads to the update; a failure shows a
                        // dialog that merely dismisses itself, leaving the fields for another try.
                        if (baseEntity.isSuccess()) {
                            EditUserMsgEvent msgEvent = new EditUserMsgEvent();
                            // Every profile field is copied, so the update resends the current
                            // profile with only the password changed; null strings become "" while
                            // integral is copied as is.
                            msgEvent.setMobile(mineInfo.getData().getMobile() == null ? "" : mineInfo.getData().getMobile());
                            // Taken from the second field, which gets here only after checkMsg
                            // returned 0 for both entries.
                            msgEvent.setPassword(edit_psw_second.getText().toString().trim());
                            msgEvent.setNickname(mineInfo.getData().getNickname() == null ? "" : mineInfo.getData().getNickname());
                            msgEvent.setGender(mineInfo.getData().getGender() == null ? "" : mineInfo.getData().getGender());
                            msgEvent.setAvatar(mineInfo.getData().getAvatar() == null ? "" : mineInfo.getData().getAvatar());
                            msgEvent.setIntegral(mineInfo.getData().getIntegral());
                            msgEvent.setStoreId(mineInfo.getData().getStoreId() == null ? "" : mineInfo.getData().getStoreId());
                            requestUpdateUser(new Gson().toJson(msgEvent));
                        } else {
                            final BindPhoneDialog dialog = new BindPhoneDialog(
                                    EditPasswordActivity.this,
                                    "验证码验证失败",
                                    "提示", "确定",
                                    getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg),
                                    getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg),
                                    true);
                            dialog.show();
                            dialog.setOnStatusDialog(dialog::dismiss);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        ViewUtils.showToast(EditPasswordActivity.this, errorMsg);
                    }

                    private void hideLoading() {
                        disDialog();
                    }
                });
    }

    private void requestUpdateUser(String editMsg) {
        // Shown again because the validation success callback dismissed the previous dialog before
        // calling here.
        showDialog(getString(R.string.wait_moment));
        registerController.postNetworkData("https://www.shop-app.example/api/v2/user/update",
                editMsg,
                new NetworkCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        hideLoading();
                        ResponseBaseEntity baseEntity = new Gson().fromJson(json, ResponseBaseEntity.class);
                        BindPhoneDialog dialog;
                        if (baseEntity.isSuccess()) {
                            dialog = new BindPhoneDialog(
                                    EditPasswordActivity.this,
                                    "密码修改成功",
                                    "提示", "重新登录",
                                    getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg),
                                    getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg),
                                    true);
                            dialog.show();
                        } else {
                            dialog = new BindPhoneDialog(
                                    EditPasswordActivity.this,
                                    "密码修改失败",
                                    "提示", "确定",
                                    getResources().getDrawable(R.drawable.shape_fail_pay_style_dialog_bg),
                                    getResources().getDrawable(R.drawable.shape_pay_bad_tip_bg),
                                    true);
                            dialog.show();
                        }
                        // Either way, clear the token and go back to login
                        dialog.setOnStatusDialog(() -> {
                            // Runs only when the dialog's status callback fires; the stored token
                            // is blanked before the jump to login.
                            PfsUtils.savePfs("system", "token", "");
                            dialog.dismiss();
                            CompUtils.jumpTo(EditPasswordActivity.this, LoginActivity.class);
                            // Applies the entry animation to the login screen opened just before.
                            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        // On a network error no dialog appears, so the user stays here and the
                        // token is left untouched.
                        ViewUtils.showToast(EditPasswordActivity.this, errorMsg);
                    }

                    private void hideLoading() {
                        disDialog();
                    }
                });
    }

    private void requestUserInfo() {
        // No query parameters are sent; the map stays empty.
        HashMap<String,String> hashMap = new HashMap<>();
        registerController.getNetworkData("https://www.shop-app.example/api/v2/user/info", hashMap, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                // Replaces any earlier profile; commit reads it through getData, so a response
                // without data still counts as not loaded.
                mineInfo = new Gson().fromJson(json, MineInfo.class);
            }

            @Override
            public void onError(String errorMsg) {
                // A failed fetch leaves the previous mineInfo in place.
                ViewUtils.showToast(EditPasswordActivity.this, errorMsg);
            }
        });
        hashMap.clear();
    }
}
