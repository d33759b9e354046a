package com.eltavex.haoxiangjia.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.model.cart.GeStorePositionInfo;
import com.eltavex.haoxiangjia.model.cart.GoodsDetailInfo;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.CommitOrderActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import com.eltavex.haoxiangjia.ui.view.GoodsDetailsSpecificationsDialog;
import com.eltavex.haoxiangjia.ui.widget.scrollview.IdeaScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The goods detail page (J40-J46), reached from the app's start through search. */
public class GoodsDetailTest extends GoodsScreens {

    /** Page 0's search icon, a keyword search, the first result row: the detail page, loaded. */
    private static ShowGoodsDetlActivity openDetail(String keyword, String name) {
        Activity search = openSearch();
        search(search, keyword);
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
        // the four tabs scroll to the tops of their own sections, in the layout's order
        List<Integer> tops = ((IdeaScrollView) apple.findViewById(R.id.ideaScrollView)).getArrayDistance();
        for (int tab = 1; tab < 4; tab++) {
            assertTrue(tops.toString(), tops.get(tab) > tops.get(tab - 1));
        }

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

    /** The spec dialog on screen, once its first spec has loaded. */
    private static GoodsDetailsSpecificationsDialog specDialog() {
        GoodsDetailsSpecificationsDialog dialog = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GoodsDetailsSpecificationsDialog && d.isShowing()) {
                dialog = (GoodsDetailsSpecificationsDialog) d;
            }
        }
        GoodsDetailsSpecificationsDialog found = dialog;
        waitFor("the first spec", () -> ((TextView) found.findViewById(R.id.goods_dialog_money)).length() > 0);
        return found;
    }

    /** Taps a spec in the dialog and waits for the detail to show it. */
    private static void chooseSpec(Activity detail, GoodsDetailsSpecificationsDialog dialog, String spec) {
        ViewGroup specs = dialog.findViewById(R.id.goods_dialog_rb);
        for (int i = 0; i < specs.getChildCount(); i++) {
            if (spec.equals(((TextView) specs.getChildAt(i)).getText().toString())) {
                specs.getChildAt(i).performClick();
            }
        }
        waitFor("the detail of " + spec, () -> text(detail, R.id.show_goods_detl_name).equals(spec));
    }

    // J42: the spec row lists the specs; choosing one shows it in the dialog and on the detail.
    @Test
    public void choosingASpecShowsThatGoods() {
        ShowGoodsDetlActivity detail = openDetail("500g", "红富士苹果 500g");
        detail.findViewById(R.id.ll_good_detail_service).performClick();
        GoodsDetailsSpecificationsDialog dialog = specDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("红富士苹果 500g", "红富士苹果 2.5kg")));
        chooseSpec(detail, dialog, "红富士苹果 2.5kg");
        assertEquals(detail.getString(R.string.string_yuan) + "56.00", ((TextView) dialog.findViewById(R.id.goods_dialog_money)).getText().toString());
        assertEquals("今日可提货：库存5件", text(detail, R.id.stock_num));
    }

    // J43 with specs: the cart button opens the spec dialog; its button adds the chosen spec.
    @Test
    public void theCartButtonAddsTheChosenSpec() throws Exception {
        login(PHONE, PASSWORD);
        ShowGoodsDetlActivity detail = openDetail("大米", "东北大米 5kg");
        detail.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        GoodsDetailsSpecificationsDialog dialog = specDialog();
        chooseSpec(detail, dialog, "东北大米 10kg");
        dialog.findViewById(R.id.dialog_detail_cart_buy_btn).performClick();
        waitFor("the toast", () -> "已添加到货篮".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(java.util.Collections.singletonList("东北大米 10kg"), serverCart("1"));
    }

    // J43 with specs: a spec without pictures still shows; after a spec fails as off sale, the spec shown is added.
    @Test
    public void afterASpecFailsAsOffSaleTheSpecShownIsAdded() throws Exception {
        login(PHONE, PASSWORD);
        setOnServer("goods", "7", "thumbnail", new java.util.ArrayList<String>());
        ShowGoodsDetlActivity detail = openDetail("大米", "东北大米 5kg");
        detail.findViewById(R.id.tv_good_detail_shop_cart).performClick();
        GoodsDetailsSpecificationsDialog dialog = specDialog();
        chooseSpec(detail, dialog, "东北大米 10kg");
        setOnServer("goods", "6", "isSale", false);
        ((ViewGroup) dialog.findViewById(R.id.goods_dialog_rb)).getChildAt(0).performClick();
        waitFor("the off-sale toast", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        dialog.findViewById(R.id.dialog_detail_cart_buy_btn).performClick();
        waitFor("the toast", () -> "已添加到货篮".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(java.util.Collections.singletonList("东北大米 10kg"), serverCart("1"));
    }

    // J44: buy now hands the chosen spec (or the plain goods) to the order screen.
    @Test
    public void buyNowOpensTheOrderForTheChosenGoods() {
        login(PHONE, PASSWORD);
        ShowGoodsDetlActivity rice = openDetail("大米", "东北大米 5kg");
        rice.findViewById(R.id.tv_good_detail_buy).performClick();
        GoodsDetailsSpecificationsDialog dialog = specDialog();
        chooseSpec(rice, dialog, "东北大米 10kg");
        dialog.findViewById(R.id.dialog_detail_cart_buy_btn).performClick();
        Intent order = next();
        assertEquals(CommitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("7", ((GoodsDetailInfo) order.getSerializableExtra("goodsDetailInfo")).getData().getId());

        ShowGoodsDetlActivity oil = openDetail("花生油", "花生油 5L"); // none in the store, 8 for tomorrow
        oil.findViewById(R.id.tv_good_detail_buy).performClick();
        Intent oilOrder = next();
        assertEquals("8", ((GoodsDetailInfo) oilOrder.getSerializableExtra("goodsDetailInfo")).getData().getId());
        // J54: "+" goes up to the stock for tomorrow too, and no further
        ViewGroup number = start(oilOrder).findViewById(R.id.com_order_goods_buyNum);
        for (int i = 0; i < 9; i++) {
            number.getChildAt(2).performClick();
        }
        assertEquals("8", ((TextView) number.getChildAt(1)).getText().toString());
    }

    // J44: buy now on goods gone off sale since its detail opened says so and opens no order.
    @Test
    public void buyNowOnGoodsGoneOffSaleOpensNoOrder() {
        login(PHONE, PASSWORD);
        ShowGoodsDetlActivity rice = openDetail("大米", "东北大米 5kg");
        setOnServer("goods", "6", "isSale", false);
        rice.findViewById(R.id.tv_good_detail_buy).performClick();
        waitFor("the off-sale toast", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof GoodsDetailsSpecificationsDialog) {
                d.findViewById(R.id.dialog_detail_cart_buy_btn).performClick();
            }
        }
        assertNull(next());
    }

    // J44 + J54: a price with a unit after "/" is ordered by its first part, as the detail shows it
    @Test
    public void aPriceWithAUnitIsOrderedByItsFirstPart() {
        login(PHONE, PASSWORD);
        setOnServer("goods", "5", "price", "4.80/袋");
        ShowGoodsDetlActivity potato = openDetail("土豆", "小土豆 1kg");
        potato.findViewById(R.id.tv_good_detail_buy).performClick();
        assertEquals("¥4.8", text(start(next()), R.id.com_order_goods_orderPrice));
    }

    // J45: the favourite button saves the goods to the user's favourites on the server.
    @Test
    public void theFavouriteButtonSavesTheGoods() throws Exception {
        login(PHONE, PASSWORD);
        ShowGoodsDetlActivity detail = openDetail("橘", "砂糖橘 1kg");
        detail.findViewById(R.id.tv_good_detail_favorite).performClick();
        waitFor("the toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverGoods("favorite/list/goods/10/1", null).contains("砂糖橘 1kg"));
    }

    // Favourite, cart, add to cart and buy now ask for a login first.
    @Test
    public void withoutALoginTheDetailsActionsOpenTheLoginScreen() throws Exception {
        ShowGoodsDetlActivity detail = openDetail("菠菜", "有机菠菜 300g");
        ShadowToast.reset();
        for (int button : new int[]{R.id.tv_good_detail_favorite, R.id.tv_good_detail_cart,
                R.id.tv_good_detail_shop_cart, R.id.tv_good_detail_buy}) {
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the tap guard lets the next tap through
            detail.findViewById(button).performClick();
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // J46: the share icon offers WeChat and Moments; with no WeChat app here nothing is shared.
    @Test
    public void theShareIconOffersWeChatAndMoments() {
        ShowGoodsDetlActivity detail = openDetail("土豆", "小土豆 1kg");
        ShadowToast.reset();
        detail.findViewById(R.id.iv_share).performClick();
        android.app.Dialog share = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(share.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("分享到", "微信", "朋友圈")));
        share.findViewById(R.id.balance_pay).performClick();
        assertFalse(share.isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
