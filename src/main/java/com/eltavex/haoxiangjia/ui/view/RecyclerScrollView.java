/*
 * A ScrollView that takes a touch gesture away from its children once the finger has moved
 * vertically by more than the system touch slop. This lets the outer view scroll even when a child
 * would otherwise keep the vertical drag.
 */
package com.eltavex.haoxiangjia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    private int downY;
    private int slop;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Only the start point is recorded here; falling through to super lets children
                // still receive the down event.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true claims the rest of the gesture for this view. Horizontal movement
                // is not checked, so small or sideways drags stay with the child.
                if(Math.abs((int) ev.getRawY() - downY) > slop){
                    return true;
                }
                break;
            default:break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context){
        ViewConfiguration conf = ViewConfiguration.get(context);
        this.slop = conf.getScaledTouchSlop();
    }
}
