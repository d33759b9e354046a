/*
 * Shows a paged list of orders in a pull-to-refresh SpringView. Becoming visible or pulling down
 * reloads page 1, and pulling up fetches the next page. Each request goes through OrderController
 * with the user type, status, page size and page in its path. The callback replaces or extends
 * dataList depending on the flush flag set just before the call. flush, PAGE and dataList are
 * shared by the refresh, load-more and callback code, and one static wait dialog covers each
 * request until a result arrives or the fragment stops.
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
import com.eltavex.haoxiangjia.ui.adapter.OrderWaitFinishStatusRvAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllFinishFragment extends BaseFragment implements SpringView.OnFreshListener {

    @BindView(R.id.order_SpringView)
    SpringView order_SpringView;

    @BindView(R.id.order_rView)
    RecyclerView order_rView;

    /**
     * SIZE is the page size sent with every request. PAGE is the 1-based page number last asked
     * for.
     */
    private int SIZE = 10;
    private int PAGE = 1;

    /**
     * Static, so every instance of this fragment shares one wait dialog. requestOrderList shows a
     * new one only when none is showing.
     */
    private static Dialog  dialog;

    /**
     * 0 means the next result replaces the list and builds a new adapter. 1 means the result goes
     * into the current list and adapter.
     */
    private int flush = 1;

    /**
     * Created in initView, so onLoadmore, which reads it, depends on initView having run.
     */
    private List<OrderListInfo.DataBean> dataList;

    //订单控制器
    private OrderController orderController;
    //订单item Adapter
    private OrderWaitFinishStatusRvAdapter finishStatusRvAdapter;

    public static AllFinishFragment newInstance() {
        return new AllFinishFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is bound; the request is then left to initView.
        if (order_rView==null){
            return;
        }
        if (isVisibleToUser) {
            flush = 0;
            PAGE = 1;
            requestOrderList("1","8",SIZE,PAGE);
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkPass(context)){
            flush = 0;
            PAGE = 1;
            requestOrderList("1","8",SIZE,PAGE);
        }else {
            ViewUtils.showToast(context,getString(R.string.sys_inet_dissconnected));
        }
    }

    @Override
    public void onLoadmore() {
        if (NetworkUtil.isNetworkPass(context)){

            // An empty list means no rows have been rendered yet, so load-more falls back to a
            // page-1 reload instead of asking for page 2.
            if (dataList.isEmpty()){
                flush = 0;
                PAGE = 1;
                requestOrderList("1","8",SIZE,PAGE);
            }else {
                flush = 1;
                // PAGE is advanced before the request and rolled back on error, so a failed load
                // asks for that page again next time.
                PAGE+=1;
                requestOrderList("1","8",SIZE,PAGE);
            }

        }else {
            ViewUtils.showToast(context,getString(R.string.sys_inet_dissconnected));
        }
    }

    /**
     * Wires the SpringView callbacks to this fragment and creates the empty dataList before any
     * request can render into it.
     */
    @Override
    protected void initView() {
        orderController = OrderController.getInstance();

        order_SpringView.setListener(this);
        order_SpringView.setHeader(new DefaultHeader(context));
        order_SpringView.setFooter(new DefaultFooter(context));

        order_rView.setLayoutManager(new LinearLayoutManager(context));
        dataList = new ArrayList<>();
        // The tab may already be visible (its hint came before the view): page 1 is loaded now.
        if (getUserVisibleHint()) {
            onRefresh();
        }
    }

    @Override
    protected void loadData() {}

    /**
     * 获取订单列表
     * @param userType
     * @param statuts
     * @param size
     * @param page
     */
    private void requestOrderList(String userType,String statuts,int size,int page){
        // A request that overlaps another keeps the dialog already showing, so one dismiss ends it.
        if (dialog == null || !dialog.isShowing()) {
            dialog = ViewUtils.showWaitDialog(getActivity());
        }
        HashMap map = new HashMap<>();
        orderController.getNetworkData("https://api.shop-server.example/api/v2/order/list/user/" + userType + "/" + statuts + "/" + size + "/" + page, map,
                new NetworkCallBack<String>() {
                    @Override
                    public void onError(String message) {
                        ViewUtils.showToast(context,message);
                        // Only a failed load-more is rolled back: a failed request for page 3 sets
                        // PAGE back to 2. A failed refresh leaves PAGE at 1.
                        if (flush == 1) {
                            PAGE = page - 1;
                        }
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        hideLoading();
                        OrderListInfo bean = new Gson().fromJson(data, OrderListInfo.class);
                        // bean is used without a null check, so an empty response body would throw
                        // here. A view unbound meanwhile is left alone.
                        if (order_rView != null) {
                            renderViews(bean.getData());
                        }
                    }

                    // Ends the SpringView's pull animation and the wait dialog, whichever of
                    // refresh or load-more started the request. The null check covers a view that
                    // was unbound while the request ran.
                    private void hideLoading() {
                        if (order_SpringView != null) {//隐藏加载更多
                            order_SpringView.onFinishFreshAndLoad();
                        }
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                }
        );
        map.clear();
    }

    /**
     * 渲染数据
     * @param data
     */
    private void renderViews(List<OrderListInfo.DataBean> data){
        // On a refresh the old rows are dropped first, so orderController.update receives an empty
        // dataList for page 1. On load-more the new rows go to the existing list.
        if (flush==0){
            if (!dataList.isEmpty()){
                dataList.clear();
            }
        }
        orderController.update(dataList,data);
        setAdapter(dataList);
    }

    /**
     * 设置适配器
     * @param dataList
     */
    private void setAdapter(List<OrderListInfo.DataBean> dataList){
        // A refresh builds a fresh adapter over dataList. The load-more branch reuses the adapter
        // from an earlier refresh, and onLoadmore treats an empty list as a refresh so that such
        // an adapter is there.
        if (flush==0){
            if (finishStatusRvAdapter !=null){
                finishStatusRvAdapter = null;
            }
            finishStatusRvAdapter = new OrderWaitFinishStatusRvAdapter(context,dataList);
            order_rView.setAdapter(finishStatusRvAdapter);
        }else {
            finishStatusRvAdapter.setDatas(dataList);
            finishStatusRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The static field is also nulled, so the next request from any instance creates a new
        // dialog for its own activity.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
            dialog = null;
        }
    }
}
