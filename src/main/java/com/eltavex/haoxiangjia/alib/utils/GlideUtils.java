package com.eltavex.haoxiangjia.alib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltavex.haoxiangjia.R;

/*
图片加载
 */
public class GlideUtils {

    private GlideUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Loads the url as given (callers add any host themselves), keeping it in the disk cache; the
     * default image shows while loading and when the load fails.
     */
    public static void initImageWithFileCache(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(imageView);
    }
}
