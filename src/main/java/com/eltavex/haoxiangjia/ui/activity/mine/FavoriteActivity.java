/*
 * Shows a favorites screen with two tabs, and each tab is backed by a fragment in a ViewPager.
 * onCreate inflates the layout, binds the views and then runs initViews. That order matters
 * because initViews touches every bound view. Tab titles, tabs and fragments are kept in the same
 * order, so index 0 is the video fragment and index 1 the goods fragment. The pager adapter reads
 * both the fragments list and the titles array by that index. Tabs and pager are kept in step by
 * setupWithViewPager and also by this activity's own tab listener.
 */
package com.eltavex.haoxiangjia.ui.activity.mine;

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
import com.eltavex.haoxiangjia.base.BaseMainActivity;
import com.eltavex.haoxiangjia.ui.fragment.GoodsFavoriteFragment;
import com.eltavex.haoxiangjia.ui.fragment.VideoFavoriteFragment;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseMainActivity implements TabLayout.OnTabSelectedListener{


    @BindView(R.id.favorite_tl)
    TabLayout favorite_tl;
    @BindView(R.id.favorite_vp)
    ViewPager favorite_vp;
    @BindView(R.id.bar_title)
    TextView bar_title;
    @BindView(R.id.bar_right)
    TextView bar_right;

    private List<Fragment> fragments;
    /**
     * Tab titles in page order. getPageTitle indexes this array, so it must keep the same length
     * and order as fragments.
     */
    private String[] titles = {"视频", "商品"};
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // ButterKnife.bind fills the annotated view fields and wires the back click to goBack. If
        // initViews ran before this, it would hit null views.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.bar_back_LL)
    void goBack(){
        finish();
    }


    private void initViews() {
        bar_right.setText("");
        bar_title.setText("我的收藏");
        fragments = new ArrayList<>();
        // These tabs are rebuilt later when setupWithViewPager runs, because it removes all tabs
        // and adds them again from the adapter's page titles.
        for (String title : titles) {
            favorite_tl.addTab(favorite_tl.newTab().setText(title));
        }
        fragments.add(VideoFavoriteFragment.newInstance());
        fragments.add(GoodsFavoriteFragment.newInstance());
        // 设置分割线
        LinearLayout linearLayout = (LinearLayout) favorite_tl.getChildAt(0);
        // The TabLayout's first child is the strip that holds the tab views. Showing middle
        // dividers puts one divider between the two tabs, inset at both ends by 17 after
        // conversion through DisplayUtil.dip2px.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.tablayout_divider_vertical));
        linearLayout.setDividerPadding(DisplayUtil.dip2px(this,17));
        favorite_tl.addOnTabSelectedListener(this);
        // With a limit of 1 and only two pages, both fragments stay alive once they have been
        // created.
        favorite_vp.setOffscreenPageLimit(1);
        FavoriteAdapter adapter = new FavoriteAdapter(getSupportFragmentManager());
        favorite_vp.setAdapter(adapter);
        favorite_tl.setupWithViewPager(favorite_vp);
        favorite_vp.setCurrentItem(0);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index. This works because tabs and pages share the
        // same order.
        favorite_vp.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private onEditClickListener onEditClickListener;

    public void setEditClickListener(FavoriteActivity.onEditClickListener onEditClickListener){
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * Callback contract for edit and delete actions. The listener is held in the field set through
     * setEditClickListener.
     */
    public interface onEditClickListener{
        void onEdit();
        void onDelete();
    }

    /**
     * Returns the fragments built in initViews by position instead of creating them in getItem.
     * The list must therefore be filled before setAdapter is called.
     */
    private class FavoriteAdapter extends FragmentPagerAdapter {

        FavoriteAdapter(FragmentManager fm) {
            super(fm);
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
}
