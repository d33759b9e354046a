/*
 * Shows the user's favorited videos in a two-column grid, loaded 10 per page, with SpringView
 * pull-to-refresh and load more. loadData and onRefresh start again from page 1 with flush 0,
 * which replaces the list; onLoadmore moves to the next page with flush 1, which appends, unless
 * the list is empty. Each request shows a wait dialog, and its JSON answer goes to renderViews,
 * which updates dataList and hands it to the adapter. A load more that fails or brings nothing
 * lowers page again, so the same page is asked for next time.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.ctr.MineController;
import com.eltavex.haoxiangjia.model.mine.MyFavoriteInfo;
import com.eltavex.haoxiangjia.ui.activity.mine.FavoriteActivity;
import com.eltavex.haoxiangjia.ui.adapter.VideoFavoriteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoFavoriteFragment extends BaseFragment implements SpringView.OnFreshListener {

    //视频收藏
    @BindView(R.id.video_favorite_sv)
    SpringView video_favorite_sv;
    @BindView(R.id.video_favorite_rv)
    RecyclerView video_favorite_rv;
    private MineController mineController;
    private VideoFavoriteAdapter favoriteAdapter;
    /**
     * Created in initView; every render writes into this one list and gives it to the adapter.
     */
    private List<MyFavoriteInfo.DataBean> dataList;
    private int size = 10;
    private int page = 1;
    private Dialog dialog;
    /**
     * 0 makes the next answer replace the list and 1 makes it add to the list; it is set together
     * with page before each request.
     */
    private int flush = 1;

    public static VideoFavoriteFragment newInstance() {
        return new VideoFavoriteFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_favorite;
    }

    @Override
    protected void initView() {
        mineController = MineController.getInstance();
        favoriteAdapter = new VideoFavoriteAdapter(context);
        video_favorite_rv.setAdapter(favoriteAdapter);
        // The grid's layout manager always reports vertical scrolling as possible.
        video_favorite_rv.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        video_favorite_sv.setListener(this);
        video_favorite_sv.setHeader(new DefaultHeader(context));
        video_favorite_sv.setFooter(new DefaultFooter(context));
        dataList = new ArrayList<>();
        ((FavoriteActivity) context).setEditClickListener(new FavoriteActivity.onEditClickListener() {
            @Override
            public void onEdit() {
            }

            @Override
            public void onDelete() {
            }
        });
    }

    @Override
    protected void loadData() {
        page = 1;
        flush = 0;
        requestVideoFavorite(size, page);
    }

    @Override
    public void onRefresh() {
        page = 1;
        flush = 0;
        requestVideoFavorite(size, page);
    }

    @Override
    public void onLoadmore() {
        // With nothing shown yet, load more acts as a refresh of page 1.
        if (dataList.isEmpty()) {
            page = 1;
            flush = 0;
            requestVideoFavorite(size, page);
        } else {
            page++;
            flush = 1;
            requestVideoFavorite(size, page);
        }
    }

    private void renderViews(MyFavoriteInfo bean) {
        // A null or empty result empties the list on refresh; on load more its page is asked for
        // again next time.
        if (null != bean.getDataX() && !bean.getDataX().isEmpty()) {
            // On a refresh, the old items are dropped before the new page is merged in.
            if (flush == 0 && !dataList.isEmpty()) {
                dataList.clear();
            }
            mineController.updateVideoFavorite(dataList , bean.getDataX());
            setAdapter(dataList);
        } else if (flush == 0) {
            dataList.clear();
            setAdapter(dataList);
        } else {
            // A load more of page 3 that returns nothing sets page back to 2, so the next pull
            // asks for page 3 again.
            page--;
        }
    }

    private void setAdapter(List<MyFavoriteInfo.DataBean> list) {
        if (null != favoriteAdapter) {
            favoriteAdapter.setDatas(list);
            favoriteAdapter.notifyDataSetChanged();
        }
    }

    private void requestVideoFavorite(int size, int page) {
        // Returns without a request when the fragment is not attached, since getString below needs
        // an attached fragment.
        if(!isAdded()) return;
        if (!NetworkUtil.isNetworkPass(context)) {
            ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
            // A pull that cannot go out ends, and a load more is asked for again next time.
            video_favorite_sv.onFinishFreshAndLoad();
            if (flush == 1) this.page--;
            return;
        }
        // Kept in the field so hideLoading can dismiss it when the answer comes.
        dialog = ViewUtils.showWaitDialog(context);
        final HashMap<String, String> params = new HashMap<>();
        mineController.getNetworkData("https://www.app.example/api/v2/favorite/list/video/" + size + "/" + page, params, new NetworkCallBack<String>() {
            @Override
            public void onError(final String err) {
                // An answer that comes after the view is gone has nothing to show.
                if (video_favorite_sv == null) return;
                hideLoading();
                ViewUtils.showToast(context, err);
                // A failed load more lowers page, while a failed refresh leaves the list as it
                // was.
                if (flush == 1) VideoFavoriteFragment.this.page--;
            }

            @Override
            public void onSuccess(final String data) {
                if (video_favorite_sv == null) return;
                hideLoading();
                MyFavoriteInfo bean = new Gson().fromJson(data, MyFavoriteInfo.class);
                renderViews(bean);
            }

            private void hideLoading() {
                // Ends whichever refresh or load-more animation is running, then closes the dialog
                // now held in the field.
                video_favorite_sv.onFinishFreshAndLoad();
                dialog.dismiss();
            }
        });
        params.clear();
    }
}
