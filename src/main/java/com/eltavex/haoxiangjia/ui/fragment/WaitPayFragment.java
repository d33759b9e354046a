/*
 * Shows a paged list of orders with type "1" and status "1" in a RecyclerView inside a SpringView,
 * reloading page 1 on resume, on becoming visible and on refresh. requestOrderList shows a
 * per-instance wait dialog and fetches through OrderController, then parses the JSON with Gson and
 * hands it to renderViews. FLUSH 0 clears dataList and builds a new adapter; FLUSH 1 appends and
 * redraws the existing one. The adapter reports cancel results back through onCreashSus and
 * onCreashFail: a success reloads page 1, and a failure shows a toast.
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
import com.eltavex.haoxiangjia.ui.adapter.OrderWaitPayStatusRvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 待支付
 */

public class WaitPayFragment extends BaseFragment implements SpringView.OnFreshListener, OrderWaitPayStatusRvAdapter.OnCreashDataList {

    private OrderController orderController;
    private List<OrderListInfo.DataBean> dataList;
    private OrderWaitPayStatusRvAdapter orderWaitPayStatusRvAdapter;
    /**
     * The dialog is held per instance and cleared in onStop. Overlapping requests reuse the one
     * still showing.
     */
    private Dialog dialog;

    /**
     * SIZE is the page size and PAGE the 1-based page number sent in the path. FLUSH 0 means
     * replace and 1 means append, and the response callbacks read FLUSH only when the response
     * arrives.
     */
    private int SIZE = 10;
    private int PAGE = 1;
    private int FLUSH = 1;

    public static WaitPayFragment newInstance() {
        return new WaitPayFragment();
    }

    @BindView(R.id.order_SpringView)
    SpringView order_SpringView;
    @BindView(R.id.order_rView)
    RecyclerView order_rView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_pay;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 in replace mode without a network check. Together with
        // setUserVisibleHint this can start two requests, and they share one dialog.
        PAGE = 1;
        FLUSH = 0;
        requestOrderList("1", "1", SIZE, PAGE);
    }

    @Override
    protected void initView() {
        orderController = OrderController.getInstance();

        order_rView.setLayoutManager(new LinearLayoutManager(context));
        order_SpringView.setListener(this);

        order_SpringView.setHeader(new DefaultHeader(context));
        order_SpringView.setFooter(new DefaultFooter(context));

        dataList = new ArrayList<>();

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkPass(context)) {
            PAGE = 1;
            FLUSH = 0;
            requestOrderList("1", "1", SIZE, PAGE);
        } else
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
    }

    @Override
    public void onLoadmore() {
        if (NetworkUtil.isNetworkPass(context)) {
            // When no orders are loaded yet, load-more requests page 1 in replace mode instead of
            // advancing.
            if (dataList.isEmpty()) {
                PAGE = 1;
                FLUSH = 0;
                requestOrderList("1", "1", SIZE, PAGE);
            } else {
                // The page counter moves forward before the request; an error undoes it.
                PAGE += 1;
                FLUSH = 1;
                requestOrderList("1", "1", SIZE, PAGE);
            }
        } else
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null controller means initView has not run, so no request is sent before the views
        // exist.
        if (orderController == null)
            return;
        if (isVisibleToUser) {
            PAGE = 1;
            FLUSH = 0;
            requestOrderList("1", "1", SIZE, PAGE);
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
        // The empty map adds nothing, because size and page travel in the path. For example, size
        // 10 and page 3 end the URL with "/1/1/10/3".
        HashMap map = new HashMap<>();
        orderController.getNetworkData("https://www.shop.example/api/v2/order/list/user/" + type + "/" + status + "/" + size + "/" + page, map, new NetworkCallBack<String>() {
            @Override
            public void onError(String strInfo) {
                ViewUtils.showToast(context, strInfo);
                // The captured page is used, so a failed load-more for page 3 restores PAGE to 2.
                // Replace-mode failures keep page 1.
                if (FLUSH == 1) {
                    PAGE = page - 1;
                }
                hideLoading();
            }

            @Override
            public void onSuccess(String strInfo) {
                // Loading ends before parsing, so the dialog and SpringView animation stop
                // whatever the JSON holds.
                hideLoading();
                OrderListInfo orderListInfo = new Gson().fromJson(strInfo, OrderListInfo.class);
                // A view unbound meanwhile (the screen or tab left) is left alone.
                if (order_rView != null) {
                    renderViews(orderListInfo.getData());
                }
            }

            private void hideLoading() {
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
        // In replace mode the list is emptied before the new page is added; in append mode the new
        // page lands after the old rows.
        if (FLUSH == 0) {
            if (!dataList.isEmpty())
                dataList.clear();
        }
        // merge the loaded page into the list
        orderController.update(dataList, dataBeans);
        setAdapter(dataList);
    }

    private void setAdapter(List<OrderListInfo.DataBean> beanList) {
        // A replace builds a new adapter and registers this fragment for cancel results. An append
        // reuses the adapter, which already has the listener set.
        if (FLUSH == 0) {
            if (orderWaitPayStatusRvAdapter != null)
                orderWaitPayStatusRvAdapter = null;
            orderWaitPayStatusRvAdapter = new OrderWaitPayStatusRvAdapter(context, beanList);
            order_rView.setAdapter(orderWaitPayStatusRvAdapter);
            orderWaitPayStatusRvAdapter.setOnCreashDataList(this);
        } else {
            orderWaitPayStatusRvAdapter.setDatas(beanList);
            orderWaitPayStatusRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreashSus() {
        // After a successful cancel the first page is fetched again and replaces the list, so the
        // shown orders match the server.
        PAGE = 1;
        FLUSH = 0;
        requestOrderList("1", "1", SIZE, PAGE);
    }

    @Override
    public void onCreashFail() {
        ViewUtils.showToast(context, "订单取消失败");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing and clearing the handle here means the next request after a restart creates a
        // new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
