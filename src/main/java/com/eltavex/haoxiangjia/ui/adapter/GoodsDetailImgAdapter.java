/*
 * Binds each specification image of a goods detail to a row, stretching the image view to the full
 * screen width and giving it a height that keeps the image's own aspect ratio. Screen size is read
 * once in the constructor. convert then reads the item's stored dimensions, sets the view's layout
 * params, and passes the URL and the computed size to the image loader.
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

public class GoodsDetailImgAdapter extends QuickAdapter<GoodsDetailInfo.DataBean.SpecificationBean> {
    /**
     * Screen width in pixels, read once at construction; every row is laid out at this width.
     */
    private int width;
    private int height;
    private Context context;

    public GoodsDetailImgAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context=context;
        this.width = DisplayUtil.getScreenWidth(context);
        this.height = DisplayUtil.getScreenHeight(context);
    }

    public GoodsDetailImgAdapter(Context context, int layoutResId, List<GoodsDetailInfo.DataBean.SpecificationBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.width = DisplayUtil.getScreenWidth(context);
        this.height = DisplayUtil.getScreenHeight(context);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GoodsDetailInfo.DataBean.SpecificationBean item) {
        int height;
        int width;
        // Rows whose item or dimensions are null return early, so no size or image is set on that
        // view.
        if (item == null || item.getDimensions() ==null){
            return;
        }

        height = item.getDimensions().getHeight();
        width = item.getDimensions().getWidth();
        ImageView imageView = helper.getView(R.id.iv_adapter_good_detail_img);
        // The cast requires the image view's parent to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Multiplying before dividing keeps integer precision, e.g. a 750x1500 image on a 1080 px
        // screen gives 1500*1080/750 = 2160.
        int scaledHeight = height * this.width / width;
        linearLayoutParams.width = this.width;
        linearLayoutParams.height = scaledHeight;
        imageView.setLayoutParams(linearLayoutParams);
        MyImageLoader.getInstance().displayImageCen(context, item.getUrl(), imageView, this.width, scaledHeight);
    }
}
