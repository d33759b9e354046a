/*
 * Shows a paged list of orders loaded from the order list endpoint with type "1" and status "6",
 * in a RecyclerView wrapped in a SpringView that drives pull-to-refresh and load-more. Becoming
 * visible, a refresh or a load-more each sets PAGE and FLUSH and then calls requestOrderList.
 * requestOrderList shows a wait dialog and fetches through OrderController, and on success parses
 * the JSON with Gson and passes the data to renderViews. FLUSH 0 replaces the list and builds a
 * new adapter, while FLUSH 1 appends to the list and redraws the existing adapter.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.ctr.OrderController;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.ui.adapter.OrderWaitGetStatusRvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 待取货
 */

public class WaitGetFragment extends BaseFragment implements SpringView.OnFreshListener {

    private OrderController orderController;
    private List<OrderListInfo.DataBean> dataList;
    private OrderWaitGetStatusRvAdapter orderWaitGetStatusRvAdapter;
    /**
     * Static, so every instance of this fragment shares one handle: a request that finds no dialog
     * showing overwrites it, and onStop in any instance can dismiss and clear it.
     */
    private static Dialog dialog;

    /**
     * SIZE is the page size and PAGE the 1-based page number, both placed in the URL path. FLUSH
     * is the mode flag. The callbacks read FLUSH when the response arrives, not when the request
     * was sent.
     */
    private int SIZE = 10;
    private int PAGE = 1;
    private int FLUSH = 1;

    public static WaitGetFragment newInstance() {
        return new WaitGetFragment();
    }

    @BindView(R.id.order_SpringView)
    SpringView order_SpringView;
    @BindView(R.id.order_rView)
    RecyclerView order_rView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_get;
    }

    @Override
    protected void initView() {
        // setUserVisibleHint treats a null controller as "views not set up yet", so visibility
        // changes before initView send no request.
        orderController = OrderController.getInstance();

        order_SpringView.setListener(this);
        order_rView.setLayoutManager(new LinearLayoutManager(context));

        order_SpringView.setHeader(new DefaultHeader(context));
        order_SpringView.setFooter(new DefaultFooter(context));

        // This one list is given to every adapter built here; renderViews clears and refills it in
        // place rather than replacing it.
        dataList = new ArrayList<>();

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkPass(context)) {
            // A refresh always restarts at page 1 in replace mode. With no network only a toast is
            // shown.
            PAGE = 1;
            FLUSH = 0;
            requestOrderList("1", "6", SIZE, PAGE);
        } else
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
    }

    @Override
    public void onLoadmore() {
        if (NetworkUtil.isNetworkPass(context)) {
            // With nothing loaded yet, load-more behaves like a refresh, so the first page
            // replaces the empty list.
            if (dataList.isEmpty()) {
                PAGE = 1;
                FLUSH = 0;
                requestOrderList("1", "6", SIZE, PAGE);
            } else {
                // PAGE is advanced before the response arrives and rolled back on error, so a
                // failed load-more asks for that page again next time.
                PAGE += 1;
                FLUSH = 1;
                requestOrderList("1", "6", SIZE, PAGE);
            }
        } else
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (orderController == null)
            return;
        if (isVisibleToUser) {
            PAGE = 1;
            FLUSH = 0;
            requestOrderList("1", "6", SIZE, PAGE);
        }
    }

    /**
     * 获取列表
     *
     * @param type
     * @param status
     * @param size
     * @param page
     */
    private void requestOrderList(String type, String status, int size, int page) {
        // A request that overlaps another keeps the dialog already showing, so one dismiss ends it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = ViewUtils.showWaitDialog(getActivity());
        }
        // The map carries no parameters; everything the server needs is in the path. For example,
        // size 10 and page 2 give ".../list/user/1/6/10/2".
        HashMap map = new HashMap<>();
        orderController.getNetworkData("https://www.shop.example/api/v2/order/list/user/" + type + "/" + status + "/" + size + "/" + page, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String strInfo) {
                ViewUtils.showToast(context, strInfo);
                // Uses the captured page, not PAGE. For example, a load-more that moved PAGE from
                // 2 to 3 and then fails sets PAGE back to 2. Replace-mode errors leave PAGE at 1.
                if (FLUSH == 1) {
                    PAGE = page - 1;
                }
                hideLoading();
            }

            @Override
            public void onSuccess(String strInfo) {
                // Loading is ended before parsing, so the spinner and dialog stop even if fromJson
                // throws.
                hideLoading();
                OrderListInfo orderListInfo = new Gson().fromJson(strInfo, OrderListInfo.class);
                // A view unbound meanwhile (the screen or tab left) is left alone.
                if (order_rView != null) {
                    renderViews(orderListInfo.getData());
                }
            }

            private void hideLoading() {
                // The SpringView field is null once the views are unbound, so it is checked before
                // its refresh and load animations are finished.
                if (order_SpringView != null)
                    order_SpringView.onFinishFreshAndLoad();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        map.clear();
    }

    private void renderViews(List<OrderListInfo.DataBean> dataBeans) {
        // Replace mode empties the list first, so the new page is not added after stale rows.
        if (FLUSH == 0) {
            if (!dataList.isEmpty())
                dataList.clear();
        }
        // The adapter is then handed this same dataList, so whatever update leaves in it is what
        // is displayed.
        orderController.update(dataList, dataBeans);
        setAdapter(dataList);
    }

    private void setAdapter(List<OrderListInfo.DataBean> beanList) {
        // Replace mode builds a fresh adapter over dataList. Append mode sets the same list on the
        // existing adapter and redraws every row.
        if (FLUSH == 0) {
            if (orderWaitGetStatusRvAdapter != null)
                orderWaitGetStatusRvAdapter = null;
            orderWaitGetStatusRvAdapter = new OrderWaitGetStatusRvAdapter(context, beanList);
            order_rView.setAdapter(orderWaitGetStatusRvAdapter);
        } else {
            orderWaitGetStatusRvAdapter.setDatas(beanList);
            orderWaitGetStatusRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the static handle makes the next request from any instance create a new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
