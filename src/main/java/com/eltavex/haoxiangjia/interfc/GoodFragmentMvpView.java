/*
 * View contract for a goods list: on success it receives the categories with their grid sections,
 * and it has separate calls for failure messages, completion and showing a dialog.
 */
package com.eltavex.haoxiangjia.interfc;

import com.eltavex.haoxiangjia.model.sort.GoodsSortModel;
import com.eltavex.haoxiangjia.ui.adapter.SectionedGridRecyclerViewAdapter;

import java.util.List;

/**
 * 商品列表
 */

public interface GoodFragmentMvpView {
    /**
     * Categories and sections arrive together, so the adapter sections can be built to match the
     * category list.
     */
    void onGetDataNext(List<GoodsSortModel.DataBean> categorys, SectionedGridRecyclerViewAdapter.Section[] sections);
    void onDataFail(String msg);
    void onDataComplete();
    void onShowDialog();
}
