package com.eltavex.haoxiangjia.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.ctr.ShopController;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Orders and wallet tests: a tall screen so that several order cards are on it at once. */
@Config(qualifiers = "h1200dp")
abstract class OrderAppTest extends AppTest {

    /** Calls the server as the app does (token and all) and returns the answer's data. */
    static JsonObject call(String path, String json) {
        AtomicReference<String> answer = new AtomicReference<>();
        NetworkCallBack<String> callback = new NetworkCallBack<String>() {
            @Override
            public void onError(String error) {
                answer.set("{\"error\":\"" + error + "\"}");
            }

            @Override
            public void onSuccess(String result) {
                answer.set(result);
            }
        };
        String url = "https://www.shop.example/api/v2/" + path;
        if (json == null) {
            ShopController.getInstance().getNetworkData(url, new HashMap<>(), callback);
        } else {
            ShopController.getInstance().postNetworkData(url, json, callback);
        }
        waitFor(path, () -> answer.get() != null);
        JsonObject reply = new JsonParser().parse(answer.get()).getAsJsonObject();
        if (reply.has("error")) {
            throw new AssertionError(path + ": " + reply.get("error"));
        }
        return reply.get("data").getAsJsonObject();
    }

    /** Orders goods (id, number, id, number, ...) at store 1 as the checkout does; the order's id. */
    static String order(Object... goods) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < goods.length; i += 2) {
            lines.append(i == 0 ? "" : ",").append("{\"goodsId\":\"").append(goods[i])
                    .append("\",\"number\":").append(goods[i + 1]).append("}");
        }
        return call("order/create", "{\"storeId\":\"1\",\"type\":1,\"goodses\":[" + lines + "]}")
                .get("id").getAsString();
    }

    static void payWithBalance(String orderId) {
        call("payment/balance/pay/" + orderId, "{}");
    }

    static int status(String orderId) {
        return call("order/info/" + orderId, null).get("status").getAsInt();
    }

    /** Takes a product off sale in the server stand-in's state. */
    void offSale(String goodsId) {
        setOnServer("goods", goodsId, "isSale", false);
    }

    /** The next screen the app started, past the system's permission requests; null if none. */
    static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Mine page -> "查看订单": the order screen. */
    static Activity openOrders(MainActivity main) {
        main.findViewById(R.id.index_bottom_bar_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.frag_mine_check_order).performClick();
        return start(nextStarted());
    }

    /** Taps an order tab and lets the pager finish its slide (and drop a page past its limit, as its next frame would). */
    static void tab(Activity orders, int index) {
        TabLayout tabs = orders.findViewById(R.id.order_TL);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewPager) orders.findViewById(R.id.order_vp)).computeScroll();
        ((ViewPager) orders.findViewById(R.id.order_vp)).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views with this id on screen under a view, in layout order. */
    static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
