/*
 * Exercises the order screens end to end: each test logs in, creates orders through order() and
 * call() straight against the server the way checkout does, then opens the order list from the
 * Mine tab and checks what each status tab shows. Tabs are switched with tab(), which also settles
 * the pager, and views are counted through shown(), which skips anything off screen, so an index
 * such as get(0) means the first visible card in layout order. Results on the server are confirmed
 * afterwards with status(), and nextStarted() drops a pending screen before a tap whose started
 * intent is inspected.
 */
package com.eltavex.haoxiangjia.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.order.OrderActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.OrderDetailsActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.view.WaitingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J57-J61: my orders by status, cancel, details, a product from an order, confirm receipt. */
public class OrderTest extends OrderAppTest {

    @Test
    public void myOrdersAreListedUnderTheirStatusTabs() {
        login(PHONE, PASSWORD);
        // Four orders: two stay unpaid, one is paid, and one is paid and then set to status 8 so
        // that it belongs on the picked-up tab.
        order("1", 2, "3", 1);
        order("5", 1);
        payWithBalance(order("6", 1));
        String pickedUp = order("4", 3);
        payWithBalance(pickedUp);
        call("order/user/update/" + pickedUp, "{\"status\":8}");
        Activity orders = openOrders(startApp());

        waitFor("the unpaid orders", () -> texts(screen(orders)).contains("小土豆 1kg"));
        List<String> unpaid = texts(screen(orders));
        // The prices are the totals of the two unpaid orders, and 东北大米 5kg belongs to a paid
        // order, so it must not appear on this tab.
        assertTrue(unpaid.containsAll(Arrays.asList("红富士苹果 500g", "x2", "砂糖橘 1kg", "¥41.5", "¥4.8")));
        assertFalse(unpaid.contains("东北大米 5kg"));
        tab(orders, 1);
        waitFor("the order waiting for pickup", () -> texts(screen(orders)).contains("东北大米 5kg"));
        // Tab 1 shows only paid orders, so the product of the order moved on to status 8 must be
        // absent.
        assertFalse(texts(screen(orders)).contains("有机菠菜 300g"));
        tab(orders, 2);
        waitFor("the picked-up order", () -> texts(screen(orders)).contains("有机菠菜 300g"));
        assertTrue(texts(screen(orders)).containsAll(Arrays.asList("x3", "¥19.5")));
        assertFalse(texts(screen(orders)).contains("小土豆 1kg"));
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageOfOrders() {
        login(PHONE, PASSWORD);
        // All twelve orders are unpaid and land on the first tab; the list is expected to hold 30
        // items after the first page and 36 after the second.
        for (int i = 0; i < 12; i++) {
            order("5", 1);
        }
        Activity orders = openOrders(startApp());
        // The pager keeps neighbouring pages alive, but shown() skips those off screen, so get(0)
        // is the list of the visible tab.
        RecyclerView list = (RecyclerView) shown(screen(orders), R.id.order_rView).get(0);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 30);

        pullUp(orders, list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 36);
    }

    /** Pulls up at the end of an order list: load more. */
    static void pullUp(Activity orders, RecyclerView list) {
        // Scrolls to the last item first, because the spring view turns an upward drag into a
        // load-more only when the list is at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View spring = shown(screen(orders), R.id.order_SpringView).get(0);
        // All four events share one timestamp: a press at y=600, moves to 300 and then 0, and a
        // release drag the spring view 600 pixels up.
        long t = SystemClock.uptimeMillis();
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 0, 0));
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
    }

    @Test
    public void theFinishedTabTappedFirstLoadsAndAFailedPageIsAskedForAgain() throws Exception {
        login(PHONE, PASSWORD);
        for (int i = 0; i < 12; i++) {
            String id = order("4", 1);
            payWithBalance(id);
            call("order/user/update/" + id, "{\"status\":8}");
        }
        Activity orders = openOrders(startApp());
        // Only the finished tab is visited, so this checks that tapping it first still triggers
        // its first load.
        tab(orders, 2);
        RecyclerView list = (RecyclerView) shown(screen(orders), R.id.order_rView).get(0);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Lets pending work finish, so first is a stable count before any more loading.
        settle();
        int first = list.getAdapter().getItemCount();

        // The first pull-up runs while the server cannot be reached, so that page fails; the
        // second must request the same page again and grow the list past first.
        unreachableFor(() -> pullUp(orders, list));
        pullUp(orders, list);
        waitFor("the second page", () -> list.getAdapter().getItemCount() > first);
    }

    @Test
    public void afterTheFinishedTabNoWaitDialogStaysOnTheUnpaidOnes() {
        login(PHONE, PASSWORD);
        Activity orders = openOrders(startApp());
        tab(orders, 2);
        // Goes back to the unpaid tab after the finished one; no WaitingDialog shown along the way
        // may still be up once everything has settled.
        tab(orders, 0);
        settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof WaitingDialog && shown.isShowing());
        }
    }

    @Test
    public void leavingTheOrdersWhileTheyLoadCrashesNothing() {
        login(PHONE, PASSWORD);
        // The whole visit, from setup to destroy, runs while the test holds the server object's
        // monitor; settle() afterwards lets any remaining work run against the destroyed activity.
        synchronized (server) {
            ActivityController<OrderActivity> visit = Robolectric.buildActivity(OrderActivity.class).setup();
            tab(visit.get(), 1);
            tab(visit.get(), 2);
            visit.pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void cancellingAnUnpaidOrderTakesItOffTheList() {
        login(PHONE, PASSWORD);
        String kept = order("5", 1);
        String cancelled = order("1", 2);
        Activity orders = openOrders(startApp());
        waitFor("two unpaid orders", () -> shown(screen(orders), R.id.tv_cancle).size() == 2);

        // The newest order is listed first, so get(0) cancels the order of 红富士苹果, the one that
        // disappears below.
        shown(screen(orders), R.id.tv_cancle).get(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        waitFor("the question", () -> texts(confirm.getWindow().getDecorView()).contains("确定想取消这个订单?"));
        // The order is cancelled only from the confirm button of the dialog that asks the
        // question.
        confirm.findViewById(R.id.sys_up_sureTV).performClick();

        waitFor("the list without it", () -> shown(screen(orders), R.id.tv_cancle).size() == 1);
        assertFalse(texts(screen(orders)).contains("红富士苹果 500g"));
        assertEquals(0, status(cancelled));
        assertEquals(1, status(kept));
    }

    @Test
    public void aCancelTheServerRefusesIsReported() {
        login(PHONE, PASSWORD);
        String id = order("5", 1);
        Activity orders = openOrders(startApp());
        waitFor("the unpaid order", () -> shown(screen(orders), R.id.tv_cancle).size() == 1);
        // Paying after the list has loaded leaves a cancel button for an order that is now paid,
        // so the server refuses the cancel and the order keeps status 2.
        payWithBalance(id);

        shown(screen(orders), R.id.tv_cancle).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sys_up_sureTV).performClick();

        waitFor("the failure toast", () -> "订单取消失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, status(id));
    }

    @Test
    public void payOpensTheDetailsOfAnUnpaidOrder() {
        login(PHONE, PASSWORD);
        order("5", 1);
        String id = order("1", 2, "3", 1);
        // The order number comes from the server, since the details screen shows it and the list
        // does not give it.
        String number = call("order/info/" + id, null).get("number").getAsString();
        Activity orders = openOrders(startApp());
        waitFor("the unpaid orders", () -> shown(screen(orders), R.id.item_order_status_pay).size() == 2);

        // get(0) is the newest order, the one holding 红富士苹果 and 砂糖橘.
        shown(screen(orders), R.id.item_order_status_pay).get(0).performClick();
        Activity details = start(nextStarted());

        assertTrue(details instanceof OrderDetailsActivity);
        waitFor("the order", () -> texts(screen(details)).contains(number));
        assertTrue(texts(screen(details)).containsAll(Arrays.asList("待支付", "去支付", "在线付款",
                "红富士苹果 500g", "砂糖橘 1kg", "¥41.5", "星海广场店")));
    }

    @Test
    public void anOrderWithOffSaleGoodsIsNotPaid() throws Exception {
        login(PHONE, PASSWORD);
        // The older order mixes product 1 with product 3, and the newer one holds only product 3;
        // taking product 3 off sale hits both.
        order("1", 1, "3", 1);
        order("3", 2);
        offSale("3");
        Activity orders = openOrders(startApp());
        waitFor("the unpaid orders", () -> shown(screen(orders), R.id.item_order_status_pay).size() == 2);
        // Drops whatever opening the orders screen left in the queue, so the assertNull below only
        // sees what the pay taps start.
        nextStarted();

        // get(1) is the older, mixed order, and get(0) is the one holding only product 3, so each
        // pay tap gives its own toast and neither opens a screen.
        shown(screen(orders), R.id.item_order_status_pay).get(1).performClick();
        assertEquals("订单中有已下架商品，请重新下单", ShadowToast.getTextOfLatestToast());
        shown(screen(orders), R.id.item_order_status_pay).get(0).performClick();
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Each of the two cards marks product 3 as off sale once.
        assertEquals(2, shown(screen(orders), R.id.item_frag_shop_isSale).size());
    }

    @Test
    public void aGoodsRowOpensTheProduct() {
        login(PHONE, PASSWORD);
        order("6", 1, "3", 2);
        Activity orders = openOrders(startApp());
        waitFor("the order", () -> shown(screen(orders), R.id.goods_Ll).size() == 2);
        nextStarted();

        // goods_Ll rows follow the order's goods, so get(1) is product 3, whose id the intent
        // carries.
        shown(screen(orders), R.id.goods_Ll).get(1).performClick();
        Intent intent = nextStarted();
        assertEquals(ShowGoodsDetlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("id"));
        Activity product = start(intent);
        waitFor("the product", () -> texts(screen(product)).contains("砂糖橘 1kg"));
    }

    @Test
    public void confirmingReceiptMovesAPaidOrderToPickedUp() {
        login(PHONE, PASSWORD);
        String other = order("5", 1);
        payWithBalance(other);
        String id = order("6", 1);
        payWithBalance(id);
        Activity orders = openOrders(startApp());
        tab(orders, 1);
        // On the paid tab tv_cancle is the receipt button, and tapping it opens the order details;
        // get(0) is the newer order, the one holding 东北大米 5kg.
        waitFor("the paid orders", () -> shown(screen(orders), R.id.tv_cancle).size() == 2);
        nextStarted();

        shown(screen(orders), R.id.tv_cancle).get(0).performClick();
        // The details screen starts after a server reply, so the test waits until an intent is
        // queued.
        waitFor("the details to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity details = start(nextStarted());
        waitFor("the order", () -> texts(screen(details)).contains("东北大米 5kg"));
        TextView button = details.findViewById(R.id.com_order_pay_btn);
        assertEquals("已付款", ((TextView) details.findViewById(R.id.com_order_status)).getText().toString());
        assertEquals("确认收货", button.getText().toString());

        button.performClick();
        waitFor("the details to close", details::isFinishing);
        // Only the confirmed order moves to 8, while the other paid order stays at 2.
        assertEquals(8, status(id));
        assertEquals(2, status(other));
    }

    @Test
    public void aReceiptTheServerRefusesKeepsTheDetailsOpen() {
        login(PHONE, PASSWORD);
        String id = order("6", 1);
        payWithBalance(id);
        // Opens the details directly with the orderId extra, skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("orderId", id);
        Activity details = start(intent);
        waitFor("the order", () -> texts(screen(details)).contains("确认收货"));
        // The status changes on the server after the screen has shown 确认收货, so the tap asks for a
        // change the server refuses, and the details must stay open.
        call("order/user/update/" + id, "{\"status\":8}");

        details.findViewById(R.id.com_order_pay_btn).performClick();
        waitFor("the refusal", () -> "订单状态不能修改".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());
    }

    @Test
    public void myOrdersNeedALogin() {
        MainActivity main = startApp();
        main.findViewById(R.id.index_bottom_bar_me).performClick();
        // Discards whatever the Mine tap started, so the next read is the intent from the orders
        // entry.
        nextStarted();

        main.findViewById(R.id.frag_mine_check_order).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
