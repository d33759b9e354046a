/*
 * Shares a web page link to a WeChat chat or to Moments through the WeChat SDK and reports the
 * outcome to one listener. initWechat must run before any share, because shareWebPage uses the API
 * object it creates. A share builds the message and thumbnail on a new thread, then posts sendReq
 * to the main thread. A refused request reports failure at once, while WeChat's later answer
 * arrives through onResp. The single instance holds both the API and the listener, so setting a
 * new listener replaces the old one for every share.
 */
package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.eltavex.haoxiangjia.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/*
微信分享：好友 / 朋友圈 （网页链接）
 */
public class ShareManager {

    /**
     * Thumb edge in pixels; WeChat wants a small thumb of at most 32 KB.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * compressThumb lowers JPEG quality until the thumb fits within this many bytes or quality
     * reaches 10.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Created by the first getInstance call; that method is synchronized so two threads cannot
     * each create one.
     */
    private static ShareManager mInstance;

    private final Context mContext;
    /**
     * Bound to the main looper, so sendReq runs on the main thread even though the share is built
     * on a worker thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until initWechat runs, so a share before that throws.
     */
    private IWXAPI mWXApi;
    private OnShareListener mOnShareListener;

    private ShareManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized ShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ShareManager(context);
        }
        return mInstance;
    }

    public ShareManager initWechat(String appId) {
        // The final false argument turns off the SDK's signature check.
        mWXApi = WXAPIFactory.createWXAPI(mContext, appId, false);
        mWXApi.registerApp(appId);
        return this;
    }

    public void setOnShareListener(OnShareListener listener) {
        this.mOnShareListener = listener;
    }

    /**
     * 分享到微信好友
     */
    public void shareToWXFriend(String webUrl, String title, String description, String thumbUrl) {
        shareWebPage(SendMessageToWX.Req.WXSceneSession, webUrl, title, description, thumbUrl);
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWxCircle(String webUrl, String title, String description, String thumbUrl) {
        shareWebPage(SendMessageToWX.Req.WXSceneTimeline, webUrl, title, description, thumbUrl);
    }

    private void shareWebPage(final int scene, final String webUrl, final String title,
                              final String description, final String thumbUrl) {
        // Without the WeChat app nothing can be shared.
        if (!mWXApi.isWXAppInstalled()) {
            // When the app is missing, failure is reported only through the listener; with no
            // listener the call just returns.
            if (mOnShareListener != null) {
                mOnShareListener.onFailure();
            }
            return;
        }
        // The thumb is fetched and compressed off the main thread.
        new Thread() {
            @Override
            public void run() {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = webUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = description;
                Bitmap thumb = loadThumb(thumbUrl);
                // A null thumb leaves thumbData unset, and the message is still sent without it.
                if (thumb != null) {
                    msg.thumbData = compressThumb(thumb);
                }

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds makes each request's transaction string
                // distinct.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = scene;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A false return means the request was not handed to WeChat. A true return
                        // still waits for onResp to learn the outcome.
                        if (!mWXApi.sendReq(req) && mOnShareListener != null) {
                            mOnShareListener.onFailure();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * The picture behind thumbUrl, or the app logo when there is none or it cannot be loaded.
     */
    private Bitmap loadThumb(String thumbUrl) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(thumbUrl)) {
            try {
                // get blocks this worker thread until Glide delivers a 150x150-target bitmap or
                // throws. Any failure falls through to the logo.
                bitmap = Glide.with(mContext).asBitmap().load(thumbUrl).submit(THUMB_SIZE, THUMB_SIZE).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo_app);
        }
        if (bitmap == null) {
            return null;
        }
        // Scaled to exactly 150x150, so a non-square picture is stretched.
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    }

    private byte[] compressThumb(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Example: if quality 100 gives 60 KB, it retries at 90, 80 and so on. It stops at the
        // first result of at most 32 KB, or at quality 10 even if that result is still larger.
        while (output.size() > THUMB_MAX_BYTES && quality > 10) {
            output.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        return output.toByteArray();
    }

    /**
     * WeChat's answer to a share, handed on by WXEntryActivity.
     */
    public void onResp(BaseResp resp) {
        // With no listener set, WeChat's answer is dropped.
        if (mOnShareListener == null) {
            return;
        }
        // Any error code other than success or user cancel is reported as a failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mOnShareListener.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mOnShareListener.onCancel();
        } else {
            mOnShareListener.onFailure();
        }
    }

    /**
     * Callbacks for a share. onFailure comes from the missing-app check, from a refused sendReq,
     * or from a WeChat error answer.
     */
    public interface OnShareListener {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
