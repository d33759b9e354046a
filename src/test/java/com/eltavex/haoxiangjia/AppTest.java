package com.eltavex.haoxiangjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.eltavex.haoxiangjia.alib.net.NetworkCallBack;
import com.eltavex.haoxiangjia.alib.utils.ButtonUtils;
import com.eltavex.haoxiangjia.ctr.LoginController;
import com.eltavex.haoxiangjia.stubserver.ShopServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.start.AppStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against a fresh shop server stand-in on a free local port; the
 * app is pointed at it with the shop.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.baseUrl());
    }

    /**
     * Click guards kept in statics outlive a test: ButterKnife's switch stays off when a test ends
     * right after a click, and ButtonUtils compares with a click time from the last test's clock.
     */
    @Before
    public void clicksTakenAgain() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastButton = ButtonUtils.class.getDeclaredField("lastButtonId");
        lastButton.setAccessible(true);
        lastButton.setInt(null, -1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** One list the server stand-in holds (goods, comments, likes...); read or change it under its lock. */
    @SuppressWarnings("unchecked")
    protected List<Object> serverList(String name) {
        try {
            Field data = ShopServer.class.getDeclaredField("data");
            data.setAccessible(true);
            Object state = data.get(server);
            Field list = state.getClass().getDeclaredField(name);
            list.setAccessible(true);
            return (List<Object>) list.get(state);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a field of the entry with this id in one of the server stand-in's lists, as the shop would. */
    protected void setOnServer(String list, String id, String field, Object value) {
        try {
            synchronized (server) {
                for (Object entry : serverList(list)) {
                    Field entryId = entry.getClass().getSuperclass().getDeclaredField("id");
                    entryId.setAccessible(true);
                    if (id.equals(entryId.get(entry))) {
                        Field changed = entry.getClass().getDeclaredField(field);
                        changed.setAccessible(true);
                        changed.set(entry, value);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; network answers arrive on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Does a step of the app while its server cannot be reached, until the failure's toast shows. */
    protected static void unreachableFor(Runnable step) {
        String address = System.getProperty("shop.server");
        try (ServerSocket socket = new ServerSocket(0)) { // a local port that nothing listens on
            System.setProperty("shop.server", "http://127.0.0.1:" + socket.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowToast.reset();
        step.run();
        waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        System.setProperty("shop.server", address);
    }

    /** Runs the main looper until no request of the app is under way and its answers are handled. */
    protected static void settle() {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor("the app's requests to end", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seeded user of the server stand-in. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "test1234";

    /**
     * Logs in as the app does after the login screen's check: LoginController posts and saves.
     * As a user would, it waits for the start's requests first: a late 401 answer clears the token.
     */
    protected static void login(String phone, String password) {
        settle();
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        LoginController controller = LoginController.getInstance();
        controller.postBodyNetworkData("https://www.appvendor.example/api/v2/user/login",
                "{\"mobile\":\"" + phone + "\",\"password\":\"" + password + "\"}",
                new NetworkCallBack<String>() {
                    @Override
                    public void onError(String error) {
                        failure.set(error);
                        done.set(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        controller.saveLoginMsg(result);
                        done.set(true);
                    }
                });
        waitFor("the login answer", done::get);
        if (failure.get() != null) {
            throw new AssertionError("login failed: " + failure.get());
        }
    }

    /** Starts the app from its launcher and follows it to the screen it opens, once that has loaded. */
    protected static MainActivity startApp() {
        Robolectric.buildActivity(AppStartActivity.class).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = (MainActivity) start(next);
        settle();
        return main;
    }

    /** Starts the activity an intent names, as the system would. */
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the TextViews on screen under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
