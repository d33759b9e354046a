/*
 * Checks a first run from the launcher: startApp follows the launch to MainActivity and waits for
 * its requests to end, then the test expects the pager on page 0, a FindFragment as the first
 * fragment, and the latest dialog still showing.
 */
package com.eltavex.haoxiangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTest {

    @Test
    public void theLauncherOpensTheFindPageWithThePrivacyDialogOnFirstRun() {
        MainActivity main = startApp();
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.index_vp_fragment_list_top);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof FindFragment);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
    }
}
