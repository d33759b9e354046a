/*
 * Drives the discover page: a vertical pager of video pages, a store label, like, favourite,
 * comment and share buttons for the video on screen, and a red-packet animation. onCreateView
 * binds views, wires the buttons and the pager listener, loads the feed through FindController and
 * starts AMap location once permission is held. onResume and each good location fix fill the store
 * label, either from the saved store_detail or from a nearby-store search. mVideoList and
 * CurrentPosition are the shared state that every action reads through currentItem, and both are
 * replaced together on each feed reload. Page changes post a sticky MsgEvent carrying the position
 * and swipe direction, and visibility changes post "1" or "0" on EventBus for the video pages.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.DrawableTintUtil;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.bean.BonusBean;
import com.eltavex.haoxiangjia.bean.CreateThumbDto;
import com.eltavex.haoxiangjia.bean.MsgEvent;
import com.eltavex.haoxiangjia.cts.AppConstants;
import com.eltavex.haoxiangjia.cts.ProjectAPI;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.bonus.BonusVideoInfo;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.model.find.FindModelInfo;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreActivity;
import com.eltavex.haoxiangjia.ui.activity.find.player.CustomFragmentPagerAdapter;
import com.eltavex.haoxiangjia.ui.activity.shop.MapLocationActivity;
import com.eltavex.haoxiangjia.ui.dialog.ShareFragment;
import com.eltavex.haoxiangjia.ui.view.VideoLoadingView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现: page 0 of MainActivity. Shows the nearest store, pages through the video feed (one
 * CustomVideoFragment per item, which plays the video and shows its product card and bonus), and
 * offers like, favourite, comment and share for the video on screen. MainActivity calls start()
 * when Home is tapped again and loginFlash() on resume while logged in.
 */
public class FindFragment extends Fragment implements MainActivity.OnFreshPlayer, AMapLocationListener {

    @BindView(R.id.frag_find_location_iv)
    ImageView frag_find_location_iv;
    @BindView(R.id.frag_find_location)
    TextView frag_find_location;
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.bonus_FL)
    FrameLayout bonus_FL;
    @BindView(R.id.bonus_top_iv)
    ImageView bonus_top_iv;
    @BindView(R.id.bonus_num_LL)
    LinearLayout bonus_num_LL;
    @BindView(R.id.bonus_open_iv)
    ImageView bonus_open_iv;
    @BindView(R.id.loadingView)
    VideoLoadingView mLoadingView;
    @BindView(R.id.viewKonfetti)
    KonfettiView viewKonfetti;
    @BindView(R.id.bonus_num)
    TextView bonus_num;

    //点赞 收藏 评论 分享
    private ImageView frag_find_like_iv;
    private ImageView frag_find_favorite_iv;
    private ImageView frag_find_comment_iv;
    private ImageView frag_find_share_iv;
    //评论列表的容器
    private FrameLayout frag_find_comment_FL;

    private Context context;
    private View rootView = null;
    private Unbinder unbinder;
    private FindController findController;

    /**
     * Stays null until the first feed reply arrives; currentItem and loginFlash both check for
     * that.
     */
    private List<FindModelInfo.ItemsBean> mVideoList;
    private CustomFragmentPagerAdapter pagerAdapter;
    //记录当前的位置
    private int CurrentPosition;
    /**
     * lastValue is the previous positionOffsetPixels; -1 means no scroll has been seen yet.
     */
    private int lastValue = -1;
    /**
     * Holds the last swipe direction, true when the offset was growing (upward) and false
     * otherwise; it starts true and is sent with every page selection.
     */
    private boolean isLeft = true;

    //本次打开期间点过赞的视频
    private Set<String> thumbUpIds = new HashSet<>();
    /**
     * The token the feed was loaded with; loginFlash compares against it to tell a fresh login.
     */
    private String loginToken;

    /**
     * Built once by showBonusAnim during initView and reused by every showBonus call, then
     * cancelled in onDestroyView.
     */
    private AnimatorSet animatorSet;

    //定位
    private AMapLocationClient mLocationClient = null;
    /**
     * These stay 0 until a location fix arrives, and onResume treats 0 as having no fix.
     */
    private double longitude;
    private double latitude;
    /**
     * The area name from the last good fix; it is null until then and is handed to the map screen
     * as it is.
     */
    private String AoiName;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @OnClick(R.id.frag_find_iv)
    void goFindMore() {
        CompUtils.jumpTo(context, FindMoreActivity.class);
    }

    @OnClick(R.id.frag_find_location_LL)
    void location() {
        // Without network only a toast is shown and the map screen is not opened; the coordinates
        // passed on are 0 if no fix has arrived yet.
        if (!NetworkUtil.isNetworkPass(context)) {
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
            return;
        }
        Intent intent = new Intent(context, MapLocationActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("aoiName", AoiName);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    // The store picked on MapLocationActivity is shown and kept, as the other screens do.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return that carries a storeDetails extra is accepted.
        if (requestCode == 1 && data != null && data.getSerializableExtra("storeDetails") != null) {
            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean store =
                    (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) data.getSerializableExtra("storeDetails");
            frag_find_location.setText(store.getName());
            // Saving under store_detail makes onResume and onLocationChanged keep this store on
            // the label instead of searching for the nearest one.
            PfsUtils.savePfs("system", "store_detail", new Gson().toJson(store));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // 首页再次点击刷新、登录后刷新都通过这个回调
        ((MainActivity) context).setOnPlayer(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initView has to run first: it sets findController and pagerAdapter, which requestFind
        // and its reply use.
        initView();

        //请求网络数据
        requestFind();

        //动态权限申请
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 must match the case in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            showLocation();  //执行定位申请
        }

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showLocation();
            } else {
                Toast.makeText(getActivity(), "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chosen store is shown as it is; otherwise the nearest store is looked up.
        String store_detail = PfsUtils.readString("system", "store_detail");
        if (store_detail != null && !store_detail.equals("")) {
            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storesBean = new Gson().fromJson(store_detail, GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class);
            frag_find_location.setText(storesBean.getName());
        } else {
            // If either coordinate is still 0, both are replaced with the fixed fallback point.
            if (longitude == 0 || latitude == 0) {
                longitude = 121.623514;
                latitude = 39.018740;
            }
            // This runs on every resume without a saved store, so the label is refreshed each time
            // the page comes back.
            requestSearchStore(longitude, latitude);
        }
    }

    private void initView() {
        // findController also marks that the view was created; start() checks it before reloading.
        findController = FindController.getInstance();
        //设置白色
        Drawable drawable = frag_find_location_iv.getDrawable();
        frag_find_location_iv.setImageDrawable(DrawableTintUtil.tintDrawable(drawable, Color.WHITE));

        frag_find_like_iv = rootView.findViewById(R.id.frag_find_like_iv);
        frag_find_favorite_iv = rootView.findViewById(R.id.frag_find_favorite_iv);
        frag_find_comment_iv = rootView.findViewById(R.id.frag_find_comment_iv);
        frag_find_share_iv = rootView.findViewById(R.id.frag_find_share_iv);
        frag_find_comment_FL = rootView.findViewById(R.id.frag_find_comment_FL);

        // Each button acts on whichever video is current at click time, looked up through
        // currentItem rather than captured here.
        frag_find_like_iv.setOnClickListener(v -> thumbUp());
        frag_find_favorite_iv.setOnClickListener(v -> favorite());
        frag_find_comment_iv.setOnClickListener(v -> comment());
        frag_find_share_iv.setOnClickListener(v -> share());

        // 红包
        showBonusAnim();

        // The adapter gets its list only when the feed arrives; the child fragment manager ties
        // the video pages to this fragment's lifecycle.
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 滑动事件时。
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Direction is only updated while the page is between positions.
                if (positionOffset != 0) {
                    // Example: offsets of 120 then 80 give 120 >= 80, so isLeft becomes false; 80
                    // then 120 makes it true. Equal values count as downward, and the first call
                    // compares against -1, so it reads as upward.
                    if (lastValue >= positionOffsetPixels) {//下划
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {//上划
                        isLeft = true;
                    }
                }
                // This is recorded even when the offset is 0, so the next comparison starts from
                // the settled page.
                lastValue = positionOffsetPixels;
            }

            // 页面切换的时候调用。
            @Override
            public void onPageSelected(int position) {
                // Every action reads the video on screen through this index.
                CurrentPosition = position;
                // Sticky, so a page created after the change still gets the current position.
                EventBus.getDefault().postSticky(new MsgEvent(position, isLeft));
                if (isLeft) {
                    LogUtils.e("onPageScrolled--->", "上划position" + position);
                } else {
                    LogUtils.e("onPageScrolled--->", "下划position" + position);
                }
                // 评论跟着视频走，换视频就关闭
                closeComment();
                // Redraws the like icon from thumbUpIds for the newly selected video.
                showThumbUp();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 开始定位
     */
    private void showLocation() {
        // Any failure while creating or starting the client is swallowed, so no location is taken
        // and onResume falls back to the fixed point.
        try {
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位时间间隔
            mLocationOption.setInterval(5000);
            // With a 5000 ms interval, fixes keep arriving until onLocationChanged stops the
            // client after a good one.
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            try {
                // Error code 0 means success; any other code is only logged and the client is not
                // stopped, so further fixes can still arrive.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功执行的事件
                    longitude = amapLocation.getLongitude();  //经度
                    latitude = amapLocation.getLatitude();  //纬度
                    AoiName = amapLocation.getAoiName();

                    // The preference keys are literal coordinate strings, read the same way by
                    // the other screens.
                    PfsUtils.savePfs("system", "121.623514", longitude);
                    PfsUtils.savePfs("system", "39.01874", latitude);

                    // A chosen store stays on the label; only without one is the nearest shown.
                    String store_detail = PfsUtils.readString("system", "store_detail");
                    if (store_detail == null || store_detail.equals("")) {
                        // The search uses the fresh coordinates just stored in the fields, not the
                        // fallback point.
                        requestSearchStore(longitude, latitude);
                    }
                    // Stops after the first good fix, so the store search runs once per start.
                    mLocationClient.stopLocation();
                } else {
                    //定位失败
                    LogUtils.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This only pauses updates and keeps the client object. A new start happens only through
        // showLocation, which runs from onCreateView or the permission result.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    //取消定位
    private void destroyLocation() {
        if (null != mLocationClient) {
            // The client is nulled after release so onStop and a second destroyLocation skip it.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 请求视频列表
     */
    private void requestFind() {
        // The loading view keeps spinning until one of the two callbacks stops it.
        mLoadingView.start();

        HashMap<String, String> params = new HashMap<>();
        findController.getNetworkData("https://www.shop.example/api/v2/goods", params, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // hideLoading null-checks the loading view itself, so it is safe to call before
                // the check for a destroyed view.
                hideLoading();
                // The reply may come after the view is gone.
                if (mVerticalViewPager == null) return;

                FindModelInfo model = new Gson().fromJson(result, FindModelInfo.class);
                // If the parsed model is null, the pager keeps what it had.
                if (model != null) {
                    // The token at load time becomes the baseline for loginFlash, so after a
                    // reload an unchanged login does not ask for the bonus again.
                    loginToken = PfsUtils.readString("system", "token");
                    mVideoList = model.getItems();
                    // This is reset along with the new list so that currentItem matches the first
                    // page the new adapter shows.
                    CurrentPosition = 0;
                    pagerAdapter.setUrlList(context, mVideoList);
                    // Setting the adapter again drops the old pages and starts at the first video.
                    mVerticalViewPager.setAdapter(pagerAdapter);
                    // A comment panel left open from the old list would belong to a video that is
                    // no longer shown.
                    closeComment();
                    showThumbUp();
                }
            }

            @Override
            public void onError(String message) {
                ViewUtils.showToast(getContext(), "加载失败");
                hideLoading();
            }

            private void hideLoading() {
                if (mLoadingView != null) {
                    mLoadingView.stop();
                }
            }
        });
        params.clear();
    }

    /**
     * 每次跳转了页面，就不会走 onPause和onResume 方法，而是走  setUserVisibleHint
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The video pages pause on "0" and resume on "1".
        if (isVisibleToUser) {
            // Sent as plain String events, so any String subscriber on the default bus receives
            // them.
            EventBus.getDefault().post("1");
        } else {
            EventBus.getDefault().post("0");
        }
    }

    /**
     * 首页再次点击：重新加载视频列表
     */
    @Override
    public void start() {
        // findController is null until the view has been created, so a tap before that does
        // nothing.
        if (findController == null) return;
        requestFind();
    }

    /**
     * 登录后回到首页：当前视频的红包在未登录时领不到，登录后补领一次
     */
    @Override
    public void loginFlash() {
        if (mVideoList == null || mVideoList.isEmpty()) return;
        String token = PfsUtils.readString("system", "token");
        // Only a token that differs from the one the feed was loaded with counts as a new login.
        if (token == null || token.equals("") || token.equals(loginToken)) return;
        // The baseline is updated before the request, so repeated resumes with the same token ask
        // for the bonus only once.
        loginToken = token;
        // The bonus is requested for the video on screen, not the first one in the list.
        requestBonus(mVideoList.get(CurrentPosition).getId());
    }

    /**
     * 当前屏幕上的视频；列表还没加载时为null
     */
    private FindModelInfo.ItemsBean currentItem() {
        if (mVideoList == null || mVideoList.isEmpty()) return null;
        // This relies on requestFind resetting CurrentPosition to 0 whenever it replaces
        // mVideoList.
        return mVideoList.get(CurrentPosition);
    }

    /**
     * 当前视频的id，用户可以对它操作时：已登录（否则去登录）且有网络（否则提示）；否则为null
     */
    private String currentIdToActOn() {
        FindModelInfo.ItemsBean item = currentItem();
        if (item == null) return null;
        // Login is checked before network, so a logged-out user is sent to log in even when
        // offline; a redirect or toast means the caller gets null and does nothing.
        if (AppUtils.checkTokenIsNullToLogin(getActivity())) return null;
        if (!NetworkUtil.isNetworkPass(context)) {
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
            return null;
        }
        return item.getId();
    }

    /**
     * The body of the like and favourite calls for a video.
     */
    private static String videoDto(String id) {
        CreateThumbDto dto = new CreateThumbDto();
        // goodsId is sent empty; only videoId names the target.
        dto.setGoodsId("");
        dto.setVideoId(id);
        return new Gson().toJson(dto);
    }

    /**
     * 点赞/取消点赞
     */
    private void thumbUp() {
        String id = currentIdToActOn();
        if (id != null) requestThumbUp(id);
    }

    private void requestThumbUp(String id) {
        findController.postNetworkData("https://www.shop.example/api/v2/thumbup", videoDto(id), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The server toggles the like, so the icon toggles with it.
                if (thumbUpIds.contains(id)) {
                    thumbUpIds.remove(id);
                } else {
                    thumbUpIds.add(id);
                }
                showThumbUp();
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showToast(context, msg);
            }
        });
    }

    private void showThumbUp() {
        FindModelInfo.ItemsBean item = currentItem();
        // Returns quietly when no feed has loaded yet or the like icon is not bound.
        if (item == null || frag_find_like_iv == null) return;
        frag_find_like_iv.setImageResource(thumbUpIds.contains(item.getId())
                ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /**
     * 收藏视频
     */
    private void favorite() {
        String id = currentIdToActOn();
        if (id != null) requestFavorite(id);
    }

    private void requestFavorite(String id) {
        findController.postNetworkData("https://www.shop.example/api/v2/favorite", videoDto(id), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // Favourites are not tracked here, so every successful tap shows the same toast
                // and no icon changes.
                ViewUtils.showToast(context, "收藏成功");
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showToast(context, msg);
            }
        });
    }

    /**
     * 打开/关闭当前视频的评论
     */
    private void comment() {
        FindModelInfo.ItemsBean item = currentItem();
        if (item == null) return;
        // The container's visibility is the open or closed state, so a second tap on the button
        // closes the panel.
        if (frag_find_comment_FL.getVisibility() == View.VISIBLE) {
            closeComment();
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frag_find_comment_FL, CommentFragment.newInstance(item.getId()))
                .commitAllowingStateLoss();
        frag_find_comment_FL.setVisibility(View.VISIBLE);
    }

    private void closeComment() {
        // Also called from the pager listener and the feed reply, so it tolerates an unbound
        // container and a panel that is already closed.
        if (frag_find_comment_FL == null || frag_find_comment_FL.getVisibility() != View.VISIBLE)
            return;
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.frag_find_comment_FL);
        if (fragment != null) {
            // The child fragment is removed, not just hidden, so a reopened panel starts fresh for
            // the new video.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        frag_find_comment_FL.setVisibility(View.GONE);
    }

    /**
     * 分享当前视频到微信
     */
    private void share() {
        FindModelInfo.ItemsBean item = currentItem();
        if (item == null) return;
        String thumbUrl = "";
        // Only the first thumbnail is shared; without any, an empty URL is passed on.
        if (item.getThumbnail() != null && item.getThumbnail().size() > 0) {
            thumbUrl = item.getThumbnail().get(0).getUrl();
        }
        // The shared link is the video share address with the video id as its id query parameter.
        ShareFragment shareFragment = ShareFragment.newInstance(ProjectAPI.SHARE_VIDEO + "?id=" + item.getId(),
                item.getName(), item.getDescription(), thumbUrl);
        shareFragment.show(getChildFragmentManager(), AppConstants.SHAREDIALOGFRAGMENT);
    }

    /**
     * 通过经纬度，查看周围门店
     */
    private void requestSearchStore(double lng, double lat) {
        StorePositionInfo storePositionInfo = new StorePositionInfo(lng, lat);
        ShopController shopController = ShopController.getInstance();
        shopController.postNetworkData("https://www.shop.example/api/v2/store/search", new Gson().toJson(storePositionInfo), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                GeStorePositionInfo model = new Gson().fromJson(result, GeStorePositionInfo.class);
                // The first nearby store is shown; an empty result keeps the label as it is.
                List<GeStorePositionInfo.DataBean.NearBean> near = model.getData().getNear();
                // The label may already be unbound when the reply arrives, and an empty result
                // leaves it unchanged.
                if (!near.isEmpty() && frag_find_location != null) {
                    frag_find_location.setText(near.get(0).getName());
                }
            }

            @Override
            public void onError(String message) {
                ViewUtils.showToast(context, message);
            }
        });
    }

    /**
     * bonus request
     */
    private void requestBonus(String id) {
        final BonusBean bonusBean = new BonusBean();
        bonusBean.setVideoId(id);
        bonusBean.setTime(String.valueOf(0));
        findController.postNetworkData("https://www.shop.example/api/v2/bonus/video", new Gson().toJson(bonusBean), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                BonusVideoInfo bonusVideoInfo = new Gson().fromJson(data, BonusVideoInfo.class);
                // The red packet appears only for a nonzero amount.
                if (bonusVideoInfo.getData().getMoney() != 0 && bonus_FL != null) {
                    showBonus(bonusVideoInfo.getData().getMoney() + "");
                }
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showToast(context, msg);
            }
        });
    }

    /**
     * 红包：弹出、打开、显示金额，同时撒彩纸，之后收起
     */
    private void showBonus(String money) {
        // A running sequence is cancelled first, since its end hides the packet.
        if (animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        bonus_num.setText(money);
        bonus_open_iv.setVisibility(View.GONE);
        // Later steps apply their start values only when they begin, so without these resets the
        // flap and amount would keep last run's end state during the scale-in.
        bonus_top_iv.setRotationX(0);
        bonus_num_LL.setTranslationY(0);
        bonus_FL.setVisibility(View.VISIBLE);
        animatorSet.start();

        // Confetti falls from a strip just above the view, 50 px wider than it on each side, at
        // 300 pieces per second for 2 s, each piece living 2 s.
        viewKonfetti.build()
                .addColors(Color.YELLOW, Color.RED, Color.MAGENTA, Color.rgb(255, 165, 0))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 2000L);
    }

    /**
     * bonus view anim
     */
    private void showBonusAnim() {
        animatorSet = new AnimatorSet();
        // Timeline: scale and fade in together for 500 ms, flap for 300 ms, lift for 500 ms, then
        // a 1500 ms pause and a 500 ms fade out, about 3.3 s in all.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(bonus_FL, "scaleX", 0.1f, 1).setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(bonus_FL, "scaleY", 0.1f, 1).setDuration(500);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(bonus_FL, "alpha", 0, 1).setDuration(500);
        // The flap folds open about its top edge, then the open packet and the amount show.
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(bonus_top_iv, "rotationX", 0, 90).setDuration(300);
        ObjectAnimator lift = ObjectAnimator.ofFloat(bonus_num_LL, "translationY", 0, -40).setDuration(500);
        ObjectAnimator hide = ObjectAnimator.ofFloat(bonus_FL, "alpha", 1, 0).setDuration(500);
        hide.setStartDelay(1500);
        rotationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The opened packet image appears only once the flap has folded fully away.
                bonus_open_iv.setVisibility(View.VISIBLE);
            }
        });
        hide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // bonus_FL is null once the views are unbound, so the end listener checks it
                // first.
                if (bonus_FL != null) {
                    bonus_FL.setVisibility(View.GONE);
                }
            }
        });
        AnimatorSet in = new AnimatorSet();
        in.playTogether(scaleX, scaleY, alpha);
        // playSequentially chains the four steps, with the three entry animators grouped so they
        // run as one step.
        animatorSet.playSequentially(in, rotationX, lift, hide);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animatorSet != null) {
            // The set is cancelled before unbinding, so end listeners fired by the cancel still
            // see the views bound.
            animatorSet.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // The location client lives until here, past onDestroyView, because onStop only pauses it.
        destroyLocation(); //销毁定位服务
        super.onDestroy();
    }
}
