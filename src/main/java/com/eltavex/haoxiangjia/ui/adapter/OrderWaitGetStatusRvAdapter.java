/*
 * Shows orders waiting for pickup as a flat run of rows: a header with the state, one row per
 * goods item, and a footer with the total and a button. OrderDataHelper flattens the orders into
 * OrderHeadInfo, OrderGoodsItem and OrderPayInfo objects. getItemViewType maps each object's class
 * to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * same object back to fill it. An empty list still yields one placeholder row.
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

public class OrderWaitGetStatusRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Flat mix of OrderHeadInfo, OrderGoodsItem and OrderPayInfo objects indexed by adapter
     * position, except that an empty list is shown as one placeholder row.
     */
    private List<Object> allList;
    /**
     * Wait dialog shared by every footer request of this adapter; it is created on first use, then
     * only shown and dismissed.
     */
    private Dialog dialog;
    /**
     * View type codes only need to differ from each other; TYPE_EMPTY is returned only when
     * allList is empty.
     */
    private int ITEM_HEADER = 0x001;
    private int ITEM_CONTENT = 0x002;
    private int ITEM_FOOTER = 0x003;
    private int TYPE_EMPTY=0x000;

    public OrderWaitGetStatusRvAdapter(Context context, List<OrderListInfo.DataBean> datas) {
        this.context = context;
        allList = OrderDataHelper.getDataAfterHandle(datas);
    }

    /**
     * Rebuilds the flattened list the same way as the constructor; no notify call is made here, so
     * the caller refreshes the RecyclerView afterwards.
     */
    public void setDatas(List<OrderListInfo.DataBean> datas) {
        allList = OrderDataHelper.getDataAfterHandle(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch matches a code from getItemViewType, which returns only these four, so the
        // null at the end is not reached through it.
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(R.layout.order_empty, parent, false);
            return new EmptyViewHolder(view);
        }
        if (viewType == ITEM_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_get_head, parent, false);
            return new ViewHolderHeader(view);
        }
        if (viewType == ITEM_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_get_list, parent, false);
            return new ItemViewHolder(view);
        }
        if (viewType == ITEM_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_order_get_foot, parent, false);
            return new ViewHolderFoot(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader headerHolder = (ViewHolderHeader) holder;
            // The header text is set only for status 2; every other status shows an empty string.
            OrderHeadInfo headerInfo = (OrderHeadInfo) allList.get(position);
            headerHolder.tvOrderState.setText(headerInfo.getStatus() == 2 ? "配货中" : "");
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final OrderGoodsItem goodsItem = (OrderGoodsItem) allList.get(position);
            GlideUtils.initImageWithFileCache(context,goodsItem.getGurl(), itemHolder.ivOrderPicture);
            itemHolder.tv_name.setText(goodsItem.getGoodsName());
            itemHolder.tvContent.setText(goodsItem.getGoodsDescribe());
            // A null price leaves the text view as it was. When the price contains a slash, only
            // the part before the first slash is used: "12.345/6" gives "12.345", which is rounded
            // half up to 12.35.
            if (goodsItem.getSalePrice() != null) {
                if (goodsItem.getSalePrice().contains("/")) {
                    String[] split = goodsItem.getSalePrice().split("/");
                    String nosalePrice = split[0];
                    BigDecimal bigDecimal = new BigDecimal(nosalePrice);
                    // Converting to double drops trailing zeros, so "10.50" shows the string_yuan
                    // text followed by 10.5, and "10" shows 10.0; text that is not a number makes
                    // the BigDecimal constructor throw NumberFormatException.
                    double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    itemHolder.tvOrderRealprice.setText(context.getString(R.string.string_yuan) + money);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(goodsItem.getSalePrice());
                    double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    itemHolder.tvOrderRealprice.setText(context.getString(R.string.string_yuan) + money);
                }
            }
            itemHolder.tvCount.setText(context.getString(R.string.string_multiplication) + goodsItem.getGoodsCount());
            //跳转到商品详情页
            itemHolder.goods_Ll.setOnClickListener(view -> {
                // Goods whose price holds "/" don't open the detail page.
                if (goodsItem.getSalePrice() != null && goodsItem.getSalePrice().contains("/")) {
                    return;
                }
                // Each bind sets a new listener capturing this row's goodsItem; the id extra
                // carries that item's getOrderId.
                Intent intent = new Intent(context, ShowGoodsDetlActivity.class);
                intent.putExtra("id", goodsItem.getOrderId());
                context.startActivity(intent);
            });
        }
        if (holder instanceof ViewHolderFoot) {
            ViewHolderFoot viewHolderFoot = (ViewHolderFoot) holder;
            final OrderPayInfo orderPayInfo = (OrderPayInfo) allList.get(position);
            // The footer total follows the same rules as the goods price, so "99.995" rounds half
            // up to 100.00 and is shown as 100.0.
            if (orderPayInfo.getTotal() != null) {
                if (orderPayInfo.getTotal().contains("/")) {
                    String[] split = orderPayInfo.getTotal().split("/");
                    String total = split[0];
                    BigDecimal bigDecimal = new BigDecimal(total);
                    double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    viewHolderFoot.tvAccount.setText(context.getString(R.string.string_yuan) + money);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(orderPayInfo.getTotal());
                    double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    viewHolderFoot.tvAccount.setText(context.getString(R.string.string_yuan) + money);
                }
            }
            viewHolderFoot.tvCancle.setOnClickListener(view -> {
                // With a network the click starts requestUserInfo for this footer's order id;
                // without one it only shows the disconnected message.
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
        // Returning 1 for an empty list makes room for the placeholder row that getItemViewType
        // marks as TYPE_EMPTY.
        return allList.size() == 0 ? 1 : allList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (allList.size() == 0) {
            return TYPE_EMPTY;
        }
        if (allList.get(position) instanceof OrderHeadInfo) {
            return ITEM_HEADER;
        } else if (allList.get(position) instanceof OrderGoodsItem) {
            return ITEM_CONTENT;
        } else if (allList.get(position) instanceof OrderPayInfo) {
            return ITEM_FOOTER;
        } else {
            // Any other object type falls back to the goods row, whose binding then casts it to
            // OrderGoodsItem.
            return ITEM_CONTENT;
        }
    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;

        ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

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
        @BindView(R.id.goods_Ll)
        LinearLayout goods_Ll;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderFoot extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_cancle)
        TextView tvCancle;

        ViewHolderFoot(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //查看订单详情
    private void requestUserInfo(String id) {
        //展示加载图
        if (dialog != null) {
            // The dialog field is shared by every call, so a later call shows the existing dialog
            // again instead of creating a second one.
            dialog.show();
        } else {
            dialog = ViewUtils.showWaitDialog(context);
        }
        // The request sends an empty map, so the order id is not part of it; id only travels on to
        // the detail screen.
        HashMap<String, String> map = new HashMap<>();
        // On error the message is toasted. On success the JSON is parsed into MineInfo, and only
        // if it has data is OrderDetailsActivity opened with the order id and that MineInfo as
        // extras.
        ShopController.getInstance().getNetworkData("https://api.shop.example/api/v2/user/info", map, new NetworkCallBack<String>() {
            @Override
            public void onError(String message) {
                ViewUtils.showToast(context, message);
                hideLoading();
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is dismissed before parsing, so it closes even when the reply has no
                // data and nothing is opened.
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
}
