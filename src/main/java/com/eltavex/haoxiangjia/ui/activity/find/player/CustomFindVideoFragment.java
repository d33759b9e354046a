/*
 * Shows a vertically paged list of items fetched from a goods endpoint, plus a label naming a
 * store chosen from the device's location. initData builds the pager, requests the list, and
 * starts location updates once fine-location permission is held. onLocationChanged stores the
 * coordinates, searches for the nearest store when no store name is saved, and stops updates.
 * onResume shows a saved store name, or otherwise searches near the last coordinates, falling back
 * to fixed defaults. Page changes are posted on EventBus with the index and swipe direction, and
 * visibility changes post "1" or "0".
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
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
import com.eltavex.haoxiangjia.base.BaseFragmentTwo;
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

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class CustomFindVideoFragment extends BaseFragmentTwo implements AMapLocationListener {
	/**
	 * Set in onAttach; used by click handlers, toasts, both requests and the pager adapter.
	 */
	private Context context;
	private View rootView = null;
	/**
	 * Both coordinates stay 0 until the first successful fix; onResume treats a 0 in either one as
	 * no fix.
	 */
	private double latitude;
	private double longitude;
	private String AoiName;
	private FindController findController;
	private List<FindModelInfo.ItemsBean> mTCLiveInfoList;
	private VerticalViewPagerAdapter pagerAdapter;
	private Dialog dialog;
	Fragment mCurrentFragment;
	@BindView(R.id.vvp_back_play)
	VerticalViewPager2 vvpBackPlay;
	private AMapLocationClient mLocationClient = null;
	@BindView(R.id.frag_find_location)
	TextView frag_find_location;
	@BindView(R.id.frag_find_location_iv)
	ImageView frag_find_location_iv;
	/**
	 * Index from the most recent onPageSelected.
	 */
	private int CurrentPosition ;
	/**
	 * Pixel offset from the previous onPageScrolled call; starts at -1, so the first scroll with a
	 * nonzero offset always counts as isLeft.
	 */
	private int lastValue = -1;
	// 记录是上拉还是下拉
	private boolean isLeft = true;
	@OnClick(R.id.frag_find_iv)
	void goFindMore(){
		CompUtils.jumpTo(context, FindMoreActivity.class);
	}

	public static CustomFindVideoFragment newInstance() {
		return new CustomFindVideoFragment();
	}
	@OnClick(R.id.frag_find_location_LL)
	void location(){
		// Without a network the map screen is not opened. Before the first fix it receives 0
		// coordinates and a null area name.
		if (!NetworkUtil.isNetworkPass(context)) {
			ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
			return;
		}
			Intent intent = new Intent(context, MapLocationActivity.class);
			intent.putExtra("longitude",longitude);
			intent.putExtra("latitude",latitude);
			intent.putExtra("aoiName",AoiName);
			startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fm_video;
	}

	@Override
	protected boolean setFragmentTarget() {
		return false;
	}

	@Override
	protected void initData() {
		initView();
		// The item list is requested whether or not location permission is granted.
		requestFind();
		//动态获取定位权限
		if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ){
			// Request code 200 is matched in onRequestPermissionsResult.
			requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},200);
		}else{
			showLocation();
		}
	}

	@Override
	public void onAttach(Context context){
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 200){
			// Only one permission is requested, so only the first result is checked.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
				showLocation();
			}else{
				Toast.makeText(getActivity(), "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
			}

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// A saved store name takes priority over searching by coordinates.
		if (!PfsUtils.readString("system","store_location").equals("")){
			String store_location = PfsUtils.readString("system", "store_location");
			frag_find_location.setText(store_location);
		}else {
			// If either coordinate is still 0, fixed coordinates are searched instead.
			if (longitude == 0 || latitude == 0){
				longitude = 121.623514;
				latitude = 39.018740;
			}
			requestSearchStore(longitude,latitude);
		}
	}

	private void initView() {
		findController = FindController.getInstance();
		Drawable drawable= frag_find_location_iv.getDrawable();
		// Tints the location icon white.
		frag_find_location_iv.setImageDrawable(DrawableTintUtil.tintDrawable(drawable,Color.WHITE));
		pagerAdapter = new VerticalViewPagerAdapter(getChildFragmentManager());
		vvpBackPlay.setOffscreenPageLimit(0);
		vvpBackPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				LogUtils.i("ContentValues", "mVerticalViewPager, onPageScrolled position = " + position);

				// The direction is decided only mid-swipe. For example, lastValue 120 and a new
				// offset of 300 gives isLeft true; 300 then 120, or equal values, gives false.
				// lastValue is updated on every call, including offset 0.
				if (positionOffset != 0) {
					// 根据滑动像素偏移的变化判断方向
					if (lastValue >= positionOffsetPixels) {
						isLeft = false;
					} else if (lastValue < positionOffsetPixels) {
						isLeft = true;
					}
				}
				lastValue = positionOffsetPixels;
			}

			@Override
			public void onPageSelected(int position) {
				// Both branches post the same MsgEvent with index and direction; only the log text
				// differs.
				CurrentPosition = position;
				if (isLeft){
					 EventBus.getDefault().post(new MsgEvent(position, isLeft));
					LogUtils.e("onPageScrolled--->", "上划position" + position);
				}else{
					 EventBus.getDefault().post(new MsgEvent(position, isLeft));
					LogUtils.e("onPageScrolled--->", "下划position" + position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void showLocation() {
	    try {
            // Any exception from creating or starting the client is swallowed, so the location
            // simply stays unset.
            mLocationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
			mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
			mLocationOption.setInterval(5000);
			// Updates arrive every 5000 ms, but onLocationChanged stops the client after the first
			// success, so repeats continue only while fixes fail.
			mLocationClient.setLocationOption(mLocationOption);
			mLocationClient.startLocation();
        }catch (Exception e){}
	}



	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		 if (aMapLocation != null) {
		 	try {
				if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS){
					longitude = aMapLocation.getLongitude();//获取经度
					latitude = aMapLocation.getLatitude();//获取纬度
					AoiName = aMapLocation.getAoiName();
					// Stores the fix in the "system" preferences under fixed keys.
					PfsUtils.savePfs("system","121.623514", longitude);
					PfsUtils.savePfs("system","39.01874", latitude);
					// A saved store name stays on the label; only without one is the nearest shown.
					if (PfsUtils.readString("system","store_location").equals("")){
						requestSearchStore(longitude,latitude);
					}
					// Stopping here means each startLocation yields at most one successful fix.
					mLocationClient.stopLocation();
				}else{
					LogUtils.e("AmapError","location Error, ErrCode:"
							+ aMapLocation.getErrorCode() + ", errInfo:"
							+ aMapLocation.getErrorInfo());
				}
			} catch (Exception e) {

			}
		 }
	}
	@Override
	public void onStop() {
		super.onStop();
		// Pauses updates while the fragment is stopped; destroyLocation releases the client later.
		if (mLocationClient != null){
			mLocationClient.stopLocation();
		}
	}

	private void destroyLocation(){
		if (null != mLocationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
	}

	private void requestFind() {
		String URL = "https://shop.example/api/v2/goods";
		// The wait dialog is created on the first request and reused after that.
		if (dialog != null) {
			dialog.show();
		} else {
			dialog = ViewUtils.showWaitDialog(getContext());
		}
		HashMap<String, String> map = new HashMap<>();
		findController.getNetworkData(URL, map, new NetworkCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoading();
				Gson gson = new Gson();
				// If Gson returns null, the pager keeps no adapter.
				FindModelInfo findModelInfo = gson.fromJson(result, FindModelInfo.class);
				if (findModelInfo != null) {
					mTCLiveInfoList = findModelInfo.getItems();
					pagerAdapter.setUrlList(context,mTCLiveInfoList);
					// The adapter is attached only after the list is set, because getCount reads
					// that list.
					vvpBackPlay.setAdapter(pagerAdapter);
				}
			}

			@Override
			public void onError(String errorMessage) {
				ViewUtils.showToast(getContext(), errorMessage);
				hideLoading();
			}
			private void hideLoading() {
				dialog.dismiss();
			}

		});
		map.clear();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Subscribers receive the plain strings "1" when this fragment becomes visible and "0"
		// when it is hidden.
		if (isVisibleToUser) {
			//Fragment显示
			EventBus.getDefault().post("1");
		} else {
			//Fragment隐藏
			EventBus.getDefault().post("0");
		}
	}

	/**
	 * Start and stop callbacks that a host can register through setOnPlayer.
	 */
	public interface OnPlayer {
		void start();
		void stop();
	}
	private OnPlayer onPlayer;
	public void setOnPlayer(OnPlayer onPlayer) {
		this.onPlayer = onPlayer;
	}

	/**
	 * Posts the coordinates as JSON and shows the first entry of the near list; an empty list
	 * leaves the label as it was. Here hideLoading does nothing, since no dialog is shown for this
	 * request.
	 */
	private void requestSearchStore(double longitude, double latitude) {
		StorePositionInfo storePositionInfo = new StorePositionInfo(longitude, latitude);
		ShopController shopController = ShopController.getInstance();
		shopController.postNetworkData("https://shop.example/api/v2/store/search", new Gson().toJson(storePositionInfo), new NetworkCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoading();
				Gson gson = new Gson();
				GeStorePositionInfo geStorePositionInfo = gson.fromJson(result, GeStorePositionInfo.class);
				List<GeStorePositionInfo.DataBean.NearBean> dataBeans = geStorePositionInfo.getData().getNear();
				if (!dataBeans.isEmpty()){
					frag_find_location.setText(dataBeans.get(0).getName());
				}
			}

			@Override
			public void onError(String errorMessage) {
				ViewUtils.showToast(context, errorMessage);
				hideLoading();
			}

			private void hideLoading() {

			}
		});
	}


	@Override
	public void onDestroy() {
		// The location client is released before the fragment's own teardown.
		destroyLocation();
		super.onDestroy();


	}
}
