package com.eltavex.haoxiangjia.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：inflates getLayoutId(), binds the views and calls initData(). When
 * setFragmentTarget() is true (the default) initData waits until the page is visible to the user,
 * once per view; when false it runs right after the views are bound.
 */
public abstract class BaseFragmentTwo extends Fragment {

    /**
     * The host activity, set on attach.
     */
    protected Context context;

    /**
     * The binding of the current view; BaseFragment releases it with the view.
     */
    Unbinder unbinder;
    private boolean isViewCreated;
    private boolean isDataInitiated;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        isViewCreated = true;
        if (!setFragmentTarget()) {
            isDataInitiated = true;
            initData();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        prepareData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            prepareData();
        }
    }

    private void prepareData() {
        if (isViewCreated && getUserVisibleHint() && !isDataInitiated) {
            isDataInitiated = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataInitiated = false;
        // The bound views are kept here: a page's bonus animation goes on after its view is gone.
    }

    /**
     * @return true to wait with initData until the page is visible, false to run it at once.
     */
    protected boolean setFragmentTarget() {
        return true;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
