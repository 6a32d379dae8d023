/*
 * Robolectric test of the Chameleon skin loader. Views are tagged with "skin:attribute:resource"
 * entries, several joined by "|", and registered; then a skin APK built by aapt is applied. Seven
 * displayed colors are compared before, during and after the skin. shown reads those colors,
 * partly through private TabLayout fields, in the same order as the expected arrays. Result counts
 * the load callbacks and pumps the main looper while waiting for an asynchronous load. The second
 * test feeds a file that is not an archive and a path that does not exist, and expects errors with
 * the default resources left in place.
 */
package com.fennotix.chameleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennotix.chameleon.setter.FieldAccessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChameleonTest {
    /**
     * Colors of the host app's resources; the skin package is expected to define the same resource
     * names with the SKIN_ values.
     */
    static final int HOST_TEXT = 0xFF333333, HOST_PRIMARY = 0xFF1E88E5, HOST_HINT = 0xFF999999;
    static final int SKIN_TEXT = 0xFFFF0000, SKIN_PRIMARY = 0xFF00AA00, SKIN_HINT = 0xFF0000FF;
    /**
     * The host image drawable has the same color as the host hint, so HOST_IMAGE reuses it.
     */
    static final int HOST_IMAGE = HOST_HINT, SKIN_IMAGE = 0xFFFFAA00;

    AppCompatActivity activity;
    TextView text;
    LinearLayout bg;
    ImageView image;
    TextInputLayout input;
    TabLayout tabs;
    EditText edit;
    Chameleon chameleon;

    /** What each skinned attribute of the views shows now. */
    int[] shown() throws Exception {
        // TabLayout keeps the indicator paint on an inner strip object, so two private fields are
        // read to reach its color.
        Object strip = new FieldAccessor<>(tabs, "slidingTabIndicator", Object.class).get();
        Paint paint = new FieldAccessor<>(strip, "selectedIndicatorPaint", Paint.class).get();
        // Order: text color, background, background tint, image, input hint, tab indicator, edit
        // cursor; the host and skin arrays in the test follow it.
        return new int[]{text.getCurrentTextColor(), ((ColorDrawable) bg.getBackground()).getColor(),
                bg.getBackgroundTintList().getDefaultColor(), color(image.getDrawable()),
                input.getDefaultHintTextColor().getDefaultColor(), paint.getColor(),
                color(edit.getTextCursorDrawable())};
    }

    static int color(Drawable d) {
        // Assumes both image resources are shape drawables with a solid color; any other drawable
        // throws ClassCastException here.
        return ((GradientDrawable) d).getColor().getDefaultColor();
    }

    static void assertShown(int[] expected, int[] actual) {
        for (int i = 0; i < expected.length; i++) {
            // Comparing hex strings makes a failing color readable, and the message names the
            // index into the shown order.
            assertEquals("attribute " + i, Integer.toHexString(expected[i]), Integer.toHexString(actual[i]));
        }
    }

    @Before
    public void setUp() {
        // Chameleon is a singleton; clearing it makes getInstance below build one for this test's
        // new activity instead of reusing the previous test's.
        Chameleon.INSTANCE = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        text = add(root, new TextView(activity), "skin:textColor:fx_text");
        // Two entries on one view, split by "|", skin both the background and its tint.
        bg = add(root, new LinearLayout(activity), "skin:background:fx_primary|skin:backgroundTint:fx_hint");
        image = add(root, new ImageView(activity), "skin:src:multi_image_select_default_error");
        input = add(root, new TextInputLayout(activity), "skin:inputHintColor:fx_hint");
        tabs = add(root, new TabLayout(activity), "skin:tabIndicatorColor:fx_primary");
        // The EditText is nested inside bg rather than root, so the expected skinned cursor also
        // needs views below the top level to be reached.
        edit = add(bg, new EditText(activity), "skin:cursor:multi_image_select_default_error");
        activity.setContentView(root);
        chameleon = Chameleon.getInstance(activity);
        // Registered after setContentView so the tagged views are already attached.
        chameleon.register("main", activity);
    }

    static <V extends android.view.View> V add(android.view.ViewGroup parent, V view, String tag) {
        view.setTag(tag);
        parent.addView(view);
        return view;
    }

    static class Result implements ICallBack {
        int pre, complete, error;

        public void onPreLoad(PluginInfo pluginInfo) {
            pre++;
        }

        public void onComplete(PluginInfo pluginInfo) {
            complete++;
        }

        public void onError(PluginInfo pluginInfo) {
            error++;
        }

        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 30000;
            // Stops at the first complete or error callback; each pass sleeps so the loader can
            // progress, then runs 10 ms of main-looper work so callbacks posted there are
            // delivered.
            while (complete + error == 0) {
                assertTrue("skin load did not finish within 30 s", System.currentTimeMillis() < end);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        }
    }

    static File buildSkin() throws Exception {
        File apk = File.createTempFile("skin", ".apk");
        // Packages the test skin's manifest and resources against the framework resource APK into
        // a temporary APK; aapt must be on the PATH and the framework APK at that path.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", "src/test/skin/AndroidManifest.xml",
                "-S", "src/test/skin/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", apk.getPath()).inheritIO().start();
        // A non-zero exit code means the skin could not be built, so the test fails here rather
        // than during loading.
        assertEquals(0, p.waitFor());
        return apk;
    }

    @Test
    public void skinChangesViewsAndClearRestoresDefault() throws Exception {
        int[] host = {HOST_TEXT, HOST_PRIMARY, HOST_HINT, HOST_IMAGE, HOST_HINT, HOST_PRIMARY, HOST_IMAGE};
        int[] skin = {SKIN_TEXT, SKIN_PRIMARY, SKIN_HINT, SKIN_IMAGE, SKIN_HINT, SKIN_PRIMARY, SKIN_IMAGE};
        assertShown(host, shown());

        Result result = new Result();
        File apk = buildSkin();
        chameleon.changedSkin(new PluginInfo(apk.getPath(), "com.fennotix.skin"), result);
        result.await();
        // One changedSkin call yields exactly one pre-load and one complete callback.
        assertEquals(1, result.pre);
        assertEquals(1, result.complete);
        assertShown(skin, shown());
        assertEquals(apk.getPath(), chameleon.getCurrentPlugin().getPkgPath());

        // clear is expected to put every attribute back to the host colors and to drop the current
        // plugin.
        chameleon.clear();
        assertShown(host, shown());
        assertEquals(null, chameleon.getCurrentPlugin());
    }

    @Test
    public void unloadableSkinReportsError() throws Exception {
        File notApk = File.createTempFile("skin", ".apk");
        FileWriter w = new FileWriter(notApk);
        // Plain text gives a file with an .apk name that is not a valid zip archive, so loading it
        // must fail.
        w.write("not a zip");
        w.close();
        Result broken = new Result();
        chameleon.changedSkin(new PluginInfo(notApk.getPath(), "com.fennotix.skin"), broken);
        broken.await();
        assertEquals(1, broken.error);
        assertEquals(0, broken.complete);
        // After the failed load, the default resources stay in use.
        assertTrue(chameleon.isDefaultResource());

        Result missing = new Result();
        chameleon.changedSkin(new PluginInfo(notApk.getPath() + ".none", "com.fennotix.skin"), missing);
        // No await comes before this assertion, so for a path that does not exist the error
        // callback must arrive before changedSkin returns.
        assertEquals(1, missing.error);
    }
}
