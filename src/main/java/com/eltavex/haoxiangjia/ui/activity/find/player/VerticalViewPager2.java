package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * A ViewPager that pages up and down: the VerticalViewPager the feed page uses, under the name
 * the older feed layouts give.
 */
public class VerticalViewPager2 extends VerticalViewPager {

    public VerticalViewPager2(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager2(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
