/*
 * Lets the user confirm an order for one goods item. It shows the goods passed in the launching
 * intent, lets the quantity change up to the stock cap while keeping a running total, settles on a
 * store, and posts the order. The store comes from one saved in preferences, from one returned to
 * onActivityResult, or from a nearest-store search. That search runs on the device location, or on
 * fixed coordinates when permission is denied or a fix fails. goCommit needs storeDetails and
 * idStore set by one of these paths. On success it hands goods, order response and store to
 * CreateOrderActivity and finishes.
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
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.CreateOrderBean;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.CreateOrderInfo;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsDetailInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.ui.view.SystemDialog;
import com.eltavex.haoxiangjia.ui.widget.AddOrReduceView;
import com.eltavex.haoxiangjia.ui.widget.FadingScrollView;

import java.util.ArrayList;
import java.util.List;

public class CommitOrderActivity extends BaseMainActivity implements AMapLocationListener {

    @BindView(R.id.com_order_status)
    TextView status;
    @BindView(R.id.com_order_shop_name)
    TextView shop_name;
    @BindView(R.id.com_order_goods_img)
    ImageView goods_img;
    @BindView(R.id.com_order_shop_location)
    TextView shop_location;
    @BindView(R.id.com_order_goods_name)
    TextView goods_name;
    @BindView(R.id.com_order_goods_num)
    TextView goods_num;
    @BindView(R.id.com_order_goods_price)
    TextView goods_price;
    @BindView(R.id.com_order_goods_buyNum)
    AddOrReduceView goods_buyNum;
    @BindView(R.id.com_order_pay_style)
    TextView pay_style;
    @BindView(R.id.location_iv)
    ImageView location_iv;
    private SystemDialog systemDialog;
    @BindView(R.id.com_order_goods_orderPrice)
    TextView com_order_goods_orderPrice;
    private ShopController shopController;
    private GoodsDetailInfo goodsDetailInfo;
    @BindView(R.id.com_order_goods_freight)
    TextView goods_freight;
    @BindView(R.id.fadingScrollView)
    FadingScrollView fadingScrollView;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_back)
    ImageView bar_back;
    /**
     * Store the order goes to. It is null until the saved preference, a returned pick or the
     * search result fills it, and goCommit will not submit while it is null.
     */
    private GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeDetails;
    /**
     * Coordinates last passed to the store search, whether from a fix or from the fixed fallback
     * values.
     */
    private double latitude;
    private double longitude;
    /**
     * Id of storeDetails, kept separately and sent as it stands in the order body.
     */
    private String idStore;
    /**
     * Running order total, shown in com_order_goods_orderPrice and sent with the order. initViews
     * sets it to one unit's price, and the add and remove listeners update it.
     */
    private double money;
    /**
     * Quantity the add listener counts from. It starts at 1 and is resynced from the widget by the
     * remove listener.
     */
    private int num = 1;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption;

    private String AoiName;

    @OnClick(R.id.bar_back_LL)
    void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a picked store under "storeDetails". A null intent or a missing
        // extra leaves the current store in place.
        if (requestCode == 1) {
            if (data == null)
                return;

            if (data.getSerializableExtra("storeDetails") == null)
                return;

            storeDetails = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) data.getSerializableExtra("storeDetails");
            shop_name.setText(storeDetails.getName());
            shop_location.setVisibility(View.VISIBLE);
            idStore = storeDetails.getId();
            shop_location.setText(storeDetails.getCity() + storeDetails.getDistrict() + storeDetails.getDetail());
        }
    }

    @OnClick(R.id.com_order_location_ll)
    void goChoiceLocation() {
    }

    @OnClick(R.id.com_order_commit_btn)
    void goCommit() {

        // A second press too soon after the last one only shows a toast and submits nothing.
        if (ButtonUtils.isFastDoubleClick(R.id.com_order_commit_btn)) {
            ViewUtils.showToast(CommitOrderActivity.this, getString(R.string.click_fast));
            return;
        }

        // A true result from the token check ends the submit before any request is made.
        if (AppUtils.checkTokenIsNullToLogin(CommitOrderActivity.this)) {
            return;
        }

        if (NetworkUtil.isNetworkPass(this)) {
            // Both a store object and a non-empty id are needed. Without them the user is asked to
            // choose a store instead.
            if (storeDetails != null && !idStore.equals("")) {
                showDialog(getString(R.string.wait_moment));
                // User id is read from the "system" preferences and sent as it stands.
                String user_id = PfsUtils.readString("system", "user_id");
                List<CreateOrderBean.GoodsesBean> goodsesBeans = new ArrayList<>();
                CreateOrderBean.GoodsesBean goodsesBean;
                goodsesBean = new CreateOrderBean.GoodsesBean();
                goodsesBean.setGoodsId(goodsDetailInfo.getData().getId());
                // Unit price is parsed from the goods price string; a price such as "12.5/15"
                // counts by its part before the "/", as the goods detail shows it.
                goodsesBean.setPrice(shopController.unitPrice(goodsDetailInfo.getData().getPrice()));
                // Quantity is read from the widget at submit time rather than from num.
                goodsesBean.setNumber(goods_buyNum.getNum());
                goodsesBeans.add(goodsesBean);

                // The order body takes the store id, the user id, the store id again, the constant
                // 1, the running total and the one-item goods list, in that order.
                CreateOrderBean createOrderBean = new CreateOrderBean(
                        idStore,
                        user_id,
                        idStore,
                        1,
                        money,
                        goodsesBeans);

                // The wait dialog shown above is dismissed by requestCreatOrder's callbacks on
                // both success and error.
                String jsonObj = new Gson().toJson(createOrderBean);

                requestCreatOrder(jsonObj);

            } else {
                ViewUtils.showToast(CommitOrderActivity.this, getString(R.string.choice_store_address));
            }
        } else {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_order);
        // Binding must come before initViews, which reads the bound view fields.
        ButterKnife.bind(this);
        initViews();

        showToolBar(true, this, 2, "", "");

        // A store saved as JSON under "store_detail" is used directly and location is never
        // started. Otherwise the permission request leads on to a location fix and the
        // nearest-store search.
        String store_detail = PfsUtils.readString("system", "store_detail");

        if (store_detail != null && !store_detail.equals("")) {
            storeDetails = new Gson().fromJson(store_detail,
                    GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class);

            idStore = storeDetails.getId();
            shop_location.setVisibility(View.VISIBLE);
            shop_name.setText(storeDetails.getName());
            shop_location.setText(storeDetails.getCity() + storeDetails.getDistrict() + storeDetails.getDetail());
        } else {
            requestPermissions();
        }

    }

    /**
     * When permission is already held, this goes straight to showLocation. Otherwise the answer
     * arrives in onRequestPermissionsResult under request code 200.
     */
    private void requestPermissions() {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        } else {//已经申请过，开启权限
            showLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 200) {
            // An empty grantResults counts as denied, so the search falls back to the fixed
            // coordinates.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showLocation();
            } else {

                // Fallback coordinates when location is not available
                longitude = 121.623514;
                latitude = 39.018740;

                requestSearchStore(longitude, latitude);
            }
        }
    }

    /**
     * Reads the goods from the intent extra "goodsDetailInfo", which must be present with at least
     * one thumbnail. It fills the goods views, sets the total to one unit's price and installs the
     * quantity listeners.
     */
    private void initViews() {
        shopController = ShopController.getInstance();

        // The header starts at alpha 0 and is handed to the scroll view below as its fading view.
        header.setAlpha(0);
        header.setBackgroundColor(getResources().getColor(R.color.color_fff));

        bar_title.setText("订单详情");
        bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
        bar_back.setImageResource(R.mipmap.ic_back_b);

        fadingScrollView.setFadingView(header);

        // Launching this screen without the "goodsDetailInfo" extra fails here.
        goodsDetailInfo = (GoodsDetailInfo) getIntent().getExtras().getSerializable("goodsDetailInfo");
        List<GoodsDetailInfo.DataBean.ThumbnailBean> thumbnail = goodsDetailInfo.getData().getThumbnail();
        GlideUtils.initImageWithFileCache(this, thumbnail.get(0).getUrl(),
                goods_img);
        goods_name.setText(goodsDetailInfo.getData().getName());
        goods_num.setText(goodsDetailInfo.getData().getWeight() + goodsDetailInfo.getData().getWeightUnit());
        // A price containing "/" is not shown per unit; the totals below count it by its part
        // before the "/", as the goods detail shows it.
        if (!goodsDetailInfo.getData().getPrice().contains("/")) {
            goods_price.setText(getString(R.string.string_yuan) + shopController.bigDecimal(Double.valueOf(goodsDetailInfo.getData().getPrice())));
        }
        // The initial total is one unit. For example, a price "8" gives money = bigDecimal(8.0),
        // and the same figure follows the yuan prefix.
        money = shopController.bigDecimal(shopController.unitPrice(goodsDetailInfo.getData().getPrice()));
        com_order_goods_orderPrice.setText(getString(R.string.string_yuan) + shopController.bigDecimal(shopController.unitPrice(goodsDetailInfo.getData().getPrice())));

        // The cap is stock plus parent stock, with each missing part counting as 0. With both
        // absent the cap is 0, so the add button never raises the count above 1.
        int max = 0;
        int number = 0;
        if (goodsDetailInfo.getData().getStock() != null) {
            number = goodsDetailInfo.getData().getStock().getNumber();
        }
        if (goodsDetailInfo.getData().getParentStock() != null) {
            // The parent stock (明日可提) adds to the cap, as in the cart.
            number += goodsDetailInfo.getData().getParentStock().getNumber();
        }

        max = number;

        // The lambda below captures the cap once, so later stock changes are not seen.
        int finalMax = max;
        // Adds only while num is below the cap, then recomputes the total as unit price × num. For
        // example, a unit price of 5 with num going from 1 to 2 gives 10.
        goods_buyNum.setAddClickListener(view -> {
            if (num < finalMax) {
                num++;
                goods_buyNum.setNum(String.valueOf(num));
                money = shopController.bigDecimal(shopController.unitPrice(goodsDetailInfo.getData().getPrice()) * num);
                com_order_goods_orderPrice.setText(getString(R.string.string_yuan) + money);
            }
        });

        // Resyncs num from the widget first and stops at 1. It then subtracts one unit price from
        // the running total instead of recomputing it: a total of 15 at unit price 5 with num 3
        // becomes 10 with num 2.
        goods_buyNum.setDelClickListener(view -> {
            num = goods_buyNum.getNum();
            if (num == 1) {
                return;
            }
            num--;

            money = shopController.bigDecimal(Double.valueOf(money) - shopController.unitPrice(goodsDetailInfo.getData().getPrice()));
            com_order_goods_orderPrice.setText(getString(R.string.string_yuan) + money);

            goods_buyNum.setNum(String.valueOf(num));
        });

    }

    @OnClick(R.id.com_order_back_btn)
    void goBack() {
        finish();
    }

    /**
     * Posts the coordinates as a StorePositionInfo JSON body to the store-search endpoint. On
     * success it takes the first entry of data.near as the order's store, and on error it shows
     * the message.
     */
    private void requestSearchStore(double longitude, double latitude) {
        showDialog(getString(R.string.app_loading));
        StorePositionInfo storePositionInfo = new StorePositionInfo(longitude, latitude);
        shopController.postNetworkData("https://api.storefront.example/api/v2/store/search",
                new Gson().toJson(storePositionInfo), new NetworkCallBack<String>() {
                    @Override
                    public void onError(String errMsg) {
                        ViewUtils.showToast(CommitOrderActivity.this, errMsg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        GeStorePositionInfo geStorePositionInfo = new Gson().fromJson(response, GeStorePositionInfo.class);
                        List<GeStorePositionInfo.DataBean.NearBean> near = geStorePositionInfo.getData().getNear();


                        // With no nearby store, the choose-a-store prompt replaces the name and
                        // the address line is hidden, while storeDetails keeps its earlier value.
                        if (near == null || near.isEmpty()) {
                            shop_name.setText(getString(R.string.choice_store_address));
                            shop_location.setVisibility(View.GONE);
                            return;
                        }


                        // A StoresBean is built from the near entry so the commit check, the saved
                        // preference and the next screen get the same type as a picked or saved
                        // store.
                        storeDetails = new GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean();
                        storeDetails.setCity(near.get(0).getCity());
                        storeDetails.setDistrict(near.get(0).getDistrict());
                        storeDetails.setDetail(near.get(0).getDetail());
                        storeDetails.setName(near.get(0).getName());
                        storeDetails.setId(near.get(0).getId());

                        idStore = near.get(0).getId();
                        shop_location.setVisibility(View.VISIBLE);
                        shop_name.setText(near.get(0).getName());
                        shop_location.setText(near.get(0).getCity() + near.get(0).getDistrict() + near.get(0).getDetail());

                        // The set-as-default dialog appears only while no store is saved.
                        // Confirming writes storeDetails as JSON under "store_detail", which
                        // onCreate reads on later visits.
                        String savedStore = PfsUtils.readString("system", "store_detail");

                        if (savedStore == null || savedStore.equals("")) {
                            systemDialog = new SystemDialog(CommitOrderActivity.this,
                                    "设置店铺",
                                    "是否设置" + storeDetails.getName() + "为默认店铺?",
                                    R.mipmap.ic_pay_sure,
                                    "确认",
                                    "取消",
                                    CommitOrderActivity.this.getResources().getDrawable(R.drawable.shape_pay_suc_tip_bg),
                                    CommitOrderActivity.this.getResources().getDrawable(R.drawable.shape_pay_style_dialog_bg),
                                    R.mipmap.ic_tips_w);
                            systemDialog.show();
                            systemDialog.setOnClickSystemExitListener(new SystemDialog.OnClickSystemListener() {
                                @Override
                                public void onClickSystemSureBtn() {
                                    systemDialog.dismiss();
                                    PfsUtils.savePfs("system", "store_detail", new Gson().toJson(storeDetails));
                                }

                                @Override
                                public void onClickCancelBtn() {
                                    systemDialog.dismiss();
                                }
                            });
                        }
                    }

                    // Dismisses the loading dialog shown at the start of the search.
                    private void hideLoading() {
                        disDialog();
                    }
                });
    }

    /**
     * On success, the parsed CreateOrderInfo, goodsDetailInfo with num stored in it, and
     * storeDetails go to CreateOrderActivity, and this screen finishes. On error the message is
     * shown and the screen stays open.
     */
    private void requestCreatOrder(String orderJson) {
        shopController.postNetworkData("https://api.storefront.example/api/v2/order/create", orderJson, new NetworkCallBack<String>() {
            @Override
            public void onError(String errMsg) {
                ViewUtils.showToast(CommitOrderActivity.this, errMsg);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();

                CreateOrderInfo createOrderInfo = new Gson().fromJson(response, CreateOrderInfo.class);

                Intent intent = new Intent(CommitOrderActivity.this, CreateOrderActivity.class);
                // The next screen receives num, not the widget's value.
                goodsDetailInfo.setNum(num);
                intent.putExtra("goodsDetailInfo", goodsDetailInfo);
                intent.putExtra("createOrderInfo", createOrderInfo);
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
     * Starts high-accuracy updates delivered to onLocationChanged on this activity. If setting up
     * the client throws, the exception is caught and no store search is started.
     */
    private void showLocation() {
        try {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a fix every 5000 ms; the listener stops updates after the first answer.
            mLocationOption.setInterval(5000);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();

        } catch (Exception e) {
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix with error code 0 searches from its own coordinates. Any other code falls back to
        // the same fixed coordinates used when permission is denied. A null location is ignored.
        if (null != aMapLocation) {
            try {
                if (aMapLocation.getErrorCode() == 0) {

                    latitude = aMapLocation.getLatitude();
                    AoiName = aMapLocation.getAoiName();
                    longitude = aMapLocation.getLongitude();

                    requestSearchStore(longitude, latitude);

                    // Stopping after the first answer keeps later fixes from rerunning the search
                    // and the default-store dialog.
                    mLocationClient.stopLocation();
                } else {

                    longitude = 121.623514;
                    latitude = 39.018740;

                    requestSearchStore(longitude, latitude);

                    // Stopped here too, so the search and the default store prompt do not repeat
                    // every interval.
                    mLocationClient.stopLocation();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Updates stop whenever the screen is no longer visible, and the client itself is kept until
     * onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Releases the client and nulls the field, so onStop and later calls skip it.
     */
    private void destroyLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is released before the superclass teardown runs.
        destroyLocation();
        super.onDestroy();
    }
}
