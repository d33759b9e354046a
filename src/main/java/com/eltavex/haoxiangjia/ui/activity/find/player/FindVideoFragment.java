/*
 * Shows a vertically paged feed of goods videos, with the name of a nearby store shown above it.
 * onCreateView binds the views, sets up the pager and fetches the goods list. It starts AMap
 * location once ACCESS_FINE_LOCATION is granted. Each page change is broadcast on EventBus
 * together with the swipe direction. The store label comes from the "store_location" preference
 * when that is set; otherwise it comes from a store search around the current fix or around fixed
 * fallback coordinates. Location updates stop after the first successful fix and in onStop, and
 * the client is released in onDestroy.
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.DrawableTintUtil;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.bean.MsgEvent;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.model.find.FindModelInfo;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.MapLocationActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives fixes through onLocationChanged once showLocation registers this fragment as the
 * client's listener.
 */
public class FindVideoFragment extends Fragment implements AMapLocationListener {

    @BindView(R.id.vvp_back_play)
    VerticalViewPager2 vvpBackPlay;
    private View rootView = null;
    //记录当前的位置
    private int CurrentPosition;

    /**
     * Goods list from the last successful requestFind; it stays null until one succeeds.
     */
    private List<FindModelInfo.ItemsBean> mTCLiveInfoList;
    private VerticalViewPagerAdapter pagerAdapter;

    @BindView(R.id.frag_find_location)
    TextView frag_find_location;
    @BindView(R.id.frag_find_location_iv)
    ImageView frag_find_location_iv;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so it is non-null by
     * the time views and requests use it.
     */
    private Context context;

    /**
     * Created by the first requestFind and shown again by later calls.
     */
    private Dialog dialog;
    private FindController findController;
    //定位
    private AMapLocationClient mLocationClient = null;
    /**
     * Both stay 0.0 until a fix arrives or onResume substitutes fallback values; AoiName stays
     * null until a fix arrives.
     */
    private double longitude;
    private double latitude;
    private String AoiName;

    public static FindVideoFragment newInstance() {
        return new FindVideoFragment();
    }

    @OnClick(R.id.frag_find_iv)
    void goFindMore() {
        CompUtils.jumpTo(context, FindMoreActivity.class);
    }

    /**
     * Opens the map picker with the current coordinates and area name. With no fix yet, these are
     * whatever onResume left: the fallback values, or 0.0 when a saved store name skipped the
     * fallback. When offline, it only shows a toast.
     */
    @OnClick(R.id.frag_find_location_LL)
    void location() {
        if (!NetworkUtil.isNetworkPass(context)) {
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
            return;
        }
        Intent intent = new Intent(context, MapLocationActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("aoiName", AoiName);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fm_video, container, false);
        // Binding must come before initView, which reads frag_find_location_iv and vvpBackPlay.
        ButterKnife.bind(this, rootView);

        initView();

        //请求网络数据
        requestFind();

        //动态权限申请
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 is matched in onRequestPermissionsResult. Location starts only from
            // there or from the else branch, so a denied permission leaves the coordinates unset.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            showLocation();  //执行定位申请
        }

        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showLocation();
                } else {
                    Toast.makeText(getActivity(), "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty saved store name wins over any search; otherwise a search runs on every
        // resume. Example: on a first run with no fix, both fields are 0, so the search uses
        // 121.623514, 39.018740.
        if (!PfsUtils.readString("system", "store_location").equals("")) {
            String store_location = PfsUtils.readString("system", "store_location");
            frag_find_location.setText(store_location);
        } else {
            // Either coordinate being exactly 0 counts as no fix, so both are replaced together.
            if (longitude == 0 || latitude == 0) {
                longitude = 121.623514;
                latitude = 39.018740;
            }

            requestSearchStore(longitude, latitude);
        }
    }

    /**
     * Starts at -1 so that on the first scroll frame any pixel offset of 0 or more counts as an
     * upward swipe.
     */
    private int lastValue = -1;
    /**
     * Direction of the latest swipe, carried into the MsgEvent posted on page selection; true
     * marks an upward swipe as labelled in onPageScrolled.
     */
    private boolean isLeft = true;

    private void initView() {
        findController = FindController.getInstance();
        //设置白色
        Drawable drawable = frag_find_location_iv.getDrawable();
        frag_find_location_iv.setImageDrawable(DrawableTintUtil.tintDrawable(drawable, Color.WHITE));

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        pagerAdapter = new VerticalViewPagerAdapter(getChildFragmentManager());

        vvpBackPlay.setOffscreenPageLimit(0);
        vvpBackPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 滑动事件时。
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i("ContentValues", "mVerticalViewPager, onPageScrolled position = " + position);
                // Frames with a zero offset carry no direction and are skipped. Example: previous
                // 300 px and now 200 px gives isLeft false, while previous 200 and now 300 gives
                // true. lastValue is still updated on every frame, including the skipped ones.
                if (positionOffset != 0) {
                    if (lastValue >= positionOffsetPixels) {//下划
                        isLeft = false;
                    } else if (lastValue < positionOffsetPixels) {//上划
                        isLeft = true;
                    }
                }
                lastValue = positionOffsetPixels;
            }

            // 页面切换的时候调用。
            @Override
            public void onPageSelected(int position) {
                CurrentPosition = position;
                // Posted sticky so a subscriber that registers after the selection still receives
                // the latest position and direction.
                EventBus.getDefault().postSticky(new MsgEvent(position, isLeft));
                if (isLeft) {
                    LogUtils.e("onPageScrolled--->", "上划position" + position);
                } else {
                    LogUtils.e("onPageScrolled--->", "下划position" + position);
                }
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
        try {
            // If creating or configuring the client throws, the exception is swallowed and no
            // updates arrive; onStop and destroyLocation null-check the client for this case.
            mLocationClient = new AMapLocationClient(getActivity());
            //声明定位参数
            AMapLocationClientOption mLocationOption = null;
            //初始化参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);
            //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位时间间隔
            mLocationOption.setInterval(5000);
            //设置定位参数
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
                // Failed fixes are only logged; the client keeps polling at the 5000 ms interval
                // until a fix succeeds or onStop runs.
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位成功执行的事件
                    longitude = amapLocation.getLongitude();  //经度
                    latitude = amapLocation.getLatitude();  //纬度
                    AoiName = amapLocation.getAoiName();

                    // Coordinates are saved under the literal keys shown, separately from the
                    // "store_location" name.
                    PfsUtils.savePfs("system", "121.623514", longitude);
                    PfsUtils.savePfs("system", "39.01874", latitude);

                    // A saved store name stays on the label; only without one is the nearest shown.
                    if (PfsUtils.readString("system", "store_location").equals("")) {
                        requestSearchStore(longitude, latitude);
                    }
                    // Stopping here makes this a one-shot fix. A new fix needs showLocation, which
                    // only onCreateView and the permission result call.
                    mLocationClient.stopLocation();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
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
        // Nothing in this class restarts updates on a later resume.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    //取消定位
    private void destroyLocation() {
        // Nulling the client after onDestroy makes a repeated call a no-op.
        if (null != mLocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 请求网络数据
     */
    private void requestFind() {

        // Reusing the existing dialog keeps repeated requests from stacking several wait dialogs.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(getContext());
        }

        Map<String, String> params = new HashMap<>();
        // The callback runs after requestFind has returned, and hideLoading dismisses the dialog
        // on both success and error.
        findController.getNetworkData("https://www.shop.example/api/v2/goods", params, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();

                // Gson returns null for an empty body; the pager then keeps whatever adapter state
                // it had.
                FindModelInfo model = new Gson().fromJson(result, FindModelInfo.class);
                if (model != null) {
                    mTCLiveInfoList = model.getItems();
                    // The list is handed over before setAdapter, so the pager reads the new items
                    // when the adapter is attached.
                    pagerAdapter.setUrlList(context, mTCLiveInfoList);
                    vvpBackPlay.setAdapter(pagerAdapter);
                }

            }

            @Override
            public void onError(String message) {
                ViewUtils.showToast(getContext(), "加载失败");
                hideLoading();
            }

            private void hideLoading() {
                dialog.dismiss();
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
        // The plain strings "1" and "0" are posted non-sticky, so only subscribers registered at
        // that moment learn of the visibility change.
        if (isVisibleToUser) {
            EventBus.getDefault().post("1");
        } else {
            EventBus.getDefault().post("0");
        }
    }

    /**
     * 通过经纬度，查看周围门店
     */
    private void requestSearchStore(double lng, double lat) {
        // Sends the coordinates as a JSON body and shows the first entry of the returned near
        // list. The name is not saved to "store_location", so the search repeats on the next
        // resume.
        StorePositionInfo storePositionInfo = new StorePositionInfo(lng, lat);
        ShopController shopController = ShopController.getInstance();
        shopController.postNetworkData("https://www.shop.example/api/v2/store/search", new Gson().toJson(storePositionInfo), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                hideLoading();
                GeStorePositionInfo model = new Gson().fromJson(result, GeStorePositionInfo.class);
                List<GeStorePositionInfo.DataBean.NearBean> near = model.getData().getNear();
                // An empty near list leaves the label unchanged.
                if (!near.isEmpty()) {
                    frag_find_location.setText(near.get(0).getName());
                }
            }

            @Override
            public void onError(String message) {
                ViewUtils.showToast(context, message);
                hideLoading();
            }

            private void hideLoading() {
            }
        });
    }

    @Override
    public void onDestroy() {
        // The location client is released before super.onDestroy runs.
        destroyLocation(); //销毁定位服务

        super.onDestroy();
    }

}
