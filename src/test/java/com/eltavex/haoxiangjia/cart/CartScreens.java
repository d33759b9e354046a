/*
 * Shared helpers for the cart and order tests. They drive the cart screens as a user would and
 * read the cart back from the test server over HTTP with the logged-in user's token. openCart logs
 * in, seeds the server cart through api(), opens the cart tab and waits for its two lists to fill.
 * It also sets main and screen, which rows() and row() read. A test that opens ShopActivity points
 * screen at it. tap() and next() advance the main looper and drain the activities the app started,
 * in that order.
 */
package com.eltavex.haoxiangjia.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The cart screens as a user reaches them, and the server stand-in read back as the logged-in user. */
public abstract class CartScreens extends AppTest {

    /** Calls the server stand-in as the logged-in user (to put goods in the cart or read it back). */
    protected JsonObject api(String path, String json) {
        // Any failure, such as a connection error or an error status that makes getInputStream
        // throw, becomes an AssertionError, so the test fails with the cause attached.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v2/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The token is the one login() stored in preferences, so this only works after login,
            // as openCart does.
            c.setRequestProperty("Authorization", "bearer " + PfsUtils.readString("system", "token"));
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // The whole response body is read and must be a JSON object; the callers then pick out
            // its "data" member.
            return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected JsonArray serverCart() {
        // Each element is one cart line with "goods", "number" and "checked" members, as number()
        // and checked() read them.
        return api("cart/list/user", "{}").getAsJsonArray("data");
    }

    protected MainActivity main;
    /** The screen whose cart lists rows() and row() read: the cart page, or ShopActivity. */
    Activity screen;
    /** A user's tap: the click, then the main looper runs what it posted. */
    static void tap(View view) {
        // Idling after the click runs what the click posted, such as adapter updates, before the
        // test asserts.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started that is of the given type. */
    Intent next(Activity from, Class<?> type) {
        Intent intent;
        // Each call consumes the intent it returns, so skipped intents of other types are lost to
        // later next() calls. Intents with no component are passed over.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /**
     * Arguments come in pairs of goods id and quantity, so ("1","2","8","3") adds two of goods 1
     * and three of goods 8. An odd count fails on the index i + 1.
     */
    View openCart(String... goodsAndNumbers) {
        main = startApp();
        screen = main;
        login(PHONE, PASSWORD);
        for (int i = 0; i < goodsAndNumbers.length; i += 2) {
            // The lines go to the server before the cart tab opens, so the page loads them on its
            // first fetch.
            api("cart/create", "{\"goodsId\":\"" + goodsAndNumbers[i] + "\",\"number\":" + goodsAndNumbers[i + 1] + "}");
        }
        tap(main.findViewById(R.id.index_bottom_bar_dynamic_state));
        View page = main.findViewById(R.id.frag_shop_rv).getRootView();
        // Ready once both lists together hold one row per pair. For an empty cart, both lists hold
        // zero rows from the start, so it also waits for the empty view to show.
        waitFor("the cart", () -> rows(R.id.frag_shop_rv) + rows(R.id.frag_shop_bug_rv) == goodsAndNumbers.length / 2
                && (goodsAndNumbers.length > 0 || main.findViewById(R.id.frag_shop_null_ll).isShown()));
        return page;
    }

    int rows(int list) {
        RecyclerView rv = screen.findViewById(list);
        // The adapter is set only once the page has loaded, so zero means either not loaded yet or
        // empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The line in a cart list (R.id.frag_shop_rv = not selected, frag_shop_bug_rv = selected) at a position. */
    View row(int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // A forced layout pass at 1080 px wide makes the layout manager bind rows. A position
        // whose row lies below the 4000 px limit is not bound and comes back null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    int number(String goodsId) {
        for (JsonElement e : serverCart()) {
            JsonObject line = e.getAsJsonObject();
            if (line.getAsJsonObject("goods").get("id").getAsString().equals(goodsId)) {
                return line.get("number").getAsInt();
            }
        }
        // A goods id with no line counts as zero, which lets tests wait for a deleted or swapped
        // line.
        return 0;
    }

    boolean checked(String goodsId) {
        for (JsonElement e : serverCart()) {
            JsonObject line = e.getAsJsonObject();
            if (line.getAsJsonObject("goods").get("id").getAsString().equals(goodsId)) {
                return line.get("checked").getAsBoolean();
            }
        }
        // Unlike number(), a missing line is an error here, since a line that isn't in the cart is
        // neither checked nor unchecked.
        throw new AssertionError("no line for goods " + goodsId);
    }

    /** A store the user chose earlier (the pickup store the order screens start from). */
    static void chooseStore(String id, String name) {
        // The id and name are placed into the JSON text without escaping, so they must not contain
        // quotes.
        PfsUtils.savePfs("system", "store_detail", "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"city\":\"大连市\",\"district\":\"沙河口区\",\"detail\":\"中山路 572 号\"}");
    }

    static void sure(Dialog dialog) {
        // Taps the confirm view of a dialog that uses this layout, such as the delete and clear
        // prompts.
        tap(dialog.findViewById(R.id.sys_up_sureTV));
    }

    static void pick(ExpandableListView list, String store) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child is matched by whether its Gson form contains the store text, and the
                // first match in group-then-child order is clicked.
                if (new Gson().toJson(adapter.getChild(g, c)).contains(store)) {
                    // performItemClick takes a flat list position, so the group and child are
                    // packed and then converted.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(null, flat, 0);
                    return;
                }
            }
        }
        throw new AssertionError("no store " + store);
    }

}
