/*
 * Backs a list of top-level goods categories, showing each DataBean's name and highlighting the
 * single row whose index equals mPosition. setPosition only stores the index, so callers must
 * refresh the list afterwards to redraw it. Rows are recycled through a ViewHolder kept in the
 * view's tag.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.model.sort.GoodsSortModel;

import java.util.List;

public class CategoryLeftAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference rather than copied; getCount reads its current size, so it must not be
     * null.
     */
    private List<GoodsSortModel.DataBean> category;

    // 坐标
    private int mPosition;

    /**
     * Only stores the index; a value outside 0..size-1 leaves every row unhighlighted.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public CategoryLeftAdapter(Context context, List<GoodsSortModel.DataBean> category, int position) {
        this.context = context;
        this.category = category;
        this.mPosition = position;
    }

    @Override
    public int getCount() {
        // Gives category.size() in both branches, so an empty list yields zero rows.
        return category.size() == 0 ? 0 : category.size();
    }

    @Override
    public Object getItem(int position) {
        return category.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_category_left, null);
            holder = new ViewHolder();

            holder.mTextView = convertView.findViewById(R.id.tv_category_first);
            holder.mImageView = convertView.findViewById(R.id.iv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTextView.setText(category.get(position).getName());

        // Both branches set the icon, background and text color, so a recycled row never keeps the
        // look of its previous position. For example, with mPosition 2, row 2 gets the tag icon
        // and a white background, while rows 0, 1 and 3 get #F3F3F3 and the plain text color.
        if (mPosition == position) {
            holder.mImageView.setVisibility(View.VISIBLE);
            holder.mTextView.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.mTextView.setTextColor(context.getResources().getColor(R.color.home_main_text_color));
        } else {
            holder.mImageView.setVisibility(View.GONE);
            holder.mTextView.setBackgroundColor(Color.parseColor("#F3F3F3"));
            holder.mTextView.setTextColor(context.getResources().getColor(R.color.home_text_color));
        }

        return convertView;
    }

    /**
     * Caches the two child views so findViewById runs only when a row is first inflated.
     */
    private final class ViewHolder {

        TextView mTextView;
        ImageView mImageView;
    }

}
