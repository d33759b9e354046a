/*
 * Shows the shopping cart for the current store and splits its entries into a top list, which is
 * priced and checked out, and a bottom list that holds the rest. When the page becomes visible it
 * restores a saved store or saved coordinates and searches for a nearby store. It then loads the
 * cart with requestCard, and each non-empty load rebuilds both adapters in renderViews. Moving
 * rows between lists, select-all, quantity changes and deletions each send a request through the
 * ShopController singleton, then refresh rows or reload the whole cart. Edit mode is held twice:
 * in the static isEditFlag and in the toolbar's right-hand label, which several methods read back.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.alib.utils.ToastUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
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
import com.eltavex.haoxiangjia.ui.activity.shop.CommitOrderListActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.MapLocationActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.adapter.FragBugGoodsRvAdapter;
import com.eltavex.haoxiangjia.ui.adapter.FragShopRvAdapter;
import com.eltavex.haoxiangjia.ui.view.GoodsSpecificationsDialog;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnRecyclerItemClickListener so that both adapters can pass row taps back to
 * onItemClick.
 */
public class ShopFragment extends Fragment implements OnRecyclerItemClickListener {
    /**
     * Static, so it is shared by every instance of this fragment. setUserVisibleHint resets it to
     * false on each show or hide, and goEdit flips it.
     */
    public static boolean isEditFlag;
    /**
     * Confirmation dialogs built in initViews. Confirming clearDialog deletes every cart entry
     * (flag 0), and confirming deletDialog deletes the top list (flag 1).
     */
    private SystemExitDialog clearDialog;
    private SystemExitDialog deletDialog;
    /**
     * These views are bound by ButterKnife in onCreateView and stay null until then.
     */
    @BindView(R.id.goods_status_iv)
    ImageView goods_status_iv;
    @BindView(R.id.goods_status_tv)
    TextView goods_status_tv;
    @BindView(R.id.toolbar_right_tV)
    TextView toolbar_right_tV;
    @BindView(R.id.frag_shop_del_all)
    TextView frag_shop_del_all;
    @BindView(R.id.frag_shop_wallet_ll_red)
    LinearLayout frag_shop_wallet_ll_red;
    @BindView(R.id.frag_shop_election_iv)
    CheckBox frag_shop_election_iv;
    @BindView(R.id.frag_shop_rv)
    RecyclerView frag_shop_rv;
    @BindView(R.id.frag_shop_show_payGoods_ll)
    LinearLayout payGoods_ll;
    @BindView(R.id.frag_shop_bug_rv)
    RecyclerView frag_shop_bug_rv;
    @BindView(R.id.frag_shop_wallet_ll)
    LinearLayout frag_shop_wallet_ll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frag_shop_null_ll)
    LinearLayout frag_shop_null_ll;
    @BindView(R.id.toolbar_center_tv)
    TextView toolbar_center_tv;
    @BindView(R.id.frag_shop_tip)
    TextView frag_shop_tip;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbar_left_tv;
    @BindView(R.id.frag_shop_choice_goodsNum)
    TextView frag_shop_choice_goodsNum;
    @BindView(R.id.frag_shop_choice_Summary)
    TextView frag_shop_choice_Summary;
    /**
     * Running totals written by computePrice. They are zeroed after each delete, on leaving
     * select-all, and on entering edit mode.
     */
    private double choiceNumPrice = 0;
    private int choiceNum = 0;
    /**
     * Starts empty. It is set from the saved store, the store search result or the store picked on
     * the map, and every cart request sends it.
     */
    private String storeId = "";
    /**
     * Stays null until the first non-empty cart has been rendered, so the click and reload
     * handlers test it before use.
     */
    private FragBugGoodsRvAdapter mTopGoodsRvAdapter;
    /**
     * Coordinates sent to the store search. They come from the saved store, from preferences, or
     * from the hard-coded fallback.
     */
    private double longitude;
    private double latitude;
    private FragShopRvAdapter myBottomAdapter;
    private String AoiName;
    /**
     * Overwritten by every isHaveStock call with that entry's own stock plus its parent stock.
     */
    private int mTotalStock;
    /**
     * The entry list from the last successful cart load. Clear-all deletion (flag 0) reads its
     * ids.
     */
    private List<CartModelInfo.DataBean> items;
    private ShopController shopController;
    private GoodsSpecificationsDialog goodsSpecificationsDialog;
    /**
     * Wait dialog, created on first use and then reused by the cart and delete requests.
     */
    private Dialog dialog;
    /**
     * Holds "true" or "false" and is sent as the last path segment of the check-all request.
     */
    private String checkAll = "";
    /**
     * A copy of every entry from the last load. Select-all and the edit toggle refill the adapters
     * from it.
     */
    private List<CartModelInfo.DataBean> allDatas = new ArrayList<>();
    /**
     * Backing list for the bottom adapter. renderViews and requestCard empty it and refill it in
     * place, so the same object is kept.
     */
    private List<CartModelInfo.DataBean> bottomList = new ArrayList<>();
    /**
     * Backing list for the top adapter. computePrice, delAll and flag-1 deletion all read this
     * list directly.
     */
    private List<CartModelInfo.DataBean> defaultList = new ArrayList<>();
    private int PAGE = 1;
    private int SIZE = 10;
    /**
     * Kept across onCreateView calls so that the layout is inflated and bound only once.
     */
    private View rootView = null;

    /**
     * Takes no arguments. The store and the cart are resolved later, when the page becomes
     * visible.
     */
    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }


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
            GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storeDetails =
                    (GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean) data.getSerializableExtra("storeDetails");
            storeId = storeDetails.getId();
            toolbar_left_tv.setText(storeDetails.getName());
            // Saving the picked store as JSON under store_detail lets setUserVisibleHint restore
            // it the next time the page is shown.
            PfsUtils.savePfs("system", "store_detail", new Gson().toJson(storeDetails));
            requestCard(SIZE, PAGE);
        }
    }


    private void showAllChoice() {
        payGoods_ll.setVisibility(View.VISIBLE);
        frag_shop_tip.setVisibility(View.GONE);
        frag_shop_wallet_ll.setVisibility(View.GONE);
        frag_shop_wallet_ll_red.setVisibility(View.VISIBLE);
        frag_shop_choice_goodsNum.setVisibility(View.VISIBLE);
        frag_shop_choice_Summary.setVisibility(View.VISIBLE);
    }


    private void showNoneChoice() {
        payGoods_ll.setVisibility(View.GONE);
        frag_shop_tip.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll_red.setVisibility(View.GONE);
        frag_shop_choice_goodsNum.setVisibility(View.VISIBLE);
        frag_shop_choice_Summary.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_shop, container, false);
            // Binding must come before initViews, because initViews uses the bound views straight
            // away.
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isEditFlag = false;
        if (isVisibleToUser) {
            String store_detail = PfsUtils.readString("system", "store_detail");
            // store_detail holds the JSON that onActivityResult wrote for the last store picked on
            // the map.
            if (store_detail != null && !store_detail.equals("")) {
                GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean storesBean = new Gson().fromJson(store_detail, GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean.class);
                toolbar_left_tv.setText(storesBean.getName());
                storeId = storesBean.getId();
                longitude = storesBean.getLongitude();
                latitude = storesBean.getLatitude();
                PfsUtils.savePfs("system", "store_id", storesBean.getId());
                // the stored coordinates use their default values as preference keys
                PfsUtils.savePfs("system", "121.623514", storesBean.getLongitude());
                PfsUtils.savePfs("system", "39.01874", storesBean.getLatitude());
            } else {
                longitude = PfsUtils.readDouble("system", "121.623514");
                latitude = PfsUtils.readDouble("system", "39.01874");
                // A value of zero is treated as "not saved yet". For example, after a first launch
                // with no saved store, both reads give 0, and the fallback coordinates are used.
                if (longitude == 0f || latitude == 0f) {
                    longitude = 121.623514;
                    latitude = 39.01874;
                }
            }
            // If the search returns any nearby store, its first entry replaces the storeId
            // restored above.
            requestSearchStore(longitude, latitude);
        } else {
            // Hiding the page also reloads the cart and resets the edit label, so no half-finished
            // edit survives a page switch.
            resumeRenderViews();
            if (goodsSpecificationsDialog != null) {
                if (goodsSpecificationsDialog.isShowing()) {
                    goodsSpecificationsDialog.dismiss();
                }
                goodsSpecificationsDialog = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeRenderViews();
    }

    /**
     * Does nothing before the first non-empty render. After that it puts back the 编辑 label, hides
     * delete-all and reloads the cart. isEditFlag is left alone.
     */
    private void resumeRenderViews() {
        if (mTopGoodsRvAdapter == null) return;
        toolbar_right_tV.setText("编辑");
        frag_shop_del_all.setVisibility(View.GONE);
        requestCard(SIZE, PAGE);
    }


    /**
     * Builds both confirmation dialogs and the two layout managers. Each confirm button checks the
     * network before deleting, and each cancel button only dismisses. On confirm, the dialog is
     * closed by hideLoading in the delete callbacks, not here.
     */
    private void initViews() {
        clearDialog = new SystemExitDialog(getContext(), "确定要清空购物车吗?", "提示", R.mipmap.ic_exclamatory_mark, "我再想想", "确定");
        deletDialog = new SystemExitDialog(getContext(), "确定要删除这些商品吗?", "提示", R.mipmap.ic_exclamatory_mark, "我再想想", "确定");
        shopController = ShopController.getInstance();
        frag_shop_election_iv.setChecked(false);
        toolbar_center_tv.setText("货篮");
        toolbar_right_tV.setText("编辑");
        frag_shop_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        frag_shop_bug_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        clearDialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                if (NetworkUtil.isNetworkPass(getContext())) {
                    deleteGoodsCard(0);
                } else {
                    ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
                }
            }

            @Override
            public void onClickCancelBtn() {
                clearDialog.dismiss();
            }
        });
        deletDialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
            @Override
            public void onClickSystemExitSureBtn() {
                if (NetworkUtil.isNetworkPass(getContext())) {
                    deleteGoodsCard(1);
                } else {
                    ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
                }
            }

            @Override
            public void onClickCancelBtn() {
                deletDialog.dismiss();
            }
        });

    }

    @Override
    public void onItemClick(int position, CartModelInfo.DataBean items) {
        if (items.getGoods() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShowGoodsDetlActivity.class);
        intent.putExtra("id", items.getGoods().getId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, List<CartModelInfo.DataBean> list) {

    }


    /**
     * Posts storeId as JSON and parses a CartModelInfo. For example, a reply with three entries
     * runs getGoods and then renderViews, while an empty reply runs noGoods. On error it shows the
     * message as a toast and closes the wait dialog.
     */
    private void requestCard(int size, int page) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(getContext());
        }
        ShopEvent shopCardInfo = new ShopEvent();
        shopCardInfo.setStoreId(storeId);
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/list/user", new Gson().toJson(shopCardInfo), new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                // items keeps the server's list object, and allDatas gets a separate copy, so
                // later changes to allDatas do not touch items.
                CartModelInfo goodCards = new Gson().fromJson(result, CartModelInfo.class);
                items = goodCards.getData();
                allDatas.clear();
                if (items != null) {
                    allDatas.addAll(items);
                }
                // A null or empty list shows the empty-cart layout. In that case renderViews is
                // not called, so the lists the adapters show are emptied here.
                if (items == null || items.size() == 0) {
                    defaultList.clear();
                    bottomList.clear();
                    noGoods();
                } else {
                    // getGoods sets the bottom bar to show that nothing is selected. renderViews
                    // then calls isTopHaveData, which switches to the checkout layout when the top
                    // list has entries.
                    getGoods();
                    renderViews(items);
                }
                hideLoading();
            }

            private void hideLoading() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Flag 0 collects the ids of every entry in items, and flag 1 collects the ids in defaultList.
     * Exactly one id goes to the single-delete path. For example, a defaultList with three entries
     * sends a cartIds array of length three.
     */
    private void deleteGoodsCard(int flag) {
        if (dialog != null) {
            dialog.show();
        } else {
            // This wait dialog is dismissed by hideLoading in either delete callback.
            dialog = ViewUtils.showWaitDialog(getContext());
        }
        DelGoodsInfo delGoodsInfo = new DelGoodsInfo();
        if (flag == 0) {
            String[] array = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                array[i] = items.get(i).getId();
            }
            delGoodsInfo.setCartIds(array);
            deleteGoodsCard(flag, delGoodsInfo);
        } else {
            if (defaultList.size() == 1) {
                deleteSingleGoodsCard(flag, defaultList.get(0).getId());
            } else {
                String[] array1 = new String[defaultList.size()];
                for (int i = 0; i < defaultList.size(); i++) {
                    array1[i] = defaultList.get(i).getId();
                }
                delGoodsInfo.setCartIds(array1);
                deleteGoodsCard(1, delGoodsInfo);
            }
        }
    }

    /**
     * Sends the entry id in the path with an empty parameter map. On success it zeroes the totals
     * and reloads the cart, and that reload recomputes the totals from the server's data.
     */
    private void deleteSingleGoodsCard(int flag, String singId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/delete/" + singId, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                choiceNumPrice = 0;
                choiceNum = 0;
                requestCard(SIZE, PAGE);
            }

            // Closes whichever confirmation dialog started the delete, along with the wait dialog.
            private void hideLoading() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (clearDialog.isShowing()) {
                    clearDialog.dismiss();
                }
                if (deletDialog.isShowing()) {
                    deletDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the cartIds array as JSON. On success both adapters are cleared before the reload, so
     * deleted rows do not stay on screen while the reload is still running.
     */
    private void deleteGoodsCard(int flag, DelGoodsInfo delGoodsInfo) {
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/delete/", new Gson().toJson(delGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                choiceNumPrice = 0;
                choiceNum = 0;
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.clear();
                }
                if (myBottomAdapter != null) {
                    myBottomAdapter.clear();
                }
                requestCard(SIZE, PAGE);
            }

            private void hideLoading() {
                dialog.dismiss();
                if (clearDialog.isShowing()) {
                    clearDialog.dismiss();
                }
                if (deletDialog.isShowing()) {
                    deletDialog.dismiss();
                }
            }
        });
    }

    /**
     * The cart is split into two lists. Items checked on the server and covered by stock go to
     * defaultList, the top list that is priced and checked out. Every other item goes to
     * bottomList, the bottom list. Both adapters are rebuilt on every load.
     */
    private void renderViews(List<CartModelInfo.DataBean> items) {
        if (defaultList != null && bottomList != null) {
            defaultList.clear();
            bottomList.clear();
            for (int i = 0; i < items.size(); i++) {
                CartModelInfo.DataBean singleBean = items.get(i);
                // Example: a checked entry with stock 2, parent stock 3 and number 4 goes to the
                // top list. With number 6 it goes to the bottom list, and an unchecked entry
                // always goes to the bottom list.
                if (singleBean.isChecked()) {
                    if (isHaveStock(singleBean)) {
                        defaultList.add(singleBean);
                    } else {
                        bottomList.add(singleBean);
                    }
                } else {
                    bottomList.add(singleBean);
                }
            }
        }
        // The bottom adapter receives defaultList as a constructor argument and bottomList through
        // setData. The top adapter receives defaultList through setData.
        myBottomAdapter = new FragShopRvAdapter(getContext(), defaultList, goodsSpecificationsDialog);
        myBottomAdapter.setData(bottomList);
        frag_shop_rv.setAdapter(myBottomAdapter);
        frag_shop_rv.setOnFlingListener(null);
        mTopGoodsRvAdapter = new FragBugGoodsRvAdapter(getContext(), frag_shop_bug_rv);
        mTopGoodsRvAdapter.setData(defaultList);
        frag_shop_bug_rv.setAdapter(mTopGoodsRvAdapter);
        // Both adapters send row taps to onItemClick, which opens the goods detail screen.
        myBottomAdapter.setRecyclerItemClickListener(this);
        mTopGoodsRvAdapter.setRecyclerItemClickListener(this);
        // isTopHaveData chooses between the checkout bar and the plain bar, and computePrice fills
        // in the totals for defaultList.
        isTopHaveData();
        computePrice(defaultList);
        // Runs when a bottom row is moved to the top list. The row is removed at pos, marked
        // checked and added to the top adapter, and the server is told to toggle its check. The
        // bottom action follows the edit label: 完成 shows delete, anything else shows checkout.
        myBottomAdapter.setListItemLister(new FragShopRvAdapter.addGoodsListItemLister() {
            @Override
            public void onAddLister(int pos, CartModelInfo.DataBean datasBean) {
                showAllChoice();
                if (myBottomAdapter != null) {
                    myBottomAdapter.removeItem(pos);
                    myBottomAdapter.notifyItemRemoved(pos);
                    // Refreshing the rows from pos onward updates the positions of the rows after
                    // the one that was removed.
                    myBottomAdapter.notifyItemRangeChanged(pos, bottomList.size());
                }
                datasBean.setChecked(true);
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.addItem(datasBean);
                    mTopGoodsRvAdapter.notifyDataSetChanged();
                }
                // The request carries only the entry id, with no checked value.
                notifySeviceSingleChecked(datasBean);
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
                if (mTopGoodsRvAdapter != null) {
                    if (mTopGoodsRvAdapter.getItemCount() > 0) {
                        // computePrice sums defaultList, so the moved row counts only if the top
                        // adapter's addItem adds it to that same list.
                        computePrice(mTopGoodsRvAdapter.getData());
                    }
                }
            }

            @Override
            public void onAddAllLister(List<CartModelInfo.DataBean> goodsSkuInfos) {
                requestCard(SIZE, PAGE);
            }

        });

        mTopGoodsRvAdapter.setBugListItemLister(new FragBugGoodsRvAdapter.addBugGoodsListItemLister() {

            @Override
            public void onAddLister(int pos, CartModelInfo.DataBean datasBean) {
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.removeItem(pos);
                    mTopGoodsRvAdapter.notifyItemRemoved(pos);
                    // The range count uses bottomList's size, not the top list's size.
                    mTopGoodsRvAdapter.notifyItemRangeChanged(pos, bottomList.size());
                }
                frag_shop_election_iv.setChecked(false);
                if (myBottomAdapter != null) {
                    myBottomAdapter.addItem(datasBean);
                    myBottomAdapter.notifyDataSetChanged();
                }
                // When the top list is now empty, the totals are hidden. computePrice returns
                // early in that case and does not update them.
                if (mTopGoodsRvAdapter.getItemCount() == 0) {
                    frag_shop_wallet_ll.setVisibility(View.VISIBLE);
                    frag_shop_choice_goodsNum.setVisibility(View.GONE);
                    frag_shop_choice_Summary.setVisibility(View.GONE);
                }
                if (mTopGoodsRvAdapter != null) {
                    computePrice(mTopGoodsRvAdapter.getData());
                }
                notifySeviceSingleChecked(datasBean);
            }

            @Override
            public void onAddAllLister(List<CartModelInfo.DataBean> goodsSkuInfos) {
            }
        });
        // Both adapters send plus and minus to the same two request methods. The flag value tells
        // the callback which adapter's row to redraw: 2 means the bottom adapter, and any other
        // value means the top adapter.
        FragShopRvAdapter.addShopUpdateListener addUpdateListener = new FragShopRvAdapter.addShopUpdateListener() {
            @Override
            public void addCart(CartModelInfo.DataBean datasBean, int number, int pos, int flag) {
                requestAddCard(datasBean, number, pos, flag);
            }

            @Override
            public void cutCart(CartModelInfo.DataBean datasBean, int number, int pos, int flag) {
                requestCutCard(datasBean, number, pos, flag);
            }


        };
        FragBugGoodsRvAdapter.addShopUpdateListener upDateListener = new FragBugGoodsRvAdapter.addShopUpdateListener() {

            @Override
            public void addCart(CartModelInfo.DataBean datasBean, int number, int pos, int flag) {
                requestAddCard(datasBean, number, pos, flag);
            }

            @Override
            public void cutCart(CartModelInfo.DataBean datasBean, int number, int pos, int flag) {
                requestCutCard(datasBean, number, pos, flag);
            }
        };
        mTopGoodsRvAdapter.setUpdateListener(upDateListener);
        myBottomAdapter.setUpdateListener(addUpdateListener);
    }

    /**
     * The argument is ignored; the sum always comes from defaultList. If the top adapter is empty,
     * the totals are zeroed and the method returns early, leaving the previous labels on screen.
     * Example: price "12.50" × 2 plus "3" × 1 gives 28.0 for 3 items. A price such as "4.80/袋"
     * counts by its part before the "/", as the goods detail shows it.
     */
    private void computePrice(List<CartModelInfo.DataBean> topGoods) {
        choiceNumPrice = 0;
        choiceNum = 0;
        if (mTopGoodsRvAdapter != null && mTopGoodsRvAdapter.getItemCount() == 0) {
            return;
        }
        for (int i = 0; i < defaultList.size(); i++) {
            CartModelInfo.DataBean dataBean = defaultList.get(i);
            double price = shopController.unitPrice(dataBean.getGoods().getPrice());
            // number is the quantity in the cart, so each entry adds its unit price times that
            // quantity.
            choiceNumPrice = choiceNumPrice + price * dataBean.getNumber();
            choiceNum += dataBean.getNumber();
        }
        frag_shop_choice_goodsNum.setText("共" + choiceNum + "件商品");
        frag_shop_choice_Summary.setText("合计:" + getString(R.string.string_yuan) + shopController.bigDecimal(choiceNumPrice));
    }

    /**
     * A null entry is ignored. This is a GET to the check endpoint with the entry id. Success only
     * redraws both adapters, because the local checked flag was already set by the caller, and an
     * error shows a toast.
     */
    private void notifySeviceSingleChecked(CartModelInfo.DataBean datasBean) {
        if (datasBean == null) return;
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.getNetworkData("https://www.shop.example/api/v2/cart/check/" + datasBean.getId(), paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ToastUtils.showShortToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(String result) {
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.notifyDataSetChanged();
                }
                if (myBottomAdapter != null) {
                    myBottomAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sends the select-all state as a path segment. An error is only logged, and success redraws
     * both adapters.
     */
    private void notifySeviceAllChecked(String allCheckedStatus) {
        HashMap<String, String> paramsMap = new HashMap<>();
        shopController.getNetworkData("https://www.shop.example/api/v2/cart/checkall/" + allCheckedStatus, paramsMap, new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                LogUtils.e("notifySeviceAllChecked:  ", msg);
            }

            @Override
            public void onSuccess(String result) {
                if (mTopGoodsRvAdapter != null) {
                    mTopGoodsRvAdapter.notifyDataSetChanged();
                }
                if (myBottomAdapter != null) {
                    myBottomAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A null top adapter counts as empty, so the plain bar is shown.
     */
    private void isTopHaveData() {
        if (mTopGoodsRvAdapter != null && mTopGoodsRvAdapter.getItemCount() > 0) {
            showAllChoice();
        } else {
            showNoneChoice();
        }
    }

    /**
     * A null entry or null goods returns false, and a missing stock object counts as zero. An
     * entry fits if its number is at most its own stock, or at most stock plus parent stock.
     * Example: stock 2 and parent stock 3 accept number 5 and reject 6.
     */
    private boolean isHaveStock(CartModelInfo.DataBean singleBean) {
        if (singleBean == null || singleBean.getGoods() == null) {
            return false;
        }
        int stock = 0;
        if (singleBean.getGoods().getStock() != null) {
            stock = singleBean.getGoods().getStock().getNumber();
        }
        int pStock = 0;
        if (singleBean.getGoods().getParentStock() != null) {
            pStock = singleBean.getGoods().getParentStock().getNumber();
        }
        mTotalStock = stock + pStock;
        int cartNumber = singleBean.getNumber();
        if (cartNumber <= stock) {
            return true;
        } else if (cartNumber > stock && cartNumber <= mTotalStock) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * This is the empty-cart layout. The adapters are only refreshed here; requestCard has emptied
     * their lists.
     */
    private void noGoods() {
        if (mTopGoodsRvAdapter != null) {
            mTopGoodsRvAdapter.notifyDataSetChanged();
        }
        if (myBottomAdapter != null) {
            myBottomAdapter.notifyDataSetChanged();
        }
        frag_shop_null_ll.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll.setVisibility(View.GONE);
        frag_shop_wallet_ll_red.setVisibility(View.GONE);
        frag_shop_tip.setText("尚无选购商品");
        frag_shop_tip.setVisibility(View.VISIBLE);
        frag_shop_choice_goodsNum.setVisibility(View.GONE);
        frag_shop_choice_Summary.setVisibility(View.GONE);
    }

    /**
     * The layout for a cart that has entries but no selection yet. The totals stay hidden until
     * isTopHaveData and computePrice run.
     */
    private void getGoods() {
        frag_shop_null_ll.setVisibility(View.GONE);
        frag_shop_wallet_ll.setVisibility(View.VISIBLE);
        frag_shop_wallet_ll_red.setVisibility(View.GONE);
        frag_shop_tip.setText(getString(R.string.choice_submit_goods));
        frag_shop_tip.setVisibility(View.VISIBLE);
        frag_shop_choice_goodsNum.setVisibility(View.GONE);
        frag_shop_choice_Summary.setVisibility(View.GONE);
    }

    /**
     * Posts the coordinates and takes the first store in the near list. The cart is reloaded
     * whether or not a store was found.
     */
    private void requestSearchStore(double longitude, double latitude) {
        StorePositionInfo storePositionInfo = new StorePositionInfo(longitude, latitude);
        ShopController storeController = ShopController.getInstance();
        storeController.postNetworkData("https://www.shop.example/api/v2/store/search", new Gson().toJson(storePositionInfo), new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                ViewUtils.showToast(getContext(), msg);
                hideLoading();
            }


            @Override
            public void onSuccess(String result) {
                hideLoading();
                GeStorePositionInfo data = new Gson().fromJson(result, GeStorePositionInfo.class);
                List<GeStorePositionInfo.DataBean.NearBean> datas = data.getData().getNear();
                // An empty near list keeps the previous storeId. That may still be the empty
                // string the field starts with.
                if (!datas.isEmpty()) {
                    toolbar_left_tv.setText(datas.get(0).getName());
                    storeId = datas.get(0).getId();
                    PfsUtils.savePfs("system", "store_id", storeId);
                }
                requestCard(SIZE, PAGE);
            }

            private void hideLoading() {
            }
        });
    }

    @OnClick({R.id.frag_shop_null_btn, R.id.frag_shop_del_all, R.id.toolbar_leftLL,
            R.id.toolbar_rightLL, R.id.frag_shop_election_iv, R.id.frag_shop_wallet_ll_red})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_shop_del_all:
                delAll();
                break;
            case R.id.toolbar_leftLL:
                choiseStore();
                break;
            case R.id.toolbar_rightLL:
                goEdit();
                break;
            case R.id.frag_shop_null_btn:
                goShop();
                break;
            case R.id.frag_shop_election_iv:
                // Both adapters are emptied before election refills them from allDatas, so no item
                // ends up in both lists. Until a non-empty cart has loaded there are none.
                if (mTopGoodsRvAdapter == null) {
                    break;
                }
                mTopGoodsRvAdapter.clear();
                myBottomAdapter.clear();
                election(frag_shop_election_iv.isChecked());
                break;
            case R.id.frag_shop_wallet_ll_red:
                delt();
                break;
        }
    }


    /**
     * Offers to delete the top list. If nothing is selected it shows a toast and no dialog.
     */
    void delAll() {
        if (!defaultList.isEmpty()) {
            deletDialog.show();
        } else {
            ViewUtils.showToast(getContext(), getString(R.string.choice_goods));
        }
    }

    /**
     * Reads the last saved coordinates and location name, using the same keys as
     * setUserVisibleHint. The store picked on the map comes back through onActivityResult with
     * request code 1. When offline, only a toast is shown.
     */
    void choiseStore() {
        longitude = PfsUtils.readDouble("system", "121.623514");
        latitude = PfsUtils.readDouble("system", "39.01874");
        AoiName = PfsUtils.readString("system", "location");
        if (!NetworkUtil.isNetworkPass(getContext())) {
            ViewUtils.showToast(getContext(), getString(R.string.sys_inet_dissconnected));
        } else {
            Intent intent = new Intent(getContext(), MapLocationActivity.class);
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("aoiName", AoiName);
            intent.putExtra("nameStore", toolbar_left_tv.getText().toString().trim());
            startActivityForResult(intent, 1);
        }
    }


    /**
     * The host must be MainActivity, because the cast throws ClassCastException otherwise. Page 0
     * of its pager is shown.
     */
    private void goShop() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setCurrentPager(0);
        }

    }

    /**
     * The caller must clear both adapters first. Checked in edit mode (label 完成): every entry goes
     * to the top list for deletion. Checked in normal mode: in-stock entries go to the top list
     * and the rest are unchecked into the bottom list. Unchecked: every entry returns to the
     * bottom list and the totals are zeroed.
     */
    private void election(boolean isChecked) {
        if (isChecked) {
            checkAll = "true";
            String editLabel = toolbar_right_tV.getText().toString();
            if ("完成".equals(editLabel)) {
                for (CartModelInfo.DataBean bean : allDatas) {
                    bean.setChecked(true);
                    mTopGoodsRvAdapter.addItem(bean);
                }
                mTopGoodsRvAdapter.notifyDataSetChanged();
                myBottomAdapter.clear();
                myBottomAdapter.notifyDataSetChanged();
                goods_status_iv.setImageResource(R.mipmap.ic_trash);
                frag_shop_wallet_ll_red.setBackground(getResources().getDrawable(R.drawable.shape_frag_shop_wallet_red_bg));
                goods_status_tv.setText("删除");
            } else {
                for (CartModelInfo.DataBean bean : allDatas) {
                    if (isHaveStock(bean)) {
                        bean.setChecked(true);
                        mTopGoodsRvAdapter.addItem(bean);
                    } else {
                        bean.setChecked(false);
                        myBottomAdapter.addItem(bean);
                    }
                }
            }
            mTopGoodsRvAdapter.setIsAllSelect(true);
        } else {
            checkAll = "false";
            mTopGoodsRvAdapter.setIsAllSelect(false);
            myBottomAdapter.addData(allDatas);
            showNoneChoice();
            choiceNumPrice = 0;
            choiceNum = 0;
            frag_shop_tip.setText("请选择结算商品");
        }
        // The server is told only after the local lists have changed. A failure is logged and
        // nothing is undone.
        notifySeviceAllChecked(checkAll);
        frag_shop_election_iv.setChecked(isChecked);
        mTopGoodsRvAdapter.notifyDataSetChanged();
        myBottomAdapter.notifyDataSetChanged();
        // Sets the bottom bar from the final size of the top list.
        isTopHaveData();
    }

    /**
     * Toggles edit mode. Both directions empty the top list, refill the bottom list with every
     * entry and clear the select-all box, so any current selection is dropped. Leaving edit mode
     * brings back the checkout action, and entering it shows delete-all and the clear-cart action.
     */
    private void goEdit() {
        // Until a non-empty cart has loaded there are no adapters and nothing to edit.
        if (myBottomAdapter == null) {
            return;
        }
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
            myBottomAdapter.setIsEdit("编辑");
            mTopGoodsRvAdapter.clear();
            mTopGoodsRvAdapter.notifyDataSetChanged();
            myBottomAdapter.clear();
            myBottomAdapter.addData(allDatas);

        } else {
            choiceNumPrice = 0;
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
            myBottomAdapter.setIsEdit("完成");
            mTopGoodsRvAdapter.clear();
            myBottomAdapter.clear();
            myBottomAdapter.notifyDataSetChanged();
            myBottomAdapter.addData(allDatas);
        }
        // The flag is flipped only after the labels have changed, so the first tap, with
        // isEditFlag false, enters edit mode.
        isEditFlag = !isEditFlag;
        frag_shop_election_iv.setChecked(false);
    }

    /**
     * Chooses the action from the text of goods_status_tv, which the other methods set. 结算 opens
     * the order screen with the top list, 清空 asks to clear the cart, and 删除 asks to delete the
     * selection.
     */
    private void delt() {
        String actionLabel = goods_status_tv.getText().toString();
        if (actionLabel.contains("结算")) {
            // Checkout is skipped when nothing is selected.
            if (mTopGoodsRvAdapter != null && mTopGoodsRvAdapter.getItemCount() <= 0) {
                return;
            }
            List<CartModelInfo.DataBean> itemsBeanList = mTopGoodsRvAdapter.getData();
            Intent intent = new Intent(getActivity(), CommitOrderListActivity.class);
            intent.putExtra("itemsBeanList", (Serializable) itemsBeanList);
            intent.putExtra("itemsBeanList", (Serializable) itemsBeanList);
            startActivity(intent);
        } else if (actionLabel.contains("清空")) {
            clearDialog.show();
        } else if (actionLabel.contains("删除")) {
            deletDialog.show();
        }
    }

    /**
     * Posts the new quantity for one entry. On success the number the server returns, not the
     * requested number, is written into the entry, the totals are recomputed and the row is
     * redrawn.
     */
    private void requestAddCard(CartModelInfo.DataBean datasBean, int number, int pos, int flag) {
        AddGoodsInfo addGoodsInfo = new AddGoodsInfo();
        addGoodsInfo.setNumber(number);
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/update/" + datasBean.getId(), new Gson().toJson(addGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                // Redrawing the row on error shows the entry's number again, since that number was
                // not changed.
                refreshRow();
                ToastUtils.showShortToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(String result) {
                GoodsNumInfo goodCards = new Gson().fromJson(result, GoodsNumInfo.class);
                datasBean.setNumber(goodCards.getData().getNumber());
                computePrice(mTopGoodsRvAdapter.getData());
                refreshRow();
            }

            private void refreshRow() {
                if (flag == 2) {
                    myBottomAdapter.notifyItemChanged(pos);
                } else {
                    mTopGoodsRvAdapter.notifyItemChanged(pos);
                }

            }
        });
    }

    /**
     * Sends the same update request as requestAddCard and handles the reply the same way. Only the
     * number passed in differs.
     */
    private void requestCutCard(CartModelInfo.DataBean datasBean, int number, int pos, int flag) {
        AddGoodsInfo addGoodsInfo = new AddGoodsInfo();
        addGoodsInfo.setNumber(number);
        shopController.postNetworkData("https://www.shop.example/api/v2/cart/update/" + datasBean.getId(), new Gson().toJson(addGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onError(String msg) {
                refreshRow();
                ToastUtils.showShortToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(String result) {
                GoodsNumInfo goodCards = new Gson().fromJson(result, GoodsNumInfo.class);
                datasBean.setNumber(goodCards.getData().getNumber());
                computePrice(mTopGoodsRvAdapter.getData());
                refreshRow();
            }

            private void refreshRow() {
                if (flag == 2) {
                    myBottomAdapter.notifyItemChanged(pos);
                } else {
                    mTopGoodsRvAdapter.notifyItemChanged(pos);
                }

            }
        });
    }
}
