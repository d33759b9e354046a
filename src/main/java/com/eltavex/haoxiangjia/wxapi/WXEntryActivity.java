/*
 * Activity that the WeChat SDK opens with a callback intent. It forwards the response to
 * ShareManager and then closes itself.
 */
package com.eltavex.haoxiangjia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.eltavex.haoxiangjia.alib.utils.ShareManager;
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application's shared mWXapi must be set up before this runs. handleIntent dispatches
        // the intent to onReq or onResp on this handler.
        MiaoDoApplication.mWXapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareManager.getInstance(this).onResp(resp);
        finish();
    }


}
