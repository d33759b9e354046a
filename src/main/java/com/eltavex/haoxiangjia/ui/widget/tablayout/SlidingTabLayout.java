/*
 * Tab strip bound to a ViewPager. setViewPager registers this view as the page-change listener and
 * builds one equally weighted TextView per page from the adapter's titles. As the pager scrolls,
 * onPageScrolled stores the page and its offset, scrolls the strip to keep that point centred and
 * redraws. onDraw slides a short underline by that offset, and onPageSelected recolours and bolds
 * the selected title. Tapping a tab sets the pager's page, which then feeds back through these
 * callbacks.
 */
package com.eltavex.haoxiangjia.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * 与 ViewPager 联动的标签栏
 * One tab per page, titled from the pager adapter's getPageTitle and sharing the width equally.
 * Tapping a tab shows its page; swiping the pager moves the underline and selects the tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEXT_SELECT_COLOR = Color.parseColor("#333333");
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");
    private static final int INDICATOR_COLOR = Color.parseColor("#F15353");

    private ViewPager mViewPager;
    private final LinearLayout mTabsContainer;
    private int mCurrentTab;
    private float mCurrentPositionOffset;
    private int mTabCount;

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;
    private final float mIndicatorWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the container to the visible width so the weighted tabs share
        // it. Drawing stays enabled for the underline that onDraw paints.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicatorPaint.setColor(INDICATOR_COLOR);
        mIndicatorHeight = dp2px(2);
        mIndicatorWidth = dp2px(20);
    }

    /**
     * 关联 ViewPager，按其页面生成标签
     */
    public void setViewPager(ViewPager vp) {
        this.mViewPager = vp;
        // Removing the listener first means a second call with the same pager does not register it
        // twice.
        this.mViewPager.removeOnPageChangeListener(this);
        this.mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // The pager must already have an adapter. Tabs are rebuilt from scratch on each call.
        mTabCount = mViewPager.getAdapter().getCount();
        for (int i = 0; i < mTabCount; i++) {
            final int position = i;
            CharSequence pageTitle = mViewPager.getAdapter().getPageTitle(i);
            TextView tabView = new TextView(getContext());
            tabView.setText(pageTitle == null ? "" : pageTitle);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tabView.setOnClickListener(v -> {
                // Tapping the tab already shown does nothing.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tabView, position,
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Selection starts from the pager's current page, so a pager that is not on page 0 shows
        // the right tab.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection(mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; ++i) {
            TextView tabView = (TextView) mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            tabView.setTextColor(isSelect ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tabView.getPaint().setFakeBoldText(isSelect);
        }
    }

    /**
     * Keeps the current tab in view while scrolling.
     */
    private void scrollToCurrentTab() {
        if (mTabCount <= 0) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentTab);
        // Example: a tab at left 200 px and 100 px wide, offset 0.5 and a strip 400 px wide give
        // 200 + 50 - 200 + 50 = 100. That centres the point halfway to the next tab, and
        // HorizontalScrollView clamps the value to its scroll range.
        int offset = (int) (mCurrentPositionOffset * currentTab.getWidth());
        int newScrollX = currentTab.getLeft() + offset - getWidth() / 2 + currentTab.getWidth() / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the visible pair and positionOffset the fraction moved
        // towards the next page, 0 when settled.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Only the title colours change here; the underline follows mCurrentTab from
        // onPageScrolled.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        View currentTab = mTabsContainer.getChildAt(mCurrentTab);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // Between two pages the underline slides towards the next tab.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentTab + 1);
            // Example: tabs at 0-100 and 100-200 px with an offset of 0.25 give 25-125, centred at
            // 75.
            left = left + mCurrentPositionOffset * (nextTab.getLeft() - left);
            right = right + mCurrentPositionOffset * (nextTab.getRight() - right);
        }
        // Tab edges are relative to the container, which starts after the left padding.
        float center = (left + right) / 2f + getPaddingLeft();
        int height = getHeight();
        // The underline keeps a fixed 20 dp width and 2 dp height at the bottom, whatever the tab
        // width.
        canvas.drawRect(center - mIndicatorWidth / 2f, height - mIndicatorHeight,
                center + mIndicatorWidth / 2f, height, mIndicatorPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
