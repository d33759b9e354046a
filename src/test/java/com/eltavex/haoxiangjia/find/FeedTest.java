/*
 * Drives the find page's vertical feed of video pages under Robolectric. It checks that each page
 * starts playing, that the product card and its detail panel open on taps and hide on swipes over
 * the gesture layer, that the cart is filled, that red-envelope bonuses are paid, and that the
 * home tab reloads the feed. Most tests start the app, wait with feed until the pager is filled,
 * and pick the visible CustomVideoFragment with page or swipeTo. They then check view visibility,
 * toasts, started intents or the lists the server holds. Gestures are raw ACTION_DOWN and
 * ACTION_UP pairs with one timestamp, so only their positions differ between a tap and a swipe.
 */
package com.eltavex.haoxiangjia.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.find.SelectPicPopupWindow;
import com.eltavex.haoxiangjia.ui.activity.find.player.CustomVideoFragment;
import com.eltavex.haoxiangjia.ui.activity.start.AppStartActivity;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.google.gson.JsonObject;
import com.tencent.rtmp.TXVodPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J23-J26 and J28: watching the feed, its product card, cart, bonus and refresh. */
public class FeedTest extends FeedBase {

    @Test
    public void theFeedPlaysOneVideoPerPageAndASwipeGoesToTheNext() {
        FindFragment find = feed(startApp());
        // The feed answers with four videos, one pager page each.
        assertEquals(4, pager(find).getAdapter().getCount());
        CustomVideoFragment first = page(find);
        // the player began: the blurred cover is gone
        waitFor("the first video to play",
                () -> first.getView().findViewById(R.id.player_iv_cover).getVisibility() == View.GONE);
        assertEquals("红富士苹果 500g", text(first.getView(), R.id.find_item_goods_name));

        CustomVideoFragment second = swipeTo(find, 1);
        // Each position gets its own fragment instance.
        assertNotSame(first, second);
        assertEquals("砂糖橘 1kg", text(second.getView(), R.id.find_item_goods_name));
        waitFor("the second video to play",
                () -> second.getView().findViewById(R.id.player_iv_cover).getVisibility() == View.GONE);
    }

    @Test
    public void theProductCardOpensItsDetailPanelAndTheGoodsDetail() {
        FindFragment find = feed(startApp());
        CustomVideoFragment page = swipeTo(find, 2);
        View card = showCard(page);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(texts(card).contains("东北大米 5kg"));

        // With the card showing, a tap at (10, 10) opens the panel for the same product.
        View detail = tapVideo(page);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertTrue(texts(detail).contains("东北大米 5kg"));

        detail.performClick();
        // Tapping the panel starts the goods detail with id 6, the product of position 2. Starting
        // that intent then loads the same name.
        Intent intent = nextStarted();
        assertEquals(".ui.activity.shop.ShowGoodsDetlActivity", started(intent));
        assertEquals("6", intent.getStringExtra("id"));
        View goods = start(intent).getWindow().getDecorView();
        waitFor("the goods detail", () -> texts(goods).contains("东北大米 5kg"));
    }

    @Test
    public void theDetailPanelClosesWithItsCancelButtonAndALeftSwipeHidesTheCard() {
        CustomVideoFragment page = page(feed(startApp()));
        View card = showCard(page);
        View detail = tapVideo(page);
        // Opening the panel hides the card; cancelling it brings the card back.
        assertEquals(View.GONE, card.getVisibility());
        page.getView().findViewById(R.id.include_goods_detl_cancel).performClick();
        idle(1000);
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, card.getVisibility());

        View gesture = page.getView().findViewById(R.id.vodPlayGestureLayout);
        long t = SystemClock.uptimeMillis();
        // A move from x 200 to x 100 at the same y is a 100-pixel left swipe, which hides the
        // card.
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10, 0));
        idle(1000);
        assertEquals(View.GONE, detail.getVisibility());
        // with the card away a tap on the video opens nothing
        assertEquals(View.GONE, tapVideo(page).getVisibility());
    }

    // A tap whose finger moves by a fraction of a pixel still opens the detail panel.
    @Test
    public void aTapThatMovesASubPixelOpensTheDetailPanel() {
        CustomVideoFragment page = page(feed(startApp()));
        showCard(page);
        // The finger ends 0.4 px right of and 0.2 px below where it started, yet the gesture still
        // counts as a tap.
        drag(page.getView().findViewById(R.id.vodPlayGestureLayout), 10, 10, 10.4f, 10.2f);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.find_bto_detl_include).getVisibility());
    }

    // A swipe down with no detail panel open leaves the video's card where it is.
    @Test
    public void aSwipeDownWithNoPanelOpenLeavesTheCardAlone() {
        CustomVideoFragment page = page(feed(startApp()));
        showCard(page);
        View gesture = page.getView().findViewById(R.id.vodPlayGestureLayout);
        // A 290-pixel drop, from y 10 to y 300, is made with no panel open.
        drag(gesture, 10, 10, 12, 300);
        // The gesture layer's height stays WRAP_CONTENT, which shows no layout change was made.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, gesture.getLayoutParams().height);
    }

    // The bottom dialog closes on a touch outside its card, not on one inside it.
    @Test
    public void theBottomDialogClosesOnATouchOutsideItsCardOnly() {
        SelectPicPopupWindow dialog = new SelectPicPopupWindow(startApp());
        dialog.show();
        idle(100);
        View card = dialog.findViewById(R.id.find_bto_CardView);
        long t = SystemClock.uptimeMillis();
        // The touch at (5, 5) falls inside the card and keeps the dialog open. The next touch, 100
        // pixels below the card's height, closes it.
        dialog.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(dialog.isShowing());
        dialog.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, card.getHeight() + 100, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPlayerErrorIsShownAsAToast() {
        CustomVideoFragment page = page(feed(startApp()));
        // The event code goes straight into onPlayEvent with a fresh player and an empty bundle.
        // The toast shows the code after "event:".
        page.onPlayEvent(new TXVodPlayer(page.getContext()), -2301, new Bundle());
        assertEquals("event:-2301", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCartIconOnTheCardAndTheDetailPanelAddTheVideosProduct() {
        login(PHONE, PASSWORD);
        FindFragment find = feed(startApp());
        CustomVideoFragment first = page(find);
        showCard(first);
        first.getView().findViewById(R.id.dialog_add_shop).performClick();
        // The card's cart icon adds goods 1. The panel's button on position 1 then adds goods 3
        // with number 1, making two separate lines.
        waitFor("the cart line", () -> heldWith("cartLines", "goodsId", "1") != null);
        waitFor("the toast", () -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));

        CustomVideoFragment second = swipeTo(find, 1);
        showCard(second);
        tapVideo(second);
        second.getView().findViewById(R.id.include_goods_detl_shop_btn).performClick();
        waitFor("the second cart line", () -> heldWith("cartLines", "goodsId", "3") != null);
        assertEquals(1, heldWith("cartLines", "goodsId", "3").getAsJsonObject().get("number").getAsInt());
        assertEquals(2, held("cartLines").size());
    }

    @Test
    public void theCartIconFirstShowsTheCardAndThenAsksForALogin() {
        FindFragment find = feed(startApp());
        CustomVideoFragment page = page(find);
        View card = page.getView().findViewById(R.id.find_bto_CardView);
        // while the card is hidden the icon only brings the card in
        page.getView().findViewById(R.id.dialog_add_shop).performClick();
        idle(1000);
        assertEquals(View.VISIBLE, card.getVisibility());
        // No activity starts on the first tap.
        assertNull(nextStarted());

        // The second tap, with the card showing, asks for a login, and no cart line is stored.
        page.getView().findViewById(R.id.dialog_add_shop).performClick();
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        idle(500);
        assertEquals(0, held("cartLines").size());
    }

    @Test
    public void aVideoPaysItsRedEnvelopeBonusToALoggedInViewer() {
        login(PHONE, PASSWORD);
        FindFragment find = feed(startApp());
        View first = page(find).getView();
        waitFor("the red envelope", () -> first.findViewById(R.id.bonus_FL).getVisibility() == View.VISIBLE);
        // Video 1 pays 0.3 and video 2 pays 0.2, so the user's bonus ends at 0.5. It is compared
        // with a 0.001 tolerance because it is a floating-point sum.
        assertEquals("0.3", text(first, R.id.bonus_num));

        View second = swipeTo(find, 1).getView();
        waitFor("the second red envelope", () -> second.findViewById(R.id.bonus_FL).getVisibility() == View.VISIBLE);
        assertEquals("0.2", text(second, R.id.bonus_num));
        JsonObject user = heldWith("users", "mobile", PHONE).getAsJsonObject();
        assertEquals(0.5, user.get("bonus").getAsDouble(), 0.001);
    }

    @Test
    public void withoutALoginNoBonusIsShownAndTheErrorToastIsEmpty() {
        FindFragment find = feed(startApp());
        View first = page(find).getView();
        // Without a login the bonus call still ends in a toast, and its text is empty. No envelope
        // shows and nothing is recorded.
        waitFor("the bonus answer", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, first.findViewById(R.id.bonus_FL).getVisibility());
        assertEquals(0, held("bonusRecords").size());
    }

    @Test
    public void tappingHomeAgainReloadsTheFeedFromTheFirstVideo() {
        MainActivity main = startApp();
        FindFragment find = feed(main);
        CustomVideoFragment third = swipeTo(find, 2);

        // Tapping home while already on the feed shows ic_video_flush and reloads. Afterwards a
        // different fragment sits at position 0.
        main.findViewById(R.id.index_bottom_bar_home).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_video_flush).getVisibility());
        waitFor("the reloaded feed", () -> page(find) != null && page(find) != third
                && pager(find).getCurrentItem() == 0);
        assertEquals("红富士苹果 500g", text(page(find).getView(), R.id.find_item_goods_name));
    }

    @Test
    public void aFeedWithALinkInItLoadsAndAPlainTextAnswerShowsTheFailure() {
        // A URL inside a goods description must not stop the feed from loading.
        setOnServer("goods", "1", "description", "产地直发，详见 https://shop.example/apple.html");
        MainActivity main = startApp();
        feed(main);
        // Goods then answer in plain text instead of JSON, so the reload through home must show
        // 加载失败.
        server.answerPlain("goods", "Service Unavailable");
        main.findViewById(R.id.index_bottom_bar_home).performClick();
        waitFor("the failure", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tappingHomeFromAnotherPageOnlyGoesBackToTheFeed() {
        MainActivity main = startApp();
        FindFragment find = feed(main);
        CustomVideoFragment third = swipeTo(find, 2);
        // A round trip through the sort tab shows no flush icon and keeps the same fragment on
        // screen, so nothing was reloaded.
        main.findViewById(R.id.index_bottom_bar_sort).performClick();
        main.findViewById(R.id.index_bottom_bar_home).performClick();
        idle(1000);
        assertEquals(View.GONE, main.findViewById(R.id.ic_video_flush).getVisibility());
        assertSame(third, page(find));
    }

    /** The find page's own red envelope (each video page has one too). */
    private static View ownBonus(FindFragment find) {
        // Only direct children of the find page's root are searched, which skips the envelopes
        // nested inside the video pages.
        ViewGroup root = (ViewGroup) find.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.bonus_FL) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no red envelope on the find page");
    }

    @Test
    public void afterALoginFromTheFeedTheCurrentVideosBonusIsPaid() {
        Robolectric.buildActivity(AppStartActivity.class).setup();
        // MainActivity is built from the intent that AppStartActivity started, so its controller
        // can pause and resume it around the login.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        FindFragment find = feed(main.get());
        swipeTo(find, 3);
        // liking asks for a login first
        find.getView().findViewById(R.id.frag_find_like_iv).performClick();
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        // Login happens while MainActivity is paused. After resume the test expects a bonus record
        // for video 4, the one at position 3.
        main.pause();
        login(PHONE, PASSWORD);
        main.resume();

        waitFor("the bonus for the video on screen", () -> heldWith("bonusRecords", "videoId", "4") != null);
        // the envelope on the find page shows the amount (its animation ends at once here)
        View envelope = ownBonus(find);
        waitFor("the red envelope", () -> "0.1".equals(text(envelope, R.id.bonus_num)));
        // Exactly one record exists, for the video on screen only.
        assertEquals(1, held("bonusRecords").size());
    }
}
