/*
 * Checks that the Mine page's update entry makes exactly one call into the Bugly SDK's upgrade
 * check, and that startup enables the automatic check with MainActivity allowed to host its
 * dialog. CountingBeta shadows Beta and counts each checkUpgrade call. It then forwards the call
 * through BetaCalls, so the SDK's own check still runs. The counter is static, so each test must
 * reset it before the taps it measures.
 */
package com.eltavex.haoxiangjia.account;

import static com.eltavex.haoxiangjia.account.AccountTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * J5: the update check. Bugly's upgrade service cannot be reached here, so the test counts the
 * app's calls into the SDK's check, which still runs.
 */
@Config(shadows = UpdateCheckTest.CountingBeta.class)
public class UpdateCheckTest extends AppTest {

    @Implements(Beta.class)
    public static class CountingBeta {
        static int checks;

        @Implementation
        protected static void checkUpgrade() {
            checks++;
            // @Direct skips this shadow and invokes the real static method; calling
            // Beta.checkUpgrade() here would re-enter the shadow and recurse.
            reflector(BetaCalls.class).checkUpgrade();
        }
    }

    @ForType(Beta.class)
    interface BetaCalls {
        @Static
        @Direct
        void checkUpgrade();
    }

    @Test
    public void checkForUpdateOnMineAsksBuglyAndItsDialogMayShowOnTheMainScreen() {
        MainActivity main = startApp();
        assertTrue(Beta.autoCheckUpgrade);
        assertTrue(Beta.canShowUpgradeActs.contains(MainActivity.class));
        // Reset after startApp, because the automatic check may already have counted calls during
        // startup; only the two taps below should be counted.
        CountingBeta.checks = 0;
        click(main.findViewById(R.id.index_bottom_bar_me));
        click(main.findViewById(R.id.frag_mine_update));
        assertEquals(1, CountingBeta.checks);
    }
}
