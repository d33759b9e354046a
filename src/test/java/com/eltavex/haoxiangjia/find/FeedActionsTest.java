package com.eltavex.haoxiangjia.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.cts.AppConstants;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J29-J32: comment on, like, favourite and share the video on screen. */
public class FeedActionsTest extends FeedBase {

    private static void tap(FindFragment find, int id) {
        find.getView().findViewById(id).performClick();
        idle(100);
    }

    /** Types into the comment input dialog that is showing and taps 发送. */
    private static void send(String words) {
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ViewGroup bar = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(words);
        bar.getChildAt(1).performClick();
    }

    private static RecyclerView comments(FindFragment find) {
        return find.getView().findViewById(R.id.dialog_bottomsheet_rv_lists);
    }

    @Test
    public void aCommentAndAReplyArePostedAndShownInTheVideosCommentList() {
        login(PHONE, PASSWORD);
        FindFragment find = feed(startApp());
        swipeTo(find, 1);
        tap(find, R.id.frag_find_comment_iv);
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        assertEquals(View.VISIBLE, sheet.getVisibility());

        tap(find, R.id.rl_comment);
        send("橘子很甜");
        waitFor("the comment on the server", () -> heldWith("comments", "content", "橘子很甜") != null);
        JsonObject comment = heldWith("comments", "content", "橘子很甜").getAsJsonObject();
        assertEquals("3", comment.get("videoId").getAsString());
        waitFor("the comment in the list", () -> texts(sheet).contains("橘子很甜"));

        RecyclerView list = comments(find);
        list.getChildAt(0).findViewById(R.id.rl_group).performClick();
        send("同意");
        waitFor("the reply on the server", () -> heldWith("comments", "content", "同意") != null);
        assertEquals(comment.get("id").getAsString(),
                heldWith("comments", "content", "同意").getAsJsonObject().get("parentId").getAsString());
        // a reply shows under its comment as "name：words"
        waitFor("the reply in the list", () -> texts(sheet).stream().anyMatch(t -> t.endsWith("：同意")));
    }

    @Test
    public void anEmptyCommentIsNotSentAndSendingAsksForALogin() {
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        tap(find, R.id.rl_comment);
        send("   ");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        send("好看");
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        idle(500);
        assertEquals(0, held("comments").size());
    }

    @Test
    public void theCommentSheetClosesWithTheVideo() {
        FindFragment find = feed(startApp());
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        tap(find, R.id.frag_find_comment_iv);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        swipeTo(find, 1);
        assertEquals(View.GONE, sheet.getVisibility());
        tap(find, R.id.frag_find_comment_iv);
        tap(find, R.id.frag_find_comment_iv);
        assertEquals(View.GONE, sheet.getVisibility());
    }

    @Test
    public void aLikeIsSavedAndASecondTapTakesItBack() {
        login(PHONE, PASSWORD);
        FindFragment find = feed(startApp());
        ImageView like = find.getView().findViewById(R.id.frag_find_like_iv);
        swipeTo(find, 2);
        like.performClick();
        waitFor("the like on the server", () -> heldWith("likes", "videoId", "3") != null);
        waitFor("the lit icon", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on);

        // another video shows its own state
        swipeTo(find, 0);
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(like.getDrawable()).getCreatedFromResId());
        swipeTo(find, 2);
        like.performClick();
        waitFor("the like taken back", () -> held("likes").size() == 0);
        waitFor("the unlit icon", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_off);
    }

    @Test
    public void aFavouriteIsSavedForTheVideoOnScreen() {
        login(PHONE, PASSWORD);
        FindFragment find = feed(startApp());
        swipeTo(find, 3);
        tap(find, R.id.frag_find_favorite_iv);
        waitFor("the favourite on the server", () -> heldWith("favorites", "videoId", "4") != null);
        waitFor("the toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("8", heldWith("favorites", "videoId", "4").getAsJsonObject().get("goodsId").getAsString());
    }

    @Test
    public void likeAndFavouriteAskForALoginFirst() {
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_like_iv);
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        tap(find, R.id.frag_find_favorite_iv);
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        idle(500);
        assertEquals(0, held("likes").size());
        assertEquals(0, held("favorites").size());
    }

    @Test
    public void theShareSheetOffersWechatAndClosesWhenOneIsChosen() {
        FindFragment find = feed(startApp());
        swipeTo(find, 1);
        tap(find, R.id.frag_find_share_iv);
        idle(100);
        DialogFragment sheet = (DialogFragment) find.getChildFragmentManager()
                .findFragmentByTag(AppConstants.SHAREDIALOGFRAGMENT);
        assertNotNull(sheet);
        View view = sheet.getDialog().getWindow().getDecorView();
        assertTrue(sheet.getDialog().isShowing());
        view.findViewById(R.id.tv_wechat).performClick();
        idle(1000);
        assertFalse(sheet.getDialog() != null && sheet.getDialog().isShowing());
        // there is no WeChat app here, so nothing leaves the app
        assertNull(nextStarted());
    }
}
