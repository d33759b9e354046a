/*
 * Returns one Fragment per order-tab position, creating it on first request and handing back the
 * cached instance afterwards. Position 0 is WaitPayFragment, 1 WaitGetFragment and 2
 * AllFinishFragment.
 */
package com.eltavex.haoxiangjia.ui.activity.order;

import androidx.fragment.app.Fragment;

import com.eltavex.haoxiangjia.ui.fragment.AllFinishFragment;
import com.eltavex.haoxiangjia.ui.fragment.WaitGetFragment;
import com.eltavex.haoxiangjia.ui.fragment.WaitPayFragment;

import java.util.HashMap;

public class FragmentFactory {

    /**
     * Static, so the cache is shared by every caller and its fragments outlive any single
     * activity.
     */
    private static HashMap<Integer, Fragment> mSavedFragment = new HashMap<>();

    public static Fragment getFragment(int position) {
        Fragment fragment = mSavedFragment.get(position);
        // Positions outside 0–2 leave fragment null, so null is stored and returned, and the
        // lookup misses again on every call.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = WaitPayFragment.newInstance();
                    break;
                case 1:
                    fragment = WaitGetFragment.newInstance();
                    break;
                case 2:
                    fragment = AllFinishFragment.newInstance();
                    break;
            }
            mSavedFragment.put(position, fragment);
        }
        return fragment;
    }
}
