/*
 * Drives the account screens opened from the mine tab, binding a new phone number and changing the
 * password, and checks each outcome both on screen and on the test server. Each flow types into
 * fields, taps the bar's right button to submit, and reads the result from a dialog or toast. SMS
 * codes are read back from the server with lastSmsCode. A code is always requested and waited for
 * before it is typed. Success is then proved by querying user/info or by logging in again.
 */
package com.eltavex.haoxiangjia.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.PfsUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.BindPhoneActivity;
import com.eltavex.haoxiangjia.ui.activity.mine.EditPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16 and J17: the bound phone number and the password. */
public class MineAccountTest extends MineAppTest {

    private static final String NEW_PHONE = "13900139000";

    /**
     * Takes the pending started intent off the queue, so follow() inspects the intent that the tap
     * starts.
     */
    static BindPhoneActivity openBindPhone(MainActivity main) {
        started();
        tap(main.findViewById(R.id.frag_mine_changePhone));
        return follow(BindPhoneActivity.class).get();
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.sys_gutTV)).getText().toString();
    }

    /** Taps submit and waits for the result dialog. */
    static void submit(android.app.Activity activity) {
        // Keeps the dialog shown before the tap, so an earlier result dialog cannot end the wait;
        // only a newer dialog that has the message view does.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(activity.findViewById(R.id.bar_right));
        waitFor("the result dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.sys_gutTV) != null);
    }

    /** Gets a code for the new number, types it and submits; returns once the result dialog shows. */
    void changePhone(BindPhoneActivity bind, String phone) {
        ((EditText) bind.findViewById(R.id.bind_phone_num)).setText(phone);
        tap(bind.findViewById(R.id.bind_phone_btn));
        // Waiting for the code the server recorded for this number keeps the next line from
        // reading it before the request has been answered.
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.bind_phone_code)).setText(server.lastSmsCode(phone));
        submit(bind);
    }

    @Test
    public void theBoundPhoneNumberChangesOnTheServer() {
        BindPhoneActivity bind = openBindPhone(openMine());
        changePhone(bind, NEW_PHONE);
        assertEquals("手机号变更成功", dialogText());
        // The server must now hold the new number and keep the nickname, and a login with the new
        // number and the old password must succeed.
        assertEquals(NEW_PHONE, serverUser().get("mobile").getAsString());
        assertEquals("小王", serverUser().get("nickname").getAsString());
        login(NEW_PHONE, PASSWORD);
    }

    @Test
    public void anEmptyOrTheSameNumberOrAMissingCodeIsRefused() {
        BindPhoneActivity bind = openBindPhone(openMine());
        // The refusals are checked in turn on the same screen, starting with a submit while the
        // number field is empty.
        tap(bind.findViewById(R.id.bar_right));
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.bind_phone_num)).setText(PHONE);
        // Asking for a code for the number the account already has shows a dialog instead, and the
        // server must have recorded no code for it.
        tap(bind.findViewById(R.id.bind_phone_btn));
        assertEquals("此手机号为当前账号，无需变更", dialogText());
        assertEquals(null, server.lastSmsCode(PHONE));

        ((EditText) bind.findViewById(R.id.bind_phone_num)).setText(NEW_PHONE);
        tap(bind.findViewById(R.id.bar_right));
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // With a new number but no code, the submit is refused and the server still holds the
        // original number.
        assertEquals(PHONE, serverUser().get("mobile").getAsString());
    }

    static EditPasswordActivity openPassword(MainActivity main) {
        started();
        tap(main.findViewById(R.id.frag_mine_edit_psw));
        return follow(EditPasswordActivity.class).get();
    }

    static void typePasswords(EditPasswordActivity edit, String first, String second, String code) {
        ((EditText) edit.findViewById(R.id.edit_psw_first)).setText(first);
        ((EditText) edit.findViewById(R.id.edit_psw_second)).setText(second);
        ((EditText) edit.findViewById(R.id.edit_psw_code)).setText(code);
    }

    @Test
    public void aNewPasswordNeedsTheCodeSentToTheAccountAndALoginAfterwards() {
        EditPasswordActivity edit = openPassword(openMine());
        tap(edit.findViewById(R.id.edit_psw_code_btn));
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        typePasswords(edit, "newpass1", "newpass1", server.lastSmsCode(PHONE));
        submit(edit);
        assertEquals("密码修改成功", dialogText());

        // Clears the pending intent, so the one read after the dialog's button comes from that
        // tap; the tap must empty the saved token and start the login screen.
        started();
        tapText(dialog(), "重新登录");
        assertEquals("", PfsUtils.readString("system", "token"));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login(PHONE, "newpass1");
    }

    @Test
    public void mismatchedPasswordsAMissingCodeOrAWrongCodeChangeNothing() {
        EditPasswordActivity edit = openPassword(openMine());
        typePasswords(edit, "newpass1", "newpass2", "123456");
        tap(edit.findViewById(R.id.bar_right));
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        typePasswords(edit, "newpass1", "newpass1", "");
        tap(edit.findViewById(R.id.bar_right));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        tap(edit.findViewById(R.id.edit_psw_code_btn));
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        // Picks a code that always differs from the real one: 000000, or 111111 when the real code
        // is 000000.
        String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        typePasswords(edit, "newpass1", "newpass1", wrong);
        tap(edit.findViewById(R.id.bar_right));
        // The server refuses the wrong code, so its toast comes later and is waited for. Logging
        // in with the old password then shows the password did not change.
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(PHONE, PASSWORD);
    }

    @Test
    public void afterAPhoneChangeThePasswordCodeGoesToTheNewNumber() {
        MainActivity main = openMine();
        // The same MainActivity opens both screens, so the password screen reads the account after
        // the change.
        changePhone(openBindPhone(main), NEW_PHONE);
        EditPasswordActivity edit = openPassword(main);
        tap(edit.findViewById(R.id.edit_psw_code_btn));
        waitFor("the SMS code for the new number", () -> server.lastSmsCode(NEW_PHONE) != null);
    }
}
