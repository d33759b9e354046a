/*
 * Fills search result list rows with a picture, name, weight and formatted price, and lets a row
 * add its goods to the cart with one request. The same object also watches list scrolling: it
 * pauses Glide image loading while the list moves and resumes it once the list is idle. Scroll
 * watching only happens when the adapter is built with the ListView constructor. Add-to-cart posts
 * the goods id with a quantity of one and reports the outcome by toast.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.GlideUtils;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.find.SearchResultInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;

import java.math.BigDecimal;
import java.util.List;

public class SearchResultAdapter extends QuickAdapter<SearchResultInfo.DataBeanX.ResultBean.DataBean> implements AbsListView.OnScrollListener {
    private Context context;

    /**
     * Registers this adapter as the list's scroll listener, replacing any listener set on that
     * list before.
     */
    public SearchResultAdapter(Context context, int layoutResId, ListView lv_search) {
        super(context, layoutResId);
        this.context = context;
        lv_search.setOnScrollListener(this);
    }

    /**
     * Starts with the given data and does not watch scrolling, so this adapter never pauses Glide
     * requests.
     */
    public SearchResultAdapter(Context context, int layoutResId, List<SearchResultInfo.DataBeanX.ResultBean.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SearchResultInfo.DataBeanX.ResultBean.DataBean item) {
        ImageView img = helper.getView(R.id.item_search_result_img);
        LinearLayout linAddCar = helper.getView(R.id.item_find_add_car);
        TextView tvGoods = helper.getView(R.id.item_search_result_name);
        TextView tvNum = helper.getView(R.id.item_search_result_num);
        TextView tvPrice = helper.getView(R.id.item_search_result_price);
        // Only the first thumbnail is loaded; an empty thumbnail list skips image loading.
        if (!item.getThumbnail().isEmpty()) {
            SearchResultInfo.DataBeanX.ResultBean.DataBean.ThumbnailBean thumbnailBean = item.getThumbnail().get(0);
            GlideUtils.initImageWithFileCache(context, thumbnailBean.getUrl(), img);
        }
        tvGoods.setText(item.getName());
        // Weight and unit are joined with no space; for example "500" and "g" give "500g".
        tvNum.setText(item.getWeight() + item.getWeightUnit());
        // Prices with a slash or the 元 sign get no price text and no add-to-cart click; a
        // recycled row's earlier ones are cleared first.
        tvPrice.setText("");
        linAddCar.setOnClickListener(null);
        if (item.getPrice() != null &&
                !item.getPrice().contains("/") &&
                !item.getPrice().contains("元")) {

            // A price that does not parse is skipped and leaves no price text, but the cart click
            // below is still attached.
            try {
                // For example "9.995" rounds half up to 10.00 and shows as 10.0, because the
                // double drops trailing zeros.
                BigDecimal b = new BigDecimal(item.getPrice());
                double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvPrice.setText(context.getString(R.string.string_yuan) + money);
            } catch (NumberFormatException e) {
            }
            // The network is checked when the row is tapped, not when it is bound; the tap then
            // posts the item id or shows the disconnected toast.
            linAddCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtil.isNetworkPass(context)) {
                        requestCreateCard(item.getId());
                    } else {
                        ViewUtils.showToast(context, context.getString(R.string.sys_inet_dissconnected));
                    }

                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging pause all Glide requests for this context. Returning to
        // idle resumes them so visible rows load their pictures.
        switch (scrollState) {
            // 当不滚动时
            case SCROLL_STATE_IDLE:
                //glide加载
                Glide.with(context).resumeRequests();//恢复Glide加载图片
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                Glide.with(context).pauseRequests();//停止Glide加载图片
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Posts one unit of the goods to the cart as JSON. On error the toast shows the returned
     * message, and on success it shows a fixed confirmation text. List data is not changed either
     * way.
     */
    private void requestCreateCard(String goodsId) {
        FindController controller = FindController.getInstance();
        CreateGoodsInfo info = new CreateGoodsInfo();
        info.setGoodsId(goodsId);
        info.setNumber(1);
        String url = "https://www.shop.example/api/v2/cart/create";
        controller.postNetworkData(url, new Gson().toJson(info), new NetworkCallBack<String>() {
            @Override
            public void onError(String message) {
                hideLoading();
                ViewUtils.showToast(context, message);
            }

            @Override
            public void onSuccess(String info) {
                hideLoading();
                ViewUtils.showToast(context, "已添加到购物车");
            }

            private void hideLoading() {

            }
        });
    }
}
