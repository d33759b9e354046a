// A small replacement of the banner library (com.lany.banner), written for this project from the
// app's calls: the items a BannerView shows, one page each. A null list counts as empty.
package com.lany.banner;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class BannerAdapter<T> {

    private final List<T> mDataList;

    public BannerAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    T getItem(int position) {
        return mDataList.get(position);
    }

    public abstract void bindTitle(TextView v, T data);

    public abstract void bindImage(ImageView v, T data);

    public abstract void onItemClicked(int position, T data);
}
