/*
 * Binds each top detail image of a goods item to a row, sizing the image view to the full screen
 * width and a height that keeps the image's aspect ratio. The screen size is taken once in the
 * constructor. convert then reads the item's dimensions, sets the layout params, and passes the
 * URL with that size to the image loader.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.model.cart.GoodsDetailInfo;
import com.eltavex.haoxiangjia.ui.widget.scrollview.MyImageLoader;

import java.util.List;

/**
 * 商品详情图片
 */

public class GoodsTopDetailImgAdapter extends QuickAdapter<GoodsDetailInfo.DataBean.DetailBean> {
    /**
     * Screen width in pixels, read once at construction; every row uses it as its width.
     */
    private int width;
    private int height;
    private Context context;

    public GoodsTopDetailImgAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context=context;
        this.width = DisplayUtil.getScreenWidth(context);
        this.height = DisplayUtil.getScreenHeight(context);
    }

    public GoodsTopDetailImgAdapter(Context context, int layoutResId, List<GoodsDetailInfo.DataBean.DetailBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.width = DisplayUtil.getScreenWidth(context);
        this.height = DisplayUtil.getScreenHeight(context);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GoodsDetailInfo.DataBean.DetailBean item) {
        int height;
        int width;
        // A null item or null dimensions returns early, so no size or image is set by this call.
        if (item == null || item.getDimensions() ==null){
            return;
        }
        height = item.getDimensions().getHeight();
        width = item.getDimensions().getWidth();
        ImageView imageView = helper.getView(R.id.iv_adapter_good_detail_img);
        // The cast requires a LinearLayout parent for the image view; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // For example a 1000x2000 image on a 1080 px screen gives 2000*1080/1000 = 2160.
        int scaledHeight = height * this.width / width;
        linearLayoutParams.width = this.width;
        linearLayoutParams.height = scaledHeight;
        imageView.setLayoutParams(linearLayoutParams);
        // The loader receives the same width and height just set on the view, together with the
        // stored context.
        MyImageLoader.getInstance().displayImageCen(context, item.getUrl(), imageView, this.width, scaledHeight);
    }
}
