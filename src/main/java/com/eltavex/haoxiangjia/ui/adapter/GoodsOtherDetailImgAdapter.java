/*
 * Binds each additional detail image of a goods item to a row, setting the image view to the full
 * screen width and a height that keeps the image's aspect ratio. The constructor reads the screen
 * size once. convert reads the item's dimensions, sets the layout params, and asks the image
 * loader to show the URL at that size.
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
import com.eltavex.haoxiangjia.ui.MiaoDoApplication;
import com.eltavex.haoxiangjia.ui.widget.scrollview.MyImageLoader;

import java.util.List;

/**
 * 商品详情图片
 */

public class GoodsOtherDetailImgAdapter extends QuickAdapter<GoodsDetailInfo.DataBean.OtherBean> {
    /**
     * Screen width in pixels, taken once at construction and used as every row's width.
     */
    private int width;
    private int height;
    private Context context;

    public GoodsOtherDetailImgAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context=context;
        this.width = DisplayUtil.getScreenWidth(context);
        this.height = DisplayUtil.getScreenHeight(context);
    }

    public GoodsOtherDetailImgAdapter(Context context, int layoutResId, List<GoodsDetailInfo.DataBean.OtherBean> data) {
        super(context, layoutResId, data);
        this.context = context;
        this.width = DisplayUtil.getScreenWidth(context);
        this.height = DisplayUtil.getScreenHeight(context);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GoodsDetailInfo.DataBean.OtherBean item) {
        int height;
        int width;
        // A null item or missing dimensions returns early, leaving the view without a size or
        // image from this call.
        if (item == null || item.getDimensions() ==null){
            return;
        }
        height = item.getDimensions().getHeight();
        width = item.getDimensions().getWidth();
        ImageView imageView = helper.getView(R.id.iv_adapter_good_detail_img);
        // The cast requires a LinearLayout parent for the image view; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Integer scaling, e.g. a 640x480 image on a 1080 px screen gives 480*1080/640 = 810.
        int scaledHeight = height * this.width / width;
        linearLayoutParams.width = this.width;
        linearLayoutParams.height = scaledHeight;
        imageView.setLayoutParams(linearLayoutParams);
        // The image loader gets the application object's context here, not the context stored by
        // the constructor.
        MyImageLoader.getInstance().displayImageCen(MiaoDoApplication.getMyApplication(), item.getUrl(), imageView, this.width, scaledHeight);
    }
}
