package com.eltavex.haoxiangjia.ui.activity.find.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The pager of the older feed pages: CustomFragmentPagerAdapter with one VideoFragment per page,
 * each given its item under VideoFragment.URL.
 */
public class VerticalViewPagerAdapter extends CustomFragmentPagerAdapter {

    public VerticalViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected Fragment newPage() {
        return new VideoFragment();
    }
}
