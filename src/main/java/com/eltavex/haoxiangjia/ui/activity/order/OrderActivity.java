/*
 * Shows the user's orders in three tabs, pending payment, pending pickup and completed, over a
 * ViewPager. initView adds the tabs, builds the fragment list in the same order as titles, draws
 * vertical dividers between tab views and links the pager to the tab bar. Selecting a tab moves
 * the pager to the same index.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.TabUtils;
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ui.adapter.OrderFragAdapter;
import com.eltavex.haoxiangjia.ui.fragment.AllFinishFragment;
import com.eltavex.haoxiangjia.ui.fragment.WaitGetFragment;
import com.eltavex.haoxiangjia.ui.fragment.WaitPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 --- 订单
 */
public class OrderActivity extends BaseMainActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.bar_title)
    TextView bar_title;

    @BindView(R.id.bar_right)
    TextView bar_right;

    @BindView(R.id.order_vp)
    ViewPager order_vp;

    @BindView(R.id.order_TL)
    TabLayout order_TL;

    private OrderFragAdapter orderFragAdapter;
    /**
     * The order here must match the fragment list built in initView: index 0 is WaitPayFragment, 1
     * WaitGetFragment, 2 AllFinishFragment.
     */
    private String[] titles = new String[]{"待支付", "待提货", "已完成"};

    private List<Fragment> fragments;

    @OnClick(R.id.bar_back_LL)
    void back() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        bar_right.setText("");
        bar_title.setText("我的订单");

        // setupWithViewPager below repopulates the tabs from the adapter's page titles, so these
        // tabs are replaced at that point.
        for (String title : titles) {
            order_TL.addTab(order_TL.newTab().setText(title));
        }

        fragments = new ArrayList<>();
        fragments.add(WaitPayFragment.newInstance());
        fragments.add(WaitGetFragment.newInstance());
        fragments.add(AllFinishFragment.newInstance());
        // The first child of a TabLayout is the strip that holds the tab views; it is cast to
        // LinearLayout so dividers can be drawn between tabs.
        LinearLayout linearLayout = (LinearLayout) order_TL.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tablayout_divider_vertical));
        // 17dp is converted to pixels and applied as the divider's top and bottom padding.
        linearLayout.setDividerPadding(DisplayUtil.dip2px(this, 17));
        order_TL.addOnTabSelectedListener(this);
        // Keeps one page on each side of the current one alive.
        order_vp.setOffscreenPageLimit(1);

        orderFragAdapter = new OrderFragAdapter(getSupportFragmentManager(), titles, fragments);
        order_vp.setAdapter(orderFragAdapter);
        order_TL.setupWithViewPager(order_vp);
    }

    private void bizViews() {
        order_TL.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(order_TL, 0, 0, 15, 15);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Drives the pager to the same index as the chosen tab.
        order_vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Builds its pages from FragmentFactory's cache, takes titles from titles, and reports
     * titles.length pages.
     */
    class myAdapter extends FragmentPagerAdapter {
        public myAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = FragmentFactory.getFragment(position);
            return fragment;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
