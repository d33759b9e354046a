package com.eltavex.haoxiangjia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

/**
 * 随滑动渐显标题栏的 ScrollView
 * While the content scrolls, the fading view's alpha follows the scroll offset: 0 at the top and 1
 * once the content has moved by the fade distance. The fade distance is the height of the view
 * given to setFadingHeightView, or 150dp when none is given.
 */
public class FadingScrollView extends ScrollView {

    private static final float DEFAULT_FADING_HEIGHT_DP = 150;

    private View fadingView;
    private View fadingHeightView;
    private int fadingHeight;

    public FadingScrollView(Context context) {
        this(context, null);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_FADING_HEIGHT_DP, getResources().getDisplayMetrics());
    }

    public void setFadingView(View view) {
        this.fadingView = view;
    }

    public void setFadingHeightView(View view) {
        this.fadingHeightView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (fadingView == null) {
            return;
        }
        int distance = fadingHeight;
        if (fadingHeightView != null && fadingHeightView.getMeasuredHeight() > 0) {
            distance = fadingHeightView.getMeasuredHeight();
        }
        float alpha = t >= distance ? 1f : (float) Math.max(t, 0) / distance;
        fadingView.setAlpha(alpha);
    }
}
