package com.eltavex.haoxiangjia.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * MainActivity 的五个主页面的适配器。
 * Keeps the list it is given (not a copy), so the pages are the ones MainActivity created. The
 * one-argument super constructor keeps the legacy behaviour: the pager calls setUserVisibleHint
 * on the page that becomes current, which the pages use to load their data.
 */
public class FragmentIndexAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public FragmentIndexAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
