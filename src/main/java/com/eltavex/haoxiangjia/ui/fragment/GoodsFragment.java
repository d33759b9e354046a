/*
 * Shows one top-level category's goods as a three-column grid split into titled sections.
 * onViewCreated binds the views, reads the category id and title from the arguments, and starts
 * GoodsFragmentPresenter. The presenter reports back through the GoodFragmentMvpView methods:
 * onShowDialog opens the wait dialog, onGetDataNext supplies the items and sections, and
 * onDataComplete or onDataFail closes the dialog.
 */
package com.eltavex.haoxiangjia.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.ViewUtils;
import com.eltavex.haoxiangjia.ctr.GoodsFragmentPresenter;
import com.eltavex.haoxiangjia.interfc.GoodFragmentMvpView;
import com.eltavex.haoxiangjia.model.sort.GoodsSortModel;
import com.eltavex.haoxiangjia.ui.adapter.GoodsGridLayoutAdapter;
import com.eltavex.haoxiangjia.ui.adapter.SectionedGridRecyclerViewAdapter;

import java.util.List;
import java.util.Objects;

public class GoodsFragment extends Fragment implements GoodFragmentMvpView {
    /**
     * Both strings are Bundle keys: GoodsSortFragment's pager puts the category id under TAG and
     * its name under TAG_TITLE when it creates this fragment.
     */
    public final String TAG = "GoodsFragment";
    public final String TAG_TITLE = "GoodsFragment_title";

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.goods_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Arguments must be set before the view is created; without a bundle this line throws.
        String categoryId = getArguments().getString(TAG);
        String categoryTitle = getArguments().getString(TAG_TITLE);

        rvGoods.setLayoutManager(
                new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return true;
                    }
                }
        );

        new GoodsFragmentPresenter(getContext(), this).getSecondAndThirdCategory(categoryId, categoryTitle);
    }

    @Override
    public void onDataFail(String s) {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
        }
        ViewUtils.showToast(getContext(), s);
    }

    @Override
    public void onDataComplete() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }

    @Override
    public void onShowDialog() {
        if (dialog != null) dialog = null;
        dialog = ViewUtils.showWaitDialog(getContext());
    }

    @Override
    public void onGetDataNext(List<GoodsSortModel.DataBean> list, SectionedGridRecyclerViewAdapter.Section[] sections) {
        GoodsGridLayoutAdapter mAdapter = new GoodsGridLayoutAdapter(getContext(), list);
        // The items go into a GoodsGridLayoutAdapter, and the sectioned adapter wraps it together
        // with the header layout, the header text id and the given sections. requireNonNull throws
        // if the fragment has lost its context by the time the data arrives.
        SectionedGridRecyclerViewAdapter mSectionedAdapter = new SectionedGridRecyclerViewAdapter(
                Objects.requireNonNull(getContext()), R.layout.layout_header_view, R.id.tv_header, rvGoods, mAdapter);
        mSectionedAdapter.setSections(sections);

        rvGoods.setAdapter(mSectionedAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog here keeps it from outliving the view when the presenter has not yet
        // reported back.
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
