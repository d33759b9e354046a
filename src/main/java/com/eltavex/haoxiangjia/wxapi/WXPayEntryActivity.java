/*
 * Receives WeChat payment results through the SDK's intent handler and turns them into EventBus
 * string events. ERR_OK posts a success string, and every other code posts a failure string. The
 * activity closes in both cases, so it lives only for this one callback.
 */
package com.eltavex.haoxiangjia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * DESC   : 微信支付接口回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivityLog";

    private OnWeiChatPay onWeiChatPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the launching intent and calls onResp with the payment result.
        MiaoDoApplication.mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Both the error string and the code are logged before branching, including on success.
        LogUtils.e(TAG, "onResp: " + baseResp.errStr);
        LogUtils.e(TAG, "onResp: 错误码" + baseResp.errCode);

        // Common error, user cancel, auth denied and any unlisted code all reach the same failure
        // post.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Subscribers taking a String receive this event, so they must match the exact
                // text to tell success from failure.
                EventBus.getDefault().post("WeiChatPaySuccess");
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            default:
                EventBus.getDefault().post("WeiChatPayFail");
                finish();
                break;
        }
    }

    public interface OnWeiChatPay {
        void success();

        void fail(int code);
    }

    public void setOnWeiChatPay(OnWeiChatPay onWeiChatPay) {
        this.onWeiChatPay = onWeiChatPay;
    }
}
