/*
 * Shows the user's favorite goods as a paged list inside a SpringView that offers pull to refresh
 * and load more. Becoming visible, a refresh or a load more sets page and flush and calls
 * requestGoodsFavorite, which fetches one page of size items and passes the parsed reply to
 * renderViews. renderViews replaces or extends dataList, and setAdapter either builds a new
 * adapter or updates the old one. flush is the shared mode flag: 0 starts over from page 1, and 1
 * adds the next page.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.eltavex.haoxiangjia.model.mine.GoodsFavoriteInfo;
import com.eltavex.haoxiangjia.ui.adapter.GoodsFavoriteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFavoriteFragment extends BaseFragment implements SpringView.OnFreshListener {

  @BindView(R.id.goods_favorite_rv)
  RecyclerView goods_favorite_rv;
  @BindView(R.id.goods_favorite_sv)
  SpringView goods_favorite_sv;

  private GoodsFavoriteAdapter goodsFavoriteAdapter;

  private MineController mineController;

  private int size = 10;
  private int page = 1;
  private int flush = 1;
  private List<GoodsFavoriteInfo.DataBean> dataList;
  private Dialog dialog;

  public GoodsFavoriteFragment() {
    // Required empty public constructor
  }

  public static GoodsFavoriteFragment newInstance() {
    GoodsFavoriteFragment fragment = new GoodsFavoriteFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_goods_favorite;
  }

  @Override
  protected void initView() {
    mineController = MineController.getInstance();
    goods_favorite_rv.setLayoutManager(new LinearLayoutManager(getContext()));
    goods_favorite_sv.setListener(this);
    goods_favorite_sv.setHeader(new DefaultHeader(context));
    goods_favorite_sv.setFooter(new DefaultFooter(context));
    dataList = new ArrayList<>();
  }

  @Override
  protected void loadData() {

  }

  /**
   * Each time the page comes into view, the list is fetched again from page 1. This hint can come
   * before the fragment is attached, which is why requestGoodsFavorite first checks isAdded.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      page = 1;
      flush = 0;
      requestGoodsFavorite(size, page);
    }
  }

  @Override
  public void onRefresh() {
    page = 1;
    flush = 0;
    requestGoodsFavorite(size, page);
  }

  @Override
  public void onLoadmore() {
    // With nothing loaded there is nothing to extend, so load more acts as a refresh; otherwise it
    // asks for the next page, e.g. page 2 after page 1.
    if (dataList.isEmpty()) {
      page = 1;
      flush = 0;
      requestGoodsFavorite(size, page);
    } else {
      page++;
      flush = 1;
      requestGoodsFavorite(size, page);
    }
  }

  private void renderViews(GoodsFavoriteInfo info) {
    // An empty or missing page empties the list on refresh; on load more its page is asked for
    // again next time.
    if (info.getData() != null && !info.getData().isEmpty()) {
      // On flush 0 the old rows are dropped before the new page goes in, so a refresh returning 4
      // items shows 4, not the old rows plus 4. On flush 1 the controller receives the kept rows
      // together with the new page.
      if (flush == 0 && !dataList.isEmpty()) {
        dataList.clear();
      }
      mineController.updateGoodsFavorite(dataList, info.getData());
      setAdapter(dataList);
    } else if (flush == 0) {
      dataList.clear();
      setAdapter(dataList);
    } else {
      page--;
    }
  }

  private void setAdapter(List<GoodsFavoriteInfo.DataBean> dataBeanList) {
    // flush 0 binds a fresh adapter to the list. flush 1 expects the adapter built by an earlier
    // flush 0 call, and only swaps in the list and redraws.
    if (flush == 0) {
      if (goodsFavoriteAdapter != null) {
        goodsFavoriteAdapter = null;
      }
      goodsFavoriteAdapter = new GoodsFavoriteAdapter(context, dataBeanList);
      goods_favorite_rv.setAdapter(goodsFavoriteAdapter);
    } else {
      goodsFavoriteAdapter.setDatas(dataBeanList);
      goodsFavoriteAdapter.notifyDataSetChanged();
    }
  }

  private void requestGoodsFavorite(int size, int page) {
    // getString and the dialog need an attached fragment; a call that comes while detached does
    // nothing and leaves page as it was set.
    if (!isAdded()) {
      return;
    }
    if (!NetworkUtil.isNetworkPass(context)) {
      ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
      // A pull that cannot go out ends, and a load more is asked for again next time.
      goods_favorite_sv.onFinishFreshAndLoad();
      if (flush == 1) this.page--;
    } else {
      dialog = ViewUtils.showWaitDialog(context);
      Map<String, String> header = new HashMap<>();
      // The request path ends in size and then page, so the second page of ten ends in 10/2; the
      // header map is sent with no entries.
      String url = "https://www.shop.example/api/v2/favorite/list/goods/"
          + size + "/" +
          page;
      mineController.getNetworkData(url, header, new NetworkCallBack<String>() {
        @Override
        public void onError(String message) {
          // An answer that comes after the view is gone has nothing to show.
          if (goods_favorite_sv == null) return;
          hideLoading();
          ViewUtils.showToast(context, message);
          // Rolls back the page number that a failed load more moved on, e.g. 3 back to 2, so the
          // next load more asks for 3 again.
          if (flush == 1) GoodsFavoriteFragment.this.page--;
        }

        @Override
        public void onSuccess(String jsonData) {
          if (goods_favorite_sv == null) return;
          hideLoading();
          GoodsFavoriteInfo info = new Gson().fromJson(jsonData, GoodsFavoriteInfo.class);
          renderViews(info);
        }

        private void hideLoading() {
          goods_favorite_sv.onFinishFreshAndLoad();
          dialog.dismiss();
        }
      });
      header.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The wait dialog is tied to this screen's window, so it is dismissed when the view goes, even
    // if a reply is still pending.
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }
}
