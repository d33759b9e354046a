/*
 * Shows the bundled privacy-statement HTML page in a WebView under a titled toolbar. initView
 * binds the view, configures the WebView, starts loading the asset page and raises a progress
 * dialog. The nested client closes that dialog when onPageFinished fires, so the dialog stays up
 * for as long as the page takes to load.
 */
package com.eltavex.haoxiangjia.ui.activity.login;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.CProgressDialogUtils;
import com.eltavex.haoxiangjia.base.BaseActivity;

public class HelpPrivacyActivity extends BaseActivity {


    @BindView(R.id.law_wv)
    WebView law_wv;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        showToolBar(true,this,2,"用户协议");


        // Caching is turned off so each visit reads the page again, and JavaScript is enabled for
        // any scripts inside the page.
        WebSettings settings = law_wv.getSettings();
        //设置WebView属性,运行执行js脚本
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        //设置Web视图
        law_wv.loadUrl("file:///android_asset/privacy_statement.html");
        // The dialog opened here is dismissed only from webViewClient.onPageFinished.
        CProgressDialogUtils.showProgressDialog(this);
        law_wv.setWebViewClient(new webViewClient());



    }

    @Override
    protected void onDestroy() {
        law_wv = null;
        super.onDestroy();
    }

    @Override
    protected int resourceLayout() {
        // Supplies the content layout id to BaseActivity.
        return R.layout.activity_help_provacy;
    }

    /**
     * 页面加载完成后关闭加载进度框
     */
    private class webViewClient extends WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning the default result, false, keeps link navigation inside this WebView
            // instead of handing it to another app.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Passes the outer activity, matching the showProgressDialog call in initView.
            CProgressDialogUtils.cancelProgressDialog(HelpPrivacyActivity.this);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }
}
