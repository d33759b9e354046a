/*
 * Walks the remaining entries of the mine tab and the more screen through their views: the member
 * card, messages and their paging, order comments, feedback, the customer-service dialer and
 * favourites. Most tests open a screen by tapping its entry and following the started intent, then
 * wait for text that the server's answers put on screen. Some first change the server's data,
 * through api() calls or by editing its lists while holding the server's monitor. Others cut the
 * network by clearing the active NetworkInfo on the ConnectivityManager shadow, to check that
 * pulls and loads end with a toast.
 */
package com.eltavex.haoxiangjia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.FavoriteActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.FeedbackActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.MemberActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.MoreActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.NewsActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.NewsDetailsActivity;
import com.eltavex.haoxiangjia.ui.activity.order.CommentActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.ShowGoodsDetlActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;
import java.util.List;

/** J18-J22: membership, messages, feedback, customer service and favourites. */
public class MineMoreTest extends MineAppTest {

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theMemberCardShowsRoleBalanceAndExpiry() {
        MainActivity main = openMine();
        started();
        tap(main.findViewById(R.id.ll));
        MemberActivity member = follow(MemberActivity.class).get();
        // The role text is waited for because it arrives with the server's answer; once it shows,
        // the balance and expiry are expected to be in place already.
        waitFor("the VIP card", () -> text(member, R.id.member_vip).equals("VIP会员"));
        assertEquals("500.00", text(member, R.id.member_price));
        assertEquals("会员到期：2027-12-31", text(member, R.id.member_time));
    }

    @Test
    public void readingAMessageShowsItAndMarksItRead() {
        MainActivity main = openMine();
        started();
        tap(main.findViewById(R.id.frag_mine_userNews));
        ActivityController<NewsActivity> news = follow(NewsActivity.class);
        // The server starts with three messages, two of them counted in the second figure, so the
        // figures read 3 and 2.
        waitFor("the messages", () -> text(news.get(), R.id.news_num).equals("3"));
        assertEquals("2", text(news.get(), R.id.news_readNum));

        ListView list = news.get().findViewById(R.id.news_Lv);
        View newest = list.getChildAt(0);
        list.performItemClick(newest, 0, list.getItemIdAtPosition(0));
        NewsDetailsActivity detail = follow(NewsDetailsActivity.class).get();
        waitFor("the message", () -> text(detail, R.id.news_content).equals("本周特价：小土豆、砂糖橘限时优惠。"));
        assertEquals("系统消息", text(detail, R.id.news_title));

        // Pausing and resuming the list screen acts as the return from the detail screen; the
        // second figure must then drop from 2 to 1.
        news.pause().resume();
        waitFor("one unread message left", () -> text(news.get(), R.id.news_readNum).equals("1"));
    }

    /** Twelve replies from another user on the stand-in, next to the three system messages. */
    private void replies() {
        List<Object> messages = serverList("messages");
        Gson gson = new Gson();
        // The server's own message list is edited in place while holding the server's monitor, as
        // the other edits of server data in these tests are.
        synchronized (server) {
            Object first = messages.get(0);
            for (int i = 1; i <= 12; i++) {
                // Each reply is a JSON copy of the first message with id 101 to 112 and fromUserId
                // 2, turned back into that message's class so the list keeps one element type.
                JsonObject copy = gson.toJsonTree(first).getAsJsonObject();
                copy.addProperty("id", String.valueOf(100 + i));
                copy.addProperty("fromUserId", "2");
                messages.add(gson.fromJson(copy, first.getClass()));
            }
        }
    }

    /** A finger on the spring view: down, a pull by dy (up when negative), up. */
    static void pull(View spring, float dy) {
        long t = SystemClock.uptimeMillis();
        // Each row is an action and a y position; all events use x 100 and a single timestamp. For
        // dy 400 the finger goes 200, 240, 600 and lifts at 600; for dy -400 it goes 200, 160,
        // -200 and lifts at -200.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 200}, {MotionEvent.ACTION_MOVE, 200 + Math.signum(dy) * 40},
                {MotionEvent.ACTION_MOVE, 200 + dy}, {MotionEvent.ACTION_UP, 200 + dy}}) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageOfMessagesThatFailedIsAskedForAgainAndAnOfflinePullEnds() throws Exception {
        MainActivity main = openMine();
        replies();
        started();
        tap(main.findViewById(R.id.frag_mine_userNews));
        NewsActivity news = follow(NewsActivity.class).get();
        // Three system messages plus twelve replies make 15 messages, of which the first page
        // shows 10.
        waitFor("the first page", () -> text(news, R.id.news_num).equals("10"));
        // The first load-more runs inside unreachableFor, so that page is missed. Calling it again
        // must then fetch it, bringing the count to 15.
        unreachableFor(news::onLoadmore);
        news.onLoadmore();
        waitFor("the second page", () -> text(news, R.id.news_num).equals("15"));

        // With no active network, a downward pull of 400 must not leave the refreshing text on
        // screen.
        shadowOf((ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(news.findViewById(R.id.news_SpringView), 400);
        assertFalse(texts(news.getWindow().getDecorView()).contains("正在刷新..."));
    }

    // the order comments screen (no way leads to it yet)
    @Test
    public void aPageOfCommentsThatFailedOrWasSkippedOfflineIsAskedForAgain() throws Exception {
        login(PHONE, PASSWORD);
        replies();
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class).setup().get();
        ListView list = comments.findViewById(R.id.comment_lv);
        // The screen is built straight from its class with no intent. Its first page holds 10
        // rows, and the second page must bring the count to 12, matching the twelve replies.
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        unreachableFor(comments::onLoadmore);

        ConnectivityManager network = (ConnectivityManager) comments.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Selecting row 9, the last of the first ten, scrolls the list to its end, so the upward
        // pull reaches the load-more side.
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pull(comments.findViewById(R.id.comment_sv), -400);
        assertEquals(comments.getString(R.string.sys_inet_dissconnected), ShadowToast.getTextOfLatestToast());
        assertFalse(texts(comments.getWindow().getDecorView()).contains("正在加载..."));
        // Restores the network saved before going offline, after which a direct load-more must add
        // the 2 rows past the first 10.
        shadowOf(network).setActiveNetworkInfo(online);
        comments.onLoadmore();
        waitFor("the second page", () -> list.getAdapter().getCount() == 12);
    }

    static MoreActivity openMore(MainActivity main) {
        started();
        tap(main.findViewById(R.id.frag_mine_more));
        return follow(MoreActivity.class).get();
    }

    static FeedbackActivity openFeedback() {
        MoreActivity more = openMore(openMine());
        tap(more.findViewById(R.id.frag_mine_back_msg));
        return follow(FeedbackActivity.class).get();
    }

    @Test
    public void feedbackIsSent() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feed_back_ed)).setText("送货很快，菜也新鲜");
        // The counter shows characters typed out of 500; the text has 9 characters, counting the
        // comma.
        assertEquals("9/500", text(feedback, R.id.feed_back_num));
        tap(feedback.findViewById(R.id.bar_right));
        waitFor("the answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackRefusesSpacesAnEmptyTextAndAMissingNetwork() {
        FeedbackActivity feedback = openFeedback();
        EditText field = feedback.findViewById(R.id.feed_back_ed);
        // A lone space does not stay in the field; it reads back empty, and submitting then brings
        // the empty-text toast.
        field.setText(" ");
        assertEquals("", field.getText().toString());
        tap(feedback.findViewById(R.id.bar_right));
        assertEquals("请您的意见...", ShadowToast.getTextOfLatestToast());

        field.setText("好");
        // This time the network is cleared on the application's ConnectivityManager, and a
        // one-character text gets the disconnected toast.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        tap(feedback.findViewById(R.id.bar_right));
        assertEquals(feedback.getString(R.string.sys_inet_dissconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceOpensTheDialerWithItsNumber() {
        MoreActivity more = openMore(openMine());
        tap(more.findViewById(R.id.frag_mine_callPhone));
        // The call entry asks for confirmation in a dialog, and its confirm button must start the
        // dial intent.
        tap(dialog().findViewById(R.id.sys_up_sureTV));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4000000000"), dial.getData());
    }

    @Test
    public void favouriteVideosAndGoodsAreListedAndAGoodsRowOpensItsDetail() {
        MainActivity main = openMine();
        // Two videos and two goods are favourited through the API with the app's saved token
        // before the screen opens.
        api("POST", "favorite", "{\"videoId\":\"1\"}");
        api("POST", "favorite", "{\"videoId\":\"2\"}");
        api("POST", "favorite", "{\"goodsId\":\"5\"}");
        api("POST", "favorite", "{\"goodsId\":\"6\"}");
        started();
        tap(main.findViewById(R.id.frag_mine_userCollection));
        FavoriteActivity favorites = follow(FavoriteActivity.class).get();
        View videos = favorites.findViewById(R.id.video_favorite_rv);
        waitFor("the videos", () -> texts(videos).size() == 2);
        assertTrue(texts(videos).containsAll(Arrays.asList("红富士苹果 500g", "砂糖橘 1kg")));

        ((TabLayout) favorites.findViewById(R.id.favorite_tl)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) favorites.findViewById(R.id.favorite_vp)).getCurrentItem());
        // (the pager slides over in its draw passes, which Robolectric does not run)
        View goods = favorites.findViewById(R.id.goods_favorite_rv);
        waitFor("the goods", () -> find(goods, "东北大米 5kg") != null);
        assertTrue(find(goods, "小土豆 1kg") != null);

        View row = find(goods, "小土豆 1kg");
        // The click listener sits on the row, not on the title's TextView, so the search climbs
        // through parents to the row layout; tap() would fail on the text itself.
        while (row.getId() != R.id.item_goods_favorite_LL) {
            row = (View) row.getParent();
        }
        // Clears any pending intent so the one read after the tap is the detail's; this row must
        // carry goods id 5.
        started();
        tap(row);
        Intent detail = started();
        assertEquals(ShowGoodsDetlActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

    /** Mine -> 我的收藏: the favourites screen (videos, then goods), kept with its controller. */
    static ActivityController<FavoriteActivity> openFavorites(MainActivity main) {
        started();
        tap(main.findViewById(R.id.frag_mine_userCollection));
        return follow(FavoriteActivity.class);
    }

    /** The rows of a favourites list, or -1 before its first answer. */
    static int rows(FavoriteActivity favorites, int list) {
        RecyclerView.Adapter<?> rows = ((RecyclerView) favorites.findViewById(list)).getAdapter();
        // A null adapter means nothing has been bound yet. It gives -1, so a list still loading is
        // told apart from one that loaded empty and gives 0.
        return rows == null ? -1 : rows.getItemCount();
    }

    @Test
    public void favouritesTakenBackElsewhereLeaveBothListsOnTheirNextLoad() {
        MainActivity main = openMine();
        api("POST", "favorite", "{\"videoId\":\"1\"}");
        api("POST", "favorite", "{\"goodsId\":\"5\"}");
        FavoriteActivity favorites = openFavorites(main).get();
        TabLayout tabs = favorites.findViewById(R.id.favorite_tl);
        tabs.getTabAt(1).select();
        waitFor("a video and a goods", () -> rows(favorites, R.id.video_favorite_rv) == 1
                && rows(favorites, R.id.goods_favorite_rv) == 1);
        synchronized (server) {
            // Clearing the server's favourites takes every favourite back without the app knowing.
            serverList("favorites").clear();
        }
        // Leaving tab 1 and coming back reloads the goods, and a downward pull reloads the videos;
        // each list must then show 0 rows.
        tabs.getTabAt(0).select();
        tabs.getTabAt(1).select();
        waitFor("no goods", () -> rows(favorites, R.id.goods_favorite_rv) == 0);
        pull(favorites.findViewById(R.id.video_favorite_sv), 400);
        waitFor("no videos", () -> rows(favorites, R.id.video_favorite_rv) == 0);
    }

    @Test
    public void offlineAPullOnEitherFavouritesListEnds() {
        FavoriteActivity favorites = openFavorites(openMine()).get();
        // The network is cut only after settle(), then both lists are pulled down by 400.
        settle();
        shadowOf((ConnectivityManager) favorites.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(favorites.findViewById(R.id.video_favorite_sv), 400);
        pull(favorites.findViewById(R.id.goods_favorite_sv), 400);
        assertEquals(favorites.getString(R.string.sys_inet_dissconnected), ShadowToast.getTextOfLatestToast());
        // the lists are back in place, not held under a spinning header
        assertEquals(0f, favorites.findViewById(R.id.video_favorite_rv).getTranslationY(), 0f);
        assertEquals(0f, favorites.findViewById(R.id.goods_favorite_rv).getTranslationY(), 0f);
    }

    @Test
    public void leavingTheFavouritesBeforeTheyHaveLoadedIsNoCrash() {
        MainActivity main = openMine();
        synchronized (server) { // the stand-in answers once the screen is gone
            ActivityController<FavoriteActivity> favorites = openFavorites(main);
            ((TabLayout) favorites.get().findViewById(R.id.favorite_tl)).getTabAt(1).select();
            // The screen is paused, stopped and destroyed while the lock is still held, with the
            // goods tab selected.
            favorites.pause().stop().destroy();
        }
        // The test has no assertion; it passes only if nothing throws once the lock is released
        // and settle() runs.
        settle();
    }
}
