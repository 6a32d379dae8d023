package com.pelveza.taotu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host would: the stand-in server (stubs/server), then the launcher activity under
 * Robolectric; prints what the screen shows and, where Robolectric's native graphics run, saves the window as
 * target/start-app.png. Not a test (Surefire's patterns don't match it): run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = AppServer.start();
        System.out.println("[StartApp] server: http://127.0.0.1:" + port + " (v2: /fapi)");

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().visible().get();
        // The launcher asks the server for its tag lists; let the answers arrive.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        System.out.println("[StartApp] " + screen.getName() + " shows:");
        print(activity.findViewById(android.R.id.content), 0);
        if (Runner.NATIVE_GRAPHICS) {
            View window = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            File png = new File("target", "start-app.png");
            OutputStream out = new FileOutputStream(png);
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("[StartApp] picture of the window: " + png.getAbsolutePath());
        } else {
            System.out.println("[StartApp] no picture: Robolectric's native graphics have no build for "
                    + Runner.platform());
        }
    }

    /** Each shown view with an id or a text, under the last such view it lies in: class, id name, what it says. */
    private static void print(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            text = tv.getText().length() > 0 || tv.getHint() == null ? tv.getText() : "(" + tv.getHint() + ")";
        } else if (view instanceof ImageView) {
            text = view.getContentDescription();
        }
        String id = idName(view);
        boolean shown = id != null || (text != null && text.length() > 0);
        if (shown) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null) {
                line.append(" \"").append(text).append('"');
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), shown ? depth + 1 : depth);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Robolectric's runner, with native graphics where Robolectric ships its native runtime for this machine. */
    public static class Runner extends RobolectricTestRunner {
        static final boolean NATIVE_GRAPHICS = Runner.class.getClassLoader()
                .getResource("native/" + platform() + "/") != null;

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(Properties.class, properties()).build());
        }

        private static Properties properties() {
            Properties p = new Properties();
            p.putAll(System.getProperties());
            if (NATIVE_GRAPHICS) {
                p.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return p;
        }

        /** As the runtime's folders are named: linux, mac or windows, then x86_64 or aarch64. */
        static String platform() {
            String os = System.getProperty("os.name").toLowerCase(Locale.US);
            String arch = System.getProperty("os.arch").toLowerCase(Locale.US);
            return (os.startsWith("mac") ? "mac" : os.startsWith("windows") ? "windows" : "linux") + "/"
                    + (arch.equals("amd64") || arch.equals("x86_64") ? "x86_64" : arch.equals("arm64") ? "aarch64" : arch);
        }
    }
}
