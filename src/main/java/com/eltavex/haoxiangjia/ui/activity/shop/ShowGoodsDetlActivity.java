/*
 * Shows one product's detail page. It takes the product id from the launching intent and posts a
 * detail request that carries the current store id. The parsed reply is drawn into a banner, price
 * and stock text and three image lists. A custom scroll view reports a scroll fraction that fades
 * in the header, title and tab group, and the tabs and scroll position are kept in step through
 * the isNeedScrollTo flag. The create step, the store picker and the specification dialog's
 * refresh callback each call requestGoodsDetail, which replaces goodsDetailInfo on every
 * successful reply.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lany.banner.BannerAdapter;
import com.lany.banner.BannerView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ShareManager;
import com.eltavex.haoxiangjia.alib.utils.ToastUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.CreateThumbDto;
import com.eltavex.haoxiangjia.bean.ShopEvent;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsDetailInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;
import com.eltavex.haoxiangjia.ui.adapter.GoodsDetailImgAdapter;
import com.eltavex.haoxiangjia.ui.adapter.GoodsOtherDetailImgAdapter;
import com.eltavex.haoxiangjia.ui.adapter.GoodsTopDetailImgAdapter;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.eltavex.haoxiangjia.ui.view.GoodsDetailsSpecificationsDialog;
import com.eltavex.haoxiangjia.ui.view.PayStyleDialog;
import com.eltavex.haoxiangjia.ui.widget.scrollview.IdeaScrollView;
import com.eltavex.haoxiangjia.ui.widget.scrollview.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 商品详情
 */
public class ShowGoodsDetlActivity extends BaseMainActivity implements GoodsDetailsSpecificationsDialog.OnClickRefreshListener {
    @BindView(R.id.layer)
    View layer;
    @BindView(R.id.banner_view)
    BannerView banner_view;
    @BindView(R.id.bar_lin)
    View bar_lin;
    @BindView(R.id.nlv_good_detial_imgs)
    NoScrollListView nlvImgs;
    @BindView(R.id.nlv_good_detial_imgs_ml)
    NoScrollListView nlvImgs_md;
    @BindView(R.id.nlv_top_detial_imgs_ml)
    NoScrollListView nlv_top_detial_imgs_ml;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_back)
    ImageView bar_back;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ideaScrollView)
    IdeaScrollView ideaScrollView;
    @BindView(R.id.store_name)
    TextView store_name;
    @BindView(R.id.stock_num)
    TextView stock_num;
    @BindView(R.id.tv_good_detail_discount)
    TextView tv_good_detail_discount;
    @BindView(R.id.tv_discount_top_view)
    View tv_discount_top_view;
    @BindView(R.id.show_goods_detl_des)
    TextView show_goods_detl_des;
    @BindView(R.id.show_goods_detl_more_tv)
    TextView show_goods_detl_more_tv;
    @BindView(R.id.ll_good_detail_service)
    LinearLayout ll_good_detail_service;
    @BindView(R.id.show_goods_detl_name)
    TextView show_goods_detl_name;
    @BindView(R.id.show_goods_detl_num)
    TextView show_goods_detl_num;
    @BindView(R.id.show_goods_detl_guige)
    TextView show_goods_detl_guige;
    @BindView(R.id.show_goods_detl_price)
    TextView show_goods_detl_price;


    /**
     * Shared controller used both for the detail request and for formatting the displayed price
     * through bigDecimal.
     */
    private ShopController shopController;
    private PayStyleDialog payStyleDialog;
    /**
     * Last scroll fraction for which the tab and title text colours were applied.
     * setRadioButtonTextColor repaints only when the fraction has moved at least 0.1 from this
     * value, and radioGroupListener reuses it so a tab change keeps the current fade level.
     */
    private float currentPercentage = 0;
    private String phoneNum = "";
    private String goodsId;
    private String AoiName;
    private double longitude;
    private double latitude;
    /**
     * Mode handed to the specification dialog: 0 from the "more" link, 1 from add-to-cart and 2
     * from buy-now.
     */
    private int goodsDialog = 0;
    /**
     * Empty until a store is restored from preferences in onCreate or picked in the map screen. It
     * is sent in every detail request body and passed on to ShopActivity.
     */
    private String storeId = "";
    private GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeInfo;
    /**
     * Today's stock and the parent stock, both taken from the last rendered reply and set to 0
     * when the reply omits them. When their sum is 0, goCommitOrder refuses to open the order
     * screen.
     */
    private int stock;
    private int parentStock;
    /**
     * On each check change, recolours the tabs using currentPercentage. For the checked tab it
     * also scrolls to that tab's section, unless isNeedScrollTo is false or renderViews has not
     * yet supplied distances. In the second case it returns at once, so tabs after the checked one
     * keep their old colour.
     */
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                final int radioColor = radioButton.isChecked() ? getRadioCheckedAlphaColor(currentPercentage) : getRadioAlphaColor(currentPercentage);
                radioButton.setTextColor(radioColor);

                if (radioButton.isChecked() && isNeedScrollTo) {
                    if (ideaScrollView.getArrayDistance().isEmpty()) {
                        return;
                    } else {
                        ideaScrollView.setPosition(i);
                    }
                }
            }
        }
    };
    /**
     * The three detail image adapters are created once in onCreate and refilled with replaceAll on
     * each render, so a reload reuses the same instances.
     */
    private GoodsTopDetailImgAdapter topDetailImgAdapter;
    private GoodsDetailImgAdapter imgAdapter;
    private GoodsOtherDetailImgAdapter imgOtherAdapter;

    @OnClick(R.id.bar_back)
    void goBack() {
        finish();
    }

    /**
     * Reads the saved location from preferences and, only when the network is reachable, opens
     * MapLocationActivity with that location and the displayed store name. The result comes back
     * under request code 1.
     */
    @OnClick(R.id.store)
    void store() {
        longitude = PfsUtils.readDouble("system", "121.623514");
        latitude = PfsUtils.readDouble("system", "39.01874");
        AoiName = PfsUtils.readString("system", "location");
        if (!NetworkUtil.isNetworkPass(this)) {
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
        } else {
            Intent intent = new Intent(this, MapLocationActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("aoiName", AoiName);
            intent.putExtra("nameStore", store_name.getText().toString().trim());//门店名字
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Handles only request code 1. A null intent or a missing storeDetails extra leaves the
     * current store unchanged. Otherwise it adopts the chosen store and saves it as JSON under
     * store_detail, so the next onCreate restores it. It then reloads the detail so stock and
     * price match that store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            if (data.getSerializableExtra("storeDetails") == null) {
                return;
            }
            storeInfo = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) data.getSerializableExtra("storeDetails");
            storeId = storeInfo.getId();
            store_name.setText(storeInfo.getName());
            PfsUtils.savePfs("system", "store_detail", new Gson().toJson(storeInfo));
            requestGoodsDetail(goodsId);
        }
    }

    @OnClick(R.id.iv_share)
    void sharePop() {
        share();
    }

    @OnClick(R.id.show_goods_detl_more_tv)
    void showDialog() {
        goodsDialog = 0;
        showChoiceDialog(goodsDialog);
    }

    /**
     * Continues only when checkTokenIsNullToLogin returns false, and then only with a reachable
     * network.
     */
    @OnClick(R.id.shoucang)
    void favorite() {
        if (!AppUtils.checkTokenIsNullToLogin(this)) {
            if (NetworkUtil.isNetworkPass(this)) {
                requestFavorite(goodsId);
            } else {
                ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
            }
        }
    }

    /**
     * Passes storeInfo, which stays null when no store was restored or chosen.
     */
    @OnClick(R.id.ll_good_detail_kefu)
    void cart() {
        if (!AppUtils.checkTokenIsNullToLogin(this)) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("storeInfo", storeInfo);
            startActivity(intent);

        }
    }

    /**
     * Builds a new dialog on every call and registers this activity for its refresh callback.
     * Before the first detail reply arrives, the dialog is shown without data.
     */
    private void showChoiceDialog(int type) {
        GoodsDetailsSpecificationsDialog dialog = new GoodsDetailsSpecificationsDialog(this);
        dialog.setOnClickRefreshListener(this);
        if (goodsDetailInfo != null) {
            dialog.setDatasBean(type, goodsDetailInfo.getData());
        }
        dialog.show();
    }

    /**
     * Products with a non-empty collections list go through the specification dialog in mode 1 so
     * a variant can be chosen. All others are added directly with quantity 1, and only when the
     * network is reachable.
     */
    @OnClick(R.id.ll_good_detail_shopcar)
    void goShopCar() {
        if (!AppUtils.checkTokenIsNullToLogin(this)) {
            if (goodsDetailInfo != null && goodsDetailInfo.getData().getCollections() != null &&
                    !goodsDetailInfo.getData().getCollections().isEmpty()) {
                goodsDialog = 1;
                showChoiceDialog(goodsDialog);
            } else {
                if (NetworkUtil.isNetworkPass(this)) {
                    requestCreateCard(goodsId);
                } else {
                    ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
                }
            }
        }
    }

    /**
     * With collections, ordering goes through the dialog in mode 2. Without them, stock is checked
     * first. If the detail has not loaded, this tap only requests it, so the user must tap again
     * to reach CommitOrderActivity.
     */
    @OnClick(R.id.ll_good_detail_commit)
    void goCommitOrder() {
        if (!AppUtils.checkTokenIsNullToLogin(this)) {
            if (goodsDetailInfo != null && goodsDetailInfo.getData().getCollections() != null &&
                    !goodsDetailInfo.getData().getCollections().isEmpty()) {
                goodsDialog = 2;
                showChoiceDialog(goodsDialog);
            } else {
                // Either stock counts toward the check. For example, stock 0 with parentStock 5
                // gives a sum of 5, which allows the order for next-day pickup.
                if ((stock + parentStock) == 0) {
                    ViewUtils.showToast(this, "库存不足");
                } else {
                    if (goodsDetailInfo != null) {
                        Intent intent = new Intent(this, CommitOrderActivity.class);
                        intent.putExtra("goodsDetailInfo", goodsDetailInfo);
                        startActivity(intent);

                    } else {
                        requestGoodsDetail(goodsId);
                    }
                }
            }
        }
    }

    /**
     * Most recent parsed detail reply. It is null until the first success and is read by the
     * dialogs, the order screen and sharing.
     */
    private GoodsDetailInfo goodsDetailInfo;
    private FindFragment findVideoFragment;
    /**
     * While this is 0, each detail request shows the loading dialog. It becomes 1 once the
     * specification dialog asks for a refresh, and the shown code never resets it.
     */
    private int isShowDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound before any is used, and the header starts fully
        // transparent. The first tab is checked before the change listener is attached, so that
        // check causes no scroll. The saved store is restored before the first request, so that
        // request already carries storeId. The intent must carry extras with an "id" entry.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_goods_detl);
        ButterKnife.bind(ShowGoodsDetlActivity.this);

        shopController = ShopController.getInstance();

        imgAdapter = new GoodsDetailImgAdapter(this, R.layout.adapter_good_detail_imgs);
        topDetailImgAdapter = new GoodsTopDetailImgAdapter(this, R.layout.adapter_good_detail_imgs);
        imgOtherAdapter = new GoodsOtherDetailImgAdapter(this, R.layout.adapter_good_detail_imgs);
        goodsId = this.getIntent().getExtras().getString("id");

        // The header height is measured without constraints, because the layout pass has not run
        // yet inside onCreate.
        ideaScrollView.setViewPager(banner_view, getMeasureHeight(headerParent));
        bar_title.setText("商品详情");
        bar_title.setAlpha(0);
        bar_back.setImageResource(R.mipmap.ic_back_b);
        ivShare.setImageResource(R.mipmap.ic_share_black);
        bar_lin.setAlpha(0);
        radioGroup.setAlpha(0);
        radioGroup.check(radioGroup.getChildAt(0).getId());

        ideaScrollView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {

            @Override
            public void onChanged(float percentage) {
                // A fraction above 0.9 is snapped to 1, so the header is fully opaque before
                // scrolling ends. For example, 0.95 gives alpha 255 and 0.5 gives alpha 127.
                final int alphaColor = getAlphaColor(percentage > 0.9f ? 1.0f : percentage);
                header.setBackgroundDrawable(new ColorDrawable(alphaColor));
                radioGroup.setBackgroundDrawable(new ColorDrawable(alphaColor));
                headerParent.setAlpha(255f * (percentage > 0.9f ? 1.0f : percentage));

                headerParent.setBackgroundDrawable(new ColorDrawable(alphaColor));
                radioGroup.setAlpha(255f * (percentage > 0.9f ? 1.0f : percentage));
                bar_title.setAlpha((int) (255f * (percentage > 0.9f ? 1.0f : percentage)));
                bar_lin.setAlpha((int) (255f * (percentage > 0.9f ? 1.0f : percentage)));
                // Tab text uses the raw fraction rather than the snapped one, and is throttled
                // separately.
                setRadioButtonTextColor(percentage);
            }

            @Override
            public void onChangedFirstColor(float percentage) {
                bar_back.setImageResource(R.mipmap.ic_back_b);
                ivShare.setImageResource(R.mipmap.ic_share_black);
                bar_title.setTextColor(getTitleAlphaColor(percentage));
                bar_lin.setBackgroundColor(getAlphaColor(percentage > 0.9f ? 1.0f : percentage));
            }

            // Unlike onChangedFirstColor, this sets fixed resource colours that do not depend on
            // the fraction.
            @Override
            public void onChangedSecondColor(float percentage) {
                bar_back.setImageResource(R.mipmap.ic_back_b);
                ivShare.setImageResource(R.mipmap.ic_share_black);
                headerParent.setBackgroundColor(getResources().getColor(R.color.color_fff));
                bar_title.setTextColor(getResources().getColor(R.color.home_main_text_color));
                bar_lin.setBackgroundColor(getResources().getColor(R.color.lines));
            }
        });
        // The flag is cleared while the tab is checked, so radioGroupListener recolours without
        // scrolling back. This stops scroll-driven tab changes from feeding back into the scroll
        // position.
        ideaScrollView.setOnSelectedIndicateChangedListener(position -> {
            isNeedScrollTo = false;
            radioGroup.check(radioGroup.getChildAt(position).getId());
            isNeedScrollTo = true;
        });
        radioGroup.setOnCheckedChangeListener(radioGroupListener);

        // A store saved by an earlier visit is restored here. With none saved, the label shows a
        // prompt and storeId stays empty.
        String storeJson = PfsUtils.readString("system", "store_detail");
        if (storeJson == null || storeJson.equals("")) {
            store_name.setText("更多门店");
        } else {
            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean nowstoreInfo = new Gson().fromJson(storeJson, GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class);
            store_name.setText(nowstoreInfo.getName());
            storeId = nowstoreInfo.getId();
            storeInfo = nowstoreInfo;
        }
        requestGoodsDetail(goodsId);
    }

    public void setRadioButtonTextColor(float percentage) {
        LogUtils.i("percentage", "percentage>>>>" + percentage);
        // Throttles repaints. With currentPercentage 0.3, a new fraction of 0.35 is ignored, while
        // 0.42 repaints every tab and stores 0.42.
        if (Math.abs(percentage - currentPercentage) >= 0.1f) {
            bar_title.setTextColor(getTitleAlphaColor(percentage));
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
                final int radioColor = radioButton.isChecked() ? getRadioCheckedAlphaColor(percentage) : getRadioAlphaColor(percentage);
                radioButton.setTextColor(radioColor);
            }
            currentPercentage = percentage;
        }
    }

    /**
     * 获取高度
     *
     * @param view
     */
    public int getMeasureHeight(View view) {
        // UNSPECIFIED specs give the view's desired height regardless of parent limits. This calls
        // measure on the view itself.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    public int getAlphaColor(float percentage) {
        // Opaque white at fraction 1. For example, 0.5 gives alpha 127, because the int cast
        // truncates.
        return Color.argb((int) (255f * percentage), 0xff, 0xff, 0xff);
    }

    public int getLayerAlphaColor(float percentage) {
        return Color.argb((int) (141f * percentage), 141, 141, 141);
    }

    /**
     * The checked tab uses a fixed RGB whose alpha scales to 255 at fraction 1.
     */
    public int getRadioCheckedAlphaColor(float percentage) {
        return Color.argb((int) (255f * percentage), 0xf3, 0x81, 0x30);
    }

    public int getRadioAlphaColor(float percentage) {
        // Unchecked tabs are grey 141 with an alpha that reaches only 141 at fraction 1, so they
        // never become fully opaque.
        return Color.argb((int) (141f * percentage), 141, 141, 141);
    }

    public int getTitleAlphaColor(float percentage) {
        // Title alpha reaches only 52 at fraction 1.
        return Color.argb((int) (52f * percentage), 52, 52, 52);
    }

    /**
     * False only while a scroll-driven tab check is in progress, which tells radioGroupListener
     * not to scroll back.
     */
    private boolean isNeedScrollTo = true;

    /**
     * Expects getData() to be non-null. Besides filling the views, it updates stock and
     * parentStock and finally hands the section scroll targets to the scroll view, which
     * radioGroupListener needs before tabs can scroll.
     */
    private void renderViews(GoodsDetailInfo goodsDetailInfo) {

        List<GoodsDetailInfo.DataBean.ThumbnailBean> bannerList = goodsDetailInfo.getData().getThumbnail();
        banner_view.setAdapter(new BannerAdapter<GoodsDetailInfo.DataBean.ThumbnailBean>(bannerList) {
            @Override
            public void bindTitle(TextView v, GoodsDetailInfo.DataBean.ThumbnailBean data) {

            }

            @Override
            public void bindImage(ImageView v, GoodsDetailInfo.DataBean.ThumbnailBean data) {
                GlideUtils.initImageWithFileCache(ShowGoodsDetlActivity.this, data.getUrl(), v);
            }

            @Override
            public void onItemClicked(int position, GoodsDetailInfo.DataBean.ThumbnailBean data) {
            }
        });//设置banner样式
        // With no collections, the "more" link is hidden and the service row stops taking clicks.
        if (goodsDetailInfo.getData().getCollections() != null && !goodsDetailInfo.getData().getCollections().isEmpty()) {
            ll_good_detail_service.setClickable(true);
            show_goods_detl_more_tv.setVisibility(View.VISIBLE);
        } else {
            show_goods_detl_more_tv.setVisibility(View.GONE);
            ll_good_detail_service.setClickable(false);

        }

        // A null or empty market price hides both the price line and its top view.
        if (goodsDetailInfo.getData().getMarketPrice() == null || goodsDetailInfo.getData().getMarketPrice().equals("")) {
            tv_good_detail_discount.setVisibility(View.GONE);
            tv_discount_top_view.setVisibility(View.GONE);
        } else {
            tv_good_detail_discount.setVisibility(View.VISIBLE);
            tv_discount_top_view.setVisibility(View.VISIBLE);
            String marketPrice = goodsDetailInfo.getData().getMarketPrice();
            tv_good_detail_discount.setText("市场价" + getString(R.string.string_yuan) + marketPrice);
        }
        if (goodsDetailInfo.getData().getStock() != null) {
            stock = goodsDetailInfo.getData().getStock().getNumber();
        } else {
            stock = 0;
        }
        if (goodsDetailInfo.getData().getParentStock() != null) {
            parentStock = goodsDetailInfo.getData().getParentStock().getNumber();
        } else {
            parentStock = 0;
        }
        // Today's stock takes priority, then parent stock labelled for next-day pickup, then an
        // out-of-stock label. For example, stock 0 with parentStock 12 shows the next-day text
        // with 12.
        if (stock > 0) {
            stock_num.setText("今日可提货：库存" + stock + "件");
        } else if (parentStock > 0) {
            stock_num.setText("明日提货：总库存" + parentStock + "件");
        } else {
            stock_num.setText("库存不足");
        }
        show_goods_detl_num.setText(goodsDetailInfo.getData().getWeightUnit());
        show_goods_detl_name.setText(goodsDetailInfo.getData().getName());
        show_goods_detl_des.setText(goodsDetailInfo.getData().getDescription());
        show_goods_detl_guige.setText(goodsDetailInfo.getData().getWeight() + goodsDetailInfo.getData().getWeightUnit());
        if (goodsDetailInfo.getData().getPrice() != null) {
            // The price may be a single number or slash-separated values, and only the part before
            // the first slash is shown. For example, "12.5/15" displays 12.5. Text that is not
            // numeric makes Double.valueOf throw NumberFormatException.
            if (!goodsDetailInfo.getData().getPrice().contains("/")) {
                show_goods_detl_price.setText(getString(R.string.string_yuan) + shopController.bigDecimal(Double.valueOf(goodsDetailInfo.getData().getPrice())));
            } else {
                String[] price = goodsDetailInfo.getData().getPrice().split("/");
                show_goods_detl_price.setText(getString(R.string.string_yuan) + shopController.bigDecimal(Double.valueOf(price[0])));
            }
        }

        // Each list is replaced only when non-empty. A null or empty list in a later reply leaves
        // the adapter and its contents from an earlier render in place.
        final List<GoodsDetailInfo.DataBean.DetailBean> detailBeanList = goodsDetailInfo.getData().getDetail();
        if (detailBeanList != null && !detailBeanList.isEmpty()) {
            topDetailImgAdapter.replaceAll(detailBeanList);
            nlv_top_detial_imgs_ml.setAdapter(topDetailImgAdapter);
        }
        List<GoodsDetailInfo.DataBean.SpecificationBean> middleList = goodsDetailInfo.getData().getSpecification();
        if (middleList != null && !middleList.isEmpty()) {
            imgAdapter.replaceAll(middleList);
            nlvImgs_md.setAdapter(imgAdapter);
        }
        List<GoodsDetailInfo.DataBean.OtherBean> bottomList = goodsDetailInfo.getData().getOther();
        if (bottomList != null && !bottomList.isEmpty()) {
            imgOtherAdapter.replaceAll(bottomList);
            nlvImgs.setAdapter(imgOtherAdapter);
        }

        // The section views are measured the same unconstrained way as the header. The targets
        // they produce are used by setPosition when a tab is checked.
        final View one = findViewById(R.id.one);
        final View two = findViewById(R.id.two);
        final View three = findViewById(R.id.three);
        final View four = findViewById(R.id.four);
        ArrayList<Integer> arrays = new ArrayList<>();
        // Scroll targets for the four tabs: the top, then each later section's top shifted up by
        // the header height so the section lands just below the header. For example, with
        // one = 800, two = 300 and a header of 100, the next two targets are 700 and 1000.
        arrays.add(0);
        arrays.add(getMeasureHeight(one) - getMeasureHeight(headerParent));
        arrays.add(getMeasureHeight(one) + getMeasureHeight(two) - getMeasureHeight(headerParent));
        arrays.add(getMeasureHeight(one) + getMeasureHeight(two) + getMeasureHeight(three) - getMeasureHeight(headerParent));
        ideaScrollView.setArrayDistance(arrays);
    }

    /**
     * The product id goes in the request path and the body is a ShopEvent JSON carrying storeId.
     * On success the loading dialog is hidden, and the reply is parsed, stored and rendered. On
     * error the message is toasted and the dialog hidden.
     */
    private void requestGoodsDetail(String id) {
        if (isShowDialog == 0) {
            showDialog(getString(R.string.app_loading));
        }
        ShopEvent shopEvent = new ShopEvent();
        shopEvent.setStoreId(storeId);
        shopController.postBodyNetworkData("https://shop-server.example/api/v2/goods/detail/" + id,
                new Gson().toJson(shopEvent), new NetworkCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        goodsDetailInfo = new Gson().fromJson(response, GoodsDetailInfo.class);
                        renderViews(goodsDetailInfo);
                    }

                    @Override
                    public void onError(String msg) {
                        ViewUtils.showToast(ShowGoodsDetlActivity.this, msg);
                        hideLoading();
                    }

                    private void hideLoading() {
                        disDialog();
                    }
                });
    }

    /**
     * Sends the goods id with a fixed quantity of 1. No loading dialog is shown for this request,
     * and the user sees a toast on both success and error.
     */
    private void requestCreateCard(String id) {
        CreateGoodsInfo createGoodsInfo = new CreateGoodsInfo();
        createGoodsInfo.setGoodsId(id);
        createGoodsInfo.setNumber(1);
        FindController.getInstance().postNetworkData("https://shop-server.example/api/v2/cart/create",
                new Gson().toJson(createGoodsInfo), new NetworkCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        hideLoading();
                        ViewUtils.showToast(ShowGoodsDetlActivity.this, "已添加到购物车");
                    }

                    @Override
                    public void onError(String msg) {
                        ViewUtils.showToast(ShowGoodsDetlActivity.this, msg);
                        hideLoading();
                    }

                    private void hideLoading() {

                    }
                });
    }

    /**
     * Sends the goods id with an empty video id. The outcome is reported only by a toast.
     */
    private void requestFavorite(String id) {
        CreateThumbDto dto = new CreateThumbDto();
        dto.setGoodsId(id);
        dto.setVideoId("");
        FindController.getInstance().postNetworkData("https://shop-server.example/api/v2/favorite", new Gson().toJson(dto), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                ViewUtils.showToast(ShowGoodsDetlActivity.this, "收藏成功");
            }

            @Override
            public void onError(String msg) {
                ViewUtils.showToast(ShowGoodsDetlActivity.this, msg);
                hideLoading();
            }

            private void hideLoading() {

            }
        });
    }


    @Override
    public void onClickRefreshBtn(String goodsId) {
        this.goodsId = goodsId;
        isShowDialog = 1;
        requestGoodsDetail(goodsId);
    }

    public void share() {
        // Reuses the payment dialog layout as a share picker. It hides the money views and one
        // row, shows the other row and relabels both as the two share targets. Choice 0 shares to
        // a friend and 1 to Moments, and the dialog closes after a choice or a cancel.
        payStyleDialog = new PayStyleDialog(this, "微信", "微信朋友圈", 0, 0, false);
        final ImageView iv_platform = payStyleDialog.findViewById(R.id.iv_platform);
        final TextView dialog_titleTv = payStyleDialog.findViewById(R.id.dialog_titleTv);
        final TextView sys_gutTV = payStyleDialog.findViewById(R.id.sys_gutTV);
        final TextView dialog_moneyTv = payStyleDialog.findViewById(R.id.dialog_moneyTv);
        final TextView dialog_vipMoneyTv = payStyleDialog.findViewById(R.id.dialog_vipMoneyTv);
        final TextView tv_first = payStyleDialog.findViewById(R.id.tv_first);
        final LinearLayout ail_pay = payStyleDialog.findViewById(R.id.ail_pay);
        final LinearLayout balance_pay = payStyleDialog.findViewById(R.id.balance_pay);
        ImageView iv_first = payStyleDialog.findViewById(R.id.iv_first);
        ImageView iv_second = payStyleDialog.findViewById(R.id.iv_second);
        TextView tv_second = payStyleDialog.findViewById(R.id.tv_second);
        balance_pay.setVisibility(View.VISIBLE);
        dialog_moneyTv.setVisibility(View.GONE);
        dialog_vipMoneyTv.setVisibility(View.GONE);
        ail_pay.setVisibility(View.GONE);
        dialog_titleTv.setText("分享");
        sys_gutTV.setText("分享到");
        tv_first.setText("微信");
        tv_second.setText("朋友圈");
        iv_platform.setImageResource(R.mipmap.ic_share);
        iv_first.setImageResource(R.drawable.ic_share_weixin);
        iv_second.setImageResource(R.drawable.ic_share_pengyouquan);
        //显示dialog
        payStyleDialog.show();
        payStyleDialog.setOnClickSystemExitListener(new PayStyleDialog.OnClickSystemExitListener() {

            @Override
            public void onClickSystemExitSureBtn(int which) {
                switch (which) {
                    case 0:
                        shareToWChat(0, goodsDetailInfo);
                        break;
                    case 1:
                        shareToWChat(1, goodsDetailInfo);
                        break;
                }
                payStyleDialog.dismiss();
            }

            @Override
            public void onClickCancelBtn() {
                payStyleDialog.dismiss();
            }

        });
    }

    /**
     * Builds a link from the product id and passes the name, description and image URL to the
     * share manager. The outcome arrives at onShareListener.
     */
    public void shareToWChat(int position, GoodsDetailInfo goodsDetailInfo) {
        // nothing to share until the goods detail has been loaded
        if (goodsDetailInfo == null) {
            return;
        }
        String thumUrl = "";
        switch (position) {
            case 0:
                // Case 0 shares to a WeChat friend, using the first thumbnail as the preview image
                // when one exists. Case 1 shares to Moments with an empty image URL. The detail
                // images may be missing, as in renderViews.
                if (goodsDetailInfo.getData().getDetail() != null && goodsDetailInfo.getData().getDetail().size() > 0) {
                    goodsDetailInfo.getData().getDetail().get(0).getUrl();
                }
                // The thumbnail list is assumed non-null here, as it is in renderViews.
                if (goodsDetailInfo.getData().getThumbnail().size() > 0) {
                    thumUrl = goodsDetailInfo.getData().getThumbnail().get(0).getUrl();
                }
                //朋友
                ShareManager friendShareManager = ShareManager.getInstance(this).initWechat("YOUR_WECHAT_APP_ID");
                friendShareManager.setOnShareListener(onShareListener);
                friendShareManager.shareToWXFriend("https://shop-server.example/goods/detail/#/product?id=" + goodsDetailInfo.getData().getId(),
                        goodsDetailInfo.getData().getName(), goodsDetailInfo.getData().getDescription(), thumUrl);

                break;

            case 1:
                //朋友圈
                ShareManager circleShareManager = ShareManager.getInstance(this).initWechat("YOUR_WECHAT_APP_ID");
                circleShareManager.setOnShareListener(onShareListener);
                circleShareManager.shareToWxCircle("https://shop-server.example/goods/detail/#/product?id=" + goodsDetailInfo.getData().getId(),
                        goodsDetailInfo.getData().getName(), goodsDetailInfo.getData().getDescription(), "");
                break;
        }

    }

    /**
     * Only a successful share produces feedback. Failure and cancel are silent.
     */
    public ShareManager.OnShareListener onShareListener = new ShareManager.OnShareListener() {

        @Override
        public void onSuccess() {
            ToastUtils.showShortToast(ShowGoodsDetlActivity.this, "分享成功！");
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
        }
    };
}
