/*
 * Drives the account screens under Robolectric against the in-JVM stub server. It covers
 * registration with a server-made code, phone format checks, login, a wrong password, splash
 * auto-login, password reset, relogin, logout, third-party buttons and the four main tabs. Most
 * tests register a fresh phone through the shared Jobs helpers and act as that user, checking
 * toasts, started intents and what the Application stored in spUtils. assertNoLoginSent idles the
 * main looper past the auto-login delay and reads LoginActivity's callback by reflection to show
 * that no login request went out.
 */
package com.pelveza.taotu.UI.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelveza.taotu.Jobs.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.own.SettingsActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Md5;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The account jobs as a user does them from the launcher, and the start of the Application and the
 * launcher, against stubs/server in this JVM. Each test makes its own account with a new phone number.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once, before any test, and shared by all of them.
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        // The engine and its dispatcher are singletons: this test's screens must not hear the next test's replies.
        HttpDataEngine.getInstance().removeAllCallBack();
        // PwdManager.cookie is static. Clearing it drops the session, so it cannot carry into the
        // next test.
        PwdManager.cookie = null;
    }

    @Test
    public void theApplicationAndTheLauncherStartWithTheFormAndLoadTheTags() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TaoTuApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent resolved from the manifest must name LoginActivity.
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity login = launch(launcher);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_root).getVisibility());
        // With nobody logged in, the form shows and the splash frame stays gone.
        assertEquals(View.GONE, login.findViewById(R.id.fl_flash).getVisibility());
        final TaoTuApplication taotu = (TaoTuApplication) app;
        // The Application loads both tag lists from the server. Both must become non-null, and
        // getDarenSignList must not be empty.
        waitFor("tag lists", new Check() {
            public boolean done() {
                return taotu.getPersonalityList() != null && taotu.getDarenSignList() != null;
            }
        });
        assertFalse(taotu.getDarenSignList().isEmpty());
    }

    @Test
    public void registerWithTheCodeTheServerMade() throws Exception {
        String phone = newPhone();
        ForgetPasswordActivity reg = openForm(launch(new Intent()), R.id.tv_register);
        type(reg, R.id.et_tel_phone, phone);
        String code = requestCode(reg, phone);
        // The wrong code is picked to differ from the real one: 111111 if the server's code is
        // 000000, otherwise 000000. This makes the first attempt always refused.
        type(reg, R.id.et_input_vCode, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.et_reset_pwd, PASSWORD);
        tap(reg.findViewById(R.id.btn_ok));
        waitForToast("验证码错误");

        type(reg, R.id.et_input_vCode, code);
        tap(reg.findViewById(R.id.btn_ok));
        waitForToast("注册成功");
        Intent back = nextStarted(LoginActivity.class);
        // Success goes back to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, which closes the
        // register form stacked above an existing login screen.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void anIllFormedPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        ForgetPasswordActivity reg = openForm(launch(new Intent()), R.id.tv_register);
        // Ten digits, one short, are refused on the register form, and the phone field stays
        // editable.
        type(reg, R.id.et_tel_phone, "1380013800");
        tap(reg.findViewById(R.id.tv_get_verify_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(reg.findViewById(R.id.et_tel_phone).isEnabled());

        LoginActivity login = launch(new Intent());
        // Eleven digits starting with 2 fail the login screen's own check, which has its own
        // message.
        type(login, R.id.et_tel_phone, "23800138000");
        type(login, R.id.et_password, PASSWORD);
        tapSlowly(login.findViewById(R.id.tv_login));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInOpensTheFirstTabWithTheUserStored() throws Exception {
        String phone = register(newPhone(), PASSWORD);
        Intent main = logIn(phone, PASSWORD);
        // FLAG_ACTIVITY_CLEAR_TASK means the main screen replaces the task, so back does not
        // return to the form.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        TaoTuApplication.SpUtils sp = TaoTuApplication.spUtils;
        assertTrue(sp.getBoolean("isLogin"));
        assertEquals(phone, sp.getString("account"));
        // The password is stored as its Md5.md5 hash, not as typed.
        assertEquals(Md5.md5(PASSWORD), sp.getString("pwd"));
        assertEquals(0, sp.getInt("login_type"));
        assertFalse(sp.getString("authorization").isEmpty());
        assertEquals(phone, TaoTuApplication.get(RuntimeEnvironment.getApplication()).getShopUser().getPhone());
        assertNotNull(PwdManager.cookie);

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Tab 0 is current, and its fragment, tagged 拼游, is visible.
        assertEquals(0, ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("拼游").isVisible());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        String phone = register(newPhone(), PASSWORD);
        LoginActivity login = launch(new Intent());
        type(login, R.id.et_tel_phone, phone);
        type(login, R.id.et_password, "wrong" + PASSWORD);
        tapSlowly(login.findViewById(R.id.tv_login));
        waitForToast("密码错误");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_root).getVisibility());
        // The refusal leaves isLogin false in the stored preferences.
        assertFalse(TaoTuApplication.spUtils.getBoolean("isLogin"));
        // The refusal was the reply: nothing opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theNextStartGoesThroughTheSplashToMain() throws Exception {
        logIn(register(newPhone(), PASSWORD), PASSWORD);
        LoginActivity next = launch(new Intent());
        // After a saved login, a new LoginActivity shows the splash frame instead of the form and
        // starts MainActivity without any tap.
        assertEquals(View.VISIBLE, next.findViewById(R.id.fl_flash).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.ll_root).getVisibility());
        nextStarted(MainActivity.class);
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        String phone = register(newPhone(), PASSWORD);
        ForgetPasswordActivity reset = openForm(launch(new Intent()), R.id.tv_forget_password);
        type(reset, R.id.et_tel_phone, phone);
        type(reset, R.id.et_input_vCode, requestCode(reset, phone));
        type(reset, R.id.et_reset_pwd, "new" + PASSWORD);
        tap(reset.findViewById(R.id.btn_ok));
        waitForToast("修改成功");
        nextStarted(LoginActivity.class);
        logIn(phone, "new" + PASSWORD);
        assertEquals(Md5.md5("new" + PASSWORD), TaoTuApplication.spUtils.getString("pwd"));
    }

    @Test
    public void aReloginReplySendsTheUserBackToTheForm() throws Exception {
        String phone = register(newPhone(), PASSWORD);
        Intent main = logIn(phone, PASSWORD);
        // The process was gone and Android brings back the main screen: the session cookie is lost.
        PwdManager.cookie = null;
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Opening tab 2 sends a request without a session. The relogin reply makes the app start
        // LoginActivity with the action "relogin".
        openTab(home, 2);
        Intent relogin = nextStarted(LoginActivity.class);
        assertEquals("relogin", relogin.getAction());

        LoginActivity login = launch(relogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_root).getVisibility());
        // The form comes back filled with the stored phone, and no automatic login follows.
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_tel_phone)).getText().toString());
        assertNoLoginSent(login);
    }

    @Test
    public void logOutClearsTheSavedLoginAndTheNextStartShowsTheForm() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                logIn(register(newPhone(), PASSWORD), PASSWORD)).setup().get();
        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                nextStarted(SettingsActivity.class)).setup().get();
        tap(settings.findViewById(R.id.tv_logout));
        assertFalse(TaoTuApplication.spUtils.getBoolean("isLogin"));
        // Logout clears isLogin and removes the saved hash, so getString returns null.
        assertNull(TaoTuApplication.spUtils.getString("pwd"));

        LoginActivity next = launch(nextStarted(LoginActivity.class));
        assertEquals(View.VISIBLE, next.findViewById(R.id.ll_root).getVisibility());
        assertNoLoginSent(next);
    }

    @Test
    public void thirdPartySignInsAreRefusedAndTheScreenSaysSo() throws Exception {
        LoginActivity login = launch(new Intent());
        // Each third-party button only shows a toast saying it is unavailable. The form stays, and
        // no login is sent.
        tapSlowly(login.findViewById(R.id.iv_qq));
        waitForToast("QQ 登录不可用");
        tapSlowly(login.findViewById(R.id.iv_weibo));
        waitForToast("SINA 登录不可用");
        tapSlowly(login.findViewById(R.id.iv_weixin));
        waitForToast("微信登录不可用");
        assertNoLoginSent(login);
    }

    /**
     * Past the splash's delay (auto-login waits 1 s) the screen has sent no login, whose reply alone could
     * open a screen, and none has opened.
     */
    private static void assertNoLoginSent(LoginActivity login) throws Exception {
        // Idling 2 seconds runs anything the screen posted with the 1 second delay.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Field callBack = LoginActivity.class.getDeclaredField("mCallBack");
        Field codes = BasePtlCallBack.class.getDeclaredField("requestCode");
        callBack.setAccessible(true);
        codes.setAccessible(true);
        // requestCode is the callback's private list of codes it registered for. A login request
        // would have put LOGIN in it.
        assertFalse(((List<?>) codes.get(callBack.get(login))).contains(TransactionUsrContext.LOGIN));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theFourTabsOpen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                logIn(register(newPhone(), PASSWORD), PASSWORD)).setup().get();
        // Tabs are opened from last to first, and each fragment must be resumed when selected.
        for (int i = 3; i >= 0; i--) {
            assertTrue(openTab(home, i).isResumed());
        }
        TextView name = (TextView) openTab(home, 3).getView().findViewById(R.id.tv_user_name);
        // The Me tab shows the stored user's nickname, and that nickname must not be empty.
        assertEquals(TaoTuApplication.get(home).getShopUser().getShopUserExt().getNickName(), name.getText().toString());
        assertTrue(name.getText().length() > 0);
    }
}
