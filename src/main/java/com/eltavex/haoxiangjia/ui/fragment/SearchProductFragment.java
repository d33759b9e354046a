/*
 * Shows a paged list of goods for a category id or a tag taken from the host activity's intent.
 * onStart reads the "id" and "tag" extras, and initView creates the adapter and attaches it to the
 * RecyclerView. loadData then sends a request through FindController for each non-empty value, so
 * it needs both to have run first. A successful response is parsed from JSON into
 * GoodsResultListInfo and replaces the adapter's data. A failure shows the error message as a
 * toast.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.model.find.GoodsResultListInfo;
import com.eltavex.haoxiangjia.ui.adapter.GoodsResultRcyAdapter;

import java.util.HashMap;
import java.util.Map;

public class SearchProductFragment extends BaseFragment{
    @BindView(R.id.rv_products) RecyclerView mRvSearchPro;
    private GoodsResultRcyAdapter mAdapter;

    private FindController findController;
    private String mId;
    private String mTag;
    /**
     * SIZE is the page size and PAGE the page number; both are placed in the request path. PAGE
     * stays 1 throughout.
     */
    private int SIZE=10;
    private int PAGE=1;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_product;
    }


    @Override
    protected void loadData() {
        // If both id and tag are present, both requests run, and whichever response arrives last
        // decides what the list shows.
        if(mId!=null && !"".equals(mId)){
            requestSearchCategory(mId,0,PAGE);
        }
        if(mTag!=null && !"".equals(mTag)){
            requestSearchTag(mTag,0,PAGE);
        }
    }

    private void requestSearchTag(String tag, int start, int page) {

        Map<String,String> map = new HashMap<>();
        // For tag "shoes" with SIZE 10 and page 1, the path ends in /tag/shoes/10/1; the map sends
        // no extra parameters.
        findController.getNetworkData("https://www.shop.example/api/v2/goods/list/tag/"+tag+"/"+SIZE+"/"+page,
                map,
                new NetworkCallBack<String>() {
                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ViewUtils.showToast(getActivity(),msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        // When the response has no items, the adapter keeps whatever it showed
                        // before.
                        GoodsResultListInfo result = new Gson().fromJson(s,GoodsResultListInfo.class);
                        if(result.getItems()!=null){
                            mAdapter.setData(result.getItems());
                        }
                    }

                    private void hideLoading() {
                    }
                });
        map.clear();

    }

    private void requestSearchCategory(String id, int start, int page) {

        Map<String,String> map = new HashMap<>();
        // Same path layout as the tag request, but keyed by category: for id 5 the path ends in
        // /category/5/10/1.
        findController.getNetworkData("https://www.shop.example/api/v2/goods/list/category/"+id+"/"+SIZE+"/"+page,
                map,
                new NetworkCallBack<String>() {
                    @Override
                    public void onError(String msg) {
                        ViewUtils.showToast(getActivity(),msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        GoodsResultListInfo result = new Gson().fromJson(s,GoodsResultListInfo.class);
                        if(result.getItems()!=null){
                            mAdapter.setData(result.getItems());
                        }
                    }
                });
        map.clear();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
        findController = FindController.getInstance();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getStringExtra returns null when the extra is absent, and loadData's null and empty
        // checks then skip that request.
        mId = getActivity().getIntent().getStringExtra("id");
        mTag = getActivity().getIntent().getStringExtra("tag");

    }

    @Override
    protected void initView() {
        // The callbacks call mAdapter directly, so this must run before any response arrives.
        mAdapter = new GoodsResultRcyAdapter(getActivity());
        mRvSearchPro.setAdapter(mAdapter);
    }

    public static SearchProductFragment newInstance(String title){
        return new SearchProductFragment();
    }
}
