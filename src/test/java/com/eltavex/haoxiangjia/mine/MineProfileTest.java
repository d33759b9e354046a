/*
 * Drives the Mine tab and the profile editor under Robolectric, checking each change both on
 * screen and in the user record that serverUser() returns. Most tests go through openMine() and
 * then openProfile(), which taps the edit entry, follows the started EditUserMsgActivity and waits
 * until the name field shows 小王, so later steps act on a loaded profile. Results from other
 * screens (name editor, gallery, camera, store map) come back either by letting that screen finish
 * or by handing receiveResult the intent the profile screen started. Avatar tests encode real PNG
 * bytes with ImageIO and read the uploaded file back over HTTP to compare its size.
 */
package com.eltavex.haoxiangjia.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.EditNameActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.EditUserMsgActivity;
import com.eltavex.haoxiangjia.ui.activity.shop.MapLocationActivity;
import com.eltavex.haoxiangjia.ui.view.WaitingDialog;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

/** J11-J15: the profile summary and the profile screen (nickname, gender, avatar, pickup store). */
public class MineProfileTest extends MineAppTest {

    @Test
    public void theMineTabShowsTheProfileSummary() {
        MainActivity main = openMine();
        assertEquals("小王", ((TextView) main.findViewById(R.id.frag_mine_userName)).getText().toString());
        ImageView sex = main.findViewById(R.id.frag_mine_userSex);
        // The ImageView only holds a Drawable, so the shadow's source resource id is what
        // identifies the boy icon.
        assertEquals(R.mipmap.ic_sex_boy, shadowOf(sex.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.isVip_ll).getVisibility());
        assertEquals("VIP会员", ((TextView) main.findViewById(R.id.mine_vip)).getText().toString());
        assertEquals("v 1.0", ((TextView) main.findViewById(R.id.mine_version)).getText().toString());
    }

    @Test
    public void loggedOutTheMineTabHidesTheProfileAndItsEntriesAskForALogin() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.index_bottom_bar_me));
        waitFor("the logged-out layout", () -> main.findViewById(R.id.frag_mine_userName).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.isVip_ll).getVisibility());
        // The intent started() returns here is dropped, so the one read after the tap is the one
        // the tap produced.
        started();
        tap(main.findViewById(R.id.frag_mine_edit_userMsg));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void offlineTheMineTabSaysSoAndLeavesNoLoadingDialog() {
        MainActivity main = startApp();
        // With no active network the app's connectivity check fails before any request, which is
        // what produces the disconnected toast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(main.findViewById(R.id.index_bottom_bar_me));
        assertEquals(main.getString(R.string.sys_inet_dissconnected), ShadowToast.getTextOfLatestToast());
        // A WaitingDialog must have been created, but it must no longer be showing once the
        // offline path has ended.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WaitingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Mine -> 编辑资料; waits until the profile screen shows the user. */
    static ActivityController<EditUserMsgActivity> openProfile(MainActivity main) {
        // Clears the started-activity queue so follow() picks up the profile screen and not an
        // earlier one.
        started();
        tap(main.findViewById(R.id.frag_mine_edit_userMsg));
        ActivityController<EditUserMsgActivity> profile = follow(EditUserMsgActivity.class);
        TextView name = profile.get().findViewById(R.id.edit_userMsg_name);
        // The profile fills in after its server reply, so the wait on the loaded name keeps
        // callers from reading empty fields.
        waitFor("the profile screen", () -> name.getText().toString().equals("小王"));
        return profile;
    }

    @Test
    public void aNewNicknameIsSavedAndShownBackOnTheProfileScreen() {
        ActivityController<EditUserMsgActivity> profile = openProfile(openMine());
        tap(profile.get().findViewById(R.id.edit_userMsg_name_LL));
        EditNameActivity edit = follow(EditNameActivity.class).get();
        ((EditText) edit.findViewById(R.id.edit_name_ed)).setText("大王");
        tap(edit.findViewById(R.id.bar_right));
        // The server is read only once the editor finishes, because the save goes over the network
        // before the screen closes.
        waitFor("the name screen to close", edit::isFinishing);
        assertEquals("大王", serverUser().get("nickname").getAsString());

        // The new name reaches the profile screen through pause and resume, so this relies on the
        // screen reloading the user in onResume and not on a result from the editor.
        profile.pause().resume();
        TextView name = profile.get().findViewById(R.id.edit_userMsg_name);
        waitFor("the new name", () -> name.getText().toString().equals("大王"));
    }

    @Test
    public void theNameFieldStartsAtTheEndRefusesSpacesAndAnEmptyName() {
        ActivityController<EditUserMsgActivity> profile = openProfile(openMine());
        tap(profile.get().findViewById(R.id.edit_userMsg_name_LL));
        EditNameActivity edit = follow(EditNameActivity.class).get();
        EditText field = edit.findViewById(R.id.edit_name_ed);
        assertEquals("小王", field.getText().toString());
        // A selection start of 2, the length of 小王, means the cursor is placed after the last
        // character.
        assertEquals(2, field.getSelectionStart());

        // The space inserted at the end must be filtered out, so the text is still exactly 小王.
        field.getText().insert(2, " ");
        assertEquals("小王", field.getText().toString());

        // edit_name_del empties the field, so saving takes the empty-name branch: a toast, and no
        // request that would change the server.
        tap(edit.findViewById(R.id.edit_name_del));
        tap(edit.findViewById(R.id.bar_right));
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", serverUser().get("nickname").getAsString());
    }

    @Test
    public void theGenderSheetSetsTheGender() {
        EditUserMsgActivity profile = openProfile(openMine()).get();
        tap(profile.findViewById(R.id.edit_userMsg_sex_LL));
        // dialog() gives the gender sheet, and tapping the 女 text picks female.
        tapText(dialog(), "女");
        waitFor("the gender on the server", () -> serverUser().get("gender").getAsString().equals("女"));
        TextView sex = profile.findViewById(R.id.edit_userMsg_sex);
        // The label is checked only after the server has changed, since the screen shows the value
        // from the reply.
        waitFor("the reply shown", () -> sex.getText().toString().equals("女"));
    }

    /**
     * Encodes a blank RGB image of the given size, so an upload can later be recognised by its
     * dimensions; for example, png(40, 30) reads back as 40x30.
     */
    static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            // The stream is in memory, so an IOException here can only mean the encoder failed,
            // and the test fails at once.
            throw new AssertionError(e);
        }
    }

    /** Waits for the upload and returns the size of the avatar the stand-in now serves. */
    String uploadedAvatarSize() throws IOException {
        // files/avatar/1.png is the avatar the user starts with, so a changed path means a new
        // file was stored.
        waitFor("the uploaded avatar", () -> !serverUser().get("avatar").getAsString().equals("files/avatar/1.png"));
        // Fetches the file at the server's base URL plus the stored relative path and decodes it,
        // so the check covers the stored bytes and not just the path.
        try (InputStream in = new URL(server.baseUrl() + "/" + serverUser().get("avatar").getAsString()).openStream()) {
            BufferedImage image = ImageIO.read(in);
            return image.getWidth() + "x" + image.getHeight();
        }
    }

    static EditUserMsgActivity openAvatarSheet() {
        // Both permissions are granted up front; without them the avatar tap only shows a toast,
        // as the permission test below shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserMsgActivity profile = openProfile(openMine()).get();
        tap(profile.findViewById(R.id.frag_mine_userHeadImg));
        return profile;
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploaded() throws IOException {
        EditUserMsgActivity profile = openAvatarSheet();
        tapText(dialog(), "从手机相册选择");
        Intent picker = started();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Any content URI works: the shadow resolver is told to answer this one with the generated
        // PNG.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] image = png(40, 30);
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
        // Delivers the picker's answer to the profile screen with the same request intent, as if
        // that image had been chosen.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("40x30", uploadedAvatarSize());
    }

    @Test
    public void anAvatarTakenWithTheCameraIsUploaded() throws Exception {
        // On a device the public picture folder lies inside external storage; Robolectric keeps
        // them apart. FileProvider also keeps its roots in a static map while every test gets its
        // own folders: drop those roots and install the provider anew.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // FileProvider keeps its path strategies in this static cache, keyed by authority;
        // clearing it makes the provider read its roots again for this test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Creates the provider from the manifest entry for this authority, so the app's camera
        // flow can turn its output file into a content URI.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.eltavex.haoxiangjia.fileprovider", 0));

        EditUserMsgActivity profile = openAvatarSheet();
        tapText(dialog(), "拍摄");
        Intent camera = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The app names the capture target in EXTRA_OUTPUT, so the fake PNG is served from that
        // URI, where a camera would write.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] image = png(64, 48);
        shadowOf(profile.getContentResolver()).registerInputStreamSupplier(output, () -> new ByteArrayInputStream(image));
        // A camera returns no data intent, so null is passed, and the app has to read the file it
        // named itself.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("64x48", uploadedAvatarSize());
    }

    @Test
    public void withoutTheCameraPermissionTheAvatarTapAsksForIt() {
        // No permissions are granted here, unlike in openAvatarSheet, so the tap toasts the
        // request text instead of opening the sheet.
        EditUserMsgActivity profile = openProfile(openMine()).get();
        tap(profile.findViewById(R.id.frag_mine_userHeadImg));
        assertEquals(profile.getString(R.string.string_please_open_camera_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStorePickedOnTheMapBecomesThePickupStore() {
        ActivityController<EditUserMsgActivity> profile = openProfile(openMine());
        tap(profile.get().findViewById(R.id.edit_userMsg_address_LL));
        // The request is only peeked at, before follow() consumes it, because receiveResult needs
        // the exact intent the profile screen started.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        MapLocationActivity map = follow(MapLocationActivity.class).get();
        ExpandableListView list = map.findViewById(R.id.expend_list);
        waitFor("the stores", () -> find(list, "人民路店") != null);
        View row = find(list, "人民路店");
        // find() returns the text view inside the row, so the loop climbs to the list's direct
        // child, the only kind of view getPositionForView accepts.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Robolectric does not route a result between activities, so the map's result code and
        // intent are handed to the profile screen by hand.
        Intent result = shadowOf(map).getResultIntent();
        shadowOf(profile.get()).receiveResult(request, shadowOf(map).getResultCode(), result);

        // 人民路店 is stored as storeId 2, and the label is checked only after a reload.
        waitFor("the store on the server", () -> serverUser().get("storeId").getAsString().equals("2"));
        profile.pause().resume();
        TextView store = profile.get().findViewById(R.id.edit_userMsg_address);
        waitFor("the store shown", () -> store.getText().toString().equals("人民路店"));
    }
}
