/*
 * Robolectric tests of the cart. It is reached from the bottom bar inside MainActivity, or as
 * ShopActivity from a goods detail. Each test seeds the server cart through openCart or api() and
 * taps rows and toolbar views. It then checks both the screen text and the server state through
 * number(), checked() and serverCart(). Checked lines show in frag_shop_bug_rv and unchecked ones
 * in frag_shop_rv. Edit mode moves every line into frag_shop_rv. Server calls run off the main
 * thread, so most checks after a tap go through waitFor rather than a plain assert.
 */
package com.eltavex.haoxiangjia.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.CommitOrderListActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShopActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.adapter.FragShopRvAdapter;
import com.eltavex.haoxiangjia.ui.view.GoodsSpecificationsDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class CartTest extends CartScreens {

    @Test
    public void j47_theCartShowsTheStoresLinesWithStockAndSwitchesStore() {
        // Two pairs give two lines. The item count shown is 2 + 3 = 5.
        View page = openCart("1", "2", "8", "3");
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("星海广场店", "红富士苹果 500g", "库存：20", "花生油 5L", "明日可提", "共5件商品", "合计:¥292.6")));

        tap(main.findViewById(R.id.toolbar_leftLL));
        ShadowActivity.IntentForResult request;
        // The toolbar tap may start other activities for result first; the loop skips requests
        // with no component until the store picker's request.
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (request.intent.getComponent() == null);
        // The picker runs as its own activity, and its result is handed back to main by hand
        // through receiveResult.
        Activity map = start(request.intent);
        ExpandableListView stores = map.findViewById(R.id.expend_list);
        waitFor("the store list", () -> stores.getExpandableListAdapter() != null);
        pick(stores, "人民路店");
        shadowOf(main).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The chosen store has no cart lines, so the empty view is the sign that the page reloaded
        // for it.
        waitFor("the other store's cart", () -> main.findViewById(R.id.frag_shop_null_ll).isShown());
        assertEquals("人民路店", ((TextView) main.findViewById(R.id.toolbar_left_tv)).getText().toString());
        assertEquals(0, rows(R.id.frag_shop_rv) + rows(R.id.frag_shop_bug_rv));
        assertTrue(texts(page).contains("尚无选购商品"));
        assertTrue(PfsUtils.readString("system", "store_detail").contains("人民路店"));
    }

    @Test
    public void j48_tickingMovesLinesBetweenTheListsAndSelectAllChecksEveryLine() {
        View page = openCart("1", "2", "3", "1");
        // Both seeded lines start in the selected list. Unticking the first, goods 1, moves it to
        // the other list, and the count drops to goods 3's single item.
        tap(((CheckBox) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.item_frag_shop_cb)));
        waitFor("the server to uncheck the line", () -> !checked("1"));
        assertEquals(1, rows(R.id.frag_shop_rv));
        assertEquals(1, rows(R.id.frag_shop_bug_rv));
        assertFalse(((FragShopRvAdapter) ((RecyclerView) main.findViewById(R.id.frag_shop_rv)).getAdapter()).getItem(0).isChecked());
        assertTrue(texts(page).contains("共1件商品"));

        tap(((CheckBox) row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_cb)));
        waitFor("the server to check the line", () -> checked("1"));
        assertEquals(2, rows(R.id.frag_shop_bug_rv));
        // Re-ticking goods 1 brings the count back to 2 + 1 = 3.
        assertTrue(texts(page).contains("共3件商品"));

        // Everything is unchecked on the server first, so the select-all tap must check every line
        // rather than find it already checked.
        api("cart/checkall/false", "{}");
        tap(main.findViewById(R.id.frag_shop_election_iv));
        waitFor("the server to check every line", () -> checked("1") && checked("3"));
        assertEquals(2, rows(R.id.frag_shop_bug_rv));
        assertEquals(0, rows(R.id.frag_shop_rv));
    }

    @Test
    public void j48_aLineBeyondTheStockCannotBeTicked() {
        // Thirty-one of goods 3 is beyond its stock, so the line starts unchecked in the lower
        // list with the shortage label.
        openCart("3", "31");
        assertEquals(1, rows(R.id.frag_shop_rv));
        assertEquals("库存不足", ((TextView) row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_stock)).getText().toString());
        CheckBox tick = row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_cb);
        // The tick is refused with a toast, and the box and the selected list stay unchanged.
        tap(tick);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertFalse(tick.isChecked());
        assertEquals(0, rows(R.id.frag_shop_bug_rv));
    }

    @Test
    public void j49_plusAndMinusChangeTheQuantityWithinOneAndTheStock() {
        View page = openCart("1", "2", "8", "8");
        // In the stepper, child 0 lowers the number, child 1 shows it and child 2 raises it.
        ViewGroup stepper = row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.addOrReduceView);
        tap(stepper.getChildAt(2));
        waitFor("the new number", () -> number("1") == 3);
        waitFor("the row to show it", () -> "3".equals(((TextView) ((ViewGroup) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.addOrReduceView)).getChildAt(1)).getText().toString()));
        // After the plus, goods 1 is at 3, so the count is 3 + 8 = 11.
        assertTrue(texts(page).containsAll(Arrays.asList("共11件商品", "合计:¥750.4")));
        ViewGroup minus = row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.addOrReduceView);
        tap(minus.getChildAt(0));
        waitFor("the lower number", () -> number("1") == 2);

        // Row 1 is goods 8, already at 8. Its plus must leave it at 8, which the last asserts
        // check once both taps have settled.
        ViewGroup full = row(R.id.frag_shop_bug_rv, 1).findViewById(R.id.addOrReduceView);
        tap(full.getChildAt(2));
        tap(((ViewGroup) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.addOrReduceView)).getChildAt(0));
        waitFor("the number 1", () -> number("1") == 1);
        // A second minus at 1 must not go below 1; the idle lets any request it posted finish
        // before the server is read.
        tap(((ViewGroup) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.addOrReduceView)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, number("8"));
        assertEquals(1, number("1"));
    }

    @Test
    public void j50_editModeDeletesTheTickedLineThenClearsTheCart() {
        View page = openCart("1", "1", "3", "1", "4", "2");
        tap(main.findViewById(R.id.toolbar_rightLL));
        // Edit mode puts all three lines in the unchecked list, so the delete button with nothing
        // ticked only toasts.
        assertEquals(3, rows(R.id.frag_shop_rv));
        tap(main.findViewById(R.id.frag_shop_del_all));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        // Ticking the line at position 1 turns the red button into delete. After the confirm, the
        // server must lose goods 3's line and keep the other two.
        tap(((CheckBox) row(R.id.frag_shop_rv, 1).findViewById(R.id.item_frag_shop_cb)));
        assertEquals("删除", ((TextView) main.findViewById(R.id.goods_status_tv)).getText().toString());
        tap(main.findViewById(R.id.frag_shop_wallet_ll_red));
        sure(ShadowDialog.getLatestDialog());
        waitFor("the line deleted", () -> serverCart().size() == 2 && number("3") == 0);
        waitFor("the cart reloaded", () -> rows(R.id.frag_shop_rv) + rows(R.id.frag_shop_bug_rv) == 2);

        // Leaving and re-entering edit mode clears the tick, so the button now clears the whole
        // cart after its own confirm dialog.
        tap(main.findViewById(R.id.toolbar_rightLL));
        tap(main.findViewById(R.id.toolbar_rightLL));
        assertEquals("清空", ((TextView) main.findViewById(R.id.goods_status_tv)).getText().toString());
        tap(main.findViewById(R.id.frag_shop_wallet_ll_red));
        Dialog clear = ShadowDialog.getLatestDialog();
        assertTrue(texts(clear.getWindow().getDecorView()).contains("确定要清空购物车吗?"));
        sure(clear);
        waitFor("the empty cart", () -> serverCart().size() == 0 && main.findViewById(R.id.frag_shop_null_ll).isShown());
        assertTrue(texts(page).contains("尚无选购商品"));
    }

    @Test
    public void j51_theSpecDropDownSwapsTheLineForTheChosenSpec() {
        View page = openCart("1", "1");
        // The line is moved to the unchecked list first, because the spec drop-down is tapped
        // there.
        tap(((CheckBox) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.item_frag_shop_cb)));
        waitFor("the line in the lower list", () -> rows(R.id.frag_shop_rv) == 1 && !checked("1"));
        tap(row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_containNum));
        Dialog spec = ShadowDialog.getLatestDialog();
        assertTrue(spec instanceof GoodsSpecificationsDialog);
        TextView name = spec.findViewById(R.id.goods_dialog_name);
        waitFor("the base spec", () -> "红富士苹果 500g".equals(name.getText().toString()));
        RadioGroup specs = spec.findViewById(R.id.goods_dialog_rb);
        // The first radio option is the 2.5 kg spec. Confirming replaces goods 1's line with one
        // of goods 2 at the same quantity of 1.
        tap(specs.getChildAt(0));
        waitFor("the chosen spec", () -> "红富士苹果 2.5kg".equals(name.getText().toString()));
        tap(spec.findViewById(R.id.goods_dialog_btn));
        waitFor("the line swapped", () -> number("1") == 0 && number("2") == 1);
        waitFor("the cart reloaded", () -> texts(page).contains("红富士苹果 2.5kg"));
        assertFalse(texts(page).contains("红富士苹果 500g"));
    }

    // Opened offline the dialog swaps nothing; after a spec fails as off sale, the spec shown is swapped in.
    @Test
    public void j51_theSpecDialogSwapsInOnlyALoadedSpec() {
        // Putting goods 3 into a spec group gives the dialog a second option. The later tap on
        // child 1 picks it after it is set off sale.
        setOnServer("goods", "3", "specGroup", "apple");
        openCart("1", "1");
        tap(((CheckBox) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.item_frag_shop_cb)));
        waitFor("the line in the lower list", () -> rows(R.id.frag_shop_rv) == 1 && !checked("1"));
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network while the dialog opens, its spec can't load, and the confirm
        // below must leave goods 1 in place.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_containNum));
        // The network is restored before the confirm, so only the failed load keeps the swap from
        // happening.
        shadowOf(network).setActiveNetworkInfo(online);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.goods_dialog_btn));
        settle();
        assertEquals(1, number("1"));

        tap(row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_containNum));
        Dialog spec = ShadowDialog.getLatestDialog();
        TextView name = spec.findViewById(R.id.goods_dialog_name);
        RadioGroup specs = spec.findViewById(R.id.goods_dialog_rb);
        waitFor("the base spec", () -> "红富士苹果 500g".equals(name.getText().toString()));
        tap(specs.getChildAt(0));
        waitFor("the chosen spec", () -> "红富士苹果 2.5kg".equals(name.getText().toString()));
        // Set off sale only after the 2.5 kg spec is shown, so picking the second option fails
        // with a toast and the 2.5 kg spec stays the one that is swapped in.
        setOnServer("goods", "3", "isSale", false);
        tap(specs.getChildAt(1));
        waitFor("the off-sale toast", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        tap(spec.findViewById(R.id.goods_dialog_btn));
        waitFor("the line swapped", () -> number("1") == 0 && number("2") == 1);
    }

    // A line whose goods the shop has removed stays in the lower list; a tap says it is not on sale.
    @Test
    public void j47_aLineWhoseGoodsIsGoneSaysSoWhenTapped() {
        main = startApp();
        screen = main;
        login(PHONE, PASSWORD);
        api("cart/create", "{\"goodsId\":\"3\",\"number\":1}");
        // The server list is changed under its lock, so the server thread does not read it
        // mid-change.
        synchronized (server) {
            // The third goods entry is removed, so the cart line seeded just above refers to goods
            // the server no longer has.
            serverList("goods").remove(2);
        }
        tap(main.findViewById(R.id.index_bottom_bar_dynamic_state));
        waitFor("the line", () -> rows(R.id.frag_shop_rv) == 1);
        tap(row(R.id.frag_shop_rv, 0));
        assertEquals(main.getString(R.string.string_goods_no_sale), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j52_theEmptyCartsButtonOpensTheFindPage() {
        View page = openCart();
        assertTrue(texts(page).contains("尚无选购商品"));
        ViewPager pager = main.findViewById(R.id.index_vp_fragment_list_top);
        // Page 3 of the main pager is the cart tab that openCart opened; the empty-cart button
        // moves to page 0.
        assertEquals(3, pager.getCurrentItem());
        tap(main.findViewById(R.id.frag_shop_null_btn));
        assertEquals(0, pager.getCurrentItem());

        // the same button on the cart a goods detail opened goes back to the main pages' feed
        api("cart/create", "{\"goodsId\":\"3\",\"number\":1}");
        tap(main.findViewById(R.id.index_bottom_bar_dynamic_state));
        waitFor("the line", () -> rows(R.id.frag_shop_bug_rv) == 1);
        tap(row(R.id.frag_shop_bug_rv, 0));
        Activity detail = start(next(main, ShowGoodsDetlActivity.class));
        // The line is deleted on the server after the detail has opened, so the ShopActivity
        // reached from it loads an empty cart.
        api("cart/delete/" + serverCart().get(0).getAsJsonObject().get("id").getAsString(), "{}");
        tap(detail.findViewById(R.id.tv_good_detail_cart));
        screen = start(next(detail, ShopActivity.class));
        waitFor("the empty cart", () -> screen.findViewById(R.id.frag_shop_null_ll).isShown());
        // nothing to edit or select there
        tap(screen.findViewById(R.id.bar_right));
        tap(screen.findViewById(R.id.frag_shop_election_iv));
        // Select-all on an empty cart leaves its box unchecked.
        assertFalse(((CheckBox) screen.findViewById(R.id.frag_shop_election_iv)).isChecked());
        tap(screen.findViewById(R.id.frag_shop_null_btn));
        // Here the button starts MainActivity instead of switching a pager, and the main pager is
        // still on page 0.
        next(screen, MainActivity.class);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void j50_j48_anEmptyCartTakesTheEditAndSelectAllTaps() {
        View page = openCart();
        // With no lines, the edit and select-all taps must leave the empty view in place without
        // failing.
        tap(main.findViewById(R.id.toolbar_rightLL));
        tap(main.findViewById(R.id.frag_shop_election_iv));
        assertTrue(texts(page).contains("尚无选购商品"));
    }

    @Test
    public void j53_withNothingTickedCheckoutDoesNotOpen() {
        openCart("1", "1");
        tap(((CheckBox) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.item_frag_shop_cb)));
        waitFor("the server to uncheck the line", () -> !checked("1"));
        tap(main.findViewById(R.id.frag_shop_wallet_ll_red));
        Intent started;
        // Every started intent is drained and checked, since other activities may have been
        // started along the way.
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(started.getComponent()).contains("CommitOrderListActivity"));
        }
    }

    @Test
    public void j53_checkoutHandsTheTickedLinesToTheOrderScreen() {
        openCart("1", "2", "3", "1");
        // Unticking the second line, goods 3, leaves only goods 1 at 2 to hand to the order
        // screen.
        tap(((CheckBox) row(R.id.frag_shop_bug_rv, 1).findViewById(R.id.item_frag_shop_cb)));
        waitFor("the server to uncheck the line", () -> !checked("3"));
        tap(main.findViewById(R.id.frag_shop_wallet_ll_red));
        Activity order = start(next(main, CommitOrderListActivity.class));
        List<String> shown = texts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("红富士苹果 500g"));
        assertFalse(shown.contains("砂糖橘 1kg"));
        assertTrue(shown.toString(), shown.contains("×2"));
        tap(order.findViewById(R.id.com_order_commit_btn));
        // No store was chosen in this test, so committing stops at the store prompt.
        assertEquals("请选择提货门店", ShadowToast.getTextOfLatestToast());
    }

    // J48 + J53: a price with a unit after "/" counts by its first part, in the cart and at checkout
    @Test
    public void j53_aPriceWithAUnitIsTotalledByItsFirstPart() {
        // The price text has a unit after the slash; 4.80 × 3 gives the 14.4 expected in the cart
        // and on the order screen.
        setOnServer("goods", "5", "price", "4.80/袋");
        View page = openCart("5", "3");
        assertTrue(texts(page).toString(), texts(page).contains("合计:¥14.4"));
        tap(main.findViewById(R.id.frag_shop_wallet_ll_red));
        Activity order = start(next(main, CommitOrderListActivity.class));
        assertEquals("¥14.4", ((TextView) order.findViewById(R.id.com_order_goods_orderPrice)).getText().toString());
    }

    @Test
    public void j48_selectAllOnTheCartOpenedFromAGoodsDetailTotalsTheLines() {
        openCart("1", "2", "3", "1");
        tap(row(R.id.frag_shop_bug_rv, 0));
        Activity detail = start(next(main, ShowGoodsDetlActivity.class));
        // The server unchecks everything after the detail opens, so the cart reached from it shows
        // both lines unchecked. Select-all then totals 2 + 1 = 3 items.
        api("cart/checkall/false", "{}");
        tap(detail.findViewById(R.id.tv_good_detail_cart));
        screen = start(next(detail, ShopActivity.class));
        waitFor("the cart", () -> rows(R.id.frag_shop_rv) == 2);
        tap(screen.findViewById(R.id.frag_shop_election_iv));
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("共3件商品", "合计:¥41.5")));
    }

    @Test
    public void j50_theCartOpenedFromAGoodsDetailDeletesTheTickedLines() {
        openCart("1", "1", "3", "1", "4", "1");
        tap(row(R.id.frag_shop_bug_rv, 0));
        Activity detail = start(next(main, ShowGoodsDetlActivity.class));
        waitFor("the goods detail", () -> texts(detail.getWindow().getDecorView()).contains("红富士苹果 500g"));
        tap(detail.findViewById(R.id.tv_good_detail_cart));
        // Built by hand instead of start(), so the test keeps the controller and can pause, stop
        // and destroy this visit below.
        ActivityController<ShopActivity> visit = Robolectric.buildActivity(ShopActivity.class, next(detail, ShopActivity.class)).setup();
        screen = visit.get();
        waitFor("the cart", () -> rows(R.id.frag_shop_bug_rv) == 3);
        // A plus on a line of three single items makes the count 2 + 1 + 1 = 4.
        tap(((ViewGroup) row(R.id.frag_shop_bug_rv, 0).findViewById(R.id.addOrReduceView)).getChildAt(2));
        waitFor("the new total", () -> texts(screen.getWindow().getDecorView()).contains("共4件商品"));

        // left in edit mode, the cart's next visit edits on the first tap; leaving loads nothing
        tap(screen.findViewById(R.id.bar_right));
        tap(screen.findViewById(R.id.bar_back_LL));
        visit.pause();
        // Pausing after back must not leave a loading dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        visit.stop().destroy();
        tap(detail.findViewById(R.id.tv_good_detail_cart));
        screen = start(next(detail, ShopActivity.class));
        waitFor("the cart", () -> rows(R.id.frag_shop_bug_rv) == 3);
        tap(screen.findViewById(R.id.bar_right));
        // This visit came back in edit mode, so the first tap on the edit view only sets edit mode
        // up, and the delete-all view is then visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frag_shop_del_all).getVisibility());
        tap(screen.findViewById(R.id.frag_shop_del_all));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_cb));
        // Together with the delete and confirm, the two ticks at position 0 must leave one line on
        // the server, which the waits below check.
        tap(row(R.id.frag_shop_rv, 0).findViewById(R.id.item_frag_shop_cb));
        tap(screen.findViewById(R.id.frag_shop_wallet_ll_red));
        sure(ShadowDialog.getLatestDialog());
        waitFor("the two lines deleted", () -> serverCart().size() == 1);
        waitFor("the cart reloaded", () -> rows(R.id.frag_shop_rv) + rows(R.id.frag_shop_bug_rv) == 1);
    }
}
