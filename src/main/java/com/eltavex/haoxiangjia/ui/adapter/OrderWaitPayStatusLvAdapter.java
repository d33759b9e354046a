/*
 * Lists orders awaiting payment in a ListView, one row per order with its status, total, a nested
 * list of its goods and two buttons. convert fills a row and wires its buttons. Cancel asks for
 * confirmation, then posts a status change and reports the result through OnCreashDataList. Pay,
 * and a tap on a goods item, open the order or goods detail screen. Built with the ListView
 * constructor, the adapter also pauses Glide loading while the list scrolls.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.bean.OrderModifyBean;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.OrderDetailsActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.view.PersonalListView;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OrderWaitPayStatusLvAdapter extends QuickAdapter<OrderListInfo.DataBean> implements AbsListView.OnScrollListener{

    private Context context;
    /**
     * Wait dialog shared by both request methods; it is created on the first request, then shown
     * again and dismissed.
     */
    private Dialog dialog;
    /**
     * Receives the cancel result; while it is null the result is dropped.
     */
    private OnCreashDataList onCreashDataList;
    /**
     * Holds the confirmation dialog from the latest cancel click; each click replaces it, and its
     * buttons dismiss that latest one.
     */
    SystemExitDialog systemExitDialog;

    public OrderWaitPayStatusLvAdapter(Context context, int layoutResId, ListView mFreshListView) {
        super(context, layoutResId);
        this.context = context;
        // Only this constructor registers the adapter as the list's scroll listener; the list-data
        // constructor leaves scrolling alone.
        mFreshListView.setOnScrollListener(this);
    }

    public OrderWaitPayStatusLvAdapter(final Context context, int layoutResId, List<OrderListInfo.DataBean> data) {

        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final OrderListInfo.DataBean bean) {
        TextView item_over_but_status_status = helper.getView(R.id.item_order_status_status);
        TextView item_over_but_status_money = helper.getView(R.id.item_order_status_money);
        // Only status 1 gets the unpaid label; any other status shows an empty string.
        String status = bean.getStatus() == 1 ? "未付款" : "";
        item_over_but_status_status.setText(status);
        // The total is rounded half up to two places and shown as a double, so a total of 8.5
        // appears as 8.5 rather than 8.50.
        BigDecimal bigDecimal = new BigDecimal(bean.getTotal());
        double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        item_over_but_status_money.setText(context.getString(R.string.string_yuan) + money);

        PersonalListView item_over_but_status_goods_lv = helper.getView(R.id.item_order_status_goods_lv);
        final List<OrderListInfo.DataBean.GoodsesBean> goodses = bean.getGoodses();
        // A new goods adapter is built for every row binding and filled with this order's goods,
        // so the nested list always matches bean.
        OrderGoodsLvAdapter adapter = new OrderGoodsLvAdapter(context, R.layout.item_order_goods_lv);
        item_over_but_status_goods_lv.setAdapter(adapter);
        adapter.replaceAll(goodses);

        TextView item_over_but_status_cancel = helper.getView(R.id.item_order_status_cancel);
        TextView item_over_but_status_pay = helper.getView(R.id.item_order_status_pay);
        // Cancelling takes two steps: this click only opens a confirmation dialog that touching
        // outside cannot close, and only its confirm button sends the request.
        item_over_but_status_cancel.setOnClickListener(v -> {
            systemExitDialog = new SystemExitDialog(context,"确定想取消这个订单?","提示",R.mipmap.ic_exclamatory_mark,"我再想想", "确定");
            systemExitDialog.setCanceledOnTouchOutside(false);
            systemExitDialog.show();
            systemExitDialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
                @Override
                public void onClickSystemExitSureBtn() {
                    systemExitDialog.dismiss();
                    requestOrderModify(bean.getId());
                }

                @Override
                public void onClickCancelBtn() {
                    systemExitDialog.dismiss();
                }
            });
        });


        item_over_but_status_pay.setOnClickListener(v -> {

            // Pay makes no server call here; with a network it opens the order detail screen for
            // this order, without a MineInfo extra.
            if (NetworkUtil.isNetworkPass(context)) {
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("orderId", bean.getId());
                context.startActivity(intent);
            } else {
                ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
            }
        });

        //跳转到商品详情页
        item_over_but_status_goods_lv.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes goodses, the same list handed to the nested adapter above, so it
            // points at the tapped goods item.
            Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
            intent.putExtra("id", goodses.get(position).getGoodsId());
            context.startActivity(intent);
        });
    }

    //查看订单详情
    private void requestUserInfo(String id) {
        //展示加载图
        if (dialog != null) {
            // Same flow as the pickup adapter's footer request: an empty-map user info request
            // whose success opens the detail screen with the order id and the parsed MineInfo.
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        HashMap<String, String> map = new HashMap<>();
        ShopController.getInstance().getNetworkData("https://api.shop.example/api/v2/user/info", map, new NetworkCallBack<String>() {
            @Override
            public void onError(String message) {
                ViewUtils.showToast(context, message);
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                Gson gson = new Gson();
                MineInfo mineInfo = gson.fromJson(data, MineInfo.class);
                if (mineInfo != null && mineInfo.getData() != null) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", id);
                    intent.putExtra("mineInfo", mineInfo);
                    context.startActivity(intent);
                }
            }

            //取消加载图
            private void hideLoading() {
                dialog.dismiss();
            }
        });
        map.clear();
    }

    /**
     * 取消订单
     */
    final void requestOrderModify(String id) {
        // The body is the JSON form of OrderModifyBean(0, 0); the order id goes only into the URL
        // path.
        final OrderModifyBean orderModify = new OrderModifyBean(0, 0);
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        // Neither callback touches the list itself; onCreashSus or onCreashFail lets the owner
        // reload or report, and with no listener set only the dialog closes.
        ShopController.getInstance().postNetworkData("https://api.shop.example/api/v2/order/user/update/" + id, new Gson().toJson(orderModify), new NetworkCallBack<String>() {
            @Override
            public void onError(String message) {
                hideLoading();
                if (onCreashDataList != null) {
                    onCreashDataList.onCreashFail();
                }
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                if (onCreashDataList != null) {
                    onCreashDataList.onCreashSus();
                }
            }

            //取消加载图
            private void hideLoading() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //当用户滚动的时候
        switch (scrollState) {
            // Glide requests resume once the list stops and pause while a finger drags or the list
            // flings, so images load after scrolling ends.
            case SCROLL_STATE_IDLE://停止滚动
                Glide.with(context).resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                Glide.with(context).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    //开放给外部取消或确定的回调借口
    public void setOnCreashDataList(OnCreashDataList onCreashDataList) {
        this.onCreashDataList = onCreashDataList;
    }

    /**
     * onCreashSus follows a successful cancel post, and onCreashFail follows a failed one.
     */
    public interface OnCreashDataList {
        void onCreashSus();

        void onCreashFail();
    }
}
