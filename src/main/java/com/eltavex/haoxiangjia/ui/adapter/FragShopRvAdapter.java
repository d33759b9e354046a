/*
 * Shows the shopping cart as rows of CartModelInfo.DataBean with a stock label, sale overlay,
 * weight tag, price and quantity stepper, and forwards user actions to registered callbacks. On
 * every bind and on several clicks, isHaveStock first recomputes the row's stock status into the
 * shared fields stockSetStr, stockToastStr and mTotalStock, which the caller reads immediately
 * afterwards. Goods that are missing, deleted or off sale show the overlay, ignore the stepper and
 * answer row taps with a toast. Weight tags of goods with collections open a
 * GoodsSpecificationsDialog, whose update reports the whole list; quantity changes go to the
 * update listener with type 2.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.ToastUtils;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseRecyclerAdapter;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.interfc.OnRecyclerItemClickListener;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;
import com.eltavex.haoxiangjia.ui.view.GoodsSpecificationsDialog;
import com.eltavex.haoxiangjia.ui.widget.AddOrReduceView;

import java.util.List;

public class FragShopRvAdapter extends BaseRecyclerAdapter<CartModelInfo.DataBean> {


    private Context context;
    private List<CartModelInfo.DataBean> mList;
    private RecyclerView mRecyclerView;
    private String editState;

    //选中状态所更新的接口
    private addGoodsListItemLister mlistItemLister;
    //增加购物车和减去购物车的接口
    private addShopUpdateListener updateListener;
    //item点击接口
    private OnRecyclerItemClickListener monItemClickListener;
    private ShopController shopController;
    private GoodsSpecificationsDialog goodsSpecificationsDialog;
    /**
     * Toast and label text last written by isHaveStock; they are shared by all rows, so read them
     * only right after calling it for the same item.
     */
    private String stockToastStr = "";
    private String stockSetStr = "";
    /**
     * Stock plus parent stock of the item last passed to isHaveStock; the plus handler recomputes
     * it before comparing.
     */
    private int mTotalStock;
    private CartModelInfo.DataBean dataBeanDelete;
    private int itemPosition;


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    //编辑和完成
    public void setIsEdit(String editState) {
        this.editState = editState;
    }

    public FragShopRvAdapter(Context context, List<CartModelInfo.DataBean> mList, GoodsSpecificationsDialog goodsSpecificationsDialog) {
        super(context);
        this.context = context;
        this.mList = mList;
        this.mRecyclerView = mRecyclerView;
        this.goodsSpecificationsDialog = goodsSpecificationsDialog;
        shopController = ShopController.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_frag_shop_rv, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, CartModelInfo.DataBean data) {


        ViewHolder myViewHolder = (ViewHolder) viewHolder;

        isHaveStock(data);
        // The colour follows the literal status strings isHaveStock writes: red for "库存不足", orange
        // for "明日可提", and the main text colour for a stock count or an empty label.
        if ("库存不足".equals(stockSetStr)) {
            myViewHolder.item_frag_shop_stock.setTextColor(context.getResources().getColor(R.color.get_code_red));
        } else if ("明日可提".equals(stockSetStr)) {
            myViewHolder.item_frag_shop_stock.setTextColor(context.getResources().getColor(R.color.color_FA7F12));
        } else {
            myViewHolder.item_frag_shop_stock.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
        }
        myViewHolder.item_frag_shop_stock.setText(stockSetStr);
        // The box is cleared on every bind whatever the model holds, so a recycled holder never
        // keeps another row's tick.
        myViewHolder.item_frag_shop_cb.setChecked(false);

        if (data.getGoods() != null) {

            // The overlay is shown for deleted or off-sale goods and hidden otherwise.
            if (isSaleNoTip(data)) {
                myViewHolder.item_frag_shop_isSale.setVisibility(View.GONE);
            } else {
                myViewHolder.item_frag_shop_isSale.setVisibility(View.VISIBLE);
            }
            // Only the first thumbnail's URL is loaded; a null or empty list makes no request.
            if (data.getGoods().getThumbnail() != null && !data.getGoods().getThumbnail().isEmpty()) {
                GlideUtils.initImageWithFileCache(context, data.getGoods().getThumbnail().get(0).getUrl(),
                        myViewHolder.item_frag_shop_iv);
            }

            //设置商品的名字
            myViewHolder.item_frag_shop_des.setText(data.getGoods().getName());

            // 重量显示
            if (data.getGoods().getCollections() == null || data.getGoods().getCollections().isEmpty()) {
                // The text is weight then unit in both branches, e.g. 500 and "kg" give "500kg".
                myViewHolder.item_frag_shop_containNum.setText(data.getGoods().getWeight() + data.getGoods().getWeightUnit());
                myViewHolder.item_frag_shop_containNum.setBackground(context.getResources().getDrawable(R.drawable.shape_item_frag_shop_tv_bg));
                // Clearing the listener matters because the holder may come from a row with
                // collections and would otherwise still open its dialog.
                myViewHolder.item_frag_shop_containNum.setOnClickListener(null);

            } else {
                myViewHolder.item_frag_shop_containNum.setText(data.getGoods().getWeight() + data.getGoods().getWeightUnit());
                myViewHolder.item_frag_shop_containNum.setBackground(context.getResources().getDrawable(R.drawable.spinner_drop_down_shape));
                // 切换规格
                myViewHolder.item_frag_shop_containNum.setOnClickListener(v -> {
                    // Each tap creates a new dialog for this item and replaces the field with it;
                    // when the dialog reports an update, the list listener receives the whole
                    // current data list.
                    goodsSpecificationsDialog = new GoodsSpecificationsDialog(context, data);
                    goodsSpecificationsDialog.setOnShopUpdateListener(info -> mlistItemLister.onAddAllLister(getData()));
                    goodsSpecificationsDialog.show();
                });

            }
            // A null price is shown as "0" after the currency string.
            String price_unit = data.getGoods().getPrice() == null ? "0" : data.getGoods().getPrice();

            // 价格显示
            myViewHolder.item_frag_shop_money.setText(context.getString(R.string.string_yuan) + price_unit);


        }
        // Shows the model's count; isHaveStock above already judged this same number.
        myViewHolder.addOrReduceView.setNum(data.getNumber() + "");

        //点击选中按钮
        myViewHolder.item_frag_shop_cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When the editState flag equals "完成" (editing), out-of-stock rows may still be ticked;
                // otherwise the tick is undone and the out-of-stock toast shown.
                if (isHaveStock(data).equals("库存不足") && !"完成".equals(editState)) {
                    myViewHolder.item_frag_shop_cb.setChecked(false);
                    ToastUtils.showShortToast(context, stockToastStr);
                } else {
                    // The list listener must be set before any tap; it gets the tapped position
                    // and item.
                    mlistItemLister.onAddLister(position, data);
                }
            }
        });

        //点击加号
        myViewHolder.addOrReduceView.setAddClickListener(view -> {
            // The stepper does nothing for deleted, off-sale or missing goods.
            if (isSaleNoTip(data)) {
                // isHaveStock refreshes mTotalStock from the model's number, then the stepper
                // count plus one is sent only below the total: with stock 3 and parent stock 0, a
                // count of 2 sends 3 and a count of 3 sends nothing.
                int mount = myViewHolder.addOrReduceView.getNum();
                isHaveStock(data);
                if (mount < mTotalStock) {
                    mount++;
                    updateListener.addCart(data, mount, position, 2);
                }
            }
        });
        //点击减号
        myViewHolder.addOrReduceView.setDelClickListener(view -> {
            if (isSaleNoTip(data)) {
                int mount = myViewHolder.addOrReduceView.getNum();
                // Counts stop at 1; from 3 the listener gets 2, with type 2.
                if (mount == 1) {
                    return;
                }
                mount--;
                updateListener.cutCart(data, mount, position, 2);
            }
        });

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing; with one, only goods on sale reach
                // onItemClick, and others show the no-sale toast.
                if (monItemClickListener != null && position >= 0) {
                    if (isSaleNoTip(data)) {
                        monItemClickListener.onItemClick(position, data);
                    } else {
                        ViewUtils.showToast(context, context.getString(R.string.string_goods_no_sale));
                    }
                }
            }
        });

    }

    /**
     * Uses the model's number, not the stepper. With stock 3 and parent stock 2: number 2 gives
     * "库存：3" and an empty toast; 4 gives "明日可提"; 6 sets both strings to "库存不足". A null item clears
     * the label and returns "". An item without goods leaves all three fields as the previous call
     * set them and returns that label.
     */
    private String isHaveStock(CartModelInfo.DataBean cartItem) {
        if (cartItem == null) {
            stockSetStr = "";
            return stockSetStr;
        }
        if (cartItem.getGoods() != null) {
            int stock = 0;
            if (cartItem.getGoods().getStock() != null) {
                stock = cartItem.getGoods().getStock().getNumber();
            }

            int parentStock = 0;
            if (cartItem.getGoods().getParentStock() != null) {
                parentStock = cartItem.getGoods().getParentStock().getNumber();

            }

            mTotalStock = (stock + parentStock);
            int nowSelectCount = cartItem.getNumber();

            if (nowSelectCount <= stock) {

                stockSetStr = "库存：" + stock;
                stockToastStr = "";
            } else if (nowSelectCount > stock) {

                if (nowSelectCount <= mTotalStock) {
                    stockSetStr = "明日可提";
                    stockToastStr = "";
                } else {
                    stockSetStr = "库存不足";
                    stockToastStr = "库存不足";
                }
            }
        }
        return stockSetStr;

    }

    /**
     * True only for goods present, not deleted and marked on sale.
     */
    private boolean isSaleNoTip(CartModelInfo.DataBean dataBean) {

        return dataBean.getGoods() != null && !(dataBean.getGoods().isDeleted()) && dataBean.getGoods().isIsSale();


    }

    /**
     * Same widgets as the buy-goods row plus a sale overlay view; ButterKnife fills them in the
     * constructor and fails on a missing id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_frag_shop_cb)
        CheckBox item_frag_shop_cb;
        @BindView(R.id.item_frag_shop_iv)
        ImageView item_frag_shop_iv;
        @BindView(R.id.item_frag_shop_des)
        TextView item_frag_shop_des;
        @BindView(R.id.item_frag_shop_containNum)
        TextView item_frag_shop_containNum;
        @BindView(R.id.item_frag_shop_money)
        TextView item_frag_shop_money;
        @BindView(R.id.addOrReduceView)
        AddOrReduceView addOrReduceView;
        @BindView(R.id.item_frag_shop_stock)
        TextView item_frag_shop_stock;
        @BindView(R.id.item_frag_shop_isSale)
        View item_frag_shop_isSale;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    public void setUpdateListener(addShopUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Receives the item, the proposed new count, the adapter position and a type tag, which this
     * adapter sets to 2.
     */
    public interface addShopUpdateListener {
        void addCart(CartModelInfo.DataBean dataBean, int number, int position, int type);//更改商品数量

        void cutCart(CartModelInfo.DataBean dataBean, int number, int position, int type);//更改商品数量


    }

    public void setListItemLister(addGoodsListItemLister lister) {
        mlistItemLister = lister;
    }

    /**
     * onAddLister gets single-row check taps; onAddAllLister gets getData() after the
     * specification dialog reports a change.
     */
    public interface addGoodsListItemLister {
        //单条数据改变调用
        void onAddLister(int position, CartModelInfo.DataBean dataBean);

        //所有数据改变调用
        void onAddAllLister(List<CartModelInfo.DataBean> dataBeanList);

    }
}
