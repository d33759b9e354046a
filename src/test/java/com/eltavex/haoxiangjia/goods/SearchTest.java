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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.find.FindMoreSecondActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Search, categories, tags and goods lists (J34-J39, J66), reached from the app's start. */
public class SearchTest extends AppTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Page 0's search icon opens the search page; waits for its categories and hot tags. */
    private static Activity openSearch() {
        MainActivity main = startApp();
        main.findViewById(R.id.frag_find_iv).performClick();
        Activity search = start(next());
        waitFor("the categories and hot tags", () -> screen(search).contains("苹果") && screen(search).contains("热销"));
        return search;
    }

    /** What the server holds in the logged-in user's cart, as its JSON answer. */
    private String serverCart() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + "/api/v2/cart/list/user").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + com.eltavex.haoxiangjia.alib.utils.PfsUtils.readString("system", "token"));
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    private static void search(Activity a, String keyword) {
        EditText box = a.findViewById(R.id.search_view);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void tapRow(AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The tag (or grid tile) showing this text under a view. */
    private static View tagNamed(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tagNamed(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
        assertTrue(screen(a).contains("大米"));

        search(a, "榴莲"); // no hits: not kept in the history
        waitFor("no results", () -> results.getAdapter().getCount() == 0);
        View history = a.findViewById(R.id.id_flowlayout_his);
        assertTrue(tagNamed(history, "大米") != null);
        assertNull(tagNamed(history, "榴莲"));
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
        assertTrue(serverCart().contains("有机菠菜 300g"));

        tapRow(a.findViewById(R.id.find_more_gv), 3); // 根茎
        Activity roots = start(next());
        AbsListView goods = roots.findViewById(R.id.goods_lv);
        waitFor("the goods of 根茎", () -> goods.getChildCount() == 1);
        ShadowToast.reset();
        goods.getChildAt(0).findViewById(R.id.item_find_add_car).performClick();
        waitFor("the toast", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverCart().contains("小土豆 1kg"));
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
}
