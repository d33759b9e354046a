/*
 * Plays one feed item's video in a pager page and lays a product card and a bonus animation over
 * it. initView reads the item from the arguments, fills the goods views, loads the card and bonus
 * animations and hooks up touch, click and EventBus handling. loadData then creates the player,
 * registers it with the shared TXVodPlayerManager, starts playback and asks the server for a
 * bonus. Page visibility, lifecycle callbacks and String events all pause or resume the player
 * through that manager. Touches, clicks and playback progress move the card between a collapsed
 * strip, an expanded card and a tall detail panel, tracked by isShowBotmDialog and isShowDetlMsg.
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.DrawableTintUtil;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.TCUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.bean.BonusBean;
import com.eltavex.haoxiangjia.bean.MsgEvent;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.bonus.BonusVideoInfo;
import com.eltavex.haoxiangjia.model.find.FindModelInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment implements ITXVodPlayListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Bundle key for the feed item; initView reads it with extras.get and casts the value to
     * FindModelInfo.ItemsBean.
     */
    public static final String URL = "URL";
    /**
     * Count of consecutive downward events from onMsgEvent; an upward event resets it to 0 once it
     * has reached 1.
     */
    private int bottom;
    /**
     * Count of consecutive upward events; for example up, up, down leaves top at 0 and bottom at
     * 1.
     */
    private int top;
    private int transX;
    /**
     * Natural height of the product card, measured once in initView; it is the target height
     * whenever the detail panel collapses.
     */
    private int btmHeightOfView;
    @BindView(R.id.player_iv_play)
    ImageView player_iv_play;
    @BindView(R.id.vodPlayGestureLayout)
    FrameLayout vodPlayGestureLayout;
    @BindView(R.id.fm_cloud_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.player_iv_cover)
    ImageView mIvCover;
    @BindView(R.id.bonus_num)
    TextView bonus_num;
    @BindView(R.id.bonus_open_iv)
    ImageView bonus_open_iv;
    @BindView(R.id.bonus_FL)
    FrameLayout bonus_FL;
    @BindView(R.id.bonus_num_LL)
    LinearLayout bonus_num_LL;
    @BindView(R.id.bonus_top_iv)
    ImageView bonus_top_iv;
    @BindView(R.id.dialog_add_shop)
    ImageView dialog_add_shop;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.dialog_check_link)
    ImageView dialog_check_link;
    @BindView(R.id.find_item_goods_img)
    ImageView goods_img;
    @BindView(R.id.find_item_goods_name)
    TextView goods_name;
    @BindView(R.id.find_item_goods_weightUnite)
    TextView weightUnite;
    @BindView(R.id.find_item_goods_price)
    TextView goods_price;
    @BindView(R.id.find_bto_detl_include)
    LinearLayout find_bto_detl_include;
    @BindView(R.id.include_goods_detl_shop_btn)
    ImageView include_goods_detl_shop_btn;
    @BindView(R.id.include_goods_detl_img)
    ImageView include_goods_detl_img;
    @BindView(R.id.include_goods_detl_title)
    TextView include_goods_detl_title;
    @BindView(R.id.include_goods_detl_des)
    TextView include_goods_detl_des;
    @BindView(R.id.find_bto_CardView)
    CardView find_bto_CardView;
    /**
     * Touch-down and touch-up coordinates that onTouch compares to classify a gesture.
     */
    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    private TXVodPlayer mTXVodPlayer;
    private FindModelInfo.ItemsBean tcLiveInfo;
    private int CurrentPosition;
    /**
     * True while the tall detail panel is open; set by a tap in onTouch and cleared by the cancel
     * button, a downward or left swipe, or onMsgEvent.
     */
    private boolean isShowDetlMsg;
    /**
     * True only after the show animation has ended and false only after the hide animation has
     * ended, so it does not change while an animation is running.
     */
    private boolean isShowBotmDialog;
    private Animation showAnimation = null, hideAnimation = null;
    /**
     * Shared player manager, assigned only in setUserVisibleHint; loadData, onPause, onStop and
     * the EventBus handler rely on that call having already happened.
     */
    TXVodPlayerManager txVodPlayerManager;
    /**
     * Starts at 0 and is written only in onDestroy, so the bonus request in loadData sends the
     * value held at that moment, which is 0 on a fresh fragment.
     */
    private float currentPlaybackTime = 0;  //当前播放时间
    /**
     * Built in showBonusAnim, started by requestBonus when the amount is non-zero, cancelled in
     * onDestroy.
     */
    private AnimatorSet animatorSet;
    private PhoneStateListener mPhoneListener = null;
    /**
     * One layout params object shared by every margin change; each change edits it in place and
     * reapplies it with setLayoutParams.
     */
    FrameLayout.LayoutParams params;

    /**
     * Mutes the player while a call rings or is active and unmutes it when the line goes idle. The
     * class is static and holds only a weak reference, so the listener that TelephonyManager keeps
     * does not keep the fragment or player alive.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // The weak reference can be cleared once the player is collected, which is why each
            // branch checks for null.
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the goods detail screen and passes the item id under the "id" extra; this needs
     * tcLiveInfo to have been set from the arguments.
     */
    @OnClick(R.id.find_bto_detl_buy_btn)
    void goDetails() {
        Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
        intent.putExtra("id", tcLiveInfo.getId());
        startActivity(intent);
    }

    /**
     * Closes the detail panel and shrinks the gesture layout from three quarters of the screen
     * height back to the card height. On a 1920 px screen, 1920 / 4 * 3 = 1440 px.
     */
    @OnClick(R.id.include_goods_detl_cancel_btn)
    void goods_detl_cancel() {
        find_bto_detl_include.setVisibility(View.GONE);
        isShowDetlMsg = false;
        FindController.backViewHeightAnimatorStart(vodPlayGestureLayout, DisplayUtil.getScreenHeight(context) / 4 * 3, btmHeightOfView);
        find_bto_CardView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ls_id)
    void addLink() {

    }

    /**
     * The cart request is sent only when checkTokenIsNullToLogin returns false.
     */
    @OnClick(R.id.dialog_add_shop)
    void addShop() {
        if (!AppUtils.checkTokenIsNullToLogin(getActivity())) {
            requestCreateCard(tcLiveInfo.getId());
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs of size 0, so the view reports its natural height
     * even before it has been laid out.
     */
    private int getHeightOfView(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video_frg;
    }

    @Override
    protected void initView() {
        // 获取view的高度
        btmHeightOfView = getHeightOfView(find_bto_CardView);

        // 底部弹窗
        showDialogAnim();
        hideDialogAnim();
        // 红包
        showBonusAnim();
        // add shop
        Drawable myIcon = dialog_add_shop.getDrawable();
        Drawable tintIcon = DrawableTintUtil.tintDrawable(myIcon, Color.WHITE);
        dialog_add_shop.setImageDrawable(tintIcon);

        // link shop
        Drawable linkIcon = dialog_check_link.getDrawable();
        Drawable tintLinkIcon = DrawableTintUtil.tintDrawable(linkIcon, Color.WHITE);
        dialog_check_link.setImageDrawable(tintLinkIcon);

        // find_bto_CardView 设置左右margin

        params = (FrameLayout.LayoutParams) find_bto_CardView.getLayoutParams();//取控件当前的布局参数
        int screenWidth = DisplayUtil.getScreenWidth(context);
        double offset = screenWidth * 0.82;
        params.leftMargin = -(int) offset;
        find_bto_CardView.setLayoutParams(params);


        dialog_add_shop.setOnClickListener(this);
        dialog_check_link.setOnClickListener(this);
        // bto gesture start
        vodPlayGestureLayout.setOnTouchListener(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Without arguments, tcLiveInfo stays null and the goods views keep their layout defaults.
        Bundle extras = getArguments();
        if (extras != null) {
            tcLiveInfo = (FindModelInfo.ItemsBean) extras.get(URL);

            // Shows a blurred thumbnail as the cover until playback reports its first frame.
            TCUtils.blurBgPic(context, mIvCover, "http://cdn.shop.example/goods/" + tcLiveInfo.getVideoThumbnail(), R.mipmap.default_img);
            String name = tcLiveInfo.getName();
            String price = tcLiveInfo.getPrice();
            String weightUnit = tcLiveInfo.getWeightUnit();
            String description = tcLiveInfo.getDescription();
            tcLiveInfo.getMarketPrice();

            mIvCover.setVisibility(View.VISIBLE);
            // Takes the first thumbnail; the list needs at least one entry or get(0) throws.
            String imgUrl = tcLiveInfo.getThumbnail().get(0).getUrl();

            goods_name.setText(name);
            // Prefixes the price with the currency string resource.
            goods_price.setText(getString(R.string.string_yuan) + price);
            weightUnite.setText(weightUnit);
            GlideUtils.initImageWithFileCache(context, imgUrl, goods_img);

            // detl dialog bottom
            GlideUtils.initImageWithFileCache(context, imgUrl, include_goods_detl_img);
            include_goods_detl_title.setText(name);
            include_goods_detl_des.setText(description);

        }

    }

    @Override
    protected void loadData() {
        mTXVodPlayer = new TXVodPlayer(context);
        txVodPlayerManager.setCurrentVideoPlayer(context, mTXVodPlayer, mTXCloudVideoView);
        mTXVodPlayer = txVodPlayerManager.getCurrentVideoPlayer();
        mTXVodPlayer.setVodListener(this);

        initPhoneListener();
        if (mTXVodPlayer != null)
            mTXVodPlayer.startPlay(tcLiveInfo.getVideo());
        if (tcLiveInfo != null)
            requestBonus(tcLiveInfo.getId(), currentPlaybackTime);
    }

    /**
     * The listener is created only once; later calls register the same instance again. The
     * telephony service is reached through the application context.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        }
        TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        txVodPlayerManager = TXVodPlayerManager.instance();
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            txVodPlayerManager.resumeVideoPlayer();
        } else {
            //相当于Fragment的onPause
            txVodPlayerManager.pauseVideoPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String msg) {
        if (msg.equals("0")) {
            txVodPlayerManager.pauseVideoPlayer();
        } else if (msg.equals("1")) {
            txVodPlayerManager.resumeVideoPlayer();
        } else if (msg.equals("2")) {
            txVodPlayerManager.resumeVideoPlayer();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msgEvent) {
        mIvCover.setVisibility(View.VISIBLE);
        TCUtils.blurBgPic(context, mIvCover, "http://cdn.shop.example/goods/" + tcLiveInfo.getVideoThumbnail(), R.mipmap.default_img);
        CurrentPosition = msgEvent.getPosition();
        if (msgEvent.getDirection()) {
            Log.e("event.getDirection--->", "上滑");
            top++;
            if (bottom >= 1) bottom = 0;
        } else {
            Log.e("event.getDirection--->", "下滑");
            bottom++;
            if (top >= 1) top = 0;
        }

        if (isShowBotmDialog) {
            // 侧滑隐藏dialog
            int screenWidth = DisplayUtil.getScreenWidth(context);
            // Uses 77 % of the width here, less than the 82 % set in initView; for 1080 px, offset
            // 831.6 gives leftMargin -831.
            double offset = screenWidth * 0.77;
            params.leftMargin = -(int) offset;
            find_bto_CardView.setLayoutParams(params);
            // The hide animation's end listener makes the card visible again, resets its colours
            // and clears isShowBotmDialog.
            find_bto_CardView.setVisibility(View.GONE);
            find_bto_CardView.startAnimation(hideAnimation);
        } else if (isShowDetlMsg) {

            find_bto_detl_include.setVisibility(View.GONE);
            isShowDetlMsg = false;
            FindController.backViewHeightAnimatorStart(vodPlayGestureLayout, DisplayUtil.getScreenHeight(context) / 4 * 3, btmHeightOfView);
            find_bto_CardView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        txVodPlayerManager.pauseVideoPlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        txVodPlayerManager.pauseVideoPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animatorSet != null)
            animatorSet.cancel();
        if (null != mTXVodPlayer) {
            currentPlaybackTime = mTXVodPlayer.getCurrentPlaybackTime();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        stopPlay(true);
        mTXVodPlayer = null;
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    /**
     * Called when playback ends; it calls resume on the player when there is one.
     */
    private void restartPlay() {
        if (null != mTXVodPlayer) {
            mTXVodPlayer.resume();
        }
    }

    /**
     * With clearLastFrame set to true, the view does not keep showing the final frame after
     * stopping.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        int progress = (int) (player.getCurrentPlaybackTime() / player.getDuration() * 100);
        if (progress == 10) {
            if (!isShowBotmDialog) showDialogAnimStart();
        }
        LogUtils.i("currentPlaybackTime", "player currentPlaybackTime= " + currentPlaybackTime);
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            int videoWidth = param.getInt(TXLiveConstants.EVT_PARAM1);
            int videoHeight = param.getInt(TXLiveConstants.EVT_PARAM2);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            restartPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // The identity check makes sure only events from this fragment's player hide this
            // cover.
            if (mTXVodPlayer == player) {
                LogUtils.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                mIvCover.setVisibility(View.GONE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (mTXVodPlayer == player) {
                LogUtils.i(TAG, "onPlayEvent, event prepared, player = " + player);
                mTXVodPlayer.resume();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if (mTXVodPlayer != null) {
                mIvCover.setVisibility(View.GONE);
                LogUtils.i(TAG, "onPlayEvent, event begin, cover remove");
            }
        } else if (event < 0) {
            if (mTXVodPlayer == player) {
                LogUtils.i(TAG, "onPlayEvent, event prepared, player = " + player);
                switch (event) {
                    default:
                        break;
                }
            }
            Toast.makeText(context, "event:" + event, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {

            x2 = event.getX();
            y2 = event.getY();
            if (x1 - x2 > 50) {
                // A left swipe with the panel closed slides the card back off screen; with the
                // panel open it only hides the panel and shows the card again, without resizing
                // the gesture layout.
                if (!isShowDetlMsg) {
                    int screenWidth = DisplayUtil.getScreenWidth(context);
                    double offset = screenWidth * 0.77;
                    params.leftMargin = -(int) offset;
                    find_bto_CardView.setLayoutParams(params);
                    find_bto_CardView.setVisibility(View.GONE);
                    find_bto_CardView.startAnimation(hideAnimation);
                } else {
                    find_bto_detl_include.setVisibility(View.GONE);
                    isShowDetlMsg = false;
                    find_bto_CardView.setVisibility(View.VISIBLE);

                }
            } else if (Math.abs(x2 - x1) < ViewConfiguration.get(context).getScaledTouchSlop()
                    && Math.abs(y2 - y1) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                int width = v.getWidth();
                // Only taps on the left two thirds of the view count; a 1080 px width gives 1080 /
                // 3 * 2 = 720, so x1 must be below 720.
                if (x1 < width / 3 * 2) {
                    if (isShowBotmDialog) {
                        // Grows the gesture layout from the card height to three quarters of the
                        // screen height and swaps the card for the detail panel.
                        FindController.changeViewHeightAnimatorStart(vodPlayGestureLayout, btmHeightOfView, DisplayUtil.getScreenHeight(context) / 4 * 3);
                        Drawable myIcon = include_goods_detl_shop_btn.getDrawable();
                        Drawable tintIcon = DrawableTintUtil.tintDrawable(myIcon, Color.RED);
                        include_goods_detl_shop_btn.setImageDrawable(tintIcon);
                        find_bto_CardView.setVisibility(View.GONE);
                        find_bto_detl_include.setVisibility(View.VISIBLE);
                        isShowDetlMsg = true;
                    }
                }
            } else if (y2 - y1 > 50 && isShowDetlMsg) {
                FindController.backViewHeightAnimatorStart(vodPlayGestureLayout, DisplayUtil.getScreenHeight(context) / 4 * 3, btmHeightOfView);
                find_bto_detl_include.setVisibility(View.GONE);
                isShowDetlMsg = false;
                find_bto_CardView.setVisibility(View.VISIBLE);
            }
        }
        // Returning true for ACTION_DOWN is what makes the view receive the ACTION_UP that the
        // gesture logic needs.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_add_shop:
                if (isShowBotmDialog) {
                    if (!AppUtils.checkTokenIsNullToLogin(getActivity())) {
                        requestCreateCard(tcLiveInfo.getId());
                    }
                } else {
                    showDialogAnimStart();
                }
                break;
            case R.id.dialog_check_link:
                showDialogAnimStart();
                break;
        }
    }

    /**
     * Sets 20 dp margins on both sides so the card sits fully on screen, then plays the push-in
     * animation; isShowBotmDialog is set only when that animation ends.
     */
    private void showDialogAnimStart() {
        params.leftMargin = DisplayUtil.dip2px(context, 20);
        params.rightMargin = DisplayUtil.dip2px(context, 20);
        find_bto_CardView.setLayoutParams(params);
        find_bto_CardView.setVisibility(View.GONE);
        find_bto_CardView.startAnimation(showAnimation);
    }

    /**
     * Animates translationX from 0 to minus 82 % of the screen width in 1 ms, so the card shifts
     * almost at once; this translation adds to any margin offset.
     */
    private void showFirstDialogAnim() {
        int mHidden = 0;
        int screenWidth = DisplayUtil.getScreenWidth(context);
        double offset = screenWidth * 0.82;

        ObjectAnimator translationXIn = ObjectAnimator.ofFloat(find_bto_CardView, "translationX", mHidden, -(int) offset);
        translationXIn.setDuration(1).start();
    }

    /**
     * dialog animation
     */
    private void showDialogAnim() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // change view color while animation end
                Drawable myIcon = dialog_add_shop.getDrawable();
                Drawable tintIcon = DrawableTintUtil.tintDrawable(myIcon, Color.RED);
                dialog_add_shop.setImageDrawable(tintIcon);

                Drawable linkIcon = dialog_check_link.getDrawable();
                Drawable tintLinkIcon = DrawableTintUtil.tintDrawable(linkIcon, Color.BLACK);
                dialog_check_link.setImageDrawable(tintLinkIcon);

                line1.setBackgroundColor(context.getResources().getColor(R.color.color_fff));
                line2.setBackgroundColor(context.getResources().getColor(R.color.color_fff));
                isShowBotmDialog = true;
                find_bto_CardView.setVisibility(View.VISIBLE);
                find_bto_CardView.clearAnimation();
                find_bto_CardView.setCardBackgroundColor(getResources().getColor(R.color.home_bg));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void hideDialogAnim() {
        // The fill settings would keep the animation's final transform, but the end listener calls
        // clearAnimation. The card then shows at its layout position, which the caller has already
        // moved off screen, with white icons and a dark background.
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_buttom_out);
        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                find_bto_CardView.setVisibility(View.VISIBLE);
                Drawable myIcon = dialog_add_shop.getDrawable();
                Drawable tintIcon = DrawableTintUtil.tintDrawable(myIcon, Color.WHITE);
                dialog_add_shop.setImageDrawable(tintIcon);

                Drawable linkIcon = dialog_check_link.getDrawable();
                Drawable tintLinkIcon = DrawableTintUtil.tintDrawable(linkIcon, Color.WHITE);
                dialog_check_link.setImageDrawable(tintLinkIcon);

                line1.setBackgroundColor(context.getResources().getColor(R.color.home_text_color));
                line2.setBackgroundColor(context.getResources().getColor(R.color.home_text_color));
                isShowBotmDialog = false;
                find_bto_CardView.clearAnimation();
                find_bto_CardView.setCardBackgroundColor(getResources().getColor(R.color.get_code_black));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * add shop
     */
    private void requestCreateCard(String id) {
        FindController instance = FindController.getInstance();
        final CreateGoodsInfo createGoodsInfo = new CreateGoodsInfo();
        createGoodsInfo.setGoodsId(id);
        createGoodsInfo.setNumber(1);
        instance.postNetworkData("https://shop.example/api/v2/cart/create", new Gson().toJson(createGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                ViewUtils.showToast(getContext(), "已添加到购物车");
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }

            private void hideLoading() {
            }
        });
    }

    /**
     * bonus request
     */
    private void requestBonus(String id, float time) {
        FindController instance = FindController.getInstance();
        final BonusBean bonusBean = new BonusBean();
        bonusBean.setVideoId(id);
        bonusBean.setTime(String.valueOf((int) time));

        instance.postNetworkData("https://shop.example/api/v2/bonus/video", new Gson().toJson(bonusBean), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoading();

                BonusVideoInfo bonusVideoInfo = new Gson().fromJson(data, BonusVideoInfo.class);
                if (bonusVideoInfo.getData().getMoney() != 0) {
                    bonus_FL.setVisibility(View.VISIBLE);
                    bonus_open_iv.setVisibility(View.GONE);
                    bonus_num.setText(bonusVideoInfo.getData().getMoney() + "");
                    if (animatorSet.isStarted()) {
                        animatorSet.cancel();
                    }
                    animatorSet.start();
                }
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), "");
                hideLoading();
            }

            private void hideLoading() {
            }
        });
    }

    /**
     * bonus view anim
     */
    private void showBonusAnim() {
        int translationHeight = DisplayUtil.getScreenHeight(context) / 3 * 2;
        //组合动画（动画集合）
        animatorSet = new AnimatorSet();
        ObjectAnimator translationY = ObjectAnimator.ofFloat(bonus_FL, "translationY", 0, -translationHeight).setDuration(1000);

        ObjectAnimator rotation_bonus = ObjectAnimator.ofFloat(bonus_FL, "rotation", 0, 3600).setDuration(1000);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bonus_FL, "alpha", 0, 1).setDuration(1000);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bonus_FL, "scaleX", 0.1f, 1).setDuration(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bonus_FL, "scaleY", 0.1f, 1).setDuration(1000);


        ObjectAnimator rotationX = ObjectAnimator.ofFloat(bonus_top_iv, "rotationX", 0, 90).setDuration(300);
        // The flap pivots on its top-right edge, using the width it has at this point in initView.
        bonus_top_iv.setPivotX(bonus_top_iv.getWidth());
        bonus_top_iv.setPivotY(0f);

        ObjectAnimator rotationX_open = ObjectAnimator.ofFloat(bonus_open_iv, "rotationX", 90, 180).setDuration(300);


        ObjectAnimator numTranslationY = ObjectAnimator.ofFloat(bonus_num_LL, "translationY", 0, -40).setDuration(500);
        ObjectAnimator translationYBack = ObjectAnimator.ofFloat(bonus_FL, "translationY", -translationHeight, 0).setDuration(500);
        ObjectAnimator rotationBack = ObjectAnimator.ofFloat(bonus_FL, "rotation", 720, 0).setDuration(500);
        ObjectAnimator scaleXBack = ObjectAnimator.ofFloat(bonus_FL, "scaleX", 1, 0.1f).setDuration(500);
        ObjectAnimator scaleYBack = ObjectAnimator.ofFloat(bonus_FL, "scaleY", 1, 0.1f).setDuration(500);

        //通过插值器来设置动画效果
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        translationY.setInterpolator(interpolator);
        rotation_bonus.setInterpolator(interpolator);
        alpha.setInterpolator(interpolator);
        scaleX.setInterpolator(interpolator);
        scaleY.setInterpolator(interpolator);
        translationYBack.setInterpolator(interpolator);

        rotationBack.setInterpolator(interpolator);
        scaleXBack.setInterpolator(interpolator);
        scaleYBack.setInterpolator(interpolator);
        // play().with() starts all five animators together; the later steps are not in this set
        // and are started only by the listeners below.
        animatorSet.play(translationY).with(rotation_bonus).with(scaleY).
                with(scaleX).with(alpha);

        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Starts the flap fold when the fade-in ends; the fade-in shares its duration with
                // the other grouped animators.
                rotationX.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        rotationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The open image becomes visible as the flap finishes, then turns from 90 to 180
                // degrees so it appears to continue the flap's motion.
                rotationX_open.start();
                bonus_open_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        rotationX_open.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                numTranslationY.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        numTranslationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The Handler attaches to the looper of the thread running this listener, here the
                // main thread, and holds the revealed amount on screen for 1000 ms before the
                // return animations run.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    translationYBack.start();
                    rotationBack.start();
                    scaleXBack.start();
                    scaleYBack.start();
                }, 1000);


            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        scaleYBack.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the frame once the shrink ends and cancels the set, so requestBonus can
                // start it again from the beginning.
                bonus_FL.setVisibility(View.GONE);
                animatorSet.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
