/*
 * Shows an orders screen whose three tabs page through child fragments for orders awaiting
 * payment, awaiting pickup and completed. initView builds the page list and hands it, with the
 * titles array, to OrderFragAdapter on a ViewPager. It also styles the tab strip with vertical
 * dividers and links the tabs and the pager through setupWithViewPager and onTabSelected. Both the
 * view and the pages are created anew on each onCreateView.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.DisplayUtil;
import com.eltavex.haoxiangjia.alib.utils.TabUtils;
import com.eltavex.haoxiangjia.ui.adapter.OrderFragAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_center_tv)
    TextView toolbar_center_tv;
    @BindView(R.id.order_TL)
    TabLayout order_TL;
    @BindView(R.id.order_vp)
    ViewPager order_vp;
    /**
     * Tab titles by position; the order must match the fragments added in initView, since index i
     * titles page i.
     */
    private String[] titles = new String[]{"待支付", "待提货", "已完成"};
    private View rootView = null;
    private List<Fragment> fragments;

    public OrderFragment() {
    }

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        toolbar_center_tv.setText("订单");
        fragments = new ArrayList<>();
        fragments.add(WaitPayFragment.newInstance());
        fragments.add(WaitGetFragment.newInstance());
        fragments.add(AllFinishFragment.newInstance());

        for (String str: titles) {
            order_TL.addTab(order_TL.newTab().setText(str));
        }
        // The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
        // views, which is what lets dividers be drawn between tabs.
        LinearLayout linearLayout = (LinearLayout)order_TL.getChildAt(0);

        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.tablayout_divider_vertical));
        linearLayout.setDividerPadding(DisplayUtil.dip2px(getContext(), 17));

        // setupWithViewPager below adds its own listener as well; this one also moves the pager to
        // the selected tab.
        order_TL.addOnTabSelectedListener(this);


        // A limit of 3 with only three pages keeps every page alive. From page 0, pages 1 and 2
        // are both within the limit, so no page is destroyed when switching tabs.
        order_vp.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages live inside this fragment.
        OrderFragAdapter orderFragAdapter = new OrderFragAdapter(getChildFragmentManager(), titles, fragments);
        order_vp.setAdapter(orderFragAdapter);
        order_TL.setupWithViewPager(order_vp);
    }
    /**
     * 修改tabLayout指示器
     */
    private void bizViews() {
        // Posted to the view's queue so that TabUtils runs after the TabLayout has been laid out.
        order_TL.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(order_TL, 0, 0, 15, 15);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This keeps the pager in step with the tab selection.
        order_vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
