/*
 * Gives BaseFragment the fragment_search_video layout, with no view setup and no data loading;
 * newInstance returns a fresh instance on each call.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.view.View;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.base.BaseFragment;

public class SearchVideoFragment extends BaseFragment {
    private View rootView=null;
    @Override
    protected int getLayoutId() {

        return R.layout.fragment_search_video;
    }

    @Override

    protected void loadData() {

    }

    @Override
    protected void initView() {

    }


    public static SearchVideoFragment newInstance(String title){

        return new SearchVideoFragment();
    }
}
