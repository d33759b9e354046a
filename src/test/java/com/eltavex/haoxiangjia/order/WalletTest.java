/*
 * Robolectric tests of the wallet page, which opens from the bottom bar's scan button. Each test
 * opens the page and waits for the balance to fill in. It then drives the recharge dialogs and
 * checks the screen against what the server returns through call. startLoggedIn waits until OkHttp
 * has no running or queued calls, so the start-up requests are finished before a test reads the
 * server.
 */
package com.eltavex.haoxiangjia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.start.AppStartActivity;
import com.eltavex.haoxiangjia.ui.view.PayStyleDialog;
import com.eltavex.haoxiangjia.ui.view.RechargeDialog;
import com.eltavex.haoxiangjia.ui.view.RechargeStatusDialog;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J64 and J65: the wallet page (page 2) and a recharge through the pay paths. */
public class WalletTest extends OrderAppTest {

    /** The app started logged in, its start-up calls (the feed's red envelope among them) answered. */
    private static MainActivity startLoggedIn() {
        login(PHONE, PASSWORD);
        MainActivity main = startApp();
        // Running and queued calls are summed, because a call still queued would start after a
        // check of running calls alone.
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the start-up calls", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        return main;
    }

    /**
     * Works only for ids of TextViews; any other view type throws ClassCastException here.
     */
    private static String shownOn(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsBalanceBonusAndTodaysRedEnvelopes() {
        login(PHONE, PASSWORD);
        // A paid order is placed before the app starts, so the wallet shows a balance that differs
        // from the starting one.
        payWithBalance(order("1", 2, "3", 1));
        MainActivity main = startLoggedIn();

        main.findViewById(R.id.index_bottom_bar_scan).performClick();
        // An empty balance text means the wallet request has not yet been answered.
        waitFor("the wallet", () -> !shownOn(main, R.id.frag_red_balance).isEmpty());
        JsonObject wallet = call("bonus", null);
        // The balance is checked against a fixed string, while bonus and today are read back from
        // the server.
        assertEquals("458.5", shownOn(main, R.id.frag_red_balance));
        // The expected text uses Java's double-to-string form, so a bonus of 5 must show as "5.0",
        // not "5".
        assertEquals(wallet.get("bonus").getAsDouble() + "", shownOn(main, R.id.bonus_money));
        assertEquals(wallet.get("today").getAsDouble() + "", shownOn(main, R.id.frag_red_todayRed));
    }

    @Test
    public void theWalletNeedsALogin() {
        MainActivity main = startApp();
        main.findViewById(R.id.index_bottom_bar_scan).performClick();
        // Without a login, the tap starts LoginActivity and the pager stays on page 0 instead of
        // switching.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
    }

    @Test
    public void aRechargePaidThroughAlipayStaysUnpaid() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.index_bottom_bar_scan).performClick();
        waitFor("the wallet", () -> !shownOn(main, R.id.frag_red_balance).isEmpty());

        main.findViewById(R.id.bonus_btn).performClick();
        Dialog amounts = ShadowDialog.getLatestDialog();
        assertTrue(amounts instanceof RechargeDialog);
        amounts.findViewById(R.id.recharge_three_H).performClick();
        // Picking an amount replaces the amounts dialog with the pay-style dialog, so the amounts
        // dialog must no longer show.
        waitFor("the pay styles", () -> ShadowDialog.getLatestDialog() instanceof PayStyleDialog);
        Dialog styles = ShadowDialog.getLatestDialog();
        assertFalse(amounts.isShowing());
        assertTrue(texts(styles.getWindow().getDecorView()).containsAll(Arrays.asList("充值支付", "¥300.0")));
        // For a recharge, paying from the balance is not offered.
        assertFalse(styles.findViewById(R.id.balance_pay).isShown());

        styles.findViewById(R.id.ail_pay).performClick();
        waitFor("the pay result", () -> ShadowDialog.getLatestDialog() instanceof RechargeStatusDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        waitFor("its text", () -> texts(result.getWindow().getDecorView()).contains("支付失败"));
        // The recharge order exists with type 2 and total 300.00, but its status stays 1 and the
        // user's money stays at 500.00.
        JsonObject recharge = call("order/info/1", null);
        assertEquals(2, recharge.get("type").getAsInt());
        assertEquals("300.00", recharge.get("total").getAsString());
        assertEquals(1, recharge.get("status").getAsInt());
        assertEquals("500.00", call("user/info", null).get("money").getAsString());
    }

    @Test
    public void aRechargeThroughWeChatPaysNothingWithoutTheWeChatApp() {
        login(PHONE, PASSWORD);
        // The start activity is set up first, and MainActivity is built from the intent it
        // started. The controller is kept so the activity can be taken through pause, stop and
        // destroy below.
        Robolectric.buildActivity(AppStartActivity.class).setup();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        settle();
        MainActivity main = app.get();
        main.findViewById(R.id.index_bottom_bar_scan).performClick();
        waitFor("the wallet", () -> !shownOn(main, R.id.frag_red_balance).isEmpty());
        main.findViewById(R.id.bonus_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.recharge_one_H).performClick();
        waitFor("the pay styles", () -> ShadowDialog.getLatestDialog() instanceof PayStyleDialog);
        Dialog styles = ShadowDialog.getLatestDialog();

        styles.findViewById(R.id.weichat_pay).performClick();
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // The prepay request is the only sign of progress here, so the test waits for OkHttp to go
        // idle rather than for a dialog.
        waitFor("the prepay answer", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        assertFalse(styles.isShowing());
        // Without the WeChat app no result dialog appears, and neither the order nor the money
        // changes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RechargeStatusDialog);
        assertEquals(1, call("order/info/1", null).get("status").getAsInt());
        assertEquals("500.00", call("user/info", null).get("money").getAsString());

        // closed with the wallet on screen, the app waits for no WeChat answer any more
        Object wallet = main.getSupportFragmentManager().getFragments().get(2);
        // Destroy is reached only after pause and stop, in the order the Android lifecycle
        // requires.
        app.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(wallet));
    }

    @Test
    public void aRechargeOrderThatCannotBeMadeClosesTheDialog() {
        MainActivity main = startLoggedIn();
        main.findViewById(R.id.index_bottom_bar_scan).performClick();
        waitFor("the wallet", () -> !shownOn(main, R.id.frag_red_balance).isEmpty());
        main.findViewById(R.id.bonus_btn).performClick();
        Dialog amounts = ShadowDialog.getLatestDialog();
        // The server stops only after the wallet has loaded and the amounts dialog is open, so
        // only the request that creates the recharge order fails.
        server.stop();

        amounts.findViewById(R.id.recharge_one_H).performClick();
        // The request fails on a background call, so the toast appears later and must be waited
        // for.
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("系统发生异常,请您稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(amounts.isShowing());
    }
}
