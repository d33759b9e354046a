/*
 * Shows a two-page pager of search results, videos first and products second, with a sliding tab
 * strip above it, and hands the "id" and "tag" strings from the launching intent to both pages.
 * onCreate inflates the layout and binds the views, then initView builds the fragments, adapter
 * and tabs, and initData attaches the arguments. initData depends on initView having filled
 * mFragments in exactly this order, since it picks each fragment by index and casts it.
 */
package com.eltavex.haoxiangjia.ui.activity.find;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ctr.FindController;
import com.eltavex.haoxiangjia.ui.adapter.PagerAdapter;
import com.eltavex.haoxiangjia.ui.fragment.SearchProductFragment;
import com.eltavex.haoxiangjia.ui.fragment.SearchVideoFragment;
import com.eltavex.haoxiangjia.ui.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindMoreSecond2Activity extends BaseMainActivity {

    @BindView(R.id.tl_search)
    SlidingTabLayout mTlSearch;
    @BindView(R.id.vp_search)
    ViewPager mVpSearch;
    private PagerAdapter mPagerAdapter;
    private List<Fragment> mFragments;
    private FindController findController;
    /**
     * Tab titles loaded from a string-array resource and passed to the adapter alongside the
     * fragments.
     */
    String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_more_second2);
        // Must run before initView, which uses mVpSearch and mTlSearch.
        ButterKnife.bind(this);
        initView();
        initData();
    }




    private void initView() {
        mTitles = getResources().getStringArray(R.array.search_statues);
        mFragments = new ArrayList<>();
        mFragments.add(SearchVideoFragment.newInstance("视频"));
        mFragments.add(SearchProductFragment.newInstance("商品"));
        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(mTitles));
        mVpSearch.setAdapter(mPagerAdapter);
        // With only two pages, both stay in memory and are not rebuilt when switching tabs.
        mVpSearch.setOffscreenPageLimit(2);
        mTlSearch.setViewPager(mVpSearch);
    }
     private void initData() {
         // The launching intent must carry extras, because a null Bundle here makes the next line
         // throw.
         Bundle arguments = getIntent().getExtras();
         String id = arguments.getString("id");
         String tag = arguments.getString("tag");
         // Index 0 is the video fragment and index 1 the product fragment, as added in initView.
         SearchVideoFragment searchVideoFragment = (SearchVideoFragment) mFragments.get(0);
         Bundle bundleVideo=new Bundle();
         // Each fragment gets its own Bundle, and the values are stored as Serializable strings.
         bundleVideo.putSerializable("id", id);
         bundleVideo.putSerializable("tag", tag);
         searchVideoFragment.setArguments(bundleVideo);
         SearchProductFragment searchProductFragment = (SearchProductFragment) mFragments.get(1);
         Bundle bundleProduct=new Bundle();
         bundleProduct.putSerializable("id", id);
         bundleProduct.putSerializable("tag", tag);
         searchProductFragment.setArguments(bundleProduct);
     }
}
