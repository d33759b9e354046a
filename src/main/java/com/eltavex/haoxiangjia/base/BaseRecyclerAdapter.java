/*
 * Generic RecyclerView adapter base that keeps the row items in one list. It offers methods to
 * replace, append, insert, remove, swap and clear items, each followed by a change notification.
 * On every bind it hands the item to the subclass's onBindData, then attaches any registered click
 * and long-click listeners to the row view.
 */
package com.eltavex.haoxiangjia.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通用的RecyclerAdapter，基类
 * <p/>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Null means no handler is attached. Listeners are applied only in onBindViewHolder, so
     * setting one affects only rows bound afterwards.
     */
    private OnItemClickListener mClickListener;
    private OnItemLongClickListener mLongClickListener;

    protected final Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Backing list for all counts and binds. setData replaces this reference with the caller's
     * list rather than copying it, so later changes to that list show up here.
     */
    protected List<T> mList = new ArrayList<T>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public T getItem(int position) {
        // A position at or past the end yields null instead of throwing; for example, size 3 and
        // position 3 gives null.
        return (mList != null && mList.size() > position) ? mList.get(position) : null;
    }

    public void addData(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        mList = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        return mList;
    }

    public void addItem(T t) {
        mList.add(t);
        notifyDataSetChanged();
    }

    public void addItem(int position, T t) {
        mList.add(position, t);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void swapItem(int fromPosition, int toPosition) {
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, position, mList.get(position));

        // 设置监听
        if (mClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so after inserts or removals the handler
                    // gets the row's current layout position, not the one it was bound at.
                    mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        if (mLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mLongClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public final void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    protected abstract void onBindData(RecyclerView.ViewHolder holder, int position, T item);

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {

        void onItemLongClick(View view, int position);
    }
}
