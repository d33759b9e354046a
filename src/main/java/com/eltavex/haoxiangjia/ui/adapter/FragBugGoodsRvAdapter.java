/*
 * Shows cart items (CartModelInfo.DataBean) as rows with a check box, thumbnail, name, weight tag,
 * price, quantity stepper and stock label, and hands user actions to registered callbacks instead
 * of changing the data itself. onBindData fills the row, then attaches click handlers for the
 * check box, the plus and minus buttons and the whole row. The plus and minus handlers report a
 * proposed new count with type 1 to the update listener. isHaveStock writes the shared mTotalStock
 * field and the stock label, and the plus handler calls it again so the limit belongs to the
 * tapped row.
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
import com.eltavex.haoxiangjia.base.BaseRecyclerAdapter;
import com.eltavex.haoxiangjia.interfc.OnRecyclerItemClickListener;
import com.eltavex.haoxiangjia.model.cart.CartModelInfo;
import com.eltavex.haoxiangjia.ui.widget.AddOrReduceView;

import java.util.List;

public class FragBugGoodsRvAdapter extends BaseRecyclerAdapter<CartModelInfo.DataBean> {


    Context context;
    private String editState;

    //选中状态所更新的接口
    private addBugGoodsListItemLister mlistItemLister;
    //增加购物车和减去购物车的接口
    private addShopUpdateListener updateListener;
    //item点击接口
    private OnRecyclerItemClickListener monItemClickListener;
    /**
     * Sum of stock and parent stock for whichever row last went through isHaveStock; one field
     * serves all rows, so it is valid only right after that call.
     */
    private int mTotalStock;
    private boolean isAllSelect;


    public void setRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        monItemClickListener = listener;
    }

    //编辑和完成
    public void setIsEdit(String editState) {
        this.editState = editState;
    }

    public void setIsAllSelect(boolean isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public FragBugGoodsRvAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_frag_buy_goods_rv, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, CartModelInfo.DataBean cartItem) {


        ViewHolder holder = (ViewHolder) viewHolder;
        // Holders are reused, so the box is set from the model's flag on every bind.
        holder.item_frag_shop_cb.setChecked(cartItem.isChecked());

        //设置库存数量
        isHaveStock(cartItem, holder);

        if (cartItem.getGoods() != null) {
            // Only the first thumbnail's URL is loaded; with an empty list no image request is
            // made.
            if (!cartItem.getGoods().getThumbnail().isEmpty()) {
                GlideUtils.initImageWithFileCache(context, cartItem.getGoods().getThumbnail().get(0).getUrl(),
                        holder.item_frag_shop_iv);
            }

            holder.item_frag_shop_des.setText(cartItem.getGoods().getName());


            // Both branches show the same text, weight followed by unit, e.g. 500 and "g" give
            // "500g"; having collections only switches the background to the drop-down shape.
            if (cartItem.getGoods().getCollections() == null || cartItem.getGoods().getCollections().isEmpty()) {

                holder.item_frag_shop_containNum.setText(cartItem.getGoods().getWeight() + cartItem.getGoods().getWeightUnit());
                holder.item_frag_shop_containNum.setBackground(context.getResources().getDrawable(R.drawable.shape_item_frag_shop_tv_bg));

            } else {

                holder.item_frag_shop_containNum.setText(cartItem.getGoods().getWeight() + cartItem.getGoods().getWeightUnit());
                holder.item_frag_shop_containNum.setBackground(context.getResources().getDrawable(R.drawable.spinner_drop_down_shape));

            }
            // A missing price shows as "0" after the currency string resource.
            String price_unit = cartItem.getGoods().getPrice() == null ? "0" : cartItem.getGoods().getPrice();
            holder.item_frag_shop_money.setText(context.getString(R.string.string_yuan) + price_unit);
        }
        holder.addOrReduceView.setNum(cartItem.getNumber() + "");

        //点击选中按钮
        holder.item_frag_shop_cb.setOnClickListener(view -> {
            // The box has already toggled itself when this runs; the model takes its new state.
            if (holder.item_frag_shop_cb.isChecked()) {
                cartItem.setChecked(true);
                holder.item_frag_shop_cb.setChecked(true);
            } else {
                cartItem.setChecked(false);
                holder.item_frag_shop_cb.setChecked(false);
            }

            // The model and box agree at this point; the list listener, which must be set before
            // any tap, gets the row position and item.
            mlistItemLister.onAddLister(position, cartItem);
        });

        //点击加号
        holder.addOrReduceView.setAddClickListener(view -> {
            // Refreshes the label and mTotalStock for this row, then sends count plus one only
            // below the total: with stock 3 and parent stock 2, a count of 4 sends 5 and a count
            // of 5 sends nothing.
            int mount = holder.addOrReduceView.getNum();
            isHaveStock(cartItem, holder);
            if (mount < mTotalStock) {
                mount++;
                updateListener.addCart(cartItem, mount, position, 1);
            }
        });
        //点击减号
        holder.addOrReduceView.setDelClickListener(view -> {
            int mount = holder.addOrReduceView.getNum();
            isHaveStock(cartItem, holder);
            // The count never drops below 1 from here; e.g. 3 sends cutCart with 2.
            if (mount == 1) {
                return;
            }
            mount--;
            updateListener.cutCart(cartItem, mount, position, 1);
        });

        holder.itemView.setOnClickListener(view -> {
            // Row taps are ignored until an item click listener is registered.
            if (monItemClickListener != null && position >= 0) {
                monItemClickListener.onItemClick(position, cartItem);
            }

        });


    }

    /**
     * Judges the count currently shown in the stepper, not the model's number. With stock 3 and
     * parent stock 2: count 2 shows "库存：3" in the main text colour and returns true; 4 shows
     * "明日可提" in orange and returns true; 6 shows "库存不足" in red and returns false. A missing item
     * or goods returns false and leaves the label and mTotalStock untouched.
     */
    private boolean isHaveStock(CartModelInfo.DataBean cartItem, ViewHolder holder) {
        if (cartItem == null || cartItem.getGoods() == null) {
            return false;
        }
        int stock = 0;
        if (cartItem.getGoods().getStock() != null) {
            stock = cartItem.getGoods().getStock().getNumber();
        }

        int parentStock = 0;
        if (cartItem.getGoods().getParentStock() != null) {
            parentStock = cartItem.getGoods().getParentStock().getNumber();

        }

        mTotalStock = (stock + parentStock);
        int nowSelectCount = holder.addOrReduceView.getNum();


        if (nowSelectCount <= stock) {


            holder.item_frag_shop_stock.setText("库存：" + stock);
            holder.item_frag_shop_stock.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
            return true;
        } else {

            if (nowSelectCount > stock) {
                if (nowSelectCount <= mTotalStock) {


                    holder.item_frag_shop_stock.setText("明日可提");
                    holder.item_frag_shop_stock.setTextColor(context.getResources().getColor(R.color.color_FA7F12));
                    return true;
                } else {

                    holder.item_frag_shop_stock.setText("库存不足");
                    holder.item_frag_shop_stock.setTextColor(context.getResources().getColor(R.color.get_code_red));
                    return false;


                }
            } else {
                return false;
            }
        }


    }


    /**
     * Holds one row's widgets; ButterKnife fills the annotated fields through the generated
     * binding class.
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

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding runs in the constructor, so the fields are set once per created holder and a
            // missing id fails here.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setBugListItemLister(addBugGoodsListItemLister lister) {
        mlistItemLister = lister;
    }

    /**
     * Callbacks for check state; the check box handler calls onAddLister with the tapped row.
     */
    public interface addBugGoodsListItemLister {
        //单条数据改变调用
        void onAddLister(int position, CartModelInfo.DataBean dataBean);

        //所有数据改变调用
        void onAddAllLister(List<CartModelInfo.DataBean> dataBeanList);

    }


    public void setUpdateListener(addShopUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Receives the item, the proposed new count, the adapter position and a type tag, which this
     * adapter sets to 1; the stepper itself is not changed here.
     */
    public interface addShopUpdateListener {
        void addCart(CartModelInfo.DataBean dataBean, int number, int position, int type);//更改商品数量

        void cutCart(CartModelInfo.DataBean dataBean, int number, int position, int type);//更改商品数量


    }
}
