/*
 * Shows orders in a RecyclerView as a flat run of rows: OrderDataHelper.getDataAfterHandle turns
 * the order beans into one List<Object>, and getItemViewType maps each element's class to a
 * header, goods or footer type. onCreateViewHolder turns that type into a layout and holder, and
 * onBindViewHolder fills the holder from the element at the same position. An empty list is shown
 * as one empty row rather than no rows. Goods rows open the goods detail screen on tap, and the
 * footer's cancel text, when the network is up, fetches the user's info and then opens
 * OrderDetailsActivity with the order id and that info.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.mine.MineInfo;
import com.eltavex.haoxiangjia.model.order.OrderDataHelper;
import com.eltavex.haoxiangjia.model.order.OrderGoodsItem;
import com.eltavex.haoxiangjia.model.order.OrderHeadInfo;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.model.order.OrderPayInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.OrderDetailsActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OrderWaitFinishStatusRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The four view type values are distinct, so each maps to exactly one layout in
     * onCreateViewHolder; TYPE_EMPTY is only returned when allList has no elements.
     */
    private int ITEM_HEADER = 1;
    private int ITEM_CONTENT = 2;
    private int ITEM_FOOTER = 3;
    private int TYPE_EMPTY = 0;

    private Context context;
    /**
     * Flattened rows; an adapter position is used directly as an index into this list.
     */
    private List<Object> allList;
    /**
     * Created on the first request and then reused, so every footer of this adapter shares one
     * wait dialog.
     */
    private Dialog dialog;
    public OrderWaitFinishStatusRvAdapter(Context context, List<OrderListInfo.DataBean> datas) {
        this.context= context;
        allList = OrderDataHelper.getDataAfterHandle(datas);
    }

    /**
     * Replaces the rows without notifying the RecyclerView, so the caller must notify the adapter
     * afterwards for the list to redraw.
     */
    public void setDatas(List<OrderListInfo.DataBean> orderInfos) {
        allList = OrderDataHelper.getDataAfterHandle(orderInfos);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attaching to the RecyclerView.
        if (viewType == TYPE_EMPTY){
            View view = LayoutInflater.from(context).inflate(R.layout.order_empty, parent, false);
            return new EmptyViewHolder(view);
        }else if(viewType == ITEM_HEADER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_finish_head, parent, false);
            return new ViewHolderHeader(view);
        }else if (viewType == ITEM_CONTENT){
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_finish_list, parent, false);
            return new ItemViewHolder(view);
        }else if (viewType == ITEM_FOOTER){
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_finish_foot, parent, false);
            return new ViewHolderFoot(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class was chosen from the element's class in getItemViewType, and each cast
        // below relies on that match. An EmptyViewHolder falls through every branch, so nothing
        // reads allList at position 0 when it is empty.
        if (holder instanceof ViewHolderHeader){
            ViewHolderHeader holderHead = (ViewHolderHeader) holder;
            OrderHeadInfo bean = (OrderHeadInfo) allList.get(position);
            holderHead.tvOrderState.setText(bean.getStatus()+""==""?"":"");
        }else if(holder instanceof ItemViewHolder){
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
           OrderGoodsItem orderGoodsItem = (OrderGoodsItem) allList.get(position);
           GlideUtils.initImageWithFileCache(context,orderGoodsItem.getGurl(),itemHolder.ivOrderPicture);
           itemHolder.tv_name.setText(orderGoodsItem.getGoodsName());
            itemHolder.tvContent.setText(orderGoodsItem.getGoodsDescribe());
            // A null price skips the update and leaves the view's current text.
            if (orderGoodsItem.getSalePrice()!=null) {
                // Only the part before the first "/" is shown, rounded half up to 2 places:
                // "12.345/x" gives 12.35, shown after the yuan string. A first part that is not a
                // decimal number makes the BigDecimal constructor throw NumberFormatException.
                if (orderGoodsItem.getSalePrice().contains("/")){
                    String price = orderGoodsItem.getSalePrice();
                    String[] split = price.split("/");
                    double payment = new BigDecimal(split[0]).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    itemHolder.tvOrderRealprice.setText(context.getString(R.string.string_yuan)+payment);
                }else {
                    double payment = new BigDecimal(orderGoodsItem.getSalePrice()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    itemHolder.tvOrderRealprice.setText(context.getString(R.string.string_yuan)+payment);
                }
            }
            // Quantity is shown after the multiplication sign string, for example a count of 3
            // appears as that sign followed by 3.
            itemHolder.tvCount.setText(context.getString(R.string.string_multiplication) + orderGoodsItem.getGoodsCount());
            // The listener captures this row's item, so a recycled view opens the goods it was
            // last bound to. Prices with "/" take no action; any other price, including null,
            // opens ShowGoodsDetlActivity with getOrderId() under the key "id".
            itemHolder.goods_Ll.setOnClickListener(v->{
                if (orderGoodsItem.getSalePrice() != null && orderGoodsItem.getSalePrice().contains("/")){

                }else {
                    Intent intent = new Intent(context,ShowGoodsDetlActivity.class);
                    intent.putExtra("id",orderGoodsItem.getOrderId());
                    context.startActivity(intent);
                }
            });
        }

        if(holder instanceof ViewHolderFoot){
            ViewHolderFoot footViewHolder = (ViewHolderFoot) holder;
            // The footer total follows the same rules as the goods price: a null total leaves the
            // text alone, and only the part before "/" is rounded to 2 places.
            OrderPayInfo  orderPayInfo = (OrderPayInfo) allList.get(position);
            if (orderPayInfo.getTotal()!=null){
                if (orderPayInfo.getTotal().contains("/")) {
                    String price = orderPayInfo.getTotal();
                    String[] split = price.split("/");
                    double payment = new BigDecimal(split[0]).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    footViewHolder.tvAccount.setText(context.getString(R.string.string_yuan)+payment);
                }else {
                    double payment = new BigDecimal(orderPayInfo.getTotal()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    footViewHolder.tvAccount.setText(context.getString(R.string.string_yuan)+payment);
                }
            }
            // The network check runs at click time, not at bind time; when it fails, only a toast
            // is shown and no request is made.
            footViewHolder.tvCancle.setOnClickListener(v->{
                if (NetworkUtil.isNetworkPass(context)) {
                    requestUserInfo(orderPayInfo.getId());
                } else {
                    ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // Reports one row for an empty list so the empty layout has a position: 0 elements give 1,
        // while 5 elements give 5.
        return allList.size()==0?1:allList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // The empty check comes first so allList.get is never called on an empty list; elements of
        // any other class are treated as goods rows.
        if (allList.size() == 0)
            viewType = TYPE_EMPTY;
        else if (allList.get(position) instanceof OrderHeadInfo)
            viewType = ITEM_HEADER;
        else if (allList.get(position) instanceof OrderGoodsItem)
            viewType = ITEM_CONTENT;
        else if (allList.get(position) instanceof OrderPayInfo)
            viewType = ITEM_FOOTER;
        else
            viewType = ITEM_CONTENT;
        return viewType;
    }

    /**
     * Has no bound fields; it only holds the inflated empty layout.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_order_picture)
        ImageView ivOrderPicture;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_order_realprice)
        TextView tvOrderRealprice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.goods_Ll)
        LinearLayout goods_Ll;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
    /**
     * Its fields are filled by ButterKnife.bind in the constructor; only tvAccount and tvCancle
     * are set in onBindViewHolder.
     */
    static class ViewHolderFoot extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.getGoods_time)
        TextView getGoods_time;
        @BindView(R.id.getGoods_Sh)
        TextView getGoods_Sh;
        @BindView(R.id.getGoods_Pl)
        TextView getGoods_Pl;
        public ViewHolderFoot(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo(final String id) {
        // Shows the existing wait dialog again, or creates one through ViewUtils.showWaitDialog on
        // the first call.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        // The request carries no parameters; the order id is only used after the reply arrives,
        // when the detail screen is opened.
        HashMap<String, String> params = new HashMap<>();
        String getUserInfoUrl = "https://shop.example/api/v2/user/info";
        // The reply comes back through the callback, and both the error and success paths dismiss
        // the dialog before doing anything else.
        ShopController.getInstance().getNetworkData(getUserInfoUrl, params, new NetworkCallBack<String>() {
            // Reads the dialog field, which was set above before the request was sent.
            private void hideLoading() {
                dialog.dismiss();
            }
            @Override
            public void onError(String message) {
                ViewUtils.showToast(context, message);
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                hideLoading();
                Gson gson = new Gson();
                // The reply text must be MineInfo JSON; a null result or null data dismisses the
                // dialog and opens nothing.
                MineInfo mineInfo = gson.fromJson(data, MineInfo.class);
                if(mineInfo != null && mineInfo.getData() != null){
                    // Passing mineInfo as an extra requires MineInfo to be one of the types Intent
                    // extras accept.
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", id);
                    intent.putExtra("mineInfo", mineInfo);
                    context.startActivity(intent);
                }
            }
        });
        params.clear();
    }

}
