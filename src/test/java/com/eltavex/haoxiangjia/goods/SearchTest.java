package com.eltavex.haoxiangjia.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreSecond2Activity;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreSecondActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search, categories, tags and goods lists (J34-J39, J66), reached from the app's start. */
public class SearchTest extends GoodsScreens {

    // J34 + J37: a category and a hot tag each open their goods list; a row opens the detail.
    @Test
    public void aCategoryAndAHotTagOpenTheirGoods() {
        Activity search = openSearch();
        AbsListView grid = search.findViewById(R.id.find_more_gv);
        tapRow(grid, 5); // 食用油
        Activity oil = start(next());
        waitFor("the goods of 食用油", () -> screen(oil).contains("花生油 5L"));
        assertFalse(screen(oil).contains("东北大米 5kg"));

        tagNamed(search.findViewById(R.id.id_flowlayout), "特价").performClick();
        Activity cheap = start(next());
        waitFor("the goods tagged 特价", () -> screen(cheap).contains("砂糖橘 1kg") && screen(cheap).contains("小土豆 1kg"));
        assertFalse(screen(cheap).contains("红富士苹果 500g"));
        tapRow(cheap.findViewById(R.id.goods_lv), 1);
        Intent detail = next();
        assertEquals(ShowGoodsDetlActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

    // J35: typing asks for suggestions; the search shows results and saves the keyword to history.
    @Test
    public void aKeywordSearchShowsSuggestionsResultsAndHistory() {
        Activity a = openSearch();
        EditText box = a.findViewById(R.id.search_view);
        box.setText("大米");
        waitFor("the suggestions", () -> screen(a).contains("东北大米 10kg"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AbsListView results = a.findViewById(R.id.search_lv);
        waitFor("the results", () -> results.getAdapter().getCount() == 2 && screen(a).contains("东北大米 5kg"));
        tapRow(results, 1);
        assertEquals("7", next().getStringExtra("id"));

        search(a, "榴莲"); // no hits: not kept in the history
        waitFor("no results", () -> results.getAdapter().getCount() == 0);
        View history = a.findViewById(R.id.id_flowlayout_his);
        assertTrue(tagNamed(history, "大米") != null);
        assertNull(tagNamed(history, "榴莲"));
    }

    /** Drags a finger down (dy > 0) or up over a pull-to-refresh view, then waits for the answer. */
    private static void pull(View spring, float dy) {
        Dialog before = ShadowDialog.getLatestDialog();
        long t = android.os.SystemClock.uptimeMillis();
        float y = 200;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + Math.signum(dy) * 40},
                {MotionEvent.ACTION_MOVE, y + dy}, {MotionEvent.ACTION_UP, y + dy}}) {
            MotionEvent event = MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0);
            spring.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(ShadowDialog.getLatestDialog() != before); // the search went out
        waitFor("the answer", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // J35: a pull down searches the last keyword again from page 1; a pull up adds the next page.
    @Test
    public void pullingTheResultsRepeatsTheLastSearch() {
        Activity a = openSearch();
        AbsListView results = a.findViewById(R.id.search_lv);
        search(a, "苹果");
        waitFor("the results for 苹果", () -> results.getAdapter().getCount() == 2);
        pull(a.findViewById(R.id.history_sv), 400);
        assertEquals(2, results.getAdapter().getCount());
        pull(a.findViewById(R.id.history_sv), -400);
        assertEquals(2, results.getAdapter().getCount());
        assertTrue(screen(a).containsAll(java.util.Arrays.asList("红富士苹果 500g", "红富士苹果 2.5kg")));
    }

    /** Puts numbered copies of a goods on the server stand-in, as its stock of goods grows. */
    private void copies(String goodsId, int count) {
        List<Object> goods = serverList("goods");
        Gson gson = new Gson();
        synchronized (server) {
            Object original = goods.stream().filter(g -> gson.toJsonTree(g).getAsJsonObject().get("id").getAsString().equals(goodsId)).findFirst().get();
            for (int i = 1; i <= count; i++) {
                JsonObject copy = gson.toJsonTree(original).getAsJsonObject();
                copy.addProperty("id", String.valueOf(100 + i));
                copy.addProperty("name", copy.get("name").getAsString() + " " + i);
                goods.add(gson.fromJson(copy, original.getClass()));
            }
        }
    }

    /** Scrolls a list to its end, then pulls up there for more. */
    private static void more(AbsListView list, View spring) {
        list.setSelection(list.getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(spring, -400);
    }

    // J35 + J37: a new keyword search pages on from its own first page, not from the page the
    // last search or the category list reached.
    @Test
    public void aNewSearchPagesFromItsOwnFirstPage() throws Exception {
        copies("8", 11); // 12 goods of peanut oil, in 食用油
        Activity a = openSearch();
        AbsListView results = a.findViewById(R.id.search_lv);
        search(a, "花生");
        more(results, a.findViewById(R.id.history_sv));
        assertEquals(12, results.getAdapter().getCount());
        search(a, "油");
        waitFor("the first page for 油", () -> results.getAdapter().getCount() == 10);
        more(results, a.findViewById(R.id.history_sv));
        assertEquals(12, results.getAdapter().getCount());

        tapRow(a.findViewById(R.id.find_more_gv), 5); // 食用油
        Activity oil = start(next());
        AbsListView goods = oil.findViewById(R.id.goods_lv);
        waitFor("the first page of 食用油", () -> goods.getAdapter().getCount() == 10);
        more(goods, oil.findViewById(R.id.goods_sv));
        assertEquals(12, goods.getAdapter().getCount());
        AbsListView found = oil.findViewById(R.id.search_lv);
        search(oil, "花生");
        waitFor("the first page for 花生", () -> found.getAdapter().getCount() == 10);
        more(found, oil.findViewById(R.id.search_sv));
        assertEquals(12, found.getAdapter().getCount());
    }

    // J36: a history tag runs its search again; deleting the history empties the SQLite store.
    @Test
    public void aHistoryTagSearchesAgainAndTheHistoryCanBeCleared() {
        Activity a = openSearch();
        AbsListView results = a.findViewById(R.id.search_lv);
        search(a, "橘");
        waitFor("the results for 橘", () -> results.getAdapter().getCount() == 1);
        search(a, "油");
        waitFor("the results for 油", () -> screen(a).contains("花生油 5L"));
        EditText box = a.findViewById(R.id.search_view);
        box.setText("");
        View history = a.findViewById(R.id.id_flowlayout_his);
        assertTrue(history.isShown());
        tagNamed(history, "橘").performClick();
        waitFor("the results for 橘 again", () -> screen(a).contains("砂糖橘 1kg"));
        assertFalse(screen(a).contains("花生油 5L"));

        box.setText("");
        a.findViewById(R.id.history_del_LL).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认删除全部历史记录?"));
        confirm.findViewById(R.id.sys_up_sureTV).performClick();
        assertEquals(0, ((ViewGroup) history).getChildCount());
        a.finish();
        MainActivity main = (MainActivity) start(new Intent(a, MainActivity.class));
        main.findViewById(R.id.frag_find_iv).performClick();
        Activity again = start(next());
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.id_flowlayout_his)).getChildCount());
    }

    // J38: the cart icon on a search row and on a category row adds one item to the server's cart.
    @Test
    public void theRowCartIconAddsTheGoodsToTheCart() throws Exception {
        startApp();
        login(PHONE, PASSWORD);
        Activity a = openSearch();
        AbsListView results = a.findViewById(R.id.search_lv);
        search(a, "菠菜");
        waitFor("the results for 菠菜", () -> results.getAdapter().getCount() == 1);
        results.getChildAt(0).findViewById(R.id.item_find_add_car).performClick();
        waitFor("the toast", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverCart("1").contains("有机菠菜 300g"));

        tapRow(a.findViewById(R.id.find_more_gv), 3); // 根茎
        Activity roots = start(next());
        AbsListView goods = roots.findViewById(R.id.goods_lv);
        waitFor("the goods of 根茎", () -> goods.getChildCount() == 1);
        ShadowToast.reset();
        goods.getChildAt(0).findViewById(R.id.item_find_add_car).performClick();
        waitFor("the toast", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverCart("1").contains("小土豆 1kg"));
    }

    // J38: a row shown again for goods priced per unit keeps neither the earlier goods' price nor its cart tap.
    @Test
    public void aRowShownAgainForAPricePerUnitKeepsNoEarlierPriceOrCartTap() throws Exception {
        login(PHONE, PASSWORD);
        setOnServer("goods", "5", "price", "4.80/斤");
        Activity a = openSearch();
        AbsListView results = a.findViewById(R.id.search_lv);
        search(a, "菠菜");
        waitFor("the results for 菠菜", () -> results.getChildCount() == 1);
        search(a, "土豆");
        waitFor("the results for 土豆", () -> screen(a).contains("小土豆 1kg"));
        assertFalse(screen(a).contains("¥6.5"));
        results.getChildAt(0).findViewById(R.id.item_find_add_car).performClick();
        settle();
        assertTrue(serverCart("1").isEmpty());
    }

    // J38 without a login: no gate in the app, the server's 401 message is shown.
    @Test
    public void theRowCartIconWithoutALoginShowsTheServersAnswer() {
        Activity a = openSearch();
        AbsListView results = a.findViewById(R.id.search_lv);
        search(a, "菠菜");
        waitFor("the results for 菠菜", () -> results.getChildCount() == 1);
        results.getChildAt(0).findViewById(R.id.item_find_add_car).performClick();
        waitFor("the toast", () -> "请您重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    // J39: the sort tab lists the top categories; a tap pages to its sub-categories; a tile opens its goods.
    @Test
    public void theSortPageBrowsesCategoriesDownToTheirGoods() {
        MainActivity main = startApp();
        main.findViewById(R.id.index_bottom_bar_sort).performClick();
        View page = main.findViewById(R.id.goodsSortlv).getRootView();
        waitFor("the categories", () -> texts(page).containsAll(java.util.Arrays.asList("水果", "蔬菜", "粮油", "苹果", "柑橘")));
        tapRow(main.findViewById(R.id.goodsSortlv), 2);
        waitFor("the sub-categories of 粮油", () -> texts(page).contains("食用油") && !texts(page).contains("苹果"));
        ((View) tagNamed(page, "食用油").getParent()).performClick();
        Intent list = next();
        assertEquals(FindMoreSecondActivity.class.getName(), list.getComponent().getClassName());
        Activity oil = start(list);
        waitFor("the goods of 食用油", () -> screen(oil).contains("花生油 5L"));
    }

    // Offline, the category, hot tag and search taps only say so.
    @Test
    public void offlineTheSearchPagesTapsSayTheNetworkIsDown() {
        Activity a = openSearch();
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String down = a.getString(R.string.sys_inet_dissconnected);
        tapRow(a.findViewById(R.id.find_more_gv), 0);
        assertEquals(down, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tagNamed(a.findViewById(R.id.id_flowlayout), "新鲜").performClick();
        assertEquals(down, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        search(a, "苹果");
        assertEquals(down, ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertEquals(0, ((AbsListView) a.findViewById(R.id.search_lv)).getAdapter().getCount());
    }

    /** The goods names in the product tab's list (the tab's slide does not run without drawing). */
    private static List<String> products(Activity a) {
        ViewGroup list = a.findViewById(R.id.rv_products);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.item_search_result_name)).getText().toString());
        }
        return names;
    }

    // J66: nothing in the app opens the tabbed results screen; opened with a category or a tag,
    // its product tab lists those goods.
    @Test
    public void theTabbedResultsScreenListsTheGoodsOfACategoryOrTag() {
        MainActivity main = startApp();
        Activity rice = start(new Intent(main, FindMoreSecond2Activity.class).putExtra("id", "31"));
        assertTrue(screen(rice).containsAll(java.util.Arrays.asList("视频", "商品")));
        tagNamed(rice.getWindow().getDecorView(), "商品").performClick();
        waitFor("the goods of 大米", () -> products(rice).equals(java.util.Arrays.asList("东北大米 5kg", "东北大米 10kg")));

        Activity cheap = start(new Intent(main, FindMoreSecond2Activity.class).putExtra("tag", "2"));
        tagNamed(cheap.getWindow().getDecorView(), "商品").performClick();
        waitFor("the goods tagged 特价", () -> products(cheap).equals(java.util.Arrays.asList("砂糖橘 1kg", "小土豆 1kg")));
    }
}
