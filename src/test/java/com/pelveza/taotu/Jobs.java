package com.pelveza.taotu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.login.ForgetPasswordActivity;
import com.pelveza.taotu.UI.login.LoginActivity;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.server.PhotoApi;
import com.pelveza.taotu.util.Utils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * A user's hands on the app's screens under Robolectric, and the waits for stubs/server's replies: shared by
 * the job tests. Taps run the main looper; replies arrive on the engine's threads and are waited for.
 */
public final class Jobs {
    public static final String PASSWORD = "taotu123";
    private static long lastTap;

    /** A condition the screens reach after the server answers. */
    public interface Check {
        boolean done();
    }

    private Jobs() {
    }

    /** Forgets the saved login as logging out does, so that the launcher shows its form, not the splash. */
    public static void logOut() {
        if (TaoTuApplication.spUtils != null) {
            TaoTuApplication.spUtils.putBoolean("isLogin", false);
        }
    }

    /** Registers a new account, logs in through the form and opens the main screen on its first tab. */
    public static MainActivity logInAsNewUser() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, logIn(register(newPhone(), PASSWORD), PASSWORD))
                .setup().get();
    }

    /** Makes the user of the session an expert as the backend does: he applies for certification with two ID
     *  photos, as the app sends it, and the staff approve it through the server's /admin/approveApply. */
    public static void certify(String session, int userId, String tags) throws Exception {
        assertEquals(1, post("/fapi/userCenter/createApply", session, "applyName", "张三", "codeInfo",
                "530102199001011234", "codeType", "1", "tags", tags, "images", null, "images", null).getInt("code"));
        assertEquals(1, post("/admin/approveApply", null, "shopUserId", "" + userId).getInt("code"));
    }

    /** POSTs a form to the app's server as the app does (a null value: a photo, {@link #jpeg()}) in the session
     *  (null: none), and returns the answer; a login's new session is added under "session". */
    public static JSONObject post(String path, String session, String... form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + System.getProperty("taotu.server") + path)
                .openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=FORM");
        http.setRequestProperty("Cookie", "JSESSIONID=" + session);
        OutputStream body = http.getOutputStream();
        for (int i = 0; i < form.length; i += 2) {
            body.write(("--FORM\r\nContent-Disposition: form-data; name=\"" + form[i] + "\""
                    + (form[i + 1] == null ? "; filename=\"photo.jpg\"\r\n\r\n" : "\r\n\r\n" + form[i + 1])).getBytes("UTF-8"));
            body.write(form[i + 1] == null ? jpeg() : new byte[0]);
            body.write("\r\n".getBytes("UTF-8"));
        }
        body.write("--FORM--\r\n".getBytes("UTF-8"));
        JSONObject answer = new JSONObject(new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        String cookie = http.getHeaderField("Set-Cookie");
        return cookie == null ? answer : answer.put("session", cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';')));
    }

    /** The photo the tests upload: the server's erhai.jpg. */
    public static byte[] jpeg() throws Exception {
        return Files.readAllBytes(new File(PhotoApi.class.getResource("erhai.jpg").toURI()).toPath());
    }

    /** The first view of this type in the tree under root (root included), or null. */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the screen that the last tap started, with the intent it was started with. */
    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    // --- the user's hands -------------------------------------------------------------------------

    public static LoginActivity launch(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    public static ForgetPasswordActivity openForm(LoginActivity login, int link) {
        tap(login.findViewById(link));
        return Robolectric.buildActivity(ForgetPasswordActivity.class, nextStarted(ForgetPasswordActivity.class))
                .setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps as a user does, with the main looper run before and after (ButterKnife's listeners wait for it). */
    public static void tap(View button) {
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that ignores a tap within Utils.INTERVAL of the one before; a user is not faster. */
    public static void tapSlowly(View button) throws InterruptedException {
        long wait = lastTap + Utils.INTERVAL + 1 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        tap(button);
        lastTap = System.currentTimeMillis();
    }

    /** A width x height photo through the screen's add cell, its sheet's "from the album" and the picker's answer;
     *  returns the bitmap that the first cell shows. */
    public static Bitmap pickPhoto(Activity screen, int width, int height) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final RecyclerView photos = (RecyclerView) screen.findViewById(R.id.rv_add_image);
        waitFor("the add cell", new Check() {
            public boolean done() {
                return photos.getChildCount() > 0;
            }
        });
        tap(photos.getChildAt(0).findViewById(R.id.rl_add_photo));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Intent toPicker = nextStarted(ImageGridActivity.class);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        picked.add(item);
        shadowOf(screen).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        final ImageView first = (ImageView) photos.getChildAt(0).findViewById(R.id.iv_add_image);
        waitFor("the photo's cell", new Check() {
            public boolean done() {
                return first.getDrawable() instanceof BitmapDrawable;
            }
        });
        return ((BitmapDrawable) first.getDrawable()).getBitmap();
    }

    /** Opens a tab (Robolectric's TabHost keeps no indicator views to tap) and returns its fragment, settled. */
    public static Fragment openTab(MainActivity home, int index) {
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        settle();
        tabs.setCurrentTab(index);
        settle();
        assertEquals(index, tabs.getCurrentTab());
        return home.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    /** Registers through the register screen and returns the phone number. */
    public static String register(String phone, String password) throws Exception {
        logOut();
        ForgetPasswordActivity reg = openForm(launch(new Intent()), R.id.tv_register);
        type(reg, R.id.et_tel_phone, phone);
        type(reg, R.id.et_input_vCode, requestCode(reg, phone));
        type(reg, R.id.et_reset_pwd, password);
        tap(reg.findViewById(R.id.btn_ok));
        waitForToast("注册成功");
        nextStarted(LoginActivity.class);
        return phone;
    }

    /** Logs in through the form and returns the intent that opens the main screen. */
    public static Intent logIn(String phone, String password) throws Exception {
        logOut();
        LoginActivity login = launch(new Intent());
        type(login, R.id.et_tel_phone, phone);
        type(login, R.id.et_password, password);
        tapSlowly(login.findViewById(R.id.tv_login));
        return nextStarted(MainActivity.class);
    }

    /** Taps "get the code" and reads the code from the server's log (it has no SMS gateway). */
    public static String requestCode(Activity screen, String phone) throws Exception {
        PrintStream out = System.out;
        final ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        final Matcher code = Pattern.compile("check code for " + phone + ": (\\d+)").matcher("");
        try {
            tap(screen.findViewById(R.id.tv_get_verify_code));
            waitFor("check code", new Check() {
                public boolean done() {
                    return code.reset(log.toString()).find();
                }
            });
        } finally {
            System.setOut(out);
        }
        return code.group(1);
    }

    // --- waiting for the server's replies ---------------------------------------------------------

    /** Runs the main looper (its clock too) until the check holds; replies arrive on the engine's threads. */
    public static void waitFor(String what, Check check) {
        long end = System.currentTimeMillis() + 30000;
        while (!check.done()) {
            assertTrue("no " + what + " within 30 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive: the looper runs for a while of real time. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 500;
        waitFor("quiet", new Check() {
            public boolean done() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The TextView showing these words under root, or null. */
    public static View button(View root, String words) {
        if (root instanceof TextView && words.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = button(((ViewGroup) root).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the TextView with this id under root is there and shows the text. */
    public static void waitForText(final View root, final int id, final String text) {
        waitFor(text, new Check() {
            public boolean done() {
                return root.findViewById(id) != null && text.equals(text(root, id));
            }
        });
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void waitForText(Activity screen, int id, String text) {
        waitForText(screen.getWindow().getDecorView(), id, text);
    }

    public static void waitForToast(final String text) {
        waitFor("toast " + text, new Check() {
            public boolean done() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static Intent nextStarted(final Class<? extends Activity> screen) {
        final Intent[] started = new Intent[1];
        waitFor("start of " + screen.getSimpleName(), new Check() {
            public boolean done() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Past the splash's delay (auto-login waits 1 s) and its reply, no screen has been started. */
    public static void assertNoScreenOpens() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    public static String newPhone() {
        return String.format(Locale.US, "139%08d", new Random().nextInt(100000000));
    }
}
