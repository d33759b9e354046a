/*
 * Binds message rows: unread messages get a bold title in the main text color, read ones a normal
 * title in the secondary color, and the title text names the message as a system or user message
 * by its sender id.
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

public class NewsListAdapter extends QuickAdapter<NewsInfo.DataBean> {
    private Context context;

    public NewsListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context ;
    }

    public NewsListAdapter(Context context, int layoutResId, List<NewsInfo.DataBean> data) {
        super(context, layoutResId, data);
        this.context = context ;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, NewsInfo.DataBean item) {
        boolean isReaded = item.isIsReaded();
        String fromUserId = item.getFromUserId();
        TextView title = helper.getView(R.id.item_news_title);
        TextView btn = helper.getView(R.id.item_news_btn);
        if (!isReaded){
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
            btn.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
        }else {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title.setTextColor(context.getResources().getColor(R.color.home_text_color));
            btn.setTextColor(context.getResources().getColor(R.color.home_text_color));
        }
        // A sender id of "0" marks a system message and any other id a user message. fromUserId
        // must not be null, since equals is called on it.
        if (fromUserId.equals("0")){
            helper.setText(R.id.item_news_title,"系统消息");
        }else {
            helper.setText(R.id.item_news_title,"用户消息");
        }
        helper.setText(R.id.item_news_content,item.getContent());
        helper.setText(R.id.item_news_time,item.getCreatedAt());

    }
}
