package com.eltavex.haoxiangjia.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The goods detail page (J40-J46), reached from the app's start through search. */
public class GoodsDetailTest extends AppTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Page 0's search icon, a keyword search, the first result row: the detail page, loaded. */
    private static ShowGoodsDetlActivity openDetail(String keyword, String name) {
        MainActivity main = startApp();
        main.findViewById(R.id.frag_find_iv).performClick();
        Activity search = start(next());
        EditText box = search.findViewById(R.id.search_view);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AbsListView results = search.findViewById(R.id.search_lv);
        waitFor("the results for " + keyword, () -> results.getChildCount() > 0);
        results.performItemClick(results.getChildAt(0), 0, 0);
        ShowGoodsDetlActivity detail = (ShowGoodsDetlActivity) start(next());
        waitFor("the detail of " + name, () -> screen(detail).contains(name));
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // J40: the detail shows the goods, its prices and the stock text.
    @Test
    public void theDetailShowsTheGoodsPricesAndStock() {
        ShowGoodsDetlActivity apple = openDetail("苹果", "红富士苹果 500g");
        assertTrue(screen(apple).contains("脆甜多汁的红富士苹果"));
        assertEquals("今日可提货：库存20件", text(apple, R.id.stock_num));
        assertEquals("市场价" + apple.getString(R.string.string_yuan) + "16.00", text(apple, R.id.tv_good_detail_discount));
        assertTrue(apple.findViewById(R.id.show_goods_detl_more_tv).isShown());

        ShowGoodsDetlActivity oil = openDetail("花生油", "花生油 5L");
        assertEquals("明日提货：总库存8件", text(oil, R.id.stock_num));
        assertFalse(oil.findViewById(R.id.show_goods_detl_more_tv).isShown());
    }

    /** Picks a store on the store list the detail opened, and hands the result back to the detail. */
    private static void chooseStore(Activity detail, String store) {
        Intent request = next();
        Activity map = start(request);
        ExpandableListView list = map.findViewById(R.id.expend_list);
        waitFor("the store list", () -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter stores = list.getExpandableListAdapter();
        for (int g = 0; g < stores.getGroupCount(); g++) {
            for (int c = 0; c < stores.getChildrenCount(g); c++) {
                if (store.equals(stores.getChild(g, c))) {
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
                }
            }
        }
        ShadowActivity shadow = shadowOf(map);
        assertTrue(map.isFinishing());
        shadowOf(detail).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** What the server holds in the logged-in user's cart at a store, as its JSON answer. */
    private String serverCart(String storeId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(server.baseUrl() + "/api/v2/cart/list/user").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + PfsUtils.readString("system", "token"));
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"storeId\":\"" + storeId + "\"}").getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    // J41 (and B7) + J43 direct: a store chosen on the detail is shown, kept, used for the cart and handed to the cart icon.
    @Test
    public void aStoreChosenOnTheDetailIsShownKeptUsedAndHandedToTheCart() throws Exception {
        login(PHONE, PASSWORD);
        ShowGoodsDetlActivity detail = openDetail("菠菜", "有机菠菜 300g");
        assertEquals("更多门店", text(detail, R.id.store_name));
        detail.findViewById(R.id.choice_store_ll).performClick();
        chooseStore(detail, "人民路店");
        assertEquals("人民路店", text(detail, R.id.store_name));
        assertTrue(PfsUtils.readString("system", "store_detail").contains("人民路店"));
        waitFor("the reloaded detail", () -> !ShadowDialog.getLatestDialog().isShowing());

        detail.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        waitFor("the toast", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(serverCart("1").contains("有机菠菜 300g"));
        assertTrue(serverCart("2").contains("有机菠菜 300g"));

        detail.findViewById(R.id.tv_good_detail_cart).performClick();
        Intent cart = next();
        assertEquals("2", cart.getStringExtra("storeId"));
        assertEquals("人民路店", ((GeStorePositionInfo.DataBean.ListBean.CitiesBean.DistrictsBean.StoresBean)
                cart.getSerializableExtra("storeInfo")).getName());
    }
}
