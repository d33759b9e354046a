package com.eltavex.haoxiangjia.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单页的适配器（待支付、待提货、已完成）。
 * Titles and fragments are matched by position; TabLayout.setupWithViewPager takes the tab texts
 * from getPageTitle. The one-argument super constructor keeps the legacy setUserVisibleHint calls
 * the order pages load in.
 */
public class OrderFragAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public OrderFragAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
