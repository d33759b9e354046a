package com.eltavex.haoxiangjia.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;


/** What the search and goods tests share: taps, screens and the server's lists. */
abstract class GoodsScreens extends AppTest {

    /** The next screen of the app started (system requests such as the location permission skipped). */
    static Intent next() {
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    static List<String> screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static void tapRow(AbsListView list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** The view (a tag, a tile, a tab) showing this text under a view. */
    static View tagNamed(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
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

    /** Page 0's search icon opens the search page; waits for its categories and hot tags. */
    static Activity openSearch() {
        MainActivity main = startApp();
        main.findViewById(R.id.frag_find_iv).performClick();
        Activity search = start(next());
        waitFor("the categories and hot tags", () -> screen(search).contains("苹果") && screen(search).contains("热销"));
        return search;
    }

    /** Types a keyword into the search box and presses the keyboard's search key. */
    static void search(Activity a, String keyword) {
        EditText box = a.findViewById(R.id.search_view);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(); // the suggestions and the results both answered, as a user waits for them
    }

    /** The goods names in a list the server holds for the logged-in user (POST when a body is given). */
    List<String> serverGoods(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v2/" + path).openConnection();
        c.setRequestProperty("Authorization", "bearer " + PfsUtils.readString("system", "token"));
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        List<String> names = new ArrayList<>();
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (JsonElement e : new JsonParser().parse(answer).getAsJsonObject().getAsJsonArray("data")) {
                names.add(e.getAsJsonObject().getAsJsonObject("goods").get("name").getAsString());
            }
        }
        return names;
    }

    List<String> serverCart(String storeId) throws Exception {
        return serverGoods("cart/list/user", "{\"storeId\":\"" + storeId + "\"}");
    }
}
