/*
 * Drives the login, register and agreement screens the way a user would. Each test starts the app
 * with startApp, reaches LoginActivity through openLogin, fills fields with type and agree, and
 * presses buttons with tap or click. Screens the app starts are picked out of the started-activity
 * queue by next. Answers from the test server come back on other threads, so outcomes that need
 * the server are awaited with waitFor, either on a toast text or on server.lastSmsCode. Checks
 * that fail before any request show their toast at once and are asserted right after the tap.
 * AppUtils.isLogin is the check of whether a login was saved.
 */
package com.eltavex.haoxiangjia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.eltavex.haoxiangjia.AppTest;
import com.eltavex.haoxiangjia.R;
import com.eltavex.haoxiangjia.alib.utils.AppUtils;
import com.eltavex.haoxiangjia.ui.activity.MainActivity;
import com.eltavex.haoxiangjia.ui.activity.login.HelpPrivacyActivity;
import com.eltavex.haoxiangjia.ui.activity.login.LoginActivity;
import com.eltavex.haoxiangjia.ui.activity.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J6..J10: logging in by SMS code and by password, registering, the agreement, logging out. */
public class AccountTest extends AppTest {

    /** The next activity the app started of the given type, started as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        // Every intent taken from the queue is consumed, including those of other types, so a
        // later call cannot see an intent skipped here; the first intent whose class matches is
        // built through AppTest.start.
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return (T) start(intent);
            }
        }
        // The queue ran out without a match; intents taken earlier by another next call count as
        // gone.
        throw new AssertionError("no " + type.getSimpleName() + " was started");
    }

    /** The login screen a logged-out user gets from the red-envelope tab. */
    static LoginActivity openLogin(MainActivity main) {
        // With nobody logged in, this tab starts LoginActivity instead of switching pages, so
        // openLogin needs a logged-out user; after a login the same tap moves the pager to page 2.
        click(main.findViewById(R.id.index_bottom_bar_scan));
        return next(LoginActivity.class);
    }

    /**
     * The text is set directly, with no key events, so only listeners on text changes see it.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** A tap; idling lets ButterKnife's shared click guard open again for the next one. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setChecked changes the box without a click, which still notifies any checked-change
     * listener.
     */
    static void agree(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.agreement_cb)).setChecked(true);
    }

    /** Switches the login screen to password mode, as the "密码登录" button does once its slide ends. */
    static void passwordMode(LoginActivity login) {
        // On the code screen the first tap of psw_login only switches modes; it submits only once
        // password mode is on.
        tap(login, R.id.psw_login);
        // Advances the main looper's clock by 600 ms so work the switch posted with a delay has
        // run before the test reads the hint or taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Null when no toast was shown since the last ShadowToast.reset.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aCodeFromTheSmsLogsTheUserInAndOpensTheLockedPages() {
        MainActivity main = startApp();
        LoginActivity login = openLogin(main);
        type(login, R.id.username, PHONE);
        tap(login, R.id.getRequestCode_TV);
        // The server keeps the code it issued for a number, so the test reads it from there
        // instead of from an SMS.
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        // The code button's label now starts with 剩余, so the screen reacted to the request.
        assertTrue(((TextView) login.findViewById(R.id.getRequestCode_TV)).getText().toString().startsWith("剩余"));
        type(login, R.id.psd, server.lastSmsCode(PHONE));
        agree(login);
        tap(login, R.id.code_login);
        // Closing the login screen is the sign of a successful login; isLogin then reads what was
        // saved.
        waitFor("the login screen to close", login::isFinishing);
        assertTrue(AppUtils.isLogin());
        // The same tab that asked for a login before now switches the pager to page 2.
        click(main.findViewById(R.id.index_bottom_bar_scan));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
    }

    @Test
    public void codeLoginStopsOnAMissingNumberCodeOrAgreementAndOnAWrongCode() {
        LoginActivity login = openLogin(startApp());
        // Asking for a code without a number stops with the same toast as logging in without one.
        tap(login, R.id.getRequestCode_TV);
        assertEquals("请填写手机号码", toast());
        // The checks run in a fixed order: number, then code, then agreement; each step fills only
        // the field just reported, so each toast belongs to the next check.
        tap(login, R.id.code_login);
        assertEquals("请填写手机号码", toast());
        type(login, R.id.username, PHONE);
        tap(login, R.id.code_login);
        assertEquals("请输入验证码", toast());
        type(login, R.id.psd, "000000");
        tap(login, R.id.code_login);
        assertEquals("尚未同意《用户协议和隐私政策》", toast());
        agree(login);
        tap(login, R.id.code_login);
        // Only now is a request sent; the refusal arrives asynchronously, so the test waits for
        // its toast, and the screen stays open without a login.
        waitFor("the server's refusal", () -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin());
    }

    @Test
    public void thePasswordLogsTheUserIn() {
        LoginActivity login = openLogin(startApp());
        passwordMode(login);
        // Password mode changes the field's hint and masks what is typed.
        assertEquals("请输入密码", ((EditText) login.findViewById(R.id.psd)).getHint().toString());
        assertTrue(((EditText) login.findViewById(R.id.psd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(login, R.id.username, PHONE);
        type(login, R.id.psd, PASSWORD);
        agree(login);
        // In password mode this second tap of psw_login submits the login.
        tap(login, R.id.psw_login);
        waitFor("the login screen to close", login::isFinishing);
        assertTrue(AppUtils.isLogin());
    }

    @Test
    public void afterSwitchingToPasswordAndBackTheLoginButtonSendsTheSmsCode() {
        LoginActivity login = openLogin(startApp());
        passwordMode(login);
        // From password mode, the first tap of code_login switches back instead of submitting.
        tap(login, R.id.code_login);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("请输入验证码", ((EditText) login.findViewById(R.id.psd)).getHint().toString());
        type(login, R.id.username, PHONE);
        tap(login, R.id.getRequestCode_TV);
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        type(login, R.id.psd, server.lastSmsCode(PHONE));
        agree(login);
        // Back in code mode, psw_login submits the SMS code typed in psd, and the login succeeds.
        tap(login, R.id.psw_login);
        waitFor("the login screen to close", login::isFinishing);
        assertTrue(AppUtils.isLogin());
    }

    @Test
    public void passwordLoginStopsOnAMissingPasswordAndOnAWrongOne() {
        LoginActivity login = openLogin(startApp());
        passwordMode(login);
        type(login, R.id.username, PHONE);
        // The missing password is reported before the agreement box is checked.
        tap(login, R.id.psw_login);
        assertEquals("请输入密码", toast());
        type(login, R.id.psd, "wrong");
        agree(login);
        tap(login, R.id.psw_login);
        // A wrong password reaches the server, and its refusal comes back as a toast.
        waitFor("the server's refusal", () -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isLogin());
    }

    @Test
    public void aNewNumberRegistersAndCanThenLogIn() {
        LoginActivity login = openLogin(startApp());
        // The top bar's right button starts RegisterActivity from the login screen.
        tap(login, R.id.top_bar_right);
        RegisterActivity register = next(RegisterActivity.class);
        String phone = "13900001111";
        type(register, R.id.phone_num_et, phone);
        tap(register, R.id.get_code_btn);
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        type(register, R.id.psw_et, "pass5678");
        type(register, R.id.sure_psw_et, "pass5678");
        type(register, R.id.code_et, server.lastSmsCode(phone));
        agree(register);
        tap(register, R.id.register_btn);
        waitFor("the register screen to close", register::isFinishing);
        // Registering closes the screen but saves no login; the login helper then proves the new
        // account accepts its password.
        assertFalse(AppUtils.isLogin());
        login(phone, "pass5678");
        assertTrue(AppUtils.isLogin());
    }

    @Test
    public void registeringStopsOnEachMissingOrMismatchedFieldAndOnATakenNumber() {
        LoginActivity login = openLogin(startApp());
        tap(login, R.id.top_bar_right);
        RegisterActivity register = next(RegisterActivity.class);
        // Each tap below fixes only the field just reported, so the order of checks is: number,
        // password length 4 to 16, repeat, match, code, agreement.
        tap(register, R.id.register_btn);
        assertEquals("请填写手机号码", toast());
        type(register, R.id.phone_num_et, PHONE);
        tap(register, R.id.register_btn);
        assertEquals("请填写4-16位密码", toast());
        type(register, R.id.psw_et, "pass5678");
        tap(register, R.id.register_btn);
        assertEquals("请再次输入密码", toast());
        type(register, R.id.sure_psw_et, "pass5679");
        tap(register, R.id.register_btn);
        assertEquals("密码不一致", toast());
        type(register, R.id.sure_psw_et, "pass5678");
        tap(register, R.id.register_btn);
        assertEquals("请输入验证码", toast());
        type(register, R.id.code_et, "123456");
        tap(register, R.id.register_btn);
        assertEquals("尚未同意《用户协议和隐私政策》", toast());
        // PHONE is the seeded user, so the server refuses to send a code to it.
        tap(register, R.id.get_code_btn);
        waitFor("the server's refusal", () -> "该手机号已注册".equals(toast()));
        // Each test gets a fresh server, so no code was ever issued for PHONE here.
        assertNull(server.lastSmsCode(PHONE));
    }

    @Test
    public void withoutANetworkTheLoginAndRegisterScreensAskForOneAndSendNothing() {
        LoginActivity login = openLogin(startApp());
        // With no active network info, the app's connectivity check reports no network, and the
        // screens stop before any request.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.username, PHONE);
        tap(login, R.id.getRequestCode_TV);
        assertEquals("网络未连接，请检查网络", toast());
        // The same toast text is expected twice, so the reset makes sure the next assertion sees a
        // toast from the next tap and not the last one.
        ShadowToast.reset();
        tap(login, R.id.code_login);
        assertEquals("网络未连接，请检查网络", toast());
        tap(login, R.id.top_bar_right);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.phone_num_et, "13900002222");
        ShadowToast.reset();
        tap(register, R.id.get_code_btn);
        assertEquals("网络未连接，请检查网络", toast());
        // Neither number got a code, so no request reached the server.
        assertNull(server.lastSmsCode(PHONE));
        assertNull(server.lastSmsCode("13900002222"));
    }

    @Test
    public void theAgreementOpensFromThePrivacyDialogAndFromTheLoginScreen() throws Exception {
        MainActivity main = startApp();
        // The privacy dialog from the first run is still the latest dialog; its secrecy_wv view
        // opens the agreement page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.secrecy_wv));
        assertAgreementShown(next(HelpPrivacyActivity.class));
        LoginActivity login = openLogin(main);
        tap(login, R.id.agreement);
        assertAgreementShown(next(HelpPrivacyActivity.class));
    }

    private static void assertAgreementShown(HelpPrivacyActivity page) throws Exception {
        // The page shows the title 用户协议 and loads the bundled privacy statement into its WebView.
        assertTrue(texts(page.getWindow().getDecorView()).contains("用户协议"));
        String url = shadowOf((WebView) page.findViewById(R.id.law_wv)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_statement.html", url);
        page.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    @Test
    public void loggingOutFromMineClearsTheLoginAndLocksThePagesAgain() {
        MainActivity main = startApp();
        login(PHONE, PASSWORD);
        click(main.findViewById(R.id.index_bottom_bar_me));
        View exit = main.findViewById(R.id.frag_mine_exit);
        // The exit button shows only once the Mine page has drawn its logged-in state, which comes
        // after the page is opened.
        waitFor("the logged-in Mine page", exit::isShown);
        // Lets the Mine page's requests finish before logging out, so no answer arrives after the
        // logout.
        settle();
        click(exit);
        // Tapping exit opens a confirmation dialog, which is now the latest dialog; its 确定注销 text
        // identifies it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定注销"));
        click(confirm.findViewById(R.id.sys_up_sureTV));
        assertFalse(confirm.isShowing());
        // Confirming clears the login and starts the login screen.
        next(LoginActivity.class);
        assertFalse(AppUtils.isLogin());
        assertFalse(exit.isShown());
        // The cart tab is locked again: it starts the login screen and the pager stays on page 4.
        click(main.findViewById(R.id.index_bottom_bar_dynamic_state));
        next(LoginActivity.class);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.index_vp_fragment_list_top)).getCurrentItem());
    }
}
