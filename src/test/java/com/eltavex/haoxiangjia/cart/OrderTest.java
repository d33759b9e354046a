/*
 * Robolectric tests of placing and paying for orders. One path goes from a goods detail through
 * buy now and CommitOrderActivity to CreateOrderActivity. The other goes from the cart checkout
 * through CommitOrderListActivity to CreateOrderListActivity. The submit steps record the server
 * order id in orderId, which order() then reads back. From the asserts, status 1 is a placed but
 * unpaid order and status 2 is a paid one. Payment goes through the pay-style dialog, and its
 * outcome is read from the title of the pay-status dialog.
 */
package com.eltavex.haoxiangjia.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.model.cart.CreateOrderInfo;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.CommitOrderActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.CommitOrderListActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.CreateOrderActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.CreateOrderListActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.view.PayStatusDialog;
import com.eltavex.haoxiangjia.ui.view.PayStyleDialog;
import com.eltavex.haoxiangjia.ui.view.SystemDialog;
import com.eltavex.haoxiangjia.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class OrderTest extends CartScreens {

    /**
     * Set by a submit step and read by order(), so order() is only valid after one has run.
     */
    String orderId;

    /** Opens the detail of goods 5 from the cart and taps buy now: the order screen. */
    Activity buyNow() {
        // Goods 5 is seeded so the cart has a row to open its detail from.
        openCart("5", "1");
        tap(row(R.id.frag_shop_bug_rv, 0));
        Activity detail = start(next(main, ShowGoodsDetlActivity.class));
        waitFor("the goods detail", () -> texts(detail.getWindow().getDecorView()).contains("小土豆 1kg"));
        tap(detail.findViewById(R.id.tv_good_detail_buy));
        return start(next(detail, CommitOrderActivity.class));
    }

    /** Buys three of goods 5 now from its detail (reached from the cart) and submits it: the order-and-pay screen. */
    Activity submitSingleOrder() {
        // The store is chosen before the order screen opens, so the screen starts with it and
        // commit does not stop at the store prompt.
        chooseStore("1", "星海广场店");
        Activity confirm = buyNow();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("星海广场店"));
        // Two taps on the plus raise one to three. Three of goods 5 make the 14.40 total asserted
        // below.
        tap(((ViewGroup) confirm.findViewById(R.id.com_order_goods_buyNum)).getChildAt(2));
        tap(((ViewGroup) confirm.findViewById(R.id.com_order_goods_buyNum)).getChildAt(2));
        tap(confirm.findViewById(R.id.com_order_commit_btn));
        // The confirm screen finishes once the server has created the order; only then is its next
        // intent started.
        waitFor("the order", () -> confirm.isFinishing());
        Intent created = next(confirm, CreateOrderActivity.class);
        // The order id travels in the serializable extra of the started pay screen's intent.
        orderId = ((CreateOrderInfo) created.getSerializableExtra("createOrderInfo")).getData().getId();
        return start(created);
    }

    JsonObject order() {
        return api("order/info/" + orderId, "{}").getAsJsonObject("data");
    }

    /** Opens the pay-style dialog and taps one way to pay. */
    static void payBy(Activity pay, int way) {
        tap(pay.findViewById(R.id.com_order_pay_btn));
        // Waits for the dialog, because it may appear only after a request returns.
        waitFor("the pay-style dialog", () -> ShadowDialog.getLatestDialog() instanceof PayStyleDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(way));
    }

    static String result() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a pay-status dialog that is still showing, so a closed
        // or different dialog counts as no result yet.
        return d instanceof PayStatusDialog && d.isShowing() ? ((android.widget.TextView) d.findViewById(R.id.dialog_titleTv)).getText().toString() : null;
    }

    @Test
    public void j54_j56_aSingleGoodsOrderIsSubmittedAndPaidFromTheBalance() {
        Activity pay = submitSingleOrder();
        assertEquals(1, order().get("status").getAsInt());
        assertEquals("14.40", order().get("total").getAsString());
        assertEquals("¥14.4", ((TextView) pay.findViewById(R.id.com_order_goods_orderPrice)).getText().toString());
        payBy(pay, R.id.balance_pay);
        waitFor("the result", () -> result() != null);
        assertEquals("支付成功", result());
        assertEquals(2, order().get("status").getAsInt());
        // The user's balance after the 14.4 payment.
        assertEquals("485.6", String.valueOf(api("user/info", "{}").getAsJsonObject("data").get("money").getAsDouble()));

        // 返回首页: up to the main pages, on the feed
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sys_up_cancelTV));
        assertTrue(pay.isFinishing());
        // Leaving the pay screen goes to its declared parent, MainActivity, whose pager is on the
        // feed page 0.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(pay).getComponent().getClassName());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
    }

    @Test
    public void j54_withoutAFixTheNearestStoreIsOfferedOnce() {
        // Location permission is granted but no location fix is given, so the order screen offers
        // the default store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        buyNow();
        waitFor("the default store prompt", () -> ShadowDialog.getLatestDialog() instanceof SystemDialog);
        // Six seconds of main-looper time pass so that any repeated prompt would be shown. Exactly
        // one SystemDialog may have been shown over that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SystemDialog).count());
    }

    @Test
    public void j56_weChatWithoutItsAppPaysNothingAndItsErrorShowsTheFailure() {
        Activity pay = submitSingleOrder();
        payBy(pay, R.id.weichat_pay);
        // Without the WeChat app installed, the pay dialog just closes. No status dialog appears
        // and the order stays unpaid.
        waitFor("the WeChat request", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, result());
        assertEquals(1, order().get("status").getAsInt());

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -1;
        // A WeChat response with error code -1 finishes the entry activity. After 800 ms of looper
        // time, the failure dialog is showing.
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", result());
        WXPayEntryActivity unsupported = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        resp.errCode = -5; // any other code fails too
        unsupported.onResp(resp);
        assertTrue(unsupported.isFinishing());
    }

    @Test
    public void j55_j56_aCartOrderIsSubmittedAndAlipayLeavesItUnpaid() {
        chooseStore("1", "星海广场店");
        // Eight of goods 7 and one of goods 3 give the 615.90 total. Creating the order empties
        // the server cart.
        openCart("7", "8", "3", "1");
        tap(main.findViewById(R.id.frag_shop_wallet_ll_red));
        Activity confirm = start(next(main, CommitOrderListActivity.class));
        tap(confirm.findViewById(R.id.com_order_commit_btn));
        waitFor("the order", () -> confirm.isFinishing());
        Intent created = next(confirm, CreateOrderListActivity.class);
        orderId = ((CreateOrderInfo) created.getSerializableExtra("createOrderInfo")).getData().getId();
        assertEquals(0, serverCart().size());
        assertEquals("615.90", order().get("total").getAsString());
        Activity pay = start(created);

        payBy(pay, R.id.balance_pay);
        // The balance is too small for this order. The dialog stays open after the toast, so
        // Alipay is tapped in the same dialog.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ail_pay));
        waitFor("the result", () -> result() != null);
        assertEquals("支付失败", result());
        // The Alipay attempt fails, so the order is still unpaid at status 1.
        assertEquals(1, order().get("status").getAsInt());

        // Back goes up to the main pages
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
    }
}
