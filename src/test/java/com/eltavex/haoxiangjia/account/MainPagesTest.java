/*
 * Covers MainActivity's goods links, its five pages with the login lock on two tabs, and leaving
 * with Back. Links are turned into intents through the package manager, so they reach whichever
 * activity the app's intent filters resolve to. goodsName then follows the ShowGoodsDetlActivity
 * that the app started and waits until that screen shows either a goods name or a toast. Page
 * changes are read from the pager's current item, and colors from the bottom bar's text views.
 */
package com.eltavex.haoxiangjia.account;

import static com.eltavex.haoxiangjia.account.AccountTest.click;
import static com.eltavex.haoxiangjia.account.AccountTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J2..J4: a goods link, the five pages and their login lock, leaving with Back. */
public class MainPagesTest extends AppTest {

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem();
    }

    private static void back(MainActivity main) {
        // Only a down event is sent, and the back-press handling under test already reacts to it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** A goods link as the system hands it to the app: the activity its filter resolves to. */
    private static Intent link(String url) {
        // Only activities with the BROWSABLE category and a filter for this VIEW link can match.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // With MATCH_DEFAULT_ONLY, the lookup resolves the link through the manifest filters; the
        // chosen class is then set on the intent so it names one activity.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        return link.setClassName(target.packageName, target.name);
    }

    private static String goodsName() {
        ShowGoodsDetlActivity goods = next(ShowGoodsDetlActivity.class);
        TextView name = goods.findViewById(R.id.show_goods_detl_name);
        // A known id fills the name, while a missing one shows a toast instead; either ends the
        // wait.
        waitFor("the goods", () -> name.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        // Returning the toast when no name is shown lets the missing-id case be asserted as text,
        // for example 商品不存在.
        return name.length() > 0 ? name.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLinkWithAGoodsIdOpensThatGoodsAtTheStartAndWhileTheAppRuns() {
        // The link comes in the intent that starts MainActivity, without the launcher, and
        // MainActivity starts the goods screen itself.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                link("https://shop-server.example/goods/detail?id=3")).setup();
        assertEquals("砂糖橘 1kg", goodsName());
        ViewPager pages = app.get().findViewById(R.id.index_vp_fragment_list_top);
        // The goods link doesn't move the pager: it keeps all five pages and stays on page 0.
        assertEquals(5, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());

        // newIntent hands a link to the running activity; each new link opens its own goods
        // screen.
        app.newIntent(link("https://shop-server.example/goods/detail?id=8"));
        assertEquals("花生油 5L", goodsName());
        app.newIntent(link("https://shop-server.example/goods/detail"));
        assertEquals("商品不存在", goodsName());

        // closed, the main pages take no more events
        app.pause().stop().destroy();
        // After destroy, the activity is no longer registered with EventBus, so posted events
        // can't reach it.
        assertFalse(EventBus.getDefault().isRegistered(app.get()));
    }

    @Test
    public void theTabsSwitchPagesAndTheWalletAndCartAskForALoginFirst() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.index_bottom_bar_sort));
        assertEquals(1, page(main));
        // The selected tab's label takes colorAccent; here sort selects page 1 and its label turns
        // that color.
        int accent = main.getResources().getColor(R.color.colorAccent);
        assertEquals(accent, ((TextView) main.findViewById(R.id.home_bar_text2)).getCurrentTextColor());
        // Without a login, the wallet and cart tabs start the login screen and leave the pager on
        // page 1.
        click(main.findViewById(R.id.index_bottom_bar_scan));
        next(LoginActivity.class);
        click(main.findViewById(R.id.index_bottom_bar_dynamic_state));
        next(LoginActivity.class);
        assertEquals(1, page(main));
        click(main.findViewById(R.id.index_bottom_bar_me));
        // The Mine tab is not locked, so it switches to page 4 even without a login.
        assertEquals(4, page(main));
        assertTrue(main.getSupportFragmentManager().getFragments().get(4) instanceof MineFragment);
        click(main.findViewById(R.id.index_bottom_bar_home));
        assertEquals(0, page(main));

        login(PHONE, PASSWORD);
        click(main.findViewById(R.id.index_bottom_bar_scan));
        assertEquals(2, page(main));
        click(main.findViewById(R.id.index_bottom_bar_dynamic_state));
        assertEquals(3, page(main));
        assertEquals(accent, ((TextView) main.findViewById(R.id.home_bar_text3)).getCurrentTextColor());
        // The assertion follows the post directly, so the posted string switches the page during
        // post on this thread: backHome gives page 0 and backCart gives page 3.
        EventBus.getDefault().post("backHome");
        assertEquals(0, page(main));
        EventBus.getDefault().post("backCart");
        assertEquals(3, page(main));
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = startApp();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Real time passes here, measured by the system clock; once more than 2000 ms have passed,
        // the next Back counts as a first press again and only shows the toast.
        long first = System.currentTimeMillis();
        waitFor("more than two seconds", () -> System.currentTimeMillis() - first > 2000);
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press comes within two seconds of the last one, so it finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }
}
