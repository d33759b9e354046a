/*
 * Backs a list of orders awaiting payment, building one row per order with its status label, total
 * and an inline list of goods rows. Each row's cancel button asks for confirmation, then posts a
 * cancel request for that order. Its pay button checks the network, fetches the user's info and
 * opens the order details screen with the order id and that info. One wait dialog is created
 * lazily and reused by both requests. The adapter also listens to the list's scrolling so Glide
 * image loading pauses while the list moves.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.bean.OrderModifyBean;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.OrderDetailsActivity;
import com.eltavex.haoxiangjia.ui.adapter.OrderGoodsLvAdapter;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;

import java.util.HashMap;
import java.util.List;

public class OrderWaitPayStatusLvAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private LayoutInflater mInflater;
    private Context context;
    private List<OrderListInfo.DataBean> itemsBeanList;
    /**
     * Visible window written by onScroll: mStart is the first visible position and mEnd the
     * exclusive end.
     */
    private int mStart, mEnd;
    /**
     * Created on the first request through ViewUtils.showWaitDialog and only re-shown after that,
     * so cancel and pay share one instance.
     */
    private Dialog dialog;

    /**
     * True from construction until the first onScroll call that reports at least one visible item.
     */
    private boolean mFirstIn;

    /**
     * Keeps the caller's list reference, so later changes to that list show after
     * notifyDataSetChanged. Registering here replaces any scroll listener the ListView already
     * had.
     */
    public OrderWaitPayStatusLvAdapter(Context context, List<OrderListInfo.DataBean> items, ListView lv) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.itemsBeanList = items;
        lv.setOnScrollListener(this);
        mFirstIn = true;
    }

    @Override
    public int getCount() {
        return itemsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the order's id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_order_wait_pay_status_lv, parent, false);
            holder.status = convertView.findViewById(R.id.item_order_status_status);
            holder.money = convertView.findViewById(R.id.item_order_status_money);
            holder.personalListView = convertView.findViewById(R.id.item_order_status_goods_lv);
            holder.cancelBtn = convertView.findViewById(R.id.item_order_status_cancel);
            holder.payBtn = convertView.findViewById(R.id.item_order_status_pay);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderListInfo.DataBean bean = itemsBeanList.get(position);
        // Only status 1 gets a label; any other status leaves the text empty.
        holder.status.setText(bean.getStatus() == 1 ? "未付款" : "");
        holder.money.setText(context.getString(R.string.string_yuan) + bean.getTotal());
        List<OrderListInfo.DataBean.GoodsesBean> goodsesBeans = bean.getGoodses();
        // A recycled row still holds the goods views of the order it showed before, so they must
        // be cleared or they would pile up under the new order.
        holder.personalListView.removeAllViews();

        // One row per goods entry, each filled by the goods adapter with that entry's data.
        holder.orderGoodsLvAdapter = new OrderGoodsLvAdapter(context, R.layout.item_order_goods_lv, goodsesBeans);
        // Passing null as convertView makes the goods adapter inflate a fresh view each time; for
        // an order with 3 goods, 3 child views are added to the LinearLayout.
        for (int i = 0; i < goodsesBeans.size(); i++) {
            View goodsView = holder.orderGoodsLvAdapter.getView(i, null, holder.personalListView);
            holder.personalListView.addView(goodsView);
        }
        // The listener is set again on every bind, so it always captures the bean for the current
        // position rather than for the recycled row's old order.
        holder.cancelBtn.setOnClickListener(v -> {
            systemExitDialog = new SystemExitDialog(context, "确定想取消这个订单?", "提示", R.mipmap.ic_exclamatory_mark, "我再想想", "确定");
            // Touching outside does not close the dialog, so the user has to pick one of its two
            // buttons.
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

        holder.payBtn.setOnClickListener(v -> {
            // With no network the user only gets a toast and nothing is requested.
            if (NetworkUtil.isNetworkPass(context)) {
                requestUserInfo(bean.getId());
            } else {
                ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        private TextView status;
        private TextView money;
        private LinearLayout personalListView;
        private OrderGoodsLvAdapter orderGoodsLvAdapter;
        private TextView cancelBtn;
        private TextView payBtn;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                // Idle resumes the image loads that were paused while the list moved.
                Glide.with(context).resumeRequests();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case OnScrollListener.SCROLL_STATE_FLING:
                // Touch scrolling and flinging both pause Glide requests for this context.
                Glide.with(context).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mStart = firstVisibleItem;
        // For example, firstVisibleItem 4 with 5 visible items gives mStart 4 and mEnd 9.
        mEnd = firstVisibleItem + visibleItemCount;
        if (mFirstIn && 0 < visibleItemCount) {
            mFirstIn = false;
        }
    }

    /**
     * Holds the most recently opened cancel-confirmation dialog; its callbacks dismiss it through
     * this field.
     */
    SystemExitDialog systemExitDialog;

    /**
     * 请求用户信息
     */
    private void requestUserInfo(String id) {
        // Shows the shared wait dialog before the request; both callbacks dismiss it.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        HashMap<String, String> params = new HashMap<>();
        ShopController.getInstance().getNetworkData("https://www.shop.example/api/v2/user/info", params, new NetworkCallBack<String>() {

            @Override
            public void onSuccess(final String result) {
                hideLoading();
                Gson gson = new Gson();
                MineInfo mineInfo = gson.fromJson(result, MineInfo.class);
                // The details screen opens only when the response parses and has a data block;
                // otherwise the wait dialog just closes.
                if (mineInfo != null && mineInfo.getData() != null) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", id);
                    // MineInfo travels as an intent extra, so it is serialized or parcelled along
                    // with the order id.
                    intent.putExtra("mineInfo", mineInfo);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                dialog.dismiss();
            }
        });
        params.clear();
    }

    /**
     * Posts an OrderModifyBean(0, 0) as JSON to the cancel endpoint with the order id appended to
     * the path. Success only shows a toast; the adapter's list is not changed here.
     */
    final void requestOrderModify(String id) {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        ShopController.getInstance().postNetworkData("https://www.shop.example/api/v2/order/cancel/" + id, new Gson().toJson(new OrderModifyBean(0, 0)), new NetworkCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                hideLoading();
                ViewUtils.showToast(context,"订单取消成功");
            }

            @Override
            public void onError(String errorMsg) {
                ViewUtils.showToast(context, errorMsg);
                hideLoading();
            }

            private void hideLoading() {
                dialog.dismiss();
            }
        });
    }
}
