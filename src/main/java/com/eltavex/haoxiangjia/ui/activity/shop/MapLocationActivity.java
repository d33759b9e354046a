/*
 * Lets the user pick a pickup store near a location and returns that choice to the calling screen.
 * onCreate reads the coordinates, the current place name and the already chosen store name from
 * the intent extras, then posts the coordinates to the store search endpoint. The JSON reply goes
 * to renderViews, which shows the nearest store and fills an expandable list of districts and
 * their stores. Tapping a store either returns it at once or, for any child after the first in its
 * group, first asks for confirmation in a dialog. The chosen store goes back through setResult
 * with result code 1, and the activity finishes.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.ui.adapter.MyExtendableListViewAdapter;
import com.eltavex.haoxiangjia.ui.view.ChoiceStoreDialog;

import java.util.List;

public class MapLocationActivity extends BaseMainActivity {
    @BindView(R.id.map_location_nowLocation)
    TextView nowLocation;
    @BindView(R.id.expend_list)
    ExpandableListView expend_list;
    @BindView(R.id.map_location_point)
    TextView point;
    @BindView(R.id.location_iv)
    ImageView location_iv;
    @BindView(R.id.map_location_point_distance)
    TextView point_distance;
    @BindView(R.id.map_location_storeLocation)
    TextView storeLocation;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_back)
    ImageView bar_back;

    private ShopController shopController;
    /**
     * Set from the search reply in renderViews and read by the child click handler, so it stays
     * null until the first successful search.
     */
    private List<GeStorePositionInfo.DataBean.ListBean> listBeanList;

    /**
     * Name of the store passed in by the caller; it is handed unchanged to the list adapter.
     */
    private String nameStore;

    private double longitude;//位置
    private double latitude;
    // 当前地址
    private String aoiName;

    @OnClick(R.id.bar_back_LL)
    void back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        ButterKnife.bind(this);
        initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            longitude = bundle.getDouble("longitude");
            latitude = bundle.getDouble("latitude");
            aoiName = bundle.getString("aoiName");
            nameStore = bundle.getString("nameStore");
            // A zero in either coordinate replaces both with the fixed fallback pair, so the
            // search always runs with non-zero values. getDouble also returns 0 for a missing key,
            // so absent coordinates take this path too.
            if (longitude == 0 || latitude == 0) {
                longitude = 121.623514;
                latitude = 39.018740;
            }
        } else {
            longitude = 121.623514;
            latitude = 39.018740;
        }
        nowLocation.setText(aoiName);
        // The search is sent once per creation; nothing else on this screen sends it again.
        requestSearchStore(longitude, latitude);

    }

    /**
     * 初始化控件
     */

    private void initViews() {
        shopController = ShopController.getInstance();
        // 样式修改
        header.setBackgroundColor(getResources().getColor(R.color.color_fff));
        bar_title.setText("选择最近提货点");
        bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
        bar_back.setImageResource(R.mipmap.ic_back_b);
        // 子项的点击事件
        expend_list.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {

            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean bean = listBeanList.get(0).getCities().get(0).getDistricts().get(groupPosition).getStores().get(childPosition);
            // For example, groupPosition 2 with childPosition 0 returns the first store of the
            // third district with no dialog, while childPosition 1 first shows the dialog with
            // that store's name and distance.
            if (childPosition == 0) {
                jumpBack(bean);
            } else {
                // Appending "" turns the value from shopController.bigDecimal into the String the
                // dialog takes.
                ChoiceStoreDialog dialog = new ChoiceStoreDialog(MapLocationActivity.this, bean.getName(), shopController.bigDecimal(bean.getDistance()) + "", "选择其他门店", "确定");
                dialog.show();
                dialog.setOnClickSureStoreListener(new ChoiceStoreDialog.OnClickSureStoreListener() {
                    @Override
                    public void onClickStoreSureBtn() {
                        jumpBack(bean);
                    }

                    // Cancel leaves the user on the list and returns nothing.
                    @Override
                    public void onClickStoreCancelBtn() {

                    }
                });
            }
            return true;
        });
    }

    /**
     * 跳转回去
     */

    final void jumpBack(GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean bean) {
        Intent intent = new Intent();
        // The store object travels as an intent extra, so its class must be Serializable or
        // Parcelable.
        intent.putExtra("storeDetails", bean);
        // The caller must check for result code 1. Leaving through the title bar's back() finishes
        // without setting a result, so the caller then gets the default canceled code.
        setResult(1, intent);
        finish();
    }

    /**
     * 渲染页面
     */

    private void renderViews(GeStorePositionInfo info) {
        List<GeStorePositionInfo.DataBean.NearBean> near = info.getData().getNear();
        // The nearest-store line changes only when the near list has entries; otherwise point
        // keeps its layout text.
        if (near != null && !near.isEmpty()) {
            double distance = near.get(0).getDistance();
            point.setTextColor(getResources().getColor(R.color.color_FA7F12));
            point.setText(near.get(0).getName());
            point_distance.setText("距离 " + shopController.bigDecimal(distance) + "km");
        }
        // The field is replaced on each render so that later child clicks read the same data the
        // adapter shows.
        listBeanList = info.getData().getList();
        // The list shows the districts of the first city; a reply without one (no stores found)
        // leaves it empty.
        if (listBeanList == null || listBeanList.isEmpty() || listBeanList.get(0).getCities().isEmpty()) {
            return;
        }
        MyExtendableListViewAdapter adapter = new MyExtendableListViewAdapter(MapLocationActivity.this, listBeanList, nameStore);
        expend_list.setAdapter(adapter);

        List<GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean> districts = listBeanList.get(0).getCities().get(0).getDistricts();
        for (int i = 0; i < districts.size(); i++) {
            // Only districts with at least one store are expanded; empty ones stay collapsed.
            if (!districts.get(i).getStores().isEmpty()) {
                expend_list.expandGroup(i);
            }
        }

    }

    // ------------------------------------------------- 数据请求--------------------------------------------------------
    private void requestSearchStore(double longitude, double latitude) {
        // The loading dialog opened here is closed by hideLoading on both the error and the
        // success path.
        showDialog(getString(R.string.app_loading));
        StorePositionInfo info = new StorePositionInfo(longitude, latitude);
        String url = "https://www.store-app.example/api/v2/store/search";
        shopController.postNetworkData(url, new Gson().toJson(info), new NetworkCallBack<String>() {
            @Override
            public void onError(String errorMessage) {
                // On failure the message appears as a toast and the list keeps whatever it showed
                // before.
                ViewUtils.showToast(MapLocationActivity.this, errorMessage);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                // The dialog is closed before parsing, so it is already gone even if parsing or
                // rendering then throws.
                hideLoading();
                GeStorePositionInfo info = new Gson().fromJson(response, GeStorePositionInfo.class);
                renderViews(info);
            }

            private void hideLoading() {
                disDialog();
            }
        });
    }
}
