/*
 * Shows the shopping cart for one store and lets the user pick items, change quantities, check out
 * or delete. requestCard fetches the cart for storeId, and renderViews splits it into two lists.
 * The top adapter holds checked, in-stock items ready for checkout, and the bottom adapter holds
 * everything else; both adapters are rebuilt on every non-empty load. Moving a row between the
 * lists, select-all and quantity changes each send their own request and then recompute the
 * totals. The toolbar label ("编辑"/"完成") and the bottom button text act as mode markers: delt and
 * several listeners read them back to decide what to do. Deletes pass through a confirm dialog,
 * then a delete request, then a fresh requestCard.
 */
package com.eltavex.haoxiangjia.ui.activity.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.CompUtils;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ToastUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.bean.ShopEvent;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.interfc.OnRecyclerItemClickListener;
import com.eltavex.haoxiangjia.model.cart.AddGoodsInfo;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;
import com.eltavex.haoxiangjia.model.cart.DelGoodsInfo;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsNumInfo;
import com.eltavex.haoxiangjia.model.cart.StorePositionInfo;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.adapter.FragBugGoodsRvAdapter;
import com.eltavex.haoxiangjia.ui.adapter.FragShopRvAdapter;
import com.eltavex.haoxiangjia.ui.view.GoodsSpecificationsDialog;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @用 途：购物页面
 */
public class ShopActivity extends BaseMainActivity implements OnRecyclerItemClickListener {
    private FragShopRvAdapter myAdapter;
    /**
     * Filled from saved preferences in choiseStore and forwarded to the map screen; nothing else
     * here reads them.
     */
    private double longitude, latitude;

    private String AoiName;
    private Dialog dialog;
    /**
     * Running total of the selected rows. Only computePrice rebuilds it; deletes, edit mode and
     * unselect-all set it back to zero.
     */
    private double choiceNumPrice = 0.00d;
    //已选商品数量
    private int choiceNum = 0;
    /**
     * Handed to the bottom adapter each time it is built; onPause dismisses it if it is showing
     * and drops the reference.
     */
    private GoodsSpecificationsDialog goodsSpecificationsDialog;
    /**
     * Bottom list: unchecked rows plus checked rows that lack stock. A new instance is made on
     * each renderViews.
     */
    private FragShopRvAdapter myBottomAdapter;
    /**
     * Confirms clearing the whole cart; its OK button calls deleteGoodsCard(0).
     */
    private SystemExitDialog clearDialog;
    /**
     * Confirms deleting the chosen rows; its OK button calls deleteGoodsCard(1).
     */
    private SystemExitDialog deletDialog;
    /**
     * Shared singleton used for every request here and for the unitPrice/bigDecimal price helpers.
     */
    private ShopController shopController;
    /**
     * Static, so the edit state is shared by every instance of this screen and outlives the
     * activity. goEdit flips it on each press, and resumeRenderViews resets it with the label.
     */
    public static boolean isEditFlag = false;
    /**
     * Top list of selected rows. It stays null until the first non-empty cart is rendered, so a
     * null check on it doubles as a "cart shown yet" test.
     */
    private FragBugGoodsRvAdapter mTopGoodsRvAdapter;
    /**
     * Checked, in-stock rows of the last render. computePrice always sums this list, whatever list
     * it is given.
     */
    private List<CartModelInfo.DataBean> defaultList = new ArrayList<>();
    private List<CartModelInfo.DataBean> unselectedList = new ArrayList<>();
    /**
     * Copy of the last cart response, cleared even when the response is empty. Select-all and both
     * edit toggles rebuild the lists from it.
     */
    private List<CartModelInfo.DataBean> allDatas = new ArrayList<>();

    /**
     * Written by isHaveStock as a side effect; it holds the combined stock of whichever row was
     * tested last.
     */
    private int mTotalStock;//商品的库存
    /**
     * "true" or "false", appended to the check-all request path by notifySeviceAllChecked.
     */
    private String checkAll = "";
    /**
     * Starts as the very same list object as defaultList and is never reassigned here. Deletes
     * therefore act on the checked in-stock rows of the last render, and clearing it after a
     * delete also empties defaultList.
     */
    private List<CartModelInfo.DataBean> selectedList = defaultList;

    private FragBugGoodsRvAdapter fragBugGoodsRvAdapter;
    private boolean isChecked = true;
    @BindView(R.id.goods_status_iv)
    ImageView goods_status_iv;
    /**
     * Its text ("去结算", "清空" or "删除") is what delt reads to pick checkout, clear or delete.
     */
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;

    @BindView(R.id.frag_shop_null_ll)
    LinearLayout frag_shop_null_ll;
    /**
     * Select-all box. In onClick its state has already been toggled by the tap, and the new state
     * is passed on as the wanted selection.
     */
    @BindView(R.id.frag_shop_election_iv)
    CheckBox frag_shop_election_iv;
    @BindView(R.id.frag_shop_tip)
    TextView frag_shop_tip;

    @BindView(R.id.frag_shop_choice_goodsNum)
    TextView frag_shop_choice_goodsNum;
    @BindView(R.id.frag_shop_choice_Summary)
    TextView frag_shop_choice_Summary;

    @BindView(R.id.frag_shop_del_all)
    TextView frag_shop_del_all;
    //底部没有选中商品的状态布局
    @BindView(R.id.frag_shop_wallet_ll)
    LinearLayout frag_shop_wallet_ll;

    //底部已选商品的状态布局
    @BindView(R.id.frag_shop_wallet_ll_red)
    LinearLayout frag_shop_wallet_ll_red;

    /**
     * Shows "编辑" outside edit mode and "完成" inside it. displayAndHideViews and the bottom-list
     * listener compare this text to tell the modes apart.
     */
    @BindView(R.id.bar_right)
    TextView toolbar_right_tV;

    @BindView(R.id.bar_title)
    TextView bar_title;

    @BindView(R.id.frag_shop_rv)
    RecyclerView frag_shop_rv;

    @BindView(R.id.frag_shop_bug_rv)
    RecyclerView frag_shop_bug_rv;

    /**
     * Made visible only by showAllChoice, that is, when at least one row is selected.
     */
    @BindView(R.id.frag_shop_show_payGoods_ll)
    LinearLayout payGoods_ll;
    /**
     * Empty until a store arrives from the launching intent or the map result; it is sent in every
     * cart request.
     */
    private String storeId = "";

    /**
     * Store passed in by the launching screen under "storeInfo"; it may be absent.
     */
    private GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeInfo;
    /**
     * Rows of the latest cart response, possibly null. Clear-all builds its id list from it.
     */
    private List<CartModelInfo.DataBean> items;
    private int PAGE = 1;
    private int SIZE = 10;

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    /**
     * Reads the saved location, refuses with a toast when offline, and opens MapLocationActivity
     * with request code 1 along with the current store title. onActivityResult handles the answer.
     */
    @OnClick(R.id.bar_title_rl)
    void choiseStore() {
        longitude = PfsUtils.readDouble("system", "121.623514");
        latitude = PfsUtils.readDouble("system", "39.01874");
        AoiName = PfsUtils.readString("system","location");
        if (!NetworkUtil.isNetworkPass(this)){
            ViewUtils.showToast(this, getString(R.string.sys_inet_dissconnected));
            return;
        }
        Intent intent = new Intent(this, MapLocationActivity.class);
        intent.putExtra("longitude",longitude);
        intent.putExtra("latitude",latitude);
        intent.putExtra("aoiName",AoiName);
        intent.putExtra("nameStore",bar_title.getText().toString().trim());
        startActivityForResult(intent,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if (data == null){
                return;
            }
            // The extra is checked for null before the cast below, so a null result returns
            // instead of failing on store.getId().
            Object storeExtra = data.getSerializableExtra("storeDetails");
            if (storeExtra == null){
                return;
            }
            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean store = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) data.getSerializableExtra("storeDetails");
            storeId = store.getId();
            bar_title.setText(store.getName());
            // Saves the chosen store as JSON under "store_detail" so the choice outlives this
            // screen, then reloads the cart for the new storeId.
            PfsUtils.savePfs("system", "store_detail",new Gson().toJson(store));
            requestCard(SIZE, PAGE);
        }
    }



    @OnClick(R.id.frag_shop_del_all)
    void delAll() {
        // selectedList holds the items chosen for deletion. With none chosen, a hint toast is shown
        // instead of the confirm dialog.
        if (!selectedList.isEmpty()) {
            deletDialog.show();
        } else {
            ViewUtils.showToast(this, getString(R.string.choice_goods));
        }
    }


    /**
     * 显示已选
     */
    private void showAllChoice() {
        // Selection layout: pay area and red action bar shown, plain hint and grey bar hidden,
        // count and total visible.
        payGoods_ll.setVisibility(View.VISIBLE);
        frag_shop_tip.setVisibility(View.GONE);
        frag_shop_wallet_ll.setVisibility(View.GONE);
        frag_shop_wallet_ll_red.setVisibility(View.VISIBLE);
        frag_shop_choice_goodsNum.setVisibility(View.VISIBLE);
        frag_shop_choice_Summary.setVisibility(View.VISIBLE);
    }

    /**
     * 显示未选
     */
    private void showNoneChoice() {
        // No-selection layout: hint and plain bar shown, pay area and red bar hidden. Count and
        // total are left visible.
        payGoods_ll.setVisibility(View.GONE);
        frag_shop_tip.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll_red.setVisibility(View.GONE);
        frag_shop_choice_goodsNum.setVisibility(View.VISIBLE);
        frag_shop_choice_Summary.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Binding must come first, because initView writes to the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The view reset and reload run before the specification dialog is dropped, so every pause
        // but the one of a closing screen ends with a fresh cart request whether or not a dialog
        // was open.
        resumeRenderViews();
        if (goodsSpecificationsDialog != null) {
            if (goodsSpecificationsDialog.isShowing()) goodsSpecificationsDialog.dismiss();
            goodsSpecificationsDialog = null;
        }
    }

    /**
     * Leaves edit mode. The rest runs only once the cart has been rendered at least once, because
     * the top adapter is created in renderViews, and not when the screen is closing. It puts the
     * toolbar back to the "编辑" label and reloads the cart, so the edit-mode screen is not kept
     * after the page is left.
     */
    private void resumeRenderViews() {
        isEditFlag = false;
        if (mTopGoodsRvAdapter == null || isFinishing()) return;
        toolbar_right_tV.setText("编辑");
        frag_shop_del_all.setVisibility(View.GONE);
        requestCard(SIZE, PAGE);
    }

    private void initView() {
        // Builds both confirm dialogs and wires their OK buttons to the two delete types, reads
        // the store from the intent, starts the first cart load and sets the list layout managers.
        clearDialog = new SystemExitDialog(this,
                "确定要清空购物车吗?", "提示",
                R.mipmap.ic_exclamatory_mark, "我再想想", "确定");
        deletDialog = new SystemExitDialog(this, "确定要删除这些商品吗?", "提示",
                R.mipmap.ic_exclamatory_mark, "我再想想", "确定");
        shopController = ShopController.getInstance();
        // The screen always opens with select-all off and the "编辑" label, matching the layout
        // getGoods and noGoods set.
        frag_shop_election_iv.setChecked(false);
        toolbar_right_tV.setText("编辑");

        Intent intent = getIntent();
        storeInfo = (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) intent.getSerializableExtra("storeInfo");
        // Without a store in the intent, storeId stays empty and the first cart request is sent
        // with it empty.
        if (storeInfo != null) {
            storeId = storeInfo.getId();
            bar_title.setText(storeInfo.getName());
        }
        requestCard(SIZE, PAGE);

        //列表
        frag_shop_rv.setLayoutManager(new LinearLayoutManager(this));
        frag_shop_bug_rv.setLayoutManager(new LinearLayoutManager(this));

        //清除
        clearDialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                // Offline, the OK press only shows a toast and the dialog stays open, so the user
                // can retry.
                if (NetworkUtil.isNetworkPass(ShopActivity.this)) {
                    deleteGoodsCard(0);
                } else {
                    ViewUtils.showToast(ShopActivity.this, getString(R.string.sys_inet_dissconnected));
                }
            }

            @Override
            public void onClickCancelBtn() {
                clearDialog.dismiss();
            }
        });

        //删除
        deletDialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                if (NetworkUtil.isNetworkPass(ShopActivity.this)) {
                    deleteGoodsCard(1);
                } else {
                    ViewUtils.showToast(ShopActivity.this, getString(R.string.sys_inet_dissconnected));
                }
            }

            @Override
            public void onClickCancelBtn() {
                deletDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.bar_right, R.id.frag_shop_wallet_ll_red, R.id.frag_shop_election_iv, R.id.frag_shop_del_all, R.id.frag_shop_null_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            //选中
            case R.id.frag_shop_election_iv:
                // Until a cart has been shown there is nothing to select (the adapters are made
                // with the first one).
                if (mTopGoodsRvAdapter == null) {
                    frag_shop_election_iv.setChecked(false);
                    break;
                }
                // Both lists are emptied before displayAndHideViews refills them from allDatas, so
                // select-all starts from a blank state.
                mTopGoodsRvAdapter.clear();
                myBottomAdapter.clear();
                displayAndHideViews(frag_shop_election_iv.isChecked());
                break;

            //编辑
            case R.id.bar_right:
                goEdit();
                break;

            //去购物
            case R.id.frag_shop_null_btn:
                goShop();
                break;

            //结算、清空或删除
            case R.id.frag_shop_wallet_ll_red:
                delt();
                break;

            //删除已选商品
            case R.id.frag_shop_del_all:
                delAll();
                break;
        }
    }

    /**
     * 全选或取消全选
     */
    private void displayAndHideViews(boolean isCheck) {
        if (isCheck) {
            checkAll = "true";
            if ("完成".equals(toolbar_right_tV.getText().toString())) {
                for (CartModelInfo.DataBean info : allDatas) {
                    info.setChecked(true);
                    //编辑模式下全选
                    mTopGoodsRvAdapter.addItem(info);
                }
                mTopGoodsRvAdapter.notifyDataSetChanged();
                // In edit mode nothing stays at the bottom, so the bottom adapter is emptied and
                // redrawn.
                myBottomAdapter.clear();
                myBottomAdapter.notifyDataSetChanged();
                goods_status_iv.setImageResource(R.mipmap.ic_trash);
                frag_shop_wallet_ll_red.setBackground(getResources().getDrawable(R.drawable.shape_frag_shop_wallet_red_bg));
                goods_status_tv.setText("删除");
            } else {
                for (CartModelInfo.DataBean info : allDatas) {
                    //非编辑模式下只选中有库存的商品
                    boolean haveStock = isHaveStock(info);
                    if (haveStock) {
                        info.setChecked(true);
                        mTopGoodsRvAdapter.addItem(info);
                    } else {
                        info.setChecked(false);
                        myBottomAdapter.addItem(info);
                    }
                }
                // Totals are computed only on the checkout path; the edit-mode branch leaves the
                // count and total as they were.
                computePrice(mTopGoodsRvAdapter.getData());
            }
            mTopGoodsRvAdapter.setIsAllSelect(true);
        } else {
            checkAll = "false";
            mTopGoodsRvAdapter.setIsAllSelect(false);
            // Everything goes back to the bottom. The top adapter was already cleared by onClick,
            // so the top list ends up empty.
            myBottomAdapter.addData(allDatas);
            showNoneChoice();
            choiceNumPrice = 0.00d;//商品总价
            choiceNum = 0;
            frag_shop_tip.setText("请选择结算商品");
        }
        // The server is told after the local change, so the screen does not wait on the network;
        // success only redraws both lists.
        notifySeviceAllChecked(checkAll);
        // Re-syncs the checkbox, because the caller may pass a state different from the box's own.
        frag_shop_election_iv.setChecked(isCheck);
        mTopGoodsRvAdapter.notifyDataSetChanged();
        myBottomAdapter.notifyDataSetChanged();

        //顶部是否有数据
        isTopHaveData();
    }

    //编辑
    private void goEdit() {
        // Until a cart has been shown there is nothing to edit (the adapters are made with the
        // first one).
        if (mTopGoodsRvAdapter == null) return;
        // The true branch leaves edit mode: it restores the "去结算" checkout bar and puts every row
        // back at the bottom. The false branch enters edit mode: it zeroes the totals, shows the
        // delete-selected button and turns the red bar into a grey "清空" bar, again with every row
        // at the bottom. In both branches the top list is emptied.
        if (isEditFlag) {
            toolbar_right_tV.setText("编辑");
            frag_shop_tip.setText("请选择结算商品");
            showNoneChoice();
            frag_shop_del_all.setVisibility(View.GONE);
            frag_shop_wallet_ll_red.setVisibility(View.GONE);
            frag_shop_wallet_ll.setVisibility(View.VISIBLE);
            goods_status_iv.setImageResource(R.mipmap.ic_frag_shop_wallet_red);
            frag_shop_wallet_ll_red.setBackground(getResources().getDrawable(R.drawable.shape_frag_shop_wallet_red_bg));
            goods_status_tv.setText("去结算");
            // The adapter is told the mode by the same label text the toolbar shows.
            myBottomAdapter.setIsEdit("编辑");
            mTopGoodsRvAdapter.clear();
            mTopGoodsRvAdapter.notifyDataSetChanged();

            myBottomAdapter.clear();
            myBottomAdapter.addData(allDatas);
        } else {
            choiceNumPrice = 0.00d;
            choiceNum = 0;
            showNoneChoice();
            toolbar_right_tV.setText("完成");
            frag_shop_tip.setText("请选择商品");
            frag_shop_del_all.setVisibility(View.VISIBLE);
            frag_shop_wallet_ll_red.setVisibility(View.VISIBLE);
            frag_shop_wallet_ll.setVisibility(View.GONE);
            goods_status_iv.setImageResource(R.mipmap.ic_trash);
            frag_shop_wallet_ll_red.setBackground(getResources().getDrawable(R.drawable.shape_frag_shop_wallet_bg));
            goods_status_tv.setText("清空");
            //弹出完成状态 底部样式切换位清空状态样式 切换位完成
            myBottomAdapter.setIsEdit("完成");
            // The top adapter is not redrawn here. It is emptied, and the bottom adapter is
            // redrawn before allDatas is added back.
            mTopGoodsRvAdapter.clear();
            myBottomAdapter.clear();
            myBottomAdapter.notifyDataSetChanged();
            myBottomAdapter.addData(allDatas);
        }
        // The flag flips only after the branch, so the branch reads the mode being left.
        isEditFlag = !isEditFlag;
        // Every mode switch also clears select-all, since both branches leave nothing selected.
        frag_shop_election_iv.setChecked(false);
    }

    private void delt() {
        // Action chosen from the bar's current text; any other text does nothing. Checkout needs a
        // non-empty top list and sends those rows to CommitOrderListActivity as "itemsBeanList".
        String label = goods_status_tv.getText().toString();
        if (label.contains("结算")) {
            if (mTopGoodsRvAdapter == null || mTopGoodsRvAdapter.getItemCount() <= 0) {
                return;
            }
            List<CartModelInfo.DataBean> selectGoodsList = mTopGoodsRvAdapter.getData();
            Intent intent = new Intent(ShopActivity.this, CommitOrderListActivity.class);
            intent.putExtra("itemsBeanList", (Serializable) selectGoodsList);
            intent.putExtra("itemsBeanList", (Serializable) selectGoodsList);
            startActivity(intent);
        } else if (label.contains("清空")) {
            clearDialog.show();
        } else if (label.contains("删除")) {
            deletDialog.show();
        }
    }


    /**
     * Required by OnRecyclerItemClickListener; the list form is ignored here.
     */
    @Override
    public void onItemClick(int pos, List<CartModelInfo.DataBean> dataBeanList) {
    }


    @Override
    public void onItemClick(int position, CartModelInfo.DataBean datasBean) {
        if (datasBean != null) {
            Intent details = new Intent(ShopActivity.this, ShowGoodsDetlActivity.class);
            details.putExtra("id", datasBean.getGoods().getId());
            startActivity(details);
        }
    }

    /**
     * 购物车删除
     *
     * @param type 0清空全部，其他删除已选商品
     */
    private void deleteGoodsCard(int type) {
        // Shows the loading dialog, then picks the request. Type 0 deletes every id in items.
        // Otherwise selectedList is used: one row goes to the single-delete endpoint with its id
        // in the path, and several go as an id array. For example, 3 chosen rows post 3 ids in one
        // batch request.
        showDialog("");
        DelGoodsInfo delGoodsInfo = new DelGoodsInfo();
        if (type == 0) {
            String[] cartIds = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                cartIds[i] = items.get(i).getId();
            }
            delGoodsInfo.setCartIds(cartIds);
            deleteGoodsCard(type, delGoodsInfo);
        } else {
            if (selectedList.size() == 1) {
                String cartId = selectedList.get(0).getId();//商品ID
                deleteSingleGoodsCard(type, cartId);
            } else {
                String[] cartIds = new String[selectedList.size()];
                for (int i = 0; i < selectedList.size(); i++) {
                    cartIds[i] = selectedList.get(i).getId();
                }
                delGoodsInfo.setCartIds(cartIds);
                deleteGoodsCard(1, delGoodsInfo);
            }
        }
    }

    /**
     * 批量删除
     *
     * @param type        删除类型
     * @param delGoodsInfo 删除信息实体内类
     */
    private void deleteGoodsCard(final int type, DelGoodsInfo delGoodsInfo) {
        // Posts the cart ids as JSON. On success it zeroes the totals, empties items and
        // selectedList and reloads the cart. On failure it shows the server message and keeps the
        // lists. In both cases the loading dialog and whichever confirm dialog is open are closed.
        String url = "https://www.cartshop.example/api/v2/cart/delete/";
        String json = new Gson().toJson(delGoodsInfo);
        shopController.postNetworkData(url, json, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                //刷新界面
                hideLoading();
                choiceNumPrice = 0.00d;
                choiceNum = 0;
                items.clear();
                // Because selectedList is defaultList, this also empties the top data until the
                // reload's renderViews fills it again.
                selectedList.clear();
                requestCard(SIZE, PAGE);
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(ShopActivity.this, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                disDialog();
                if (clearDialog.isShowing()) clearDialog.dismiss();
                if (deletDialog.isShowing()) deletDialog.dismiss();
            }
        });
    }

    /**
     * 删除单个
     *
     * @param type   删除具体情况
     * @param cartId 删除商品Id
     */
    private void deleteSingleGoodsCard(final int type, final String cartId) {
        // Same outcome as the batch delete, but the single id goes in the path and the body is an
        // empty map.
        String url = "https://www.cartshop.example/api/v2/cart/delete/" + cartId;
        HashMap map = new HashMap<>();
        shopController.postNetworkData(url, map, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                //刷新界面
                hideLoading();
                choiceNumPrice = 0.00d;
                choiceNum = 0;
                selectedList.clear();
                items.clear();
                requestCard(SIZE, PAGE);
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(ShopActivity.this, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                disDialog();
                if (clearDialog.isShowing()) clearDialog.dismiss();
                if (deletDialog.isShowing()) deletDialog.dismiss();
            }
        });

    }


    /**
     * 购物车数据
     *
     * @param pageSize
     * @param pageIndex
     */
    private void requestCard(int pageSize, int pageIndex) {
        // Reuses one wait dialog across loads: it is made the first time and re-shown after that.
        // Only storeId is sent. A null or empty list switches to the empty-cart layout; otherwise
        // the cart layout is set and then the lists are rendered.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(this);
        }
        ShopEvent shopEvent = new ShopEvent();
        shopEvent.setStoreId(storeId);
        String url = "https://www.cartshop.example/api/v2/cart/list/user";
        String json = new Gson().toJson(shopEvent);
        shopController.postNetworkData(url, json, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                CartModelInfo info = new Gson().fromJson(jsonStr, CartModelInfo.class);
                items = info.getData();
                // allDatas is cleared before the null check, so an empty response also empties the
                // source used by select-all and the edit toggles.
                allDatas.clear();
                if (items != null) {
                    allDatas.addAll(items);
                }
                if (items == null || items.size() == 0) {
                    noGoods();
                } else {
                    // getGoods resets the bar to the no-selection layout first; renderViews then
                    // switches to the selection layout through isTopHaveData if any rows land in
                    // the top list.
                    getGoods();
                    renderViews(items);
                }
                hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(ShopActivity.this, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                if (dialog != null) dialog.dismiss();
            }
        });
    }

    //渲染界面
    private void renderViews(List<CartModelInfo.DataBean> items) {
        // A row goes to the top only if the server marks it checked and isHaveStock passes. Every
        // other row goes to the bottom. For example, a checked row wanting 4 with stock 2 and
        // parent stock 1 (3 in total) goes to the bottom.
        if (defaultList != null && unselectedList != null) {
            defaultList.clear();
            unselectedList.clear();
            for (int i = 0; i < items.size(); i++) {
                CartModelInfo.DataBean datasBean = items.get(i);
                if (datasBean.isChecked()) {
                    if (isHaveStock(datasBean)) {
                        defaultList.add(datasBean);
                        continue;
                    }
                }
                unselectedList.add(datasBean);
            }
        }

        // The bottom adapter receives defaultList in its constructor and unselectedList as its
        // rows.
        myBottomAdapter = new FragShopRvAdapter(this, defaultList, goodsSpecificationsDialog);
        myBottomAdapter.setData(unselectedList);
        frag_shop_rv.setAdapter(myBottomAdapter);
        // Clears any fling listener left on the list.
        frag_shop_rv.setOnFlingListener(null);

        mTopGoodsRvAdapter = new FragBugGoodsRvAdapter(this, frag_shop_bug_rv);
        mTopGoodsRvAdapter.setData(defaultList);
        frag_shop_bug_rv.setAdapter(mTopGoodsRvAdapter);

        //底部列表监听
        myBottomAdapter.setRecyclerItemClickListener(this);
        //顶部列表监听
        mTopGoodsRvAdapter.setRecyclerItemClickListener(this);
        //顶部是否有数据
        isTopHaveData();
        //计算价格
        computePrice(defaultList);
        //底部列表添加监听
        myBottomAdapter.setListItemLister(new FragShopRvAdapter.addGoodsListItemLister() {
            @Override
            public void onAddLister(int pos, CartModelInfo.DataBean datasBean) {
                showAllChoice();
                if (myBottomAdapter != null) {
                    myBottomAdapter.removeItem(pos);
                    myBottomAdapter.notifyItemRemoved(pos);
                    // Rows after pos shift up, so the range from pos on is rebound to show their
                    // new positions.
                    myBottomAdapter.notifyItemRangeChanged(pos, unselectedList.size());
                }
                datasBean.setChecked(true);
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.addItem(datasBean);
                    mTopGoodsRvAdapter.notifyDataSetChanged();
                }
                notifySeviceSingleChecked(datasBean);//通知服务器点击选中的状态
                showAllChoice();

                if (toolbar_right_tV.getText().toString().equals("完成")) {
                    goods_status_iv.setImageResource(R.mipmap.ic_trash);
                    frag_shop_wallet_ll_red.setBackground(getResources().getDrawable(R.drawable.shape_frag_shop_wallet_red_bg));
                    goods_status_tv.setText("删除");
                } else {
                    goods_status_iv.setImageResource(R.mipmap.ic_frag_shop_wallet_red);
                    frag_shop_wallet_ll_red.setBackground(getResources().getDrawable(R.drawable.shape_frag_shop_wallet_red_bg));
                    goods_status_tv.setText("去结算");
                }
                if (mTopGoodsRvAdapter != null && mTopGoodsRvAdapter.getItemCount() > 0) {
                    computePrice(mTopGoodsRvAdapter.getData());
                }
            }

            @Override
            public void onAddAllLister(List<CartModelInfo.DataBean> dataBeanList) {
                requestCard(SIZE, PAGE);
            }
        });

        //顶部列表添加监听
        mTopGoodsRvAdapter.setBugListItemLister(new FragBugGoodsRvAdapter.addBugGoodsListItemLister() {
            @Override
            public void onAddLister(int pos, CartModelInfo.DataBean datasBean) {
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.removeItem(pos);
                    mTopGoodsRvAdapter.notifyItemRemoved(pos);
                    mTopGoodsRvAdapter.notifyItemRangeChanged(pos, unselectedList.size());
                }
                frag_shop_election_iv.setChecked(false);
                if (myBottomAdapter != null) {
                    myBottomAdapter.addItem(datasBean);
                    myBottomAdapter.notifyDataSetChanged();
                }
                if (mTopGoodsRvAdapter.getItemCount() == 0) {
                    frag_shop_wallet_ll.setVisibility(View.VISIBLE);
                    frag_shop_choice_goodsNum.setVisibility(View.GONE);
                    frag_shop_choice_Summary.setVisibility(View.GONE);
                }
                if (mTopGoodsRvAdapter != null) {
                    computePrice(mTopGoodsRvAdapter.getData());
                }
                // The same per-id request is sent for ticking and unticking.
                notifySeviceSingleChecked(datasBean);//通知服务器点击选中的状态
            }

            @Override
            public void onAddAllLister(List<CartModelInfo.DataBean> dataBeanList) {
            }
        });

        //加减监听
        FragShopRvAdapter.addShopUpdateListener updateListener = new FragShopRvAdapter.addShopUpdateListener() {
            @Override
            public void addCart(CartModelInfo.DataBean datasBean, int num, int pos, int commitType) {
                requestAddCard(datasBean, num, pos, commitType);
            }

            @Override
            public void cutCart(CartModelInfo.DataBean datasBean, int num, int pos, int commitType) {
                requestCutCard(datasBean, num, pos, commitType);
            }
        };
        FragBugGoodsRvAdapter.addShopUpdateListener listener = new FragBugGoodsRvAdapter.addShopUpdateListener() {
            @Override
            public void addCart(CartModelInfo.DataBean datasBean, int num, int pos, int commitType) {
                requestAddCard(datasBean, num, pos, commitType);
            }

            @Override
            public void cutCart(CartModelInfo.DataBean datasBean, int num, int pos, int commitType) {
                requestCutCard(datasBean, num, pos, commitType);
            }
        };
        mTopGoodsRvAdapter.setUpdateListener(listener);
        myBottomAdapter.setUpdateListener(updateListener);
    }

    /**
     * True when the wanted quantity fits in the row's own stock plus its parent stock. A null row
     * or null goods gives false, and a missing stock object counts as 0. For example, stock 2 and
     * parent 3 allow up to 5, so 4 passes and 6 fails.
     */
    private boolean isHaveStock(CartModelInfo.DataBean datasBean) {
        if (datasBean == null) return false;
        if (datasBean.getGoods() == null) return false;
        int parentStockNum = 0;
        int goodsStockNum = 0;
        int buyNumber = 0;
        if (datasBean.getGoods().getStock() != null) {
            goodsStockNum = datasBean.getGoods().getStock().getNumber();//商品库存数
        }
        if (datasBean.getGoods().getParentStock() != null) {
            parentStockNum = datasBean.getGoods().getParentStock().getNumber();//商品总库存
        }
        //库存=商品库存+商品总库存
        mTotalStock = goodsStockNum + parentStockNum;
        buyNumber = datasBean.getNumber();

        if (buyNumber <= goodsStockNum) {
            return true;
        } else if (buyNumber > goodsStockNum && buyNumber <= mTotalStock) {
            return true;
        }

        return false;
    }

    //顶部是否有数据
    private void isTopHaveData() {
        // Chooses the selection layout when the top adapter exists and has rows, and the
        // no-selection layout otherwise.
        if (mTopGoodsRvAdapter != null && mTopGoodsRvAdapter.getItemCount() > 0) {
            showAllChoice();
        } else {
            showNoneChoice();
        }
    }

    /**
     * 计算价格
     *
     * @param defChoiceList
     */
    private void computePrice(List<CartModelInfo.DataBean> defChoiceList) {
        // Zeroes the totals, then sums defaultList: unitPrice of each row's price times its
        // quantity, and the quantities for the count. For example, if unitPrice gives 12.5 for a
        // row of 2 and 3.0 for a row of 1, the total is 28.0 and the count text is "共3件商品". The
        // formatted total comes from shopController.bigDecimal.
        choiceNumPrice = 0.00d;
        choiceNum = 0;
        // With an empty top list the totals stay zero and the two labels keep their previous text.
        if (mTopGoodsRvAdapter != null && mTopGoodsRvAdapter.getItemCount() == 0) return;
        for (int i = 0; i < defaultList.size(); i++) {
            CartModelInfo.DataBean dataBean = defaultList.get(i);
            choiceNumPrice += shopController.unitPrice(dataBean.getGoods().getPrice()) * dataBean.getNumber();
            choiceNum += dataBean.getNumber();
        }
        String numPrice = "共" + choiceNum + "件商品";
        String summary = "合计:" + getString(R.string.string_yuan) + shopController.bigDecimal(choiceNumPrice);
        frag_shop_choice_goodsNum.setText(numPrice);
        frag_shop_choice_Summary.setText(summary);

    }

    /**
     * 通知服务器点击选中的状态
     */
    private void notifySeviceSingleChecked(CartModelInfo.DataBean datasBean) {
        // Tells the server that one row's check state changed, with the row id in the path and no
        // parameters. Success redraws both lists; failure shows a short toast.
        if (datasBean == null) return;
        String request_url = "https://www.cartshop.example/api/v2/cart/check/" + datasBean.getId();
        shopController.getNetworkData(request_url, new HashMap<>(), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.notifyDataSetChanged();
                }
                if (myBottomAdapter != null) {
                    myBottomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShortToast(ShopActivity.this, error);
            }
        });
    }

    private void requestAddCard(CartModelInfo.DataBean datasBean, int number, int pos, int commitType) {
        // Posts the new quantity for the row. The number the server sends back overwrites the
        // row's own, so the screen follows what the server stored. Totals are then recomputed and
        // the changed row is redrawn in the adapter commitType names; on error the row is redrawn
        // from its unchanged data.
        AddGoodsInfo addGoodsInfo = new AddGoodsInfo();
        addGoodsInfo.setNumber(number);
        String url = "https://www.cartshop.example/api/v2/cart/update/" + datasBean.getId();
        shopController.postNetworkData(url, new Gson().toJson(addGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                GoodsNumInfo goodsNumInfo = new Gson().fromJson(json, GoodsNumInfo.class);
                int number = goodsNumInfo.getData().getNumber();
                datasBean.setNumber(number);
                // mTopGoodsRvAdapter is set before any update listener is attached in renderViews,
                // so it exists by the time this runs.
                computePrice(mTopGoodsRvAdapter.getData());
                hideLoading();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.showShortToast(ShopActivity.this, error);
            }

            private void hideLoading() {
                if (commitType == 2) {
                    myBottomAdapter.notifyItemChanged(pos);
                } else {
                    mTopGoodsRvAdapter.notifyItemChanged(pos);
                }
            }
        });
    }

    private void requestCutCard(CartModelInfo.DataBean datasBean, int number, int pos, int commitType) {
        // Same request, body and handling as requestAddCard; only the adapter callback that
        // triggers it differs.
        AddGoodsInfo addGoodsInfo = new AddGoodsInfo();
        addGoodsInfo.setNumber(number);
        String url = "https://www.cartshop.example/api/v2/cart/update/" + datasBean.getId();
        shopController.postNetworkData(url, new Gson().toJson(addGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                GoodsNumInfo goodsNumInfo = new Gson().fromJson(json, GoodsNumInfo.class);
                int number = goodsNumInfo.getData().getNumber();
                datasBean.setNumber(number);
                computePrice(mTopGoodsRvAdapter.getData());
                hideLoading();
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                ToastUtils.showShortToast(ShopActivity.this, errorMsg);
            }

            private void hideLoading() {
                if (commitType == 2) {
                    myBottomAdapter.notifyItemChanged(pos);
                } else {
                    mTopGoodsRvAdapter.notifyItemChanged(pos);
                }
            }
        });
    }


    /**
     * 通知服务器全选的状态
     */
    private void notifySeviceAllChecked(String checkedAll) {
        // Sends "true" or "false" in the path. Unlike the single-row request, errors are only
        // logged, not shown.
        String request_url = "https://www.cartshop.example/api/v2/cart/checkall/" + checkedAll;
        shopController.getNetworkData(request_url, new HashMap<>(), new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.notifyDataSetChanged();
                }
                if (myBottomAdapter != null) {
                    myBottomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e("notifySeviceAllChecked:  ", error);
            }
        });
    }


    /**
     * 搜索附近门店
     */
    private void requestSearchStore(double longitude, double latitude) {
        StorePositionInfo storePositionInfo = new StorePositionInfo(longitude, latitude);
        ShopController shopController = ShopController.getInstance();
        String json = new Gson().toJson(storePositionInfo);
        shopController.postNetworkData("https://www.cartshop.example/api/v2/store/search", json,
                new NetworkCallBack<String>() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        hideLoading();
                        //解析json
                        GeStorePositionInfo geStorePositionInfo = new Gson().fromJson(jsonStr, GeStorePositionInfo.class);
                        GeStorePositionInfo.DataBean dataBean = geStorePositionInfo.getData();
                        List<GeStorePositionInfo.DataBean.NearBean> nears = dataBean.getNear();
                        if (!nears.isEmpty()) {
                            bar_title.setText(nears.get(0).getName());
                            storeId = nears.get(0).getId();
                            PfsUtils.savePfs("system", "store_id", storeId);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ViewUtils.showToast(ShopActivity.this, errorMsg);
                        hideLoading();
                    }

                    private void hideLoading() {
                    }
                });
    }


    // 暂无商品
    private void noGoods() {
        // Empty-cart layout: the placeholder shows, both bars hide, the count and total hide, and
        // the hint changes.
        if (fragBugGoodsRvAdapter != null) {
            fragBugGoodsRvAdapter.notifyDataSetChanged();
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        frag_shop_null_ll.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll.setVisibility(View.GONE);
        frag_shop_wallet_ll_red.setVisibility(View.GONE);
        frag_shop_tip.setText("尚无选购商品");
        frag_shop_tip.setVisibility(View.VISIBLE);
        frag_shop_choice_goodsNum.setVisibility(View.GONE);
        frag_shop_choice_Summary.setVisibility(View.GONE);
    }

    // 如果有数据
    private void getGoods() {
        // Layout for a non-empty cart before rendering: placeholder hidden, plain bar and submit
        // hint shown, count and total hidden until rows are selected.
        frag_shop_null_ll.setVisibility(View.GONE);
        frag_shop_wallet_ll.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll_red.setVisibility(View.GONE);
        frag_shop_tip.setText(getString(R.string.choice_submit_goods));
        frag_shop_tip.setVisibility(View.VISIBLE);
        frag_shop_choice_goodsNum.setVisibility(View.GONE);
        frag_shop_choice_Summary.setVisibility(View.GONE);
    }


    //点击去购物
    @OnClick(R.id.frag_shop_null_btn)
    void goShop() {
        // Posts the plain String event "backHome" on the default EventBus, then opens
        // MainActivity.
        EventBus.getDefault().post("backHome");
        CompUtils.jumpTo(this, MainActivity.class);
    }
}
