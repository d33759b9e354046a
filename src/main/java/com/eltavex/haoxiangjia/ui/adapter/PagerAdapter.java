/*
 * Serves a fixed list of fragments to a ViewPager, with one title per page. The page count comes
 * from the fragment list, so the titles list must hold at least as many entries. Returning
 * POSITION_NONE for every object makes a data change destroy and rebuild all pages.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * 当数据有改变的时候，重新加载数据
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
