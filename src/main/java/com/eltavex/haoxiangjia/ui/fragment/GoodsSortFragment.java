/*
 * Shows the goods category screen: a ListView of top-level categories on the left and a vertical
 * pager with one GoodsFragment per category. requestCategoryList fetches the categories for
 * parentId "0", and renderViews fills both the list and the pager from the same category list, so
 * list row n and pager page n refer to the same category. A tap on a row moves the pager, and a
 * page change moves the list highlight; both share mPosition.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.NetworkUtil;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.base.BaseFragment;
import com.eltavex.haoxiangjia.ctr.GoodsSortController;
import com.eltavex.haoxiangjia.model.sort.GoodsSortModel;
import com.eltavex.haoxiangjia.ui.adapter.CategoryLeftAdapter;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSortFragment extends BaseFragment implements AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

  @BindView(R.id.goodsSortlv)
  ListView goodsSortlv;
  @BindView(R.id.goodsSortVp)
  VerticalViewPager goodsSortVp;
  @BindView(R.id.toolbar_center_tv)
  TextView center_tv;

  private GoodsSortController goodsSortController;

  private List<GoodsSortModel.DataBean> category;
  private CategoryLeftAdapter categoryLeftAdapter;
  private Dialog dialog;

  private int mPosition;
  private int SIZE = 30;
  private int PAGE = 1;
  private String parentId = "0";

  public GoodsSortFragment() {
    // Required empty public constructor
  }

  public static GoodsSortFragment newInstance() {
    GoodsSortFragment fragment = new GoodsSortFragment();
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_goods_sort;
  }

  @Override
  protected void loadData() {
    // loadData only fetches. The wait dialog is shown by setUserVisibleHint, which asks again only
    // while category is still null or empty.
    if (NetworkUtil.isNetworkPass(context)) {
      requestCategoryList(parentId);
    } else {
      ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
    }
  }

  @Override
  protected void initView() {
    goodsSortController = GoodsSortController.getInstance();
    center_tv.setText("商品分类");
    goodsSortVp.setOnPageChangeListener(this);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if (category == null || category.isEmpty()) {
        if (NetworkUtil.isNetworkPass(context)) {
          // An existing dialog is shown again rather than a second one being made, since
          // hideLoading dismisses whichever dialog is in the field.
          if (dialog != null) {
            dialog.show();
          } else {
            dialog = ViewUtils.showWaitDialog(getContext());
          }
          requestCategoryList(parentId);
        } else {
          ViewUtils.showToast(context, getString(R.string.sys_inet_dissconnected));
        }
      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.mPosition = position;
    // -120 列表偏移量 使item纵向居中
    int height = goodsSortlv.getMeasuredHeight() - 120;
    goodsSortlv.smoothScrollToPositionFromTop(mPosition, height / 2, 50);
    categoryLeftAdapter.setPosition(mPosition);
    categoryLeftAdapter.notifyDataSetChanged();
    // false jumps straight to the page without a slide animation.
    goodsSortVp.setCurrentItem(mPosition, false);
  }

  private void requestCategoryList(String parentId) {
    Map<String, String> header = new HashMap<>();
    String url = "https://www.shop.example/api/v2/category/list/" + parentId;
    goodsSortController.getNetworkData(url, header, new NetworkCallBack<String>() {
      @Override
      public void onError(String message) {
        ViewUtils.showToast(context, message);
        hideLoading();
      }

      @Override
      public void onSuccess(String jsonData) {
        hideLoading();
        GoodsSortModel info = new Gson().fromJson(jsonData, GoodsSortModel.class);
        renderViews(info);
      }

      private void hideLoading() {
        if (dialog != null) dialog.dismiss();
      }
    });
    header.clear();
  }

  private void renderViews(GoodsSortModel info) {
    // A null or empty reply leaves category as it was; if category was empty, the next visible
    // hint fetches again.
    if (info.getData() != null && !info.getData().isEmpty()) {
      category = info.getData();
      goodsSortlv.setOnItemClickListener(this);
      // The left adapter starts with mPosition highlighted, which is 0 until a row is tapped or a
      // page is selected.
      categoryLeftAdapter = new CategoryLeftAdapter(context, category, mPosition);
      goodsSortlv.setAdapter(categoryLeftAdapter);
      goodsSortVp.setCurrentItem(0);
      // The child fragment manager keeps the page fragments owned by this fragment. The adapter
      // reads category each time it is called, so its count and pages follow that field.
      ShopAdapter shopAdapter = new ShopAdapter(getChildFragmentManager());
      goodsSortVp.setAdapter(shopAdapter);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Keeps the list in step when the user swipes the pager, with the same centring as
    // onItemClick; it does not move the pager.
    this.mPosition = position;
    // -120 列表偏移量 使item纵向居中
    int height = goodsSortlv.getMeasuredHeight() - 120;
    goodsSortlv.smoothScrollToPositionFromTop(mPosition, height / 2, 50);
    categoryLeftAdapter.setPosition(mPosition);
    categoryLeftAdapter.notifyDataSetChanged();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  private class ShopAdapter extends FragmentPagerAdapter {
    ShopAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      GoodsFragment fragment = new GoodsFragment();
      Bundle bundle = new Bundle();
      bundle.putString(fragment.TAG, category.get(position).getId());
      bundle.putString(fragment.TAG_TITLE, category.get(position).getName());
      fragment.setArguments(bundle);
      return fragment;
    }

    @Override
    public int getCount() {
      return category.size();
    }
  }
}
