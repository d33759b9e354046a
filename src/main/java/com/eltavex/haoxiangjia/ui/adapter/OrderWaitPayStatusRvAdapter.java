/*
 * Shows unpaid orders as a flat RecyclerView list of header, goods and footer entries that
 * OrderDataHelper builds from the raw order data. The row type comes from each entry's class, and
 * binding casts the entry back to that class, so allList and the view types must stay in step.
 * Footer buttons either open the order details screen or confirm and post a cancel request. The
 * result of that request goes to the optional OnCreashDataList listener. A shared wait dialog
 * field is shown while a cancel request runs and is dismissed by both callbacks.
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
import com.eltavex.haoxiangjia.bean.OrderModifyBean;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.model.order.OrderDataHelper;
import com.eltavex.haoxiangjia.model.order.OrderGoodsItem;
import com.eltavex.haoxiangjia.model.order.OrderHeadInfo;
import com.eltavex.haoxiangjia.model.order.OrderListInfo;
import com.eltavex.haoxiangjia.model.order.OrderPayInfo;
import com.eltavex.haoxiangjia.ui.activity.shop.OrderDetailsActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.view.SystemExitDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * 待付款订单的适配器
 *
 */
public class OrderWaitPayStatusRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. TYPE_EMPTY
     * marks the single placeholder row used when there is no data.
     */
    private int ITEM_HEADER = 0x01;
    private int ITEM_CONTENT = 0x02;
    private int ITEM_FOOTER = 0x03;
    private int TYPE_EMPTY = 0x00;
    //数据集
    Context context;
    /**
     * Mixed OrderHeadInfo, OrderGoodsItem and OrderPayInfo entries; adapter positions index
     * straight into this list.
     */
    private List<Object> allList;
    private OnCreashDataList onCreashDataList;

    public OrderWaitPayStatusRvAdapter(Context context, List<OrderListInfo.DataBean> data) {
        this.context = context;
        this.allList = OrderDataHelper.getDataAfterHandle(data);
    }

    public void setDatas(List<OrderListInfo.DataBean> data) {
        this.allList = OrderDataHelper.getDataAfterHandle(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type code maps to its own layout and holder. The empty type inflates the
        // placeholder layout for the one row that getItemCount reports on an empty list.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_empty, parent, false);
            return new EmptyViewHolder(view);
        }

        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_head, parent, false);
            return new ViewHolderHeader(view);
        }

        if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_list, parent, false);
            return new ItemViewHolder(view);
        }

        if (viewType == ITEM_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_foot, parent, false);
            return new ViewHolderFoot(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class tells which entry class sits at this position, so each cast below
        // relies on getItemViewType having matched the same entry.
        if (holder instanceof ViewHolderHeader) {
            final ViewHolderHeader viewholderHead = (ViewHolderHeader) holder;
            OrderHeadInfo orderHeadInfo = (OrderHeadInfo) allList.get(position);
            int status = orderHeadInfo.getStatus();
            // Only status 1 gets a label; any other status leaves the state text blank.
            viewholderHead.tvOrderState.setText(status == 1 ? "未付款" : "");

        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewholderContent = (ItemViewHolder) holder;
            final OrderGoodsItem goodsItem = (OrderGoodsItem) allList.get(position);
            GlideUtils.initImageWithFileCache(context, goodsItem.getGurl(), viewholderContent.ivOrderPicture);
            viewholderContent.tv_name.setText(goodsItem.getGoodsName());
            viewholderContent.tvContent.setText(goodsItem.getGoodsDescribe());
            String salePrice = goodsItem.getSalePrice();
            // Only the part of the sale price before the first slash is shown. For example
            // "12.345/abc" gives split[0] "12.345", which rounds half up to 12.35. Because the
            // rounded value passes through a double, "8.50" is shown as 8.5. The part before the
            // slash must be a plain decimal for the BigDecimal constructor.
            if (goodsItem.getSalePrice() != null) {

                if (salePrice.contains("/")) {
                    String[] split = salePrice.split("/");
                    BigDecimal b = new BigDecimal(split[0]);
                    double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    viewholderContent.tvOrderRealprice.setText(context.getString(R.string.string_yuan) + money);
                } else {
                    BigDecimal b = new BigDecimal(goodsItem.getSalePrice());
                    double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    viewholderContent.tvOrderRealprice.setText(context.getString(R.string.string_yuan) + money);
                }
            }
            // Goods that are deleted or not on sale show the overlay and have their price text
            // replaced by the no-sale string, which overwrites the price set just above. Otherwise
            // the overlay is hidden, so a recycled row does not keep it.
            if (!goodsItem.isDeleted() && goodsItem.isSale()) {
                viewholderContent.item_frag_shop_isSale.setVisibility(View.GONE);
            } else {
                viewholderContent.item_frag_shop_isSale.setVisibility(View.VISIBLE);
                viewholderContent.tvOrderRealprice.setText(context.getString(R.string.string_no_sale));
            }
            viewholderContent.tvCount.setText(context.getString(R.string.string_multiplication) + goodsItem.getGoodsCount());

            // Goods with a slash in the sale price do not open the detail screen. Others open
            // ShowGoodsDetlActivity with the item's getOrderId value under the "id" extra.
            viewholderContent.goods_Ll.setOnClickListener(view -> {
                if (goodsItem.getSalePrice() != null && goodsItem.getSalePrice().contains("/"))
                    return;
                Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
                intent.putExtra("id", goodsItem.getOrderId());
                context.startActivity(intent);
            });
            // Tapping the overlay shown for unsellable goods only shows a toast.
            viewholderContent.item_frag_shop_isSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.showToast(context, context.getString(R.string.string_goods_no_sale));
                }
            });
        }

        // This is a separate if, not part of the chain above. A holder is only one of these
        // classes, so at most one branch runs.
        if (holder instanceof ViewHolderFoot) {
            final ViewHolderFoot viewHolderFoot = (ViewHolderFoot) holder;
            final OrderPayInfo orderPayInfo = (OrderPayInfo) allList.get(position);
            // The total is formatted like the goods price: the text before any slash, rounded half
            // up to two places and prefixed with the string_yuan text. A null total leaves
            // whatever text the view already had.
            if (orderPayInfo.getTotal() != null) {
                if (orderPayInfo.getTotal().contains("/")) {

                    String[] split = orderPayInfo.getTotal().split("/");
                    BigDecimal b = new BigDecimal(split[0]);
                    double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    viewHolderFoot.tvAccount.setText(context.getString(R.string.string_yuan) + money);
                } else {

                    BigDecimal b = new BigDecimal(orderPayInfo.getTotal());
                    double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    viewHolderFoot.tvAccount.setText(context.getString(R.string.string_yuan) + money);
                }
            }

            // Cancelling asks for confirmation first, and touching outside the dialog does not
            // close it. The sure button dismisses the dialog, checks the network, and only then
            // calls requestOrderModify with this footer's order id.
            viewHolderFoot.tvCancle.setOnClickListener(view -> {
                SystemExitDialog dialog = new SystemExitDialog(context, "确定想取消这个订单?", "提示", R.mipmap.ic_exclamatory_mark, "我再想想", "确定");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setOnClickSystemExitListener(new SystemExitDialog.OnClickSystemExitListener() {
                    @Override
                    public void onClickSystemExitSureBtn() {
                        dialog.dismiss();
                        if (NetworkUtil.isNetworkPass(context)) {
                            requestOrderModify(orderPayInfo.getId());
                        } else {
                            ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                        }

                    }

                    @Override
                    public void onClickCancelBtn() {
                        dialog.dismiss();

                    }
                });
            });
            // Pay is refused for an order marked deleted. An order with one goods entry or fewer
            // gets the single-goods no-sale toast, and more entries get the order-level tip.
            // Otherwise, when the network is up, OrderDetailsActivity opens with the order id
            // under "orderId".
            viewHolderFoot.tvPay.setOnClickListener(view -> {
                if (orderPayInfo.isDeleted()) {
                    if (orderPayInfo.getGoodsSize() <= 1)
                        ViewUtils.showToast(context, context.getString(R.string.string_goods_no_sale));
                    else
                        ViewUtils.showToast(context, context.getString(R.string.string_order_no_sale_plz_tip));
                    return;
                }
                if (NetworkUtil.isNetworkPass(context)) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("orderId", orderPayInfo.getId());
                    context.startActivity(intent);
                } else {
                    ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                }

            });
        }
    }

    /**
     * Wait dialog shared by all cancel requests. The first request creates it, later ones show it
     * again, and either callback dismisses it.
     */
    private Dialog dialog;

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row can appear; getItemViewType
        // returns TYPE_EMPTY for that position.
        return allList.size() == 0 ? 1 : allList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (allList.size() == 0) return TYPE_EMPTY;
        // The entry's class picks the type, and any other class falls through to ITEM_CONTENT.
        if (allList.get(position) instanceof OrderHeadInfo) return ITEM_HEADER;
        if (allList.get(position) instanceof OrderGoodsItem) return ITEM_CONTENT;
        if (allList.get(position) instanceof OrderPayInfo) return ITEM_FOOTER;
        return ITEM_CONTENT;
    }

    /**
     * 修改订单的状态 从未付款到已取消
     *
     * @param orderId 订单的id
     */
    final void requestOrderModify(String orderId) {
        // The wait dialog is created once through showWaitDialog and shown again on later calls.
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        ShopController controller = ShopController.getInstance();
        // The body is the JSON form of OrderModifyBean(0, 0), and the order id is appended to the
        // cancel URL path.
        OrderModifyBean bean = new OrderModifyBean(0, 0);
        String url = "https://www.shop.example/api/v2/order/cancel/" + orderId;
        controller.postNetworkData(url, new Gson().toJson(bean), new NetworkCallBack<String>() {
            @Override
            public void onError(String message) {
                // Both outcomes dismiss the wait dialog before telling the listener. The listener
                // is optional and is skipped when unset.
                hideLoading();
                if (onCreashDataList != null)
                    onCreashDataList.onCreashFail();
            }

            @Override
            public void onSuccess(String info) {
                hideLoading();
                if (onCreashDataList != null)
                    onCreashDataList.onCreashSus();
            }

            private void hideLoading() {
                dialog.dismiss();
            }
        });
    }

    public void setOnCreashDataList(OnCreashDataList onCreashDataList) {
        this.onCreashDataList = onCreashDataList;
    }

    /**
     * Receives onCreashSus after a cancel request succeeds and onCreashFail after it errors.
     */
    public interface OnCreashDataList {
        void onCreashSus();

        void onCreashFail();
    }

    /**
     * Header holder; ButterKnife.bind fills tvOrderState through the matching ViewHolderHeader
     * binding.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;

        ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Goods row holder. item_frag_shop_isSale is the overlay shown for goods that cannot be
     * bought, and goods_Ll is the tappable row area.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order_picture)
        ImageView ivOrderPicture;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_order_realprice)
        TextView tvOrderRealprice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.item_frag_shop_isSale)
        View item_frag_shop_isSale;
        @BindView(R.id.goods_Ll)
        LinearLayout goods_Ll;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Footer holder with the order total and the cancel and pay buttons; tvPay is bound to the
     * item_order_status_pay id.
     */
    static class ViewHolderFoot extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.item_order_status_pay)
        TextView tvPay;

        ViewHolderFoot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Placeholder holder for the empty list; it declares no bound views.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
