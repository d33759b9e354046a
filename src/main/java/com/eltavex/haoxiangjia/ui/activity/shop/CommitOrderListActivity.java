/*
 * Shows the cart lines passed in by the starting intent, totals their price, picks a store to fill
 * the order and posts the order to the shop service. The store comes from one of three places: a
 * default saved in preferences, a StoresBean returned to onActivityResult, or a nearby-store
 * search. That search runs after a location fix, or at fixed coordinates when location permission
 * is refused. storeDetails and idStore are the shared state these paths fill, and goCommit checks
 * them before sending. A successful create passes the server reply, the cart lines and the store
 * to CreateOrderListActivity and closes this screen.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.ButtonUtils;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.CreateCartOrderBean;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;
import com.eltavex.haoxiangjia.model.cart.CreateOrderInfo;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.ui.adapter.CommitOrderLvAdapter;
import com.eltavex.haoxiangjia.ui.view.SystemDialog;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;
import com.eltavex.haoxiangjia.ui.widget.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives location fixes from the AMap client as its AMapLocationListener, and turns the first
 * successful fix into a store search.
 */
public class CommitOrderListActivity extends BaseMainActivity implements AMapLocationListener {

    @BindView(R.id.com_order_status)
    TextView status;
    @BindView(R.id.com_order_shop_name)
    TextView shop_name;
    @BindView(R.id.com_order_shop_location)
    TextView shop_location;
    @BindView(R.id.fadingScrollView)
    FadingScrollView fadingScrollView;
    @BindView(R.id.commit_order_lv)
    MyListView commit_order_lv;
    @BindView(R.id.com_order_pay_style)
    TextView pay_style;
    @BindView(R.id.com_order_goods_orderPrice)
    TextView com_order_goods_orderPrice;
    @BindView(R.id.com_order_goods_freight)
    TextView goods_freight;
    @BindView(R.id.header)
    LinearLayout header;

    @BindView(R.id.location_iv)
    ImageView location_iv;

    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_back)
    ImageView bar_back;

    private ShopController shopController;
    /**
     * Cart lines taken from the itemsBeanList intent extra. They are used for the total, for the
     * order's sku ids, and are passed on to the next screen. This stays null when the extra is
     * missing.
     */
    private List<CartModelInfo.DataBean> itemsBeanList;

    /**
     * Store the order goes to. It is null until the saved default, the onActivityResult extra or a
     * search hit fills it, and goCommit will not submit while it is null.
     */
    private GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeDetails;

    /**
     * Order total, summed once in initViews and sent unchanged as the order amount.
     */
    private double money = 0.00;

    /**
     * Id of storeDetails, set alongside it on every path. The order request sends it in two
     * argument positions.
     */
    private String idStore;

    private SystemDialog systemDialog;

    /**
     * Created in showLocation, stopped after the first good fix and in onStop, and released in
     * destroyLocation.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Coordinates last used for the store search, either from a fix or from the permission-refused
     * fallback.
     */
    private double longitude;
    private double latitude;
    private String AoiName;

    /**
     * 返回
     */
    @OnClick(R.id.bar_back_LL)
    void back() {
        finish();
    }

    /**
     * 返回
     */
    @OnClick(R.id.com_order_back_btn)
    void goBack() {
        finish();
    }

    @OnClick(R.id.com_order_location_ll)
    void goChoiceLocation() {
    }

    /**
     * 去结算
     */
    @OnClick(R.id.com_order_commit_btn)
    void goCommit() {

        // A tap that ButtonUtils reports as a fast repeat only shows a toast, so it cannot send a
        // second order.
        if (ButtonUtils.isFastDoubleClick(R.id.com_order_commit_btn)) {
            ViewUtils.showToast(this, getString(R.string.click_fast));
            return;
        }

        // Stops here when AppUtils reports that no login token is stored.
        if (AppUtils.checkTokenIsNullToLogin(this)) {
            return;
        }
        if (NetworkUtil.isNetworkPass(this)) {
            // Both the store object and its id must be set. With no store chosen, the user gets a
            // prompt instead of a request.
            if ((storeDetails != null) && !idStore.equals("")) {

                // The waiting dialog opened here is closed by disDialog in either create-order
                // callback.
                showDialog(this.getString(R.string.wait_moment));
                String accountId = PfsUtils.readString("system", "user_id");

                List<String> skus = new ArrayList<>();

                if (itemsBeanList == null) {
                    return;
                }
                // The sku list holds one id per cart line, in list order. Quantities are not sent
                // here, and the price goes only as the money total.
                for (int i = 0; i < itemsBeanList.size(); i++) {
                    skus.add(itemsBeanList.get(i).getId());
                }

                // The store id fills both the first and the third argument. The 1 is passed as
                // given.
                CreateCartOrderBean requestBean = new CreateCartOrderBean(idStore, accountId, idStore, 1,
                        money, skus);

                Gson gson = new Gson();
                requestCreatOrder(gson.toJson(requestBean));

            } else {
                ViewUtils.showToast(this, getString(R.string.choice_store_address));
            }

        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a StoresBean under the storeDetails extra. A missing intent or
        // extra leaves the current store untouched; otherwise it replaces storeDetails and
        // idStore.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            if (data.getSerializableExtra("storeDetails") == null) {
                return;
            }
            storeDetails = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) data.getSerializableExtra("storeDetails");
            shop_name.setText(storeDetails.getName());
            shop_location.setVisibility(View.VISIBLE);
            idStore = storeDetails.getId();
            // The address line is city, district and detail joined with no separator.
            shop_location.setText(storeDetails.getCity() +
                    storeDetails.getDistrict() + storeDetails.getDetail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order_list);
        ButterKnife.bind(this);
        initViews();
        showToolBar(true, this, 2, "", "");

        // A saved default store skips location entirely. Only when nothing is stored under
        // store_detail does the permission, location and search path start.
        String storeDetail = PfsUtils.readString("system", "store_detail");
        if (storeDetail == null || storeDetail.equals("")) {
            requestPermissions();
        } else {
            // The stored JSON is what the confirm button of the default-store dialog in
            // requestSearchStore writes.
            storeDetails =
                    new Gson().fromJson(storeDetail,
                            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class);
            idStore = storeDetails.getId();
            shop_location.setVisibility(View.VISIBLE);
            shop_name.setText(storeDetails.getName());
            shop_location.setText(storeDetails.getCity() +
                    storeDetails.getDistrict() +
                    storeDetails.getDetail());
        }
    }

    private void initViews() {

        shopController = ShopController.getInstance();

        // The white header starts fully transparent. It is handed to FadingScrollView both as the
        // view to fade and as its height reference; the findViewById call returns the same view as
        // the header field.
        header.setAlpha(0);
        header.setBackgroundColor(getResources().getColor(R.color.color_fff));
        bar_title.setText("订单详情");
        bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
        bar_back.setImageResource(R.mipmap.ic_back_b);

        fadingScrollView.setFadingView(header);
        fadingScrollView.setFadingHeightView(findViewById(R.id.header));

        //适配器
        CommitOrderLvAdapter commitOrderLvAdapter = new CommitOrderLvAdapter(this);
        commit_order_lv.setAdapter(commitOrderLvAdapter);
        //获取列表数据
        Bundle extras = getIntent().getExtras();
        // Without the itemsBeanList extra, the adapter stays empty, itemsBeanList stays null,
        // money stays 0 and the price label is left unset.
        if (extras.getSerializable("itemsBeanList") == null) {
            return;
        }
        itemsBeanList = (List<CartModelInfo.DataBean>) extras.getSerializable("itemsBeanList");
        commitOrderLvAdapter.setData(itemsBeanList);
        for (int i = 0; i < itemsBeanList.size(); i++) {
            // Price is a string parsed per line and multiplied by quantity, e.g. price "12.50"
            // with number 2 adds 25.0; a price such as "4.80/袋" counts by its part before the "/".
            money = money + (shopController.unitPrice(itemsBeanList.get(i).getGoods().getPrice()) * itemsBeanList.get(i).getNumber());
        }
        // The total passes through shopController.bigDecimal and is shown after the string_yuan
        // text.
        com_order_goods_orderPrice.setText(getString(R.string.string_yuan) + shopController.bigDecimal(money));
    }

    /**
     * 问询定位权限
     */
    private void requestPermissions() {

        // Request code 200 ties this request to onRequestPermissionsResult. A permission that is
        // already granted goes straight to showLocation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            showLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // A refusal falls back to a store search at fixed coordinates, so a nearby store can
            // still be offered without location. So does an empty grantResults array, which
            // Android returns when the request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showLocation();
            } else {
                longitude = 121.623514;
                latitude = 39.018740;

                requestSearchStore(longitude, latitude);
            }
        }
    }

    /**
     * 按经纬度查询附近门店
     */
    private void requestSearchStore(double longitude, double latitude) {

        // The loading dialog opened here is closed by hideLoading in both callbacks.
        showDialog(getString(R.string.app_loading));
        // The request body is just the longitude and latitude, serialized to JSON.
        StorePositionInfo storePositionInfo = new StorePositionInfo(longitude, latitude);
        Gson gson = new Gson();
        shopController.postNetworkData("https://shop.example/api/v2/store/search", gson.toJson(storePositionInfo), new
                NetworkCallBack<String>() {
                    @Override
                    public void onError(String message) {
                        ViewUtils.showToast(CommitOrderListActivity.this, message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String message) {

                        hideLoading();
                        Gson gson = new Gson();
                        GeStorePositionInfo positionInfo = gson.fromJson(message, GeStorePositionInfo.class);
                        List<GeStorePositionInfo.DataBean.NearBean> nearList =
                                positionInfo.getData().getNear();

                        // With no nearby stores, the name field shows the choose-store prompt, and
                        // storeDetails keeps whatever it held before.
                        if ((nearList == null) || (nearList.isEmpty())) {
                            shop_name.setText(getString(R.string.choice_store_address));
                            shop_location.setVisibility(View.GONE);
                        } else {
                            // Only the first entry of the near list is used. Its fields are copied
                            // into a new StoresBean, the same type the other store sources
                            // produce, so it can be passed on and saved as JSON.
                            storeDetails = new GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean();
                            storeDetails.setCity(nearList.get(0).getCity());
                            storeDetails.setDistrict(nearList.get(0).getDistrict());
                            storeDetails.setDetail(nearList.get(0).getDetail());
                            storeDetails.setName(nearList.get(0).getName());
                            storeDetails.setId(nearList.get(0).getId());
                            idStore = nearList.get(0).getId();
                            shop_location.setVisibility(View.VISIBLE);
                            shop_name.setText(nearList.get(0).getName());
                            shop_location.setText(nearList.get(0).getCity() +
                                    nearList.get(0).getDistrict() +
                                    nearList.get(0).getDetail());
                            // The default-store dialog appears only while no default is saved.
                            // Confirming writes storeDetails as JSON under store_detail, which
                            // onCreate reads on later visits to skip location; cancelling only
                            // closes the dialog.
                            String storeDetail = PfsUtils.readString("system", "store_detail");
                            if (storeDetail == null || storeDetail.equals("")) {
                                systemDialog = new SystemDialog(CommitOrderListActivity.this, "设置店铺",
                                        "是否设置" + storeDetails.getName() + "为默认店铺?", R.mipmap.ic_pay_sure, "确认", "取消",
                                        getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg), getResources()
                                        .getDrawable(R.drawable.shape_pay_style_dialog_bg), R.mipmap.ic_tips_w);
                                systemDialog.show();
                                //确认则保存为默认店铺
                                systemDialog.setOnClickSystemExitListener(new SystemDialog.OnClickSystemListener() {
                                    @Override
                                    public void onClickSystemSureBtn() {
                                        systemDialog.dismiss();
                                        PfsUtils.savePfs("system", "store_detail",
                                                new Gson().toJson(storeDetails));
                                    }

                                    @Override
                                    public void onClickCancelBtn() {
                                        systemDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    private void hideLoading() {
                        disDialog();
                    }
                });
    }

    /**
     * 创建订单
     */
    private void requestCreatOrder(String params) {
        // params is the JSON order body built in goCommit.
        shopController.postNetworkData("https://shop.example/api/v2/order/create/cart", params, new
                NetworkCallBack<String>() {
                    @Override
                    public void onError(String message) {
                        ViewUtils.showToast(CommitOrderListActivity.this, message);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String message) {
                        hideLoading();
                        Gson gson = new Gson();
                        // The parsed reply, the same cart lines and the chosen store go to
                        // CreateOrderListActivity, and this screen finishes once that activity is
                        // started.
                        CreateOrderInfo createOrderInfo = gson.fromJson(message, CreateOrderInfo.class);
                        //跳转订单页面
                        Intent intent = new Intent(CommitOrderListActivity.this, CreateOrderListActivity.class);
                        intent.putExtra("createOrderInfo", createOrderInfo);
                        // The cast selects the Serializable overload of putExtra, because List
                        // itself is not declared Serializable.
                        intent.putExtra("itemsBeanList", (Serializable) itemsBeanList);
                        intent.putExtra("storeDetails", storeDetails);
                        startActivity(intent);
                        finish();
                    }

                    private void hideLoading() {
                        disDialog();
                    }
                });
    }

    /**
     * 启动定位
     */
    private void showLocation() {
        try {
            // Location runs in high-accuracy mode with a repeating interval. onLocationChanged
            // stops it after the first fix whose error code is 0, so one success leads to one
            // store search.
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000);
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return;
        }
        try {

            // Error code 0 means success. Other codes are only logged and the client keeps
            // running, so a later fix can still trigger the search.
            if (amapLocation.getErrorCode() == 0) {
                longitude = amapLocation.getLongitude();
                latitude = amapLocation.getLatitude();//获取经纬度
                AoiName = amapLocation.getAoiName();
                //按新位置查询门店
                requestSearchStore(longitude, latitude);
                mLocationClient.stopLocation();

            } else {
                //显示错误码和错误信息
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }

        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Updates stop while the screen is hidden, but the client object is kept until onDestroy
        // releases it.
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    /**
     * The client's onDestroy releases it. Nulling the field makes a repeated call do nothing and
     * lets onStop skip it.
     */
    private void destroyLocation() {

        if (null != mLocationClient) {
            /**
             * 释放定位客户端
             */
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is released before the superclass teardown.
        destroyLocation();
        super.onDestroy();
    }

}
