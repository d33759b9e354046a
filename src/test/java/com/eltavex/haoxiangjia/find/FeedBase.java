package com.eltavex.haoxiangjia.find;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.find.player.CustomVideoFragment;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Steps on the find page (page 0) shared by the feed tests. */
abstract class FeedBase extends AppTest {

    /** The find page of a started app, once its feed has come from the server. */
    static FindFragment feed(MainActivity main) {
        FindFragment find = (FindFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor("the feed", () -> pager(find).getAdapter() != null && page(find) != null);
        return find;
    }

    static ViewPager pager(FindFragment find) {
        return find.getView().findViewById(R.id.vertical_view_pager);
    }

    /** The video page on screen. */
    static CustomVideoFragment page(FindFragment find) {
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (f instanceof CustomVideoFragment && f.getUserVisibleHint() && f.getView() != null) {
                return (CustomVideoFragment) f;
            }
        }
        return null;
    }

    /** Swipes the feed to a video and returns its page. */
    static CustomVideoFragment swipeTo(FindFragment find, int position) {
        pager(find).setCurrentItem(position, false);
        waitFor("video " + position, () -> page(find) != null && pager(find).getCurrentItem() == position);
        return page(find);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the card's link icon: the product card slides in. */
    static View showCard(CustomVideoFragment page) {
        page.getView().findViewById(R.id.dialog_check_link).performClick();
        idle(1000);
        return page.getView().findViewById(R.id.find_bto_CardView);
    }

    /** Taps the video at the left edge: with the card shown, the detail panel opens. */
    static View tapVideo(CustomVideoFragment page) {
        drag(page.getView().findViewById(R.id.vodPlayGestureLayout), 10, 10, 10, 10);
        return page.getView().findViewById(R.id.find_bto_detl_include);
    }

    /** A finger down at (x1, y1) and up at (x2, y2) on the video's gesture layer. */
    static void drag(View gesture, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
        idle(1000);
    }

    /** The next activity the app started; the system's permission prompts are passed over. */
    static Intent nextStarted() {
        while (true) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() != null) {
                return next;
            }
        }
    }

    static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** One list of what the server stand-in now holds (carts, likes, comments...), as JSON. */
    JsonArray held(String list) {
        synchronized (server) {
            return new Gson().toJsonTree(serverList(list)).getAsJsonArray();
        }
    }

    /** The first entry of a held list whose field has the value, or null. */
    JsonElement heldWith(String list, String field, String value) {
        for (JsonElement e : held(list)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e;
            }
        }
        return null;
    }
}
