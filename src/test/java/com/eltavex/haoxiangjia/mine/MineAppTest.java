package com.eltavex.haoxiangjia.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers for the mine page tests: open the page logged in, follow started screens, ask the stand-in. */
abstract class MineAppTest extends AppTest {

    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs what it posted (as it would between two taps). */
    static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in, starts the app and opens the mine tab; returns once the profile is shown. */
    static MainActivity openMine() {
        login(PHONE, PASSWORD);
        MainActivity main = startApp();
        tap(main.findViewById(R.id.index_bottom_bar_me));
        TextView name = main.findViewById(R.id.frag_mine_userName);
        waitFor("the profile", () -> name.getText().length() > 0);
        return main;
    }

    /** The intent of the activity the app started last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, keeping its controller (to pause and resume it). */
    static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent intent = started();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps the view under root whose text is the given one (sheet items, dialog buttons). */
    static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        tap(view);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root view of the dialog on screen last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** The logged-in user as the stand-in holds it (GET user/info with the app's token). */
    JsonObject serverUser() {
        return api("GET", "user/info", null).getAsJsonObject("data");
    }

    /** A call to the stand-in with the app's saved token. */
    JsonObject api(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/v2/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "bearer " + PfsUtils.readString("system", "token"));
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
