// A small replacement of the springview library (com.liaoinstan.springview), written for this
// project from the app's calls: wraps one scrolling child (a ListView or RecyclerView). Pulling
// down while the child is at its top, past the header's height, calls onRefresh; pulling up while
// it is at its bottom, past the footer's height, calls onLoadmore. The header or footer stays in
// its loading state until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    private OnFreshListener listener;
    private DefaultHeader header;
    private DefaultFooter footer;
    private View content;
    private int state = IDLE;
    private float downY;
    private float offset;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) removeView(this.header);
        this.header = header;
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) removeView(this.footer);
        this.footer = footer;
        footer.setVisibility(INVISIBLE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Ends a refresh or a load in progress; does nothing when neither is.
     */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING || state == LOADING) {
            moveTo(0);
            state = IDLE;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state == REFRESHING || state == LOADING) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                state = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
        }
        return false;
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an edge the child
     * cannot scroll past.
     */
    private boolean startPull(float y) {
        float dy = y - downY;
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY = y;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE && content != null) startPull(ev.getY());
                float dy = (ev.getY() - downY) / 2;
                if (state == PULL_DOWN) {
                    moveTo(Math.max(dy, 0));
                    if (header != null) header.onPull(offset >= limit(header));
                } else if (state == PULL_UP) {
                    moveTo(Math.min(dy, 0));
                    if (footer != null) footer.onPull(-offset >= limit(footer));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release(boolean up) {
        if (up && state == PULL_DOWN && offset >= limit(header)) {
            state = REFRESHING;
            moveTo(limit(header));
            if (header != null) header.onLoading();
            if (listener != null) listener.onRefresh();
        } else if (up && state == PULL_UP && -offset >= limit(footer)) {
            state = LOADING;
            moveTo(-limit(footer));
            if (footer != null) footer.onLoading();
            if (listener != null) listener.onLoadmore();
        } else {
            moveTo(0);
            state = IDLE;
        }
    }

    private int limit(View view) {
        if (view != null && view.getHeight() > 0) return view.getHeight();
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shifts the content by the given offset (down when positive) and slides the header or the
     * footer into the gap it leaves.
     */
    private void moveTo(float newOffset) {
        offset = newOffset;
        if (content != null) content.setTranslationY(offset);
        if (header != null) {
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            header.setTranslationY(offset - header.getHeight());
            if (offset == 0) header.onPull(false);
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footer.setTranslationY(offset + footer.getHeight());
            if (offset == 0) footer.onPull(false);
        }
    }
}
