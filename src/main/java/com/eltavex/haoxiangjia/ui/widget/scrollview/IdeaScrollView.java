package com.eltavex.haoxiangjia.ui.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的 ScrollView：标题栏渐变和分区指示
 * While the banner scrolls away under the header it reports the fraction scrolled (0..1) through
 * onChanged and onChangedFirstColor; once the banner is gone it reports 1 through onChanged and
 * onChangedSecondColor. It also reports which section (by the offsets in arrayDistance) is at the
 * top whenever that changes, and setPosition scrolls to a section.
 */
public class IdeaScrollView extends ScrollView {

    private View viewPager;
    private int headerHeight;
    private List<Integer> arrayDistance = new ArrayList<>();
    private int position = 0;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public IdeaScrollView(Context context) {
        this(context, null);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdeaScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param viewPager    the banner at the top of the content
     * @param headerHeight the height of the header that covers the top of the content
     */
    public void setViewPager(View viewPager, int headerHeight) {
        this.viewPager = viewPager;
        this.headerHeight = headerHeight;
    }

    public List<Integer> getArrayDistance() {
        return arrayDistance;
    }

    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    /**
     * 滚动到第 index 个分区
     */
    public void setPosition(int index) {
        smoothScrollTo(0, arrayDistance.get(index));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (viewPager != null && onScrollChangedColorListener != null) {
            int distance = viewPager.getHeight() - headerHeight;
            if (distance > 0 && t < distance) {
                float percentage = t <= 0 ? 0f : (float) t / distance;
                onScrollChangedColorListener.onChanged(percentage);
                onScrollChangedColorListener.onChangedFirstColor(percentage);
            } else {
                onScrollChangedColorListener.onChanged(1f);
                onScrollChangedColorListener.onChangedSecondColor(1f);
            }
        }

        if (!arrayDistance.isEmpty()) {
            // The current section is the last one whose offset has been reached; above the first
            // offset it is the first section.
            int current = 0;
            for (int i = 0; i < arrayDistance.size(); i++) {
                if (t >= arrayDistance.get(i)) {
                    current = i;
                }
            }
            if (current != position) {
                position = current;
                if (onSelectedIndicateChangedListener != null) {
                    onSelectedIndicateChangedListener.onSelectedChanged(current);
                }
            }
        }
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener onScrollChangedColorListener) {
        this.onScrollChangedColorListener = onScrollChangedColorListener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener onSelectedIndicateChangedListener) {
        this.onSelectedIndicateChangedListener = onSelectedIndicateChangedListener;
    }

    public interface OnScrollChangedColorListener {

        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {

        void onSelectedChanged(int position);
    }
}
