// A small replacement of the BaseRecyclerViewAdapterHelper 2.x library
// (com.chad.library.adapter.base), written for this project from the app's calls: a
// RecyclerView adapter over a list (kept as given, not copied) that inflates one row layout and
// hands each row to convert. With a load-more listener, a footer row follows the data; binding it
// (the list reached its end) asks for more, once per load, until loadMoreComplete, loadMoreFail
// (the footer then retries on tap) or loadMoreEnd. setNewData starts over. Row holders are
// created as BaseViewHolder, the only holder type the app uses.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int LOADING_VIEW = 0x00000222;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private SimpleLoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private OnItemChildClickListener mOnItemChildClickListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = SimpleLoadMoreView.STATUS_DEFAULT;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
        mData = new ArrayList<>();
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected abstract void convert(K helper, T item);

    public void setLoadMoreView(SimpleLoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoadMoreStatus = SimpleLoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(SimpleLoadMoreView.STATUS_FAIL);
    }

    /**
     * Stops asking for more: the footer says there is no more, or is removed when gone is true.
     */
    public void loadMoreEnd(boolean gone) {
        if (gone) {
            boolean hadFooter = getLoadMoreViewCount() == 1;
            mLoadMoreStatus = SimpleLoadMoreView.STATUS_END;
            mLoadMoreEnable = false;
            if (hadFooter) notifyItemRemoved(mData.size());
        } else {
            setLoadMoreStatus(SimpleLoadMoreView.STATUS_END);
        }
    }

    private void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(mData.size());
        }
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? LOADING_VIEW : 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolder holder;
        if (viewType == LOADING_VIEW) {
            holder = new BaseViewHolder(mLoadMoreView.createView(parent));
            holder.itemView.setOnClickListener(v -> {
                if (mLoadMoreStatus == SimpleLoadMoreView.STATUS_FAIL) {
                    setLoadMoreStatus(SimpleLoadMoreView.STATUS_LOADING);
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
            holder.setAdapter(this);
        }
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            if (mLoadMoreStatus == SimpleLoadMoreView.STATUS_DEFAULT) {
                // Binding the footer means the list reached its end. The request is posted, not
                // made during layout.
                mLoadMoreStatus = SimpleLoadMoreView.STATUS_LOADING;
                mRecyclerView.post(() -> {
                    if (mLoadMoreStatus == SimpleLoadMoreView.STATUS_LOADING && mRequestLoadMoreListener != null) {
                        mRequestLoadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            mLoadMoreView.show(holder.itemView, mLoadMoreStatus);
        } else {
            convert(holder, mData.get(position));
        }
    }
}
