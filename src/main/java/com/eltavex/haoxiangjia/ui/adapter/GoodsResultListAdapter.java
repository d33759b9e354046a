/*
 * Fills search-result rows in a ListView with thumbnail, name, weight and price, and posts an
 * add-to-cart request for one unit when a row's cart button is tapped. Only the first constructor
 * registers the adapter as the list's scroll listener. With it, Glide requests pause while the
 * list moves and resume when it stops. Cart requests go through the shared find controller, and a
 * toast reports the outcome.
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
import com.eltavex.haoxiangjia.model.find.GoodsResultListInfo;
import com.eltavex.haoxiangjia.model.login.CreateGoodsInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 搜索结果
 */

public class GoodsResultListAdapter extends QuickAdapter<GoodsResultListInfo.ItemsBean> implements AbsListView.OnScrollListener {

    private Context context;
    /**
     * Registering here replaces any scroll listener already set on the list, since a ListView
     * holds just one.
     */
    public GoodsResultListAdapter(Context context, int layoutResId,ListView actualListView) {
        super(context, layoutResId);
        this.context=context;
        actualListView.setOnScrollListener(this);
    }

    public GoodsResultListAdapter(Context context, int layoutResId, List<GoodsResultListInfo.ItemsBean> data) {
        super(context, layoutResId, data);
        this.context =context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final GoodsResultListInfo.ItemsBean item) {
        ImageView img = helper.getView(R.id.item_search_result_img);
        TextView name = helper.getView(R.id.item_search_result_name);
        TextView num = helper.getView(R.id.item_search_result_num);
        TextView price = helper.getView(R.id.item_search_result_price);
        LinearLayout add_card  = helper.getView(R.id.item_find_add_car);
        // The thumbnail list must be non-null; when it is empty no image is loaded, so a recycled
        // row keeps its previous image.
        if(!item.getThumbnail().isEmpty()){
            GoodsResultListInfo.ItemsBean.ThumbnailBean thumbnailBean = item.getThumbnail().get(0);
            GlideUtils.initImageWithFileCache(context,thumbnailBean.getUrl(),img);
        }
        name.setText(item.getName());
        // Weight and unit are joined with no space, e.g. 500 and g show as 500g.
        num.setText(item.getWeight()+item.getWeightUnit());
        // The price arrives as a string; it is trimmed before parsing, and a non-numeric value
        // throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(item.getPrice().trim());
        // Rounded half up to two places, e.g. "12.345" becomes 12.35; converting to double drops
        // trailing zeros, so "12.50" shows as 12.5.
        double money = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        price.setText(context.getString(R.string.string_yuan)+money);
        add_card.setOnClickListener(view -> {
            // The request is sent only when the network check passes; otherwise the disconnected
            // message is shown and nothing is posted.
            if(NetworkUtil.isNetworkPass(context)){
                //添加加入购物车接口
                requestCreateCard(item.getId());
            }else{
                ViewUtils.showToast(context,context.getString(R.string.sys_inet_dissconnected));
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滑动过程中停止加载
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle resumes the paused Glide requests once scrolling ends.
                Glide.with(context).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            // Both finger scrolling and flinging pause Glide for this context, so images are not
            // fetched while the list moves.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with(context).pauseRequests();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Builds a cart entry with the goods id and a quantity of 1, serializes it to JSON with Gson
     * and posts it. An error toasts the returned message, and success toasts a fixed confirmation.
     */
    private void requestCreateCard(String id){
        CreateGoodsInfo createGoodsInfo = new CreateGoodsInfo();
        createGoodsInfo.setGoodsId(id);
        createGoodsInfo.setNumber(1);
        FindController.getInstance().postNetworkData("https://www.shop.example/api/v2/cart/create", new Gson().toJson(createGoodsInfo), new NetworkCallBack<String>() {
            @Override
            public void onError(String errStr) {
                ViewUtils.showToast(context,errStr);
                hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                ViewUtils.showToast(context,"已添加到购物车");
            }
            private void hideLoading(){

            }
        });
    }
}
