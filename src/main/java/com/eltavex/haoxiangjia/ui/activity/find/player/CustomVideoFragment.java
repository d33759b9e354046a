/*
 * Plays one video item of a swipeable feed with a TXVodPlayer, and lays a product card, a product
 * detail panel and a bonus animation over it. initData builds the animations, tints the icons,
 * creates and configures the player, registers the call-state and EventBus listeners, reads the
 * item from the arguments, fills the card and detail views, and then starts playback and a bonus
 * request. The flags isShowBotmDialog and isShowDetlMsg hold the overlay state. Touch and click
 * handlers, the animation listeners and feed-position events all read and change them. Lifecycle
 * callbacks, visibility hints and string events pause and resume the single player, and onDestroy
 * releases it.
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
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.eltavex.haoxiangjia.base.BaseFragmentTwo;
import com.eltavex.haoxiangjia.bean.BonusBean;
import com.eltavex.haoxiangjia.bean.MsgEvent;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.bonus.BonusVideoInfo;
import com.eltavex.haoxiangjia.model.find.FindModelInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomVideoFragment extends BaseFragmentTwo implements ITXVodPlayListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Bundle key under which the caller must put the FindModelInfo.ItemsBean before initData runs;
     * without arguments, tcLiveInfo stays null and nothing is played or requested.
     */
    public static final String URL = "URL";//用于存入tcLiveInfo数据
    TXVodPlayerManager txVodPlayerManager;
    /**
     * The one player this fragment owns: created in initView and set to null in onDestroy, so
     * every later use checks for null first.
     */
    private TXVodPlayer mTXVodPlayer;

    private FindModelInfo.ItemsBean tcLiveInfo; //视频相关的数据

    /**
     * Mutes the player while the phone rings or a call is active, and unmutes it when the line
     * goes idle. The player is held weakly so that the listener registered with the system
     * telephony service does not keep it alive; once it is collected, events are ignored.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null)
                        player.setMute(false);
                    break;
            }

        }
    }

    /**
     * Created lazily in initPhoneListener and unregistered and cleared in onDestroy.
     */
    private PhoneStateListener mPhoneListener = null;
    @BindView(R.id.fm_cloud_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.player_iv_cover)
    ImageView mIvCover;
    ImageView player_iv_play;
    /**
     * Playback position in seconds sent with the bonus request. It is assigned only in onDestroy,
     * so the request made from initView on a new instance sends 0.
     */
    private float currentPlaybackTime = 0;


    @BindView(R.id.find_bto_CardView)
    CardView find_bto_CardView;

    @BindView(R.id.find_bto_detl_include)
    LinearLayout find_bto_detl_include;

    //     底部弹窗  顶部的价格等
    @BindView(R.id.find_item_goods_img)
    ImageView goods_img;
    @BindView(R.id.find_item_goods_name)
    TextView goods_name;
    @BindView(R.id.find_item_goods_price)
    TextView goods_price;
    @BindView(R.id.find_item_goods_weightUnite)
    TextView weightUnite;

    @BindView(R.id.dialog_add_shop)
    ImageView dialog_add_shop;
    @BindView(R.id.dialog_check_link)
    ImageView dialog_check_link;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.vodPlayGestureLayout)
    FrameLayout vodPlayGestureLayout;

    private AnimatorSet animatorSet;
    @BindView(R.id.bonus_FL)
    FrameLayout bonus_FL;
    @BindView(R.id.bonus_num_LL)
    LinearLayout bonus_num_LL;
    @BindView(R.id.bonus_open_iv)
    ImageView bonus_open_iv;
    @BindView(R.id.bonus_top_iv)
    ImageView bonus_top_iv;
    @BindView(R.id.bonus_num)
    TextView bonus_num;

    /**
     * Measured natural height of the card; the gesture layout shrinks back to this height when the
     * detail panel closes.
     */
    private int btmHeightOfView;

    /**
     * Set to true only when the show animation ends and to false only when the hide animation
     * ends, so it stays unchanged while either animation runs.
     */
    private boolean isShowBotmDialog;
    /**
     * Last feed position received in a MsgEvent; it is only compared with the next one for
     * logging.
     */
    private int CurrentPosition;


    /**
     * The card's layout params, shared by every expand and collapse path; their margins are
     * changed and then applied again with setLayoutParams.
     */
    FrameLayout.LayoutParams params;
    /**
     * Coordinates of the last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2), which onTouch compares
     * to tell swipes from taps.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    private int transX;
    private Animation showAnimation = null;
    private Animation hideAnimation = null;


    /**
     * True while the detail panel is shown and the gesture layout is stretched to three quarters
     * of the screen height.
     */
    private boolean isShowDetlMsg;


    @Override
    protected int getLayoutId() {
        return R.layout.fm_video_frg;
    }

    /**
     * measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes, so the result is the view's own
     * wrap-content height, independent of its parent and of layout having run.
     */
    private int getHeightOfView(View view) {
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    @Override
    protected void initData() {
        initView();
    }


    private void initView() {
        // Measured before the card's margins are changed further down.
        btmHeightOfView = getHeightOfView(find_bto_CardView);

        // Animations must exist before anything can start them: the sticky MsgEvent delivered at
        // registration can use hideAnimation, and the bonus callback calls animatorSet.start.
        showDialogAnim();
        hideDialogAnim();
        showBonusAnim();

        //设置字体颜色
        Drawable drawable = dialog_add_shop.getDrawable();
        dialog_add_shop.setImageDrawable(DrawableTintUtil.tintDrawable(drawable, Color.WHITE));

        Drawable linkDrawable = dialog_check_link.getDrawable();
        dialog_check_link.setImageDrawable(DrawableTintUtil.tintDrawable(linkDrawable, Color.WHITE));

        // Parks the card mostly off-screen to the left. On a 1080 px wide screen, 1080 * 0.82 =
        // 885.6, which truncates to a left margin of -885 px, so only the right edge shows.
        params = (FrameLayout.LayoutParams) find_bto_CardView.getLayoutParams();
        params.leftMargin = -(int) (DisplayUtil.getScreenWidth(context) * 0.82);
        find_bto_CardView.setLayoutParams(params);

        dialog_add_shop.setOnClickListener(this);
        dialog_check_link.setOnClickListener(this);
        vodPlayGestureLayout.setOnTouchListener(this);

        // With setAutoPlay(true), startPlay begins playback as soon as the stream is ready; up to
        // 10 items are cached in a txcache folder on external storage.
        mTXVodPlayer = new TXVodPlayer(context);
        mTXVodPlayer.setRenderRotation(1);
        mTXVodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        config.setMaxCacheItems(10);
        mTXVodPlayer.setConfig(config);
        mTXVodPlayer.setAutoPlay(true);
        mTXVodPlayer.setPlayerView(mTXCloudVideoView);

        // Must run after the player is created, because the listener captures the current
        // mTXVodPlayer reference.
        initPhoneListener();
        // Guards against registering twice if initData runs again on the same instance; EventBus
        // throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();

        if (arguments != null) {
            // The blurred cover is loaded from the item's thumbnail path on a fixed host, with
            // default_img as the placeholder.
            tcLiveInfo = (FindModelInfo.ItemsBean) arguments.get(URL);
//        1.显示图片
//        1.1 显示底部弹窗图片
            TCUtils.blurBgPic(context, mIvCover, "http://cdn.videoshop.example/goods/" + tcLiveInfo.getVideoThumbnail(), R.mipmap.default_img);

//        2.获取底部弹窗信息
            String name = tcLiveInfo.getName();
            String price = tcLiveInfo.getPrice();
            String weightUnit = tcLiveInfo.getWeightUnit();
            String description = tcLiveInfo.getDescription();
            tcLiveInfo.getMarketPrice();

//        3.加载动态数据
            mIvCover.setVisibility(View.VISIBLE);

            List<FindModelInfo.ItemsBean.ThumbnailBean> thumbnail = tcLiveInfo.getThumbnail();
            // Assumes at least one entry in the thumbnail list; an empty list throws
            // IndexOutOfBoundsException here.
            String url = thumbnail.get(0).getUrl();  //取图片列表的信息的url属性图片地址

//        4.底部弹窗 数据

            //详情信息价格 原价暂无
            goods_name.setText(name);
            // The price is shown behind the currency prefix from string_yuan.
            goods_price.setText(getString(R.string.string_yuan) + price);
            weightUnite.setText(weightUnit);
            GlideUtils.initImageWithFileCache(context, url, goods_img);

            //商品详情数据
            GlideUtils.initImageWithFileCache(context, url, include_goods_detl_img);
            include_goods_detl_title.setText(name);
            include_goods_detl_des.setText(description);
            // Runs only once the item and views are filled, since it reads tcLiveInfo.
            loadData();

        }
    }

    private void loadData() {

        if (mTXVodPlayer != null) {
            // Called only from initView after tcLiveInfo is assigned; the item's video address is
            // passed straight to the player.
            mTXVodPlayer.startPlay(tcLiveInfo.getVideo());
        }
//        请求红包数据
        if (tcLiveInfo != null) {
            // The position is truncated to whole seconds inside requestBonus.
            requestBonus(tcLiveInfo.getId(),currentPlaybackTime);
        }
    }

    /**
     * Reuses an existing listener. Registration with LISTEN_CALL_STATE is undone in onDestroy with
     * LISTEN_NONE on the same listener object.
     */
    private void initPhoneListener() {
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        }
        TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * The pager can call this before initData has created the player; the null check makes such
     * early calls a no-op.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mTXVodPlayer == null) return;
        if (isVisibleToUser) {
            mTXVodPlayer.resume();
        } else {
            mTXVodPlayer.pause();
        }

    }

    /**
     * 获取主线程加的易于只是点开页面时，接收数据，0的时候暂停播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String msg) {
        // Any String posted on the default EventBus lands here: "0" pauses, "1" and "2" resume,
        // and any other text pauses.
        if (msg.equals("0")) {
            //暂停播放
            if (mTXVodPlayer != null) {
                mTXVodPlayer.pause();
            }
        } else if (msg.equals("1")) {
            //恢复播放
            if (mTXVodPlayer != null) {
                mTXVodPlayer.resume();
            }
        } else if (msg.equals("2")) {
            if (mTXVodPlayer != null) {
                mTXVodPlayer.resume();
            }
        } else {
            if (mTXVodPlayer != null) {
                mTXVodPlayer.pause();
            }
        }
    }

    /**
     * 获取当前位置    底部弹窗也消失
     *
     * @param event
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Being sticky, the last posted MsgEvent is delivered at once when initView registers.
        // That is why params and hideAnimation are set up before the register call.
        if (CurrentPosition > event.getPosition()) {
            LogUtils.i("CurrentPosition", "下滑");
        }
        if (CurrentPosition < event.getPosition()) {
            LogUtils.i("CurrentPosition", "上画");
        }
        CurrentPosition = event.getPosition();

        // A feed move collapses the expanded card if it is shown; otherwise it closes an open
        // detail panel.
        if (isShowBotmDialog) {
            // Collapses to a slightly smaller offset than the initial 0.82. On a 1080 px screen,
            // 1080 * 0.77 = 831.6 gives -831 px.
            params.leftMargin = -(int) (DisplayUtil.getScreenWidth(context) * 0.77);
            find_bto_CardView.setLayoutParams(params);
            find_bto_CardView.setVisibility(View.GONE);
            find_bto_CardView.startAnimation(hideAnimation);
        } else if (isShowDetlMsg) {
            find_bto_detl_include.setVisibility(View.GONE);
            isShowDetlMsg = false;
//            恢复原有状态
            FindController.backViewHeightAnimatorStart(vodPlayGestureLayout, (DisplayUtil.getScreenHeight(context) / 4 * 3), btmHeightOfView);
            find_bto_CardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the player paused in onPause; the view must get onResume as well to go on
        // rendering.
        restartPlay();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Ordered teardown: cancel the bonus animations, save the position, unregister from
        // EventBus, destroy the view, stop the player and clear its last frame, null the player so
        // later callbacks skip it, then remove the call-state listener.
        super.onDestroy();
        if (animatorSet != null)
            animatorSet.cancel();
        if(mTXVodPlayer != null) {
            // Read before stopPlay, while the player still holds a position.
            currentPlaybackTime = mTXVodPlayer.getCurrentPlaybackTime();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Fragment结束的时候释放播放器
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        stopPlay(true);
        mTXVodPlayer = null;
        //remove phone state listener
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    /**
     * 重新开始播放视频
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    /**
     * When clearLastFrame is true, the video view is left blank rather than frozen on the last
     * frame.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Auto-expands the card when integer progress equals 10 percent. For example, 3.2 s of a
        // 30 s video gives 10.67, which truncates to 10. With both values as floats, a zero
        // duration yields NaN or Infinity, which cast to 0 or Integer.MAX_VALUE, so it never
        // triggers.
        if((int)(player.getCurrentPlaybackTime()/player.getDuration()*100) == 10&& isShowBotmDialog == false)
            showDialogAnimStart();
        LogUtils.i("currentPlaybackTime", "player currentPlaybackTime= " + currentPlaybackTime);
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            param.getInt(TXLiveConstants.EVT_PARAM1);
            param.getInt(TXLiveConstants.EVT_PARAM2);

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {          //视频播放结束
            // Resuming on the end event makes the video loop.
            restartPlay();                      //循环播放
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // Ignores events from any player other than the current one, such as one already
            // replaced or released.
            if (mTXVodPlayer != player) {
                return;
            }
            LogUtils.i("TXCStreamDownloader", "onPlayEvent, event I FRAME, player = " + player);
            // The blurred cover is hidden as soon as the first key frame is decoded and the video
            // can show.
            mIvCover.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (mTXVodPlayer != player) {
                return;
            }
            LogUtils.i("TXCStreamDownloader", "onPlayEvent, event prepared, player = " + player);
            // Resumes when prepared, so playback starts even if a pause arrived before preparation
            // finished.
            mTXVodPlayer.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {  //视频播放开始，如果有转圈圈等待界面，这里可以停止了
            if (mTXVodPlayer != null) {
                mIvCover.setVisibility(View.GONE);
                LogUtils.i("TXCStreamDownloader", "onPlayEvent, event begin, cover remove");
            }
        } else if (event < 0) {  //视频播放出错
            if (mTXVodPlayer == player) {
                LogUtils.i("TXCStreamDownloader", "onPlayEvent, event prepared, player = " + player);
                switch (event) {
                    default:
                        break;
                }
            }
            Toast.makeText(context, "event:" + event, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }


    /**
     * Handles both ends of a gesture. ACTION_DOWN records the start point; on ACTION_UP the
     * gesture is classed as a left swipe of more than 50 px, a tap within touch slop, or, with the
     * detail panel open, a downward swipe of more than 50 px.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {// 当屏幕检测到第一个触点按下之后就会触发到这个事件。  
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) { //当屏幕上唯一的触点松开时触发  
            x2 = event.getX();
            y2 = event.getY();

            // Example: down at x = 600, up at x = 500 gives 100 > 50, a left swipe. It collapses
            // the card or, when details are open, closes the panel without restoring the layout
            // height.
            if (x1 - x2 > 50) { //左滑  
                if (!isShowDetlMsg) {
//                    隐藏底部弹窗
                    params.leftMargin = -(int) (DisplayUtil.getScreenWidth(context) * 0.77);
                    find_bto_CardView.setLayoutParams(params);
                    find_bto_CardView.setVisibility(View.GONE);
                    find_bto_CardView.startAnimation(hideAnimation);
                }else {
                    find_bto_detl_include.setVisibility(View.GONE);
                    isShowDetlMsg = false;
                    find_bto_CardView.setVisibility(View.VISIBLE);
                }
            } else if (Math.abs(x2 - x1) < ViewConfiguration.get(context).getScaledTouchSlop()
                    && Math.abs(y2 - y1) < ViewConfiguration.get(context).getScaledTouchSlop()) { //点击  
                int width = v.getWidth();
                // Only taps on the left two thirds count. For a 1080 px wide view, 1080 / 3 * 2 =
                // 720, and they open details only while the card is expanded.
                if (x1 < (width / 3 * 2)) {
                    if (isShowBotmDialog) {
                        FindController.changeViewHeightAnimatorStart(vodPlayGestureLayout, btmHeightOfView, (DisplayUtil.getScreenHeight(context) / 4 * 3));
                        //显示商品详情logo改变颜色
                        Drawable drawable = include_goods_detl_shop_btn.getDrawable();
                        include_goods_detl_shop_btn.setImageDrawable(DrawableTintUtil.tintDrawable(drawable, Color.RED));
                        find_bto_CardView.setVisibility(View.GONE);
                        find_bto_detl_include.setVisibility(View.VISIBLE);

                        isShowDetlMsg = true;
                    }
                }
            } else if (y2 - y1 > 50 && isShowDetlMsg) {
                FindController.backViewHeightAnimatorStart(vodPlayGestureLayout, (DisplayUtil.getScreenHeight(context) / 4 * 3), btmHeightOfView);
                find_bto_detl_include.setVisibility(View.GONE);
                isShowDetlMsg = false;
                find_bto_CardView.setVisibility(View.VISIBLE);
            }

        }
        // Returning true consumes ACTION_DOWN, which is what makes the view deliver the matching
        // ACTION_UP to this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The cart button adds to the cart only while the card is expanded; when collapsed, it
        // expands the card first. The link button always expands.
        switch (v.getId()) {
            case R.id.dialog_add_shop:
//                加入购物车
                if (isShowBotmDialog) {
                    // The cart request is sent only when the token check returns false.
                    if (!AppUtils.checkTokenIsNullToLogin(getActivity())){
                        requestCreateCard(tcLiveInfo.getId());
                    }

                } else {
//                    将底部弹窗显示
                    showDialogAnimStart();
                }
                break;
            case R.id.dialog_check_link:
                showDialogAnimStart();
                break;

        }
    }

    /**
     * Moves the card to 20 dp side margins and plays the push-in animation with the view GONE; the
     * animation's end listener makes it visible and sets isShowBotmDialog.
     */
    private void showDialogAnimStart() {
        params.leftMargin = DisplayUtil.dip2px(context, 20);
        params.rightMargin = DisplayUtil.dip2px(context, 20);
        find_bto_CardView.setLayoutParams(params);
        find_bto_CardView.setVisibility(View.GONE);
        find_bto_CardView.startAnimation(showAnimation);
    }

    /**
     * /*************************************************************
     * <p>
     * ---------------------------handle animation  底部弹窗（Card View） 位置动画--------------------------------
     * <p>
     * <p>
     * <p>
     * *************************************************************
     */

    private void showFirstDialogAnim() {
        // 移动  使用 ObjectAnimator
        ObjectAnimator.ofFloat(find_bto_CardView, "translationX", 0, -(int) (DisplayUtil.getScreenWidth(context) * 0.82))
                .setDuration(1)
                .start();
    }


    /**
     * Builds the expand animation. Its end listener switches the icons and divider lines to the
     * expanded colours, marks the card as shown, makes it visible and clears the finished
     * animation.
     */
    private void showDialogAnim() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
//                动画结束logo价格颜色变动
                //set logo color
                Drawable drawable = dialog_add_shop.getDrawable();
                dialog_add_shop.setImageDrawable(DrawableTintUtil.tintDrawable(drawable, Color.RED));
                Drawable linkDrawable = dialog_check_link.getDrawable();
                dialog_check_link.setImageDrawable(DrawableTintUtil.tintDrawable(linkDrawable, Color.BLACK));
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


    /**
     * Builds the collapse animation; fillAfter keeps its last frame until the end listener
     * restores the collapsed colours, clears isShowBotmDialog and clears the animation.
     */
    private void hideDialogAnim() {
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_buttom_out);
        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
//                动画结束logo价格颜色变动
                //set logo color
                find_bto_CardView.setVisibility(View.VISIBLE);

                Drawable drawable = dialog_add_shop.getDrawable();
                dialog_add_shop.setImageDrawable(DrawableTintUtil.tintDrawable(drawable, Color.WHITE));
                Drawable linkDrawable = dialog_check_link.getDrawable();
                dialog_check_link.setImageDrawable(DrawableTintUtil.tintDrawable(linkDrawable, Color.WHITE));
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
     * /*************************************************************
     * <p>
     * ---------------------------handle animation  end  --------------------------------
     * <p>
     * <p>
     * <p>
     * *************************************************************
     */


//    *******************************  详情界面    代码块    ****************************************************
//  商品详情控件
    @BindView(R.id.include_goods_detl_shop_btn)
    ImageView include_goods_detl_shop_btn;
    @BindView(R.id.include_goods_detl_img)
    ImageView include_goods_detl_img;
    @BindView(R.id.include_goods_detl_title)
    TextView include_goods_detl_title;
    @BindView(R.id.include_goods_detl_des)
    TextView include_goods_detl_des;


    /**
     * 底部弹窗关闭按钮
     */
    @OnClick(R.id.dialog_close)
    void goods_detl_cancel() {
        // Same close path as the downward swipe: hide the panel, shrink the layout from three
        // quarters of the screen to the card height, and show the card again.
        find_bto_detl_include.setVisibility(View.GONE);
        isShowDetlMsg = false;
        //            恢复原有状态
        FindController.backViewHeightAnimatorStart(vodPlayGestureLayout, (DisplayUtil.getScreenHeight(context) / 4 * 3), btmHeightOfView);
        find_bto_CardView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.find_item_goods)
    void goDetails() {
        // Opens the product screen with the item id as the "id" extra; tcLiveInfo must be set.
        Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
        intent.putExtra("id", tcLiveInfo.getId());
        startActivity(intent);
    }

    @OnClick(R.id.add_link_container)
    void addLink() {
    }

    /**
     * Unlike onClick, this adds to the cart whatever the card state, after the same login check.
     */
    @OnClick(R.id.dialog_add_shop)
    void addShop() {
        if (!AppUtils.checkTokenIsNullToLogin(getActivity())){
            requestCreateCard(tcLiveInfo.getId());
        }

    }



    /**
     * 网络请求 将商品加入购物车
     * @param id 商品Id
     */
    private void requestCreateCard(String id) {
        // Posts a JSON cart entry for one unit of the given goods id and shows a toast with the
        // result; the server's success body is not parsed.
        FindController findController = FindController.getInstance();
        CreateGoodsInfo bean = new CreateGoodsInfo();
        bean.setGoodsId(id);
        bean.setNumber(1);

        findController.postNetworkData("https://www.videoshop.example/api/v2/cart/create", new Gson().toJson(bean), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                ViewUtils.showToast(getContext(), "已添加到购物车");
            }

            @Override
            public void onError(String error) {
                ViewUtils.showToast(getContext(), error);
                hideLoading();
            }

            private void hideLoading() {
            }

        });
    }
//*********************************   代码块结束   **********************************************************************************************************


// 红包

    /* ***************************************************
     * 红包
     *  POST 参数    videoId:视频Id
     *              time: int 当前播放时间
     * ********************************************************/


    private void requestBonus(String videoId, float currentPlaybackTime) {
//        1.1 发送网络请求
        FindController findController = FindController.getInstance();
        BonusBean bean = new BonusBean();
        bean.setVideoId(videoId);
        // Sent as whole seconds: 12.8 becomes "12".
        bean.setTime(String.valueOf((int) currentPlaybackTime));  //当前播放时间  去掉小数点
        findController.postNetworkData("https://www.videoshop.example/api/v2/bonus/video", new Gson().toJson(bean), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoading();
                BonusVideoInfo info = new Gson().fromJson(s, BonusVideoInfo.class);
                // Shows the bonus only for a non-zero amount; the open image stays hidden until
                // the top flip finishes.
                if (info.getData().getMoney() != 0) {
                    bonus_FL.setVisibility(View.VISIBLE);
                    bonus_open_iv.setVisibility(View.GONE);
                    bonus_num.setText(info.getData().getMoney() + "");
                    // A running set is cancelled and started again, so a new amount replays from
                    // the beginning.
                    if (animatorSet.isStarted()) {
                        animatorSet.cancel();
                        animatorSet.start();
                    } else {
                        animatorSet.start();
                    }
                }
            }

            @Override
            public void onError(String error) {
                ViewUtils.showToast(getContext(), "");
                hideLoading();
            }

            private void hideLoading() {
            }
        });
    }


    /**
     * Builds the bonus chain. Five 1 s animators rise, spin ten turns, fade in and scale up from
     * 0.1 together. The alpha end flips the top image, which then reveals and flips the open
     * image; its end slides the amount row up 40 px. After a further 1 s, four 500 ms animators
     * bring the frame back, and the end of the last hides it.
     */
    private void showBonusAnim() {
        // The rise height is two thirds of the screen: on a 1920 px screen, 1920 / 3 * 2 = 1280
        // px.
        int translationHeight = DisplayUtil.getScreenHeight(context) / 3 * 2;
//       1.初始 位置 Y轴 向上 移动2/3   旋转 十圈 放大并由透明变为不透明
        animatorSet = new AnimatorSet();
        ObjectAnimator translationTransAnimator = ObjectAnimator.ofFloat(bonus_FL, "translationY", new float[]{0, -translationHeight}).setDuration(1000);
        ObjectAnimator rotationTransAnimator = ObjectAnimator.ofFloat(bonus_FL, "rotation", new float[]{0, 360 * 10}).setDuration(1000);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bonus_FL, "alpha", new float[]{0, 1}).setDuration(1000);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(bonus_FL, "scaleX", new float[]{0.1f, 1}).setDuration(1000);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(bonus_FL, "scaleY", new float[]{0.1f, 1}).setDuration(1000);

//      2.顶部 View  翻转
        ObjectAnimator rotationTopAnimator = ObjectAnimator.ofFloat(bonus_top_iv, "rotationX", new float[]{0, 90}).setDuration(300);
        bonus_top_iv.setPivotX(bonus_top_iv.getWidth()); //设置x轴翻转中心点
        bonus_top_iv.setPivotY(0);   //设置y轴翻转中心点


        ObjectAnimator rotationOpenAnimator = ObjectAnimator.ofFloat(bonus_open_iv, "rotationX", new float[]{90, 180}).setDuration(300);

        ObjectAnimator numTranslationYAnimator = ObjectAnimator.ofFloat(bonus_num_LL, "translationY", new float[]{0f, -40f}).setDuration(500);

        ObjectAnimator backTranslationYAnimator = ObjectAnimator.ofFloat(bonus_FL, "translationY", new float[]{-translationHeight, 0f}).setDuration(500);
        // The return spin starts at 720 rather than 3600. Both are whole turns, so the frame shows
        // no jump when the return begins.
        ObjectAnimator backRotationAnimator = ObjectAnimator.ofFloat(bonus_FL, "rotation", new float[]{720f, 0f}).setDuration(500);
        ObjectAnimator backScaleXAnimator = ObjectAnimator.ofFloat(bonus_FL, "scaleX", new float[]{1f, 0.1f}).setDuration(500);
        ObjectAnimator backScaleYAnimator = ObjectAnimator.ofFloat(bonus_FL, "scaleY", new float[]{1f, 0.1f}).setDuration(500);
//        DecelerateInterpolator 减速插值器
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        translationTransAnimator.setInterpolator(decelerateInterpolator);
        rotationTransAnimator.setInterpolator(decelerateInterpolator);
        alphaAnimator.setInterpolator(decelerateInterpolator);
        scaleXAnimator.setInterpolator(decelerateInterpolator);
        scaleYAnimator.setInterpolator(decelerateInterpolator);
        backTranslationYAnimator.setInterpolator(decelerateInterpolator);
        backRotationAnimator.setInterpolator(decelerateInterpolator);
        backScaleXAnimator.setInterpolator(decelerateInterpolator);
        backScaleYAnimator.setInterpolator(decelerateInterpolator);

        // Only these five belong to the set; the later steps are started from listeners, so
        // animatorSet.cancel does not stop steps that have already started.
        animatorSet.play(translationTransAnimator).with(rotationTransAnimator).with(scaleYAnimator).with(scaleXAnimator).with(alphaAnimator);


        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Chained to the end of the fade-in, so the top flip begins once the frame has
                // fully appeared.
                rotationTopAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        rotationTopAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The open image is made visible as its 90 to 180 degree flip begins, taking over
                // from the top image, which stops edge-on at 90 degrees.
                rotationOpenAnimator.start();
                bonus_open_iv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotationOpenAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The amount row slides up only after the open image has finished flipping.
                numTranslationYAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        numTranslationYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The Handler is bound to the looper of the thread running the animator callbacks,
                // and holds the amount on screen for 1000 ms before the four return animators
                // start together.
                new Handler().postDelayed(() -> {
                    backTranslationYAnimator.start();
                    backRotationAnimator.start();
                    backScaleXAnimator.start();
                    backScaleYAnimator.start();
                },1000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        backScaleYAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The frame is hidden after the return and the set is cancelled, so the next bonus
                // starts from a stopped set.
                bonus_FL.setVisibility(View.GONE);
                animatorSet.cancel();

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
