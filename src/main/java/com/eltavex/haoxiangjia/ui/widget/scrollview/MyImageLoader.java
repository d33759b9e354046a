package com.eltavex.haoxiangjia.ui.widget.scrollview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（商品详情图）
 */
public class MyImageLoader {

    private MyImageLoader() {
    }

    private static class Holder {
        private static final MyImageLoader INSTANCE = new MyImageLoader();
    }

    public static MyImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Loads the url into the view, scaled to width x height px and cropped from the centre.
     */
    public void displayImageCen(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }
}
