/*
 * Drives the find page's action icons under Robolectric and checks both the views and what the
 * server holds. It covers posting comments and replies from the comment sheet, unfolding and
 * paging them, retrying failed pages, showing dates, liking, favouriting and sharing. Comments are
 * seeded either through the UI (open the input bar, then send) or over HTTP with postComment,
 * which sends the token stored under system/token, so login runs first and seeding comes before
 * startApp. Results are awaited with idle or waitFor on the main looper rather than read at once.
 * Tests without a login expect each action to start LoginActivity and store nothing.
 */
package com.eltavex.haoxiangjia.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.bean.FirstLevelBean;
import com.eltavex.haoxiangjia.cts.AppConstants;
import com.eltavex.haoxiangjia.ui.adapter.CommentDialogSingleAdapter;
import com.eltavex.haoxiangjia.ui.fragment.FindFragment;
import com.eltavex.haoxiangjia.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** J29-J32: comment on, like, favourite and share the video on screen. */
public class FeedActionsTest extends FeedBase {

    /**
     * Clicks a find-page view by id, then runs the main looper for 100 ms so that work posted by
     * the click, such as showing a dialog, has happened before the next step.
     */
    private static void tap(FindFragment find, int id) {
        find.getView().findViewById(id).performClick();
        idle(100);
    }

    /** Types into the comment input dialog that is showing and taps 发送. */
    private static void send(String words) {
        // Takes the newest dialog as the comment input. Its content view's first child holds the
        // EditText at index 0 and the send button at index 1, so a change to that dialog's layout
        // breaks this helper.
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ViewGroup bar = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) bar.getChildAt(0)).setText(words);
        // There is no idle after the click: callers wait themselves, and the whitespace test
        // checks the dialog straight after it.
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
        // The comment icon is tapped on video position 1, so the comment that follows belongs to
        // that video and not to the first one.
        tap(find, R.id.frag_find_comment_iv);
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        assertEquals(View.VISIBLE, sheet.getVisibility());

        tap(find, R.id.rl_comment);
        send("橘子很甜");
        // Polls until the comments list holds the text, then reads the entry again as an object
        // for its id and videoId.
        waitFor("the comment on the server", () -> heldWith("comments", "content", "橘子很甜") != null);
        JsonObject comment = heldWith("comments", "content", "橘子很甜").getAsJsonObject();
        assertEquals("3", comment.get("videoId").getAsString());
        waitFor("the comment in the list", () -> texts(sheet).contains("橘子很甜"));

        RecyclerView list = comments(find);
        // A tap on the first row's group area opens the input in reply mode, so the next send
        // posts with parentId set to that comment's id, as the assertion below checks.
        list.getChildAt(0).findViewById(R.id.rl_group).performClick();
        send("同意");
        waitFor("the reply on the server", () -> heldWith("comments", "content", "同意") != null);
        assertEquals(comment.get("id").getAsString(),
                heldWith("comments", "content", "同意").getAsJsonObject().get("parentId").getAsString());
        // a reply shows under its comment as "name：words"
        waitFor("the reply in the list", () -> texts(sheet).stream().anyMatch(t -> t.endsWith("：同意")));
    }

    /** Posts a comment (or a reply) on the server as the logged-in user would from elsewhere. */
    private String postComment(String videoId, String parentId, String words) throws Exception {
        // Calls the create endpoint directly, without the app, so the comment exists before the
        // feed loads. The Authorization header carries the token stored by login, so login must
        // run first.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "/api/v2/comment/create").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Authorization", PfsUtils.readString("system", "token"));
        JsonObject body = new JsonObject();
        body.addProperty("videoId", videoId);
        // An empty parentId posts a top-level comment; a comment id posts a reply to that comment.
        body.addProperty("parentId", parentId);
        body.addProperty("content", words);
        // The body is written as UTF-8 to match the Content-Type, so the Chinese text reaches the
        // server intact.
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // Returns data.id from the JSON answer, which callers use as a reply's parent or to
            // redate the comment. On an error status, getInputStream throws and the test fails
            // during setup.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        }
    }

    /** A comment with three replies on video 1, its sheet open on the feed with a link to more replies. */
    private FindFragment commentWithThreeReplies() throws Exception {
        login(PHONE, PASSWORD);
        // The comment and its three replies all exist before startApp, so the sheet's first load
        // already sees them.
        String comment = postComment("1", "", "苹果新鲜吗");
        for (String reply : new String[]{"新鲜", "很脆", "推荐"}) {
            postComment("1", comment, reply);
        }
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        // With three replies the sheet shows only a preview plus the 展开更多回复 link, and the third
        // reply, 推荐, stays hidden until the link is tapped.
        waitFor("two replies and a link to more", () -> texts(sheet).contains("展开更多回复"));
        return find;
    }

    @Test
    public void moreRepliesUnfoldAndFoldBackToTheFirst() throws Exception {
        FindFragment find = commentWithThreeReplies();
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        // Reply rows read "name：words", so they are matched by their ending.
        assertFalse(texts(sheet).stream().anyMatch(t -> t.endsWith("：推荐")));

        clickText(sheet, "展开更多回复");
        waitFor("all replies", () -> texts(sheet).stream().anyMatch(t -> t.endsWith("：推荐")));
        clickText(sheet, "收起");
        // After 收起 only the first reply, 新鲜, remains; the disappearance of 很脆, the second, shows
        // the fold went back past the preview.
        waitFor("the first reply alone", () -> !texts(sheet).stream().anyMatch(t -> t.endsWith("：很脆")));
        assertTrue(texts(sheet).stream().anyMatch(t -> t.endsWith("：新鲜")));
    }

    /** Dates a comment on the server stand-in back by some days; returns the date it now has. */
    private String writtenDaysAgo(String commentId, int days) {
        // Days become milliseconds as a long. 20 days is 1,728,000,000 ms and 300 days is
        // 25,920,000,000 ms, which is beyond the int range. The date is formatted in the default
        // time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
        setOnServer("comments", commentId, "createdAt", date);
        return date;
    }

    @Test
    public void beyondTheRelativeRangesACommentShowsItsOwnDate() throws Exception {
        login(PHONE, PASSWORD);
        // At 20 and 300 days old, both comments are past the relative wording, so each must show
        // exactly the string that writtenDaysAgo returned.
        String weeksAgo = writtenDaysAgo(postComment("1", "", "上个月买的"), 20);
        String monthsAgo = writtenDaysAgo(postComment("1", "", "去年买的"), 300);
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        waitFor("the comments", () -> texts(sheet).contains("去年买的"));
        assertTrue(texts(sheet).containsAll(Arrays.asList(weeksAgo, monthsAgo)));
    }

    @Test
    public void aCommentDatedInAnotherPatternShowsThatDate() throws Exception {
        login(PHONE, PASSWORD);
        // A date with no time part, unlike the yyyy-MM-dd HH:mm:ss form used above, must still be
        // shown as it stands.
        setOnServer("comments", postComment("1", "", "前年买的"), "createdAt", "2024-05-01");
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        waitFor("the comment and its date", () -> texts(sheet).containsAll(Arrays.asList("前年买的", "2024-05-01")));
    }

    private static List<FirstLevelBean> shownComments(FindFragment find) {
        // Reads the adapter's data rather than the attached rows, so counts include comments that
        // are not laid out.
        return ((CommentDialogSingleAdapter) comments(find).getAdapter()).getData();
    }

    /** Twelve comments on video 1, their sheet open on the feed with the first page of ten shown. */
    private FindFragment twelveCommentsOpen() throws Exception {
        login(PHONE, PASSWORD);
        // Twelve comments make a first page of ten and a second page of two. Newest comes first,
        // so 评论1 ends up at index 11.
        for (int i = 1; i <= 12; i++) {
            postComment("1", "", "评论" + i);
        }
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        waitFor("the first page", () -> shownComments(find).size() == 10);
        return find;
    }

    /** The comment list laid out tall enough to show its end, where it asks for more. */
    private static RecyclerView scrolledToItsEnd(FindFragment find) {
        RecyclerView list = comments(find);
        // Exact specs of 1080 by 20000 pixels, followed by layout, attach every loaded row down to
        // the last one, the footer, which the retry test clicks through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void aCommentPostedAfterPagingShowsAtTheTopOfTheFirstPage() throws Exception {
        FindFragment find = twelveCommentsOpen();
        RecyclerView list = scrolledToItsEnd(find);
        // A size of 12 means both pages are loaded.
        waitFor("the second page", () -> shownComments(find).size() == 12);

        tap(find, R.id.rl_comment);
        send("新评论");
        // After posting, the list reloads from its first page: the new comment leads it and the
        // size drops from 12 back to 10, so the earlier second page is not kept.
        waitFor("the new comment first", () -> "新评论".equals(shownComments(find).get(0).getContent()));
        assertEquals(10, shownComments(find).size());
    }

    @Test
    public void aPageOfRepliesThatFailedIsAskedForAgain() throws Exception {
        login(PHONE, PASSWORD);
        String comment = postComment("1", "", "苹果新鲜吗");
        // Twelve replies make a first reply page of ten and a second page holding 回复11 and 回复12.
        // The check of 回复12 at index 11 shows that replies run oldest first.
        for (int i = 1; i <= 12; i++) {
            postComment("1", comment, "回复" + i);
        }
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        waitFor("a link to more", () -> texts(sheet).contains("展开更多回复"));
        clickText(sheet, "展开更多回复");
        waitFor("the first page of replies", () -> shownComments(find).get(0).getComments().size() == 10);

        // The first tap for the second page is made inside unreachableFor. The test then expects a
        // second tap on the same link to fetch that page, so the link must still be there
        // afterwards.
        unreachableFor(() -> clickText(sheet, "展开更多回复"));
        clickText(sheet, "展开更多回复");
        waitFor("the second page of replies", () -> shownComments(find).get(0).getComments().size() > 10);
        assertEquals("回复12", shownComments(find).get(0).getComments().get(11).getContent());
    }

    @Test
    public void aPageOfCommentsThatFailedOrCouldNotGoOutIsAskedForAgain() throws Exception {
        FindFragment find = twelveCommentsOpen();
        // Clearing the active network info means the page request triggered by reaching the list's
        // end meets no connection. The old info is kept so it can be restored.
        ConnectivityManager network = (ConnectivityManager) find.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Toasts are reset first, so any toast seen afterwards comes from this paging attempt.
        ShadowToast.reset();
        RecyclerView list = scrolledToItsEnd(find);
        waitFor("no network", () -> ShadowToast.getTextOfLatestToast() != null);
        shadowOf(network).setActiveNetworkInfo(online);

        unreachableFor(() -> list.getChildAt(list.getChildCount() - 1).performClick()); // the footer retries
        // Only this second footer tap, made after the network is restored, has to bring in the
        // last two comments.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor("the second page", () -> shownComments(find).size() == 12);
        assertEquals("评论1", shownComments(find).get(11).getContent());
    }

    @Test
    public void repliesUnfoldedAgainAfterAReplyAreNotShownTwice() throws Exception {
        FindFragment find = commentWithThreeReplies();
        View sheet = find.getView().findViewById(R.id.frag_find_comment_FL);
        clickText(sheet, "展开更多回复");
        // Before any reply is posted, unfolding yields exactly the three seeded replies.
        waitFor("all replies", () -> shownComments(find).get(0).getComments().size() == 3);

        comments(find).getChildAt(0).findViewById(R.id.rl_group).performClick();
        send("同意");
        // After the reply, the comment counts four children and shows the link again. Unfolding
        // again must end with four replies, not the old three plus repeated copies.
        waitFor("the list again", () -> shownComments(find).get(0).getChildCount() == 4
                && texts(sheet).contains("展开更多回复"));
        clickText(sheet, "展开更多回复");
        waitFor("all replies", () -> shownComments(find).get(0).getComments().size() >= 4);
        // Checking once more after settle catches a duplicate that arrives after waitFor first saw
        // at least four.
        settle();
        assertEquals(4, shownComments(find).get(0).getComments().size());
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text equals the string. It keeps
     * searching siblings after a match, so repeated labels are all clicked; if nothing matches,
     * nothing happens.
     */
    private static void clickText(View root, String text) {
        // contentEquals compares against any CharSequence, including styled text, without
        // converting it first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void anEmptyCommentIsNotSentAndSendingAsksForALogin() {
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_comment_iv);
        tap(find, R.id.rl_comment);
        send("   ");
        // Whitespace-only text is not sent, so the input dialog stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        send("好看");
        // Real text without a login starts LoginActivity instead of posting, and after half a
        // second the server still holds no comment.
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
        // Moving to another video hides the sheet. The two taps below open it and close it again,
        // so it ends GONE.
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
        // Position 2 holds the video with id 3, which is the id the like must record.
        swipeTo(find, 2);
        like.performClick();
        waitFor("the like on the server", () -> heldWith("likes", "videoId", "3") != null);
        // The icon state is read from the drawable's source resource: btn_star_big_on when liked
        // and btn_star_big_off otherwise.
        waitFor("the lit icon", () -> shadowOf(like.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on);

        // another video shows its own state
        swipeTo(find, 0);
        // The same ImageView sits on the find page for every video, so on unliked video 0 it must
        // switch to the unlit star.
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(like.getDrawable()).getCreatedFromResId());
        swipeTo(find, 2);
        like.performClick();
        // A second tap on the liked video removes the like, leaving the likes list empty.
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
        // The favourite also records goodsId 8, the product attached to video 4.
        assertEquals("8", heldWith("favorites", "videoId", "4").getAsJsonObject().get("goodsId").getAsString());
    }

    @Test
    public void likeAndFavouriteAskForALoginFirst() {
        FindFragment find = feed(startApp());
        tap(find, R.id.frag_find_like_iv);
        // nextStarted consumes each started intent, so each assertion sees only the intent from
        // its own tap.
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        tap(find, R.id.frag_find_favorite_iv);
        assertEquals(".ui.activity.login.LoginActivity", started(nextStarted()));
        idle(500);
        assertEquals(0, held("likes").size());
        assertEquals(0, held("favorites").size());
    }

    /** What WeChat starts the app's entry screen with to answer a share, as its SDK builds it. */
    private static Intent wechatAnswers(int errCode) {
        // Builds the SDK's response bundle first, then adds the message extras next to it.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int version = 638058496;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    private static DialogFragment shareSheet(FindFragment find) {
        tap(find, R.id.frag_find_share_iv);
        // Finds the sheet in the find page's child fragment manager under its tag; the result is
        // null if the tap did not add it.
        return (DialogFragment) find.getChildFragmentManager().findFragmentByTag(AppConstants.SHAREDIALOGFRAGMENT);
    }

    @Test
    public void aVideoIsSharedToWechatAndWechatsAnswerIsReported() {
        FindFragment find = feed(startApp());
        swipeTo(find, 1);
        DialogFragment sheet = shareSheet(find);
        assertTrue(sheet.getDialog().isShowing());
        sheet.getDialog().findViewById(R.id.tv_wechat).performClick();
        idle(1000);
        // Choosing WeChat dismisses the sheet, so it no longer has a dialog.
        assertNull(sheet.getDialog());

        // WeChat's answer arrives as a fresh start of WXEntryActivity. With ERR_OK, the entry
        // screen finishes at once and shows 分享成功！.
        Activity entry = start(wechatAnswers(BaseResp.ErrCode.ERR_OK));
        assertTrue(entry.isFinishing());
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledShareIsNotReportedAsDoneAndTheSheetCanBeLeft() {
        FindFragment find = feed(startApp());
        DialogFragment sheet = shareSheet(find);
        // tv_exit dismisses the sheet without sharing, and the sheet can then be opened again.
        sheet.getDialog().findViewById(R.id.tv_exit).performClick();
        idle(100);
        assertNull(sheet.getDialog());
        sheet = shareSheet(find);
        sheet.getDialog().findViewById(R.id.tv_wechat_circle).performClick();
        idle(1000);

        // ERR_USER_CANCEL still finishes the entry screen, but the success toast is not the latest
        // one.
        Activity entry = start(wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertTrue(entry.isFinishing());
        assertNotEquals("分享成功！", ShadowToast.getTextOfLatestToast());
    }
}
