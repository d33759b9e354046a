/*
 * Binds one list row per order bean through QuickAdapter's convert. Each row shows the status
 * label, the rounded paid total and a nested goods list backed by a fresh OrderGoodsLvAdapter.
 * Tapping a goods entry opens ShowGoodsDetlActivity with that entry's goods id, and tapping the
 * cancel text, when the network is up, fetches user info and opens OrderDetailsActivity with the
 * order id. Every row shares one wait dialog field.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.OrderDetailsActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.view.PersonalListView;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OrderWaitGetStatusLvAdapter extends QuickAdapter<OrderListInfo.DataBean> {

    private Context context;
    /**
     * Created on the first cancel click and then reused by every row's request.
     */
    private Dialog dialog;

    /**
     * layoutResId is the row layout; the convert lookups expect it to contain the
     * item_order_status_ ids.
     */
    public OrderWaitGetStatusLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public OrderWaitGetStatusLvAdapter(Context context, int layoutResId, List<OrderListInfo.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final OrderListInfo.DataBean item) {
        // Views are looked up in the row being bound, so a recycled row is rewritten on each call.
        final TextView tvStatus = helper.getView(R.id.item_order_status_status);
        TextView tvMoney = helper.getView(R.id.item_order_status_money);
        TextView tvCancle = helper.getView(R.id.item_order_status_cancel);

        // Only status 6 has a label; any other status sets an empty string, which also clears the
        // text left on a recycled row.
        String status = "";
        switch (item.getStatus()) {
            case 6:
                status = "已送达提货点";
                break;
        }
        tvStatus.setText(status);

        // 实付款的值
        String total = item.getTotal();
        // Only the part before the first "/" is shown, half-up to 2 places as a double, so "8.00"
        // becomes 8.0; a null total leaves the text as it was.
        if (total != null) {
            double payment = new BigDecimal(total.split("/")[0]).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvMoney.setText(context.getString(R.string.string_yuan)+payment);
        }

        // A new goods adapter is built on every bind, and goodses is captured for the click
        // listener below.
        final List<OrderListInfo.DataBean.GoodsesBean> goodses = item.getGoodses();
        OrderGoodsLvAdapter adapter = new OrderGoodsLvAdapter(context, R.layout.item_order_goods_lv);
        PersonalListView listView = helper.getView(R.id.item_order_status_goods_lv);
        listView.setAdapter(adapter);
        adapter.replaceAll(goodses);

        // Set again on each bind so that a click uses the order currently shown in this row.
        tvCancle.setOnClickListener(v -> {
            if (NetworkUtil.isNetworkPass(context)) {
                requestUserInfo(item.getId());
            } else {
                ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
            }
        });

        // The list position indexes the same goodses list the inner adapter was filled with:
        // tapping the third entry sends goodses.get(2).getGoodsId().
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
            intent.putExtra("id", goodses.get(position).getGoodsId());
            context.startActivity(intent);
        });
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo(final String id) {
        // Reuses the shared dialog if one exists, otherwise creates it through
        // ViewUtils.showWaitDialog.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        // No parameters are sent; the order id is kept only for the intent opened on success.
        HashMap<String, String> params = new HashMap<>();
        String getUserInfoUrl = "https://shop.example/api/v2/user/info";
        // The callback runs after the request ends; both outcomes dismiss the dialog first, and
        // success opens details only when the parsed MineInfo and its data are non-null.
        ShopController.getInstance().getNetworkData(getUserInfoUrl, params, new NetworkCallBack<String>() {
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
                if(mineInfo != null && mineInfo.getData() != null){
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", id);
                    intent.putExtra("mineInfo", mineInfo);
                    context.startActivity(intent);
                }
            }

            // Dismisses the adapter's shared dialog field rather than a per-request copy.
            private void hideLoading() {
                dialog.dismiss();
            }
        });
        params.clear();

    }

    }
