/*
 * A PagerAdapter that builds a new fragment for each page, passes it that position's item in its
 * arguments, and adds or removes it through one FragmentTransaction per update pass. ViewPager
 * calls instantiateItem and destroyItem during a pass, and finishUpdate commits the batch at once.
 * setPrimaryItem marks only the current page's fragment as visible. setUrlList must run before the
 * adapter is attached, since getCount reads the list.
 */
package com.eltavex.haoxiangjia.ui.activity.find.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.eltavex.haoxiangjia.alib.utils.LogUtils;
import com.eltavex.haoxiangjia.model.find.FindModelInfo;

import java.util.List;

@SuppressWarnings("ALL")
public class CustomFragmentPagerAdapter extends PagerAdapter {
	private FragmentManager fragmentManager;
	private FragmentTransaction mCurTransaction;
	private Fragment mCurrentPrimaryItem = null;
	private List<FindModelInfo.ItemsBean> mTCLiveInfoList;
	private Context context;

	public CustomFragmentPagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Only stores the references and does not notify the pager, so the caller attaches or
	 * refreshes the adapter afterwards.
	 */
	public void setUrlList(Context context,List<FindModelInfo.ItemsBean> mTCLiveInfoList) {
		this.mTCLiveInfoList = mTCLiveInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Requires setUrlList to have been called first.
		return mTCLiveInfoList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LogUtils.i("getCount", "###" + position + "  ");
		// The transaction starts lazily and collects every add and remove until finishUpdate.
		if (this.mCurTransaction == null) {
			this.mCurTransaction = fragmentManager.beginTransaction();
		}
		// A fresh fragment is created on every call, so a page that scrolls back into range is
		// rebuilt.
		Fragment page = newPage();
		if (mTCLiveInfoList!=null && mTCLiveInfoList.size()>0) {
			Bundle bundle = new Bundle();
			// The item is passed as a Serializable under the key "URL".
			bundle.putSerializable("URL", mTCLiveInfoList.get(position));
			page.setArguments(bundle);
		}
		// The tag joins the container id and position with no separator; for example, id 7 and
		// position 12 give "android:switcher:712".
		this.mCurTransaction.add(container.getId(), page, makeFragmentName(container.getId(), position));
		// Each page starts hidden; setPrimaryItem marks the current page visible.
		page.setUserVisibleHint(false);
		return page;
	}

	/** The fragment of a new page; VerticalViewPagerAdapter hands out VideoFragments instead. */
	protected Fragment newPage() {
		return new CustomVideoFragment();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (this.mCurTransaction == null) {
			this.mCurTransaction = fragmentManager.beginTransaction();
		}
		// Detach and remove are queued in the same transaction, so the fragment is destroyed
		// rather than kept for reuse.
		this.mCurTransaction.detach((Fragment) object);
		this.mCurTransaction.remove((Fragment) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page view belongs to the fragment whose root view it is.
		return ((Fragment) object).getView() == view;
	}

	private String makeFragmentName(int viewId, int index) {
		return "android:switcher:" + viewId + index;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// Acts only when the primary page changes, hiding the previous fragment before showing the
		// new one.
		if (fragment != mCurrentPrimaryItem) {
			if (mCurrentPrimaryItem != null) {
				mCurrentPrimaryItem.setMenuVisibility(false);
				mCurrentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			mCurrentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (this.mCurTransaction != null) {
			// The batch runs at once and does not throw if state was already saved, at the cost of
			// possibly losing that state.
			this.mCurTransaction.commitNowAllowingStateLoss();
			this.mCurTransaction = null;
		}
	}
}
