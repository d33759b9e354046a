/*
 * Hosts the app's five main pages in a swipeable pager under a bottom bar, and keeps the bar's
 * colours, selected tab and login gate in step with the page shown. onCreate binds the views,
 * registers for EventBus string events, shows the secrecy dialog when its stored flag is false,
 * opens any goods deep link, then builds the fragment list and pager in tab order 0 to 4. Tab
 * clicks, page swipes and the "backCart"/"backHome" events all end in the pager's current item,
 * and onPageSelected then restyles the bar through resetBottomBar. Tapping the home tab again
 * while page 0 is shown asks the registered OnFreshPlayer to refresh and spins an icon until the
 * animation ends.
 */
package com.eltavex.haoxiangjia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.adapter.FragmentIndexAdapter;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.eltavex.haoxiangjia.ui.fragment.GoodsSortFragment;
import com.eltavex.haoxiangjia.ui.fragment.MineFragment;
import com.eltavex.haoxiangjia.ui.fragment.RedEnvelopesFragment;
import com.eltavex.haoxiangjia.ui.fragment.ShopFragment;
import com.eltavex.haoxiangjia.ui.view.MainViewPager;
import com.eltavex.haoxiangjia.ui.view.SecrecyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMainActivity {

    /**
     * The page index of this pager is the tab index used throughout the class, 0 to 4.
     */
    @BindView(R.id.index_vp_fragment_list_top)
    MainViewPager index_vp_fragment_list_top;
    @BindView(R.id.index_bottom_bar_home)
    FrameLayout index_bottom_bar_home;
    @BindView(R.id.index_bottom_bar_dynamic_state)
    LinearLayout index_bottom_bar_dynamic_state;
    @BindView(R.id.index_bottom_bar_sort)
    LinearLayout index_bottom_bar_sort;
    @BindView(R.id.index_bottom_bar_me)
    LinearLayout index_bottom_bar_me;
    @BindView(R.id.index_fl_bottom_bar)
    FrameLayout index_fl_bottom_bar;
    /**
     * Centre image acting as tab 2. It has no selected state; resetBottomBar instead swaps it
     * between the open and closed bag drawables.
     */
    @BindView(R.id.index_bottom_bar_scan)
    ImageView index_bottom_bar_scan;
    @BindView(R.id.index_rl_contain)
    RelativeLayout index_rl_contain;
    @BindView(R.id.main_index_bottom_bar)
    LinearLayout main_index_bottom_bar;
    /**
     * Label of the home tab. It is hidden while ic_video_flush spins during a refresh, and the
     * animation's end callback shows it again.
     */
    @BindView(R.id.home_bar_text1)
    TextView home_bar_text1;
    @BindView(R.id.home_bar_text2)
    TextView home_bar_text2;
    @BindView(R.id.home_bar_text3)
    TextView home_bar_text3;
    @BindView(R.id.home_bar_text4)
    TextView home_bar_text4;
    @BindView(R.id.ic_video_flush)
    ImageView ic_video_flush;

    private MineFragment mineFragment;
    private FindFragment findVideoFragment; //发现
    private GoodsSortFragment goodsSortFragment;
    private RedEnvelopesFragment redEnvelopesFragment;  //红包
    private ShopFragment shopFragment;//购物车
    /**
     * Filled by initData in tab order, so a position in this list equals the tab index the
     * listeners pass to the pager.
     */
    private List<Fragment> mFragments;
    private FragmentIndexAdapter mFragmentIndexAdapter;
    //动画
    private Animation       rotateAnimation;
    //弹出协议
    private SecrecyDialog   secrecyDialog;
    //是否是首页刷新数据
    private boolean isFlush = true;
    /**
     * The single listener a page supplies through setOnPlayer. It stays null until then, and every
     * call site checks for null first.
     */
    private OnFreshPlayer onFreshPlayer;

    /**
     * Binding must come first because initView, initData and initEvent all touch bound views, and
     * initData needs the pager before it attaches the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player gets loginFlash on each return to this screen, but only when the stored login
        // flag is true and a listener is set.
        if(PfsUtils.readBoolean("system","is_login")){
            if(onFreshPlayer!=null){
                onFreshPlayer.loginFlash();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initEvent() {
        // Each tab carries its pager index: home 0, sort 1, centre image 2, dynamic_state 3, me 4.
        // This matches the fragment order in initData.
        index_bottom_bar_home.setOnClickListener(new TabOnClickListener(0));
        index_bottom_bar_sort.setOnClickListener(new TabOnClickListener(1));
        index_bottom_bar_scan.setOnClickListener(new TabOnClickListener(2));
        index_bottom_bar_dynamic_state.setOnClickListener(new TabOnClickListener(3));
        index_bottom_bar_me.setOnClickListener(new TabOnClickListener(4));
        // The animation is loaded here, after binding, because its end callback touches
        // ic_video_flush and home_bar_text1.
        initRotateAnimation(this);
    }

    //初始化刷新旋转动画
    private void initRotateAnimation(Context context) {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_circle_rotate_video_flush);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This undoes what a home re-tap did in onClick: the spinning icon goes away and
                // the home label returns.
                ic_video_flush.setVisibility(View.GONE);
                home_bar_text1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    //初始化数据
    private void initIndexFragmentAdapter() {
        // With five pages, no page is ever more than 4 away from the current one, so the offscreen
        // limit of 5 set below keeps every fragment alive once it is created.
        mFragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        index_vp_fragment_list_top.setAdapter(mFragmentIndexAdapter);
        //设置当前位置
        index_bottom_bar_home.setSelected(true);
        // The page listener is added only below, so the first page's bar style and selected tab
        // are set by hand here rather than through onPageSelected.
        resetBottomBar(0);
        index_vp_fragment_list_top.setCurrentItem(0);
        //设置viewpager缓存页数
        index_vp_fragment_list_top.setOffscreenPageLimit(5);
        //设置触摸切屏监听
        index_vp_fragment_list_top.addOnPageChangeListener(new TabOnPageChangeListener());
    }

    //设置跳转
    public void setCurrentPager(int index) {
        // The bar is styled first because setCurrentItem fires onPageSelected only when the page
        // actually changes. When the page does change, the listener styles the bar again and also
        // marks the selected tab.
        resetBottomBar(index);
        index_vp_fragment_list_top.setCurrentItem(index);
    }

    // A goods link that reaches the running app (singleTask) opens the goods as at the start.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLinkedGoods(intent.getData());
    }

    private void openLinkedGoods(Uri data) {
        // A deep link with an id opens the goods detail on top; the id may be null if the link has
        // no such parameter, and at the start the main pages are still built after it.
        if (data != null) {
            String id = data.getQueryParameter("id");
            Intent intent = new Intent(MainActivity.this, ShowGoodsDetlActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    private void initData() {
        openLinkedGoods(getIntent().getData());
        mFragments = new ArrayList<>();
        // initData runs only from onCreate on a new instance, so every null check here passes.
        // Each fragment is then added in turn, giving list positions 0 to 4.
        if (findVideoFragment == null) {
            findVideoFragment = FindFragment.newInstance();
            mFragments.add(findVideoFragment);
        }
        if (goodsSortFragment == null) {
            goodsSortFragment = GoodsSortFragment.newInstance();
            mFragments.add(goodsSortFragment);
        }
        if (redEnvelopesFragment == null) {
            redEnvelopesFragment = RedEnvelopesFragment.newInstance();
            mFragments.add(redEnvelopesFragment);
        }
        if (shopFragment == null) {
            shopFragment = ShopFragment.newInstance();
            mFragments.add(shopFragment);
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
            mFragments.add(mineFragment);
        }
        initIndexFragmentAdapter();
    }

    private void initView() {
        // The guard avoids the exception EventBus throws when the same subscriber registers twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);//注册
        //第一次
        boolean status = PfsUtils.readBoolean("system", "is_show_secrecy");
        // The dialog appears while the stored is_show_secrecy flag reads false. Touching outside
        // it does not close it.
        if (!status) {
            secrecyDialog = new SecrecyDialog(MainActivity.this);
            secrecyDialog.setCanceledOnTouchOutside(false);
            secrecyDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in initView; a destroyed screen takes no more events.
        EventBus.getDefault().unregister(this);
        /**关闭协议弹窗*/
        if (secrecyDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the activity. Clearing the
            // field drops the last reference this class holds to it.
            secrecyDialog.dismiss();
            secrecyDialog = null;
        }
    }

    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void even(String str) {
        // Runs on the main thread because it moves the pager. "backCart" shows page 3 (the shop
        // fragment), "backHome" shows page 0, and any other string is ignored.
        if (str.equals("backCart")) {//购物车
            setCurrentPager(3);
        } else if (str.equals("backHome")) {//首页
            setCurrentPager(0);
        }
    }

    /**
     * An index outside 0 to 4 changes nothing. Page 0 sets the bar background to main_text_black
     * with color_fff labels; pages 1 to 4 use a color_fff background with home_main_text_color
     * labels. Pages 0, 1, 3 and 4 each put colorAccent on their own label. Page 2 has no label, so
     * all four stay plain and the centre image switches to the open bag.
     */
    private void resetBottomBar(int index) {
        switch (index) {
            case 0:
                index_bottom_bar_scan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_bot_bag_close));
                main_index_bottom_bar.setBackgroundColor(getResources().getColor(R.color.main_text_black));
                home_bar_text1.setTextColor(getResources().getColor(R.color.colorAccent));
                home_bar_text2.setTextColor(getResources().getColor(R.color.color_fff));
                home_bar_text3.setTextColor(getResources().getColor(R.color.color_fff));
                home_bar_text4.setTextColor(getResources().getColor(R.color.color_fff));
                break;
            case 1:
                index_bottom_bar_scan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_bot_bag_close));
                main_index_bottom_bar.setBackgroundColor(getResources().getColor(R.color.color_fff));
                home_bar_text1.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text2.setTextColor(getResources().getColor(R.color.colorAccent));
                home_bar_text3.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text4.setTextColor(getResources().getColor(R.color.home_main_text_color));
                break;
            case 2:
                index_bottom_bar_scan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_bot_bag_open));
                main_index_bottom_bar.setBackgroundColor(getResources().getColor(R.color.color_fff));
                home_bar_text1.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text2.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text3.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text4.setTextColor(getResources().getColor(R.color.home_main_text_color));
                break;
            case 3:
                index_bottom_bar_scan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_bot_bag_close));
                main_index_bottom_bar.setBackgroundColor(getResources().getColor(R.color.color_fff));
                home_bar_text1.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text2.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text3.setTextColor(getResources().getColor(R.color.colorAccent));
                home_bar_text4.setTextColor(getResources().getColor(R.color.home_main_text_color));
                break;
            case 4:
                index_bottom_bar_scan.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_bot_bag_close));
                main_index_bottom_bar.setBackgroundColor(getResources().getColor(R.color.color_fff));
                home_bar_text1.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text2.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text3.setTextColor(getResources().getColor(R.color.home_main_text_color));
                home_bar_text4.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }
    }

    //重设tab状态
    private void resetTextView() {
        // Clears the four labelled tabs so onPageSelected can mark just one. The centre image has
        // no selected state, so on page 2 all four stay cleared.
        index_bottom_bar_home.setSelected(false);
        index_bottom_bar_sort.setSelected(false);
        index_bottom_bar_dynamic_state.setSelected(false);
        index_bottom_bar_me.setSelected(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes to exit() and never reaches super.onKeyDown; all other keys keep the
            // default handling.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出
     */
    private void exit() {
        AppUtils.appExit(this, R.string.exit_by_two_click_back_toast, 2000L);
    }

    /**
     * viewpager添加滑动监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The home refresh is armed only while page 0 is showing, whether it was reached by
            // swipe, tab click or event.
            if (position == 0) {
                isFlush = true;
            } else {
                isFlush = false;
            }
            resetTextView();
            switch (position) {
                case 0:
                    index_bottom_bar_home.setSelected(true);
                    resetBottomBar(position);
                    break;
                case 1:
                    index_bottom_bar_sort.setSelected(true);
                    resetBottomBar(position);
                    break;
                case 2:
                    resetBottomBar(position);
                    break;
                case 3:
                    index_bottom_bar_dynamic_state.setSelected(true);
                    resetBottomBar(position);
                    break;
                case 4:
                    index_bottom_bar_me.setSelected(true);
                    resetBottomBar(position);
                    break;
            }
        }
    }

    /**
     * 底部bar栏的点击事件
     */
    public class TabOnClickListener implements View.OnClickListener {
        /**
         * Pager index this tab opens, fixed when the tab's listener is created in initEvent.
         */
        private int index = 0;

        TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // isFlush still reflects the page shown before this tap. So a home tap on page 0 is a
            // refresh, and a home tap from another page only switches pages. A refresh tells the
            // player to start and swaps the label for the spinning icon.
            if (isFlush && index == 0) {//刷新首页
                if(onFreshPlayer!=null){
                    onFreshPlayer.start();
                    //动画显示并且开始旋转
                    ic_video_flush.setVisibility(View.VISIBLE);
                    home_bar_text1.setVisibility(View.GONE);
                    if (null != rotateAnimation)
                        ic_video_flush.startAnimation(rotateAnimation);
                }
            }
            //验证登录
            if (!AppUtils.isLogin()) {
                // When logged out, only pages 0, 1 and 4 open; tabs 2 and 3 start LoginActivity
                // with the bottom slide transition and leave the pager where it was. For example,
                // logged out on page 0, tapping the centre image opens login and page 0 stays
                // shown.
                if (index == 0 || index == 1 || index == 4) {
                    // Passing false jumps straight to the page without a smooth scroll;
                    // onPageSelected still restyles the bar when the page changes.
                    index_vp_fragment_list_top.setCurrentItem(index, false);
                } else {
                    CompUtils.jumpTo(MainActivity.this, LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }
            } else {
                index_vp_fragment_list_top.setCurrentItem(index, false);
            }
        }
    }

    /**
     * 刷新播放器
     */
    public interface OnFreshPlayer{
        /**
         * loginFlash is called from onResume when the stored login flag is set, and start is
         * called on a home re-tap while page 0 is shown.
         */
        void loginFlash();
        void start();
    }

    /**
     * Holds one listener only; a later call replaces the previous one.
     */
    public void setOnPlayer(OnFreshPlayer onFreshPlayer){
        this.onFreshPlayer = onFreshPlayer;
    }
}
