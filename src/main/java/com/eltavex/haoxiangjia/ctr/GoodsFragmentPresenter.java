/*
 * Presenter that loads the sub-categories for one category slug and hands them to GoodsFragment.
 * It shows the fragment's dialog and requests the list through GoodsSortController. On success it
 * marks loading done, parses the JSON with Gson, and passes the items plus a one-entry section
 * array titled with the given name.
 */
package com.eltavex.haoxiangjia.ctr;

import android.content.Context;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.model.sort.GoodsSortModel;
import com.eltavex.haoxiangjia.ui.adapter.SectionedGridRecyclerViewAdapter;
import com.eltavex.haoxiangjia.ui.fragment.GoodsFragment;

import java.util.HashMap;
import java.util.List;

/**
 * 获取二级、三级商品分类
 */

public class GoodsFragmentPresenter {

    private GoodsFragment goodsFragment;
    /**
     * Single-slot array rewritten on each successful load, so every delivery carries one section
     * at index 0 titled with the latest name.
     */
    private SectionedGridRecyclerViewAdapter.Section[] mSections = new SectionedGridRecyclerViewAdapter.Section[1];
    private Context context;


    public GoodsFragmentPresenter(Context context, GoodsFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
        this.context = context;
    }


    public void getSecondAndThirdCategory(String slug,String name) {
        requestCategories(slug,name);
    }

    private void requestCategories(final String slug,final String name) {
        goodsFragment.onShowDialog();
        HashMap map = new HashMap<>();
        GoodsSortController.getInstance().getNetworkData("https://api.shop.example/api/v2/category/list/" + slug, map, new NetworkCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                goodsFragment.onDataComplete();
                renderViews(new Gson().fromJson(json, GoodsSortModel.class),name);
            }

            @Override
            public void onError(String error) {
                // On failure, only onDataFail runs with the raw error text; sections and data are
                // left as they were.
                goodsFragment.onDataFail(error);
            }

            private void renderViews(GoodsSortModel model,String modname) {
                mSections[0] = new SectionedGridRecyclerViewAdapter.Section(0,modname);
                //获取数据，并传送数据

                if (null != model.getData() && !model.getData().isEmpty()) {
                    List<GoodsSortModel.DataBean> detailsBeans = model.getData();
                    //执行下一步操作
                    goodsFragment.onGetDataNext(detailsBeans,mSections);
                }
            }
        });
        map.clear();
    }
}
