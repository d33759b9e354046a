/*
 * Renders one message row from NewsInfo.DataBean. Unread messages get a bold title and the main
 * text color on both the title and the button, while read ones get normal weight and the secondary
 * color. The title text is fixed by sender type rather than taken from the data. Content and
 * creation time are copied as they are.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.quickadapter.BaseAdapterHelper;
import com.eltavex.haoxiangjia.alib.quickadapter.QuickAdapter;
import com.eltavex.haoxiangjia.model.news.NewsInfo;

import java.util.List;

public class CommentListAdapter extends QuickAdapter<NewsInfo.DataBean> {
    private Context context;

    public CommentListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    public CommentListAdapter(Context context, int layoutResId, List<NewsInfo.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, NewsInfo.DataBean item) {
        boolean isReaded = item.isIsReaded();
        String formUserId = item.getFromUserId();
        TextView tv_title = helper.getView(R.id.item_news_title);
        TextView tv_items_btn = helper.getView(R.id.item_news_btn);
        // Both branches set the typeface and both colors, so a recycled row that switches from
        // unread to read is fully restyled.
        if (!isReaded) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_title.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
            tv_items_btn.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
        } else {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_title.setTextColor(context.getResources().getColor(R.color.home_text_color));
            tv_items_btn.setTextColor(context.getResources().getColor(R.color.home_text_color));
        }
        // Only the exact id "0" marks a system message, and every other id gets the user-message
        // title; equals is called on getFromUserId, so that value must not be null.
        if (formUserId.equals("0")) {//系统消息
            helper.setText(R.id.item_news_title, "系统消息");
        } else {//用户消息
            helper.setText(R.id.item_news_title, "用户消息");
        }
        helper.setText(R.id.item_news_content, item.getContent());
        // The time is shown as the raw string from the data, with no formatting applied.
        helper.setText(R.id.item_news_time, item.getCreatedAt());
    }

}
