/*
 * Builds the reply list under one top-level comment. addCommentsWithLimit clears the layout, adds
 * one row per reply from createCommentView, and may then add one expand or collapse label from
 * createMoreView. Every click handler reads the listener and position fields when the tap happens,
 * not when the row is built. setPosition and setOnCommentItemClickListener therefore take effect
 * on rows already built.
 */
package com.eltavex.haoxiangjia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavex.haoxiangjia.bean.SecondLevelBean;

import java.util.List;

/**
 * 二级评论（回复）列表
 * One row per reply ("nickname：content" and its like count). Below them, "展开更多回复" while fewer
 * replies are shown than totalCount, otherwise "收起" once more than one is shown. All taps go to
 * the listener together with the position of the parent comment row.
 */
public class VerticalCommentLayout extends LinearLayout {

    private static final int NAME_COLOR = Color.parseColor("#999999");
    private static final int CONTENT_COLOR = Color.parseColor("#333333");
    private static final int LIKE_COLOR = Color.parseColor("#FF4A4A");

    private CommentItemClickListener listener;
    private int totalCount;
    private int position;

    public VerticalCommentLayout(Context context) {
        this(context, null);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 所属一级评论在列表中的位置
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnCommentItemClickListener(CommentItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示回复
     *
     * @param comments   要显示的回复
     * @param totalCount 回复总数
     * @param hideMore   true 时不显示“展开/收起”
     */
    public void addCommentsWithLimit(List<SecondLevelBean> comments, int totalCount, boolean hideMore) {
        this.totalCount = totalCount;
        // Views from a previous call are removed first, so calling again replaces the list. A null
        // list leaves the layout empty with no label.
        removeAllViews();
        if (comments == null) {
            return;
        }
        for (SecondLevelBean bean : comments) {
            addView(createCommentView(bean));
        }
        if (hideMore) {
            return;
        }
        // Examples: 2 shown of 5 gives the expand label; 5 of 5 gives collapse; 1 of 1 gives no
        // label. A list longer than totalCount also gets the collapse label.
        if (comments.size() < totalCount) {
            addView(createMoreView("展开更多回复", v -> {
                if (listener != null) {
                    listener.onMoreClick(v, position);
                }
            }));
        } else if (comments.size() > 1) {
            addView(createMoreView("收起", v -> {
                if (listener != null) {
                    listener.onCloseMoreClick(v, position);
                }
            }));
        }
    }

    private View createCommentView(SecondLevelBean bean) {
        int padding = dp(4);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, padding, 0, padding);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A missing user or nickname becomes an empty name, so the row starts with just the colon.
        String nickname = bean.getUser() == null || bean.getUser().getNickname() == null ? "" : bean.getUser().getNickname();
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(nickname).append("：");
        // The nickname and its colon are grey, and the content after them is dark grey. Both spans
        // are exclusive, so text appended later does not pick them up.
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(bean.getContent() == null ? "" : bean.getContent());
        text.setSpan(new ForegroundColorSpan(CONTENT_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView content = new TextView(getContext());
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.setText(text);
        // Width 0 with weight 1 lets the text take the space the like count leaves, so long
        // replies wrap instead of pushing the count off the row.
        row.addView(content, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView like = new TextView(getContext());
        like.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // A filled heart when liked, an outline otherwise.
        like.setText((bean.getIsLike() == 0 ? "♡ " : "♥ ") + bean.getLikeCount());
        // Any isLike other than 0 counts as liked and gets the red colour.
        like.setTextColor(bean.getIsLike() == 0 ? NAME_COLOR : LIKE_COLOR);
        like.setPadding(dp(8), 0, 0, 0);
        row.addView(like, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, bean, position);
            }
        });
        // The like label has its own click handler, so taps on it report onLikeClick and not the
        // row's onItemClick.
        like.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLikeClick(v, bean, position);
            }
        });
        return row;
    }

    private View createMoreView(String text, OnClickListener clickListener) {
        TextView more = new TextView(getContext());
        more.setText(text);
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        more.setTextColor(NAME_COLOR);
        more.setPadding(0, dp(4), 0, dp(4));
        more.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        more.setOnClickListener(clickListener);
        return more;
    }

    private int dp(float value) {
        // The result is truncated to whole pixels, e.g. 4 dp at density 2.75 gives 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface CommentItemClickListener {

        void onItemClick(View view, SecondLevelBean bean, int position);

        void onLikeClick(View view, SecondLevelBean bean, int position);

        void onMoreClick(View view, int position);

        void onCloseMoreClick(View view, int position);
    }
}
