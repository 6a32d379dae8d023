/*
 * Robolectric tests of the Graffiti image loader against local files, a content URI, a disk cache
 * and a local HTTP server. Each test gets its own cache directory and a server that answers every
 * path with a 300x150 PNG; the gate and arrived latches let a test hold a download in flight.
 * Requests pass through load and options such as resize, transform, scaleType and error, and end
 * in into, fetch or get. Cb records the outcome, await pumps the main looper until it arrives, and
 * drain waits on a loader handler thread before its state is read.
 */
package com.fennotix.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GraffitiTest {
    Application app;
    Graffiti graffiti;
    File dir;
    HttpServer server;
    /**
     * Counts responses actually sent, so a test can show that a later load did not use the
     * network.
     */
    final AtomicInteger served = new AtomicInteger();
    /**
     * When set, each server request blocks until the gate is counted down; volatile because the
     * test thread writes it and server threads read it.
     */
    volatile CountDownLatch gate;
    /**
     * Released by the first request to reach the server; later arrivals find it already at zero.
     */
    final CountDownLatch arrived = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh directory per test, named by nanoTime, keeps files stored by other tests out of
        // the disk cache.
        dir = new File(app.getCacheDir(), "g" + System.nanoTime());
        graffiti = new Graffiti.Builder(app).setDirectory(dir.getPath()).build();
        // Port 0 asks the system for a free port; url reads the actual port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // Signalled before waiting on the gate, so the test knows a download is in
                // progress while its response is still held.
                arrived.countDown();
                try {
                    if (gate != null) {
                        gate.await();
                    }
                } catch (InterruptedException ignored) {
                }
                served.incrementAndGet();
                // Every path gets the same 300x150 image, which is why a width of 300 is expected
                // for network loads.
                byte[] body = png(300, 150);
                ex.sendResponseHeaders(200, body.length);
                OutputStream os = ex.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank RGB image encoded by the JVM's ImageIO gives real PNG bytes for the Android
        // decoder.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    File file(int w, int h) throws IOException {
        // Files are named by size inside the same directory that was passed to the loader's
        // builder.
        File f = new File(dir, w + "x" + h + ".png");
        FileOutputStream os = new FileOutputStream(f);
        os.write(png(w, h));
        os.close();
        return f;
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Lets the loader's threads and the main looper run until cb finished. */
    static void await(Cb cb) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        // Each pass sleeps so loader threads can run, then advances the main looper by 50 ms so
        // callbacks posted to it are delivered; fails after 30 s.
        while (cb.count() == 0) {
            assertTrue("load did not finish within 30 s", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits until the handler's thread has handled every message sent to it before. */
    static void drain(Handler handler) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue("handler thread did not run within 30 s", done.await(30, TimeUnit.SECONDS));
    }

    static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) d;
            // For a LayerDrawable, the last layer, which is drawn on top, is taken as the image.
            d = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        // Returns null when the top drawable is not a BitmapDrawable.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static class Cb implements CallBack {
        final AtomicInteger ok = new AtomicInteger();
        final AtomicInteger err = new AtomicInteger();
        LoadFrom from;
        Bitmap bitmap;

        int count() {
            return ok.get() + err.get();
        }

        @Override
        public void onSuccess(Bitmap bitmap, LoadFrom loadFrom) {
            this.bitmap = bitmap;
            from = loadFrom;
            ok.incrementAndGet();
        }

        @Override
        public void onError() {
            err.incrementAndGet();
        }
    }

    /** Crops to the left square; recycles its input as the transformer rules ask. */
    static final ResultTransformer SQUARE = new ResultTransformer() {
        @Override
        public Bitmap transform(Bitmap result) {
            // For a 200x100 input the side is 100, and the crop keeps x 0 to 99, the left square.
            int side = Math.min(result.getWidth(), result.getHeight());
            Bitmap out = Bitmap.createBitmap(result, 0, 0, side, side);
            result.recycle();
            return out;
        }

        @Override
        public String key() {
            // A fixed key, so requests that repeat the same resize with SQUARE are expected to
            // match the cached result.
            return "square";
        }
    };

    @Test
    public void loadsFileResizedAndTransformedThenFromMemory() throws Exception {
        File f = file(400, 200);
        ImageView view = new ImageView(app);
        Cb cb = new Cb();
        graffiti.load(f).resize(100, 100).transform(SQUARE).into(view, cb);
        await(cb);
        assertEquals(1, cb.ok.get());
        // A local file is reported as loaded from disk.
        assertEquals(LoadFrom.DISK, cb.from);
        // 400x200 sampled by 2 (the smaller ratio) gives 200x100, then cropped to 100x100
        assertEquals(100, cb.bitmap.getWidth());
        assertEquals(100, cb.bitmap.getHeight());
        assertSame(cb.bitmap, shown(view));

        ImageView second = new ImageView(app);
        Cb cb2 = new Cb();
        // No await here: a memory hit is expected to call back before into returns.
        graffiti.load(f).resize(100, 100).transform(SQUARE).into(second, cb2);
        assertEquals(LoadFrom.MEMORY, cb2.from);
        assertSame(cb.bitmap, shown(second));
        // get answers from memory with the very same Bitmap instance.
        assertSame(cb.bitmap, graffiti.load(f).resize(100, 100).transform(SQUARE).get());
        // a different size is a different key
        assertNull(graffiti.load(f).resize(50, 50).get());
        // Statistics are updated on the stats handler thread, so it is drained before the snapshot
        // is taken.
        drain(graffiti.stats.handler);
        // the second into() and get() were served from memory
        assertEquals(2, graffiti.stats.createStatsSnapShop().cacheHits);
    }

    @Test
    public void loadsContentUri() throws Exception {
        Uri uri = Uri.parse("content://com.fennotix.test/img/1");
        // The shadow content resolver hands these 64x32 PNG bytes to an open of this URI.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png(64, 32)));
        ImageView view = new ImageView(app);
        Cb cb = new Cb();
        graffiti.load(uri).scaleType(ImageView.ScaleType.CENTER_CROP).into(view, cb);
        await(cb);
        // No resize was requested, so the full width of 64 arrives.
        assertEquals(64, shown(view).getWidth());
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.getScaleType());
    }

    @Test
    public void loadsHttpThenFromDiskCache() throws Exception {
        ImageView view = new ImageView(app);
        Cb cb = new Cb();
        graffiti.load(url("/a.png")).into(view, cb);
        await(cb);
        assertEquals(LoadFrom.NETWORK, cb.from);
        assertEquals(300, shown(view).getWidth());
        // The downloaded image was written into the directory as a single file.
        assertEquals(1, dir.list().length);

        // a new loader (empty memory) over the same directory reads the file it stored
        Graffiti other = new Graffiti.Builder(app).setDirectory(dir.getPath()).build();
        Cb cb2 = new Cb();
        // fetch loads without a target view and reports through cb2.
        other.load(url("/a.png")).fetch(cb2);
        await(cb2);
        assertEquals(LoadFrom.DISK, cb2.from);
        // Still one response, because the second loader read the stored file instead of
        // downloading again.
        assertEquals(1, served.get());
        // fetch filled the memory cache
        assertNotNull(other.load(url("/a.png")).get());
    }

    @Test
    public void diskCacheDropsOldestFilesBeyondItsSize() throws Exception {
        byte[] body = png(10, 10);
        // The limit is two and a half PNG bodies, so three stored files exceed it while two fit.
        DiskCache cache = new DiskCache(new File(dir, "disk").getPath(), body.length * 5 / 2);
        Uri[] uris = {Uri.parse(url("/1")), Uri.parse(url("/2")), Uri.parse(url("/3"))};
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            cache.store(uris[i], new ByteArrayInputStream(body));
            // Sets the modification times to 3, 2 and 1 s in the past, which makes uris[0] the
            // oldest file; Util.uriToFileName finds the file the cache stored for each URI.
            new File(cache.dir, Util.uriToFileName(uris[i])).setLastModified(now - 3000 + i * 1000);
        }
        // The oldest file is dropped to bring the total under the limit, while the two newer ones
        // stay.
        assertNull(cache.load(uris[0]));
        assertNotNull(cache.load(uris[1]));
        assertNotNull(cache.load(uris[2]));
    }

    @Test
    public void missingFileShowsErrorAndCallsBack() throws Exception {
        final Uri[] failed = new Uri[1];
        Graffiti g = new Graffiti.Builder(app).setDirectory(dir.getPath())
                .setGlobalListener(new Graffiti.GlobalListener() {
                    @Override
                    public void onImageLoadFailed(Graffiti graffiti, Uri uri, Exception exception) {
                        // The global listener records the Uri of the failed load.
                        failed[0] = uri;
                    }
                }).build();
        ImageView view = new ImageView(app);
        Cb cb = new Cb();
        int error = com.fennotix.ui.R.drawable.multi_image_select_default_error;
        g.load(new File(dir, "none.png")).error(error).into(view, cb);
        await(cb);
        assertEquals(1, cb.err.get());
        // The view is expected to show a drawable created from the error resource.
        assertEquals(error, shadowOf(view.getDrawable()).getCreatedFromResId());
        // A File request is reported with its file: Uri.
        assertEquals(Uri.fromFile(new File(dir, "none.png")), failed[0]);
    }

    @Test
    public void cancelledRequestLeavesJoinedAndLaterLoadsWorking() throws Exception {
        // Holds every server response until counted down.
        gate = new CountDownLatch(1);
        ImageView first = new ImageView(app);
        ImageView joined = new ImageView(app);
        Cb cb1 = new Cb();
        Cb cb2 = new Cb();
        graffiti.load(url("/slow.png")).into(first, cb1);
        // Same URL as the first request, so this request is expected to join that download rather
        // than start its own.
        graffiti.load(url("/slow.png")).into(joined, cb2);
        // Waits until the download has reached the server and is blocked on the gate.
        assertTrue("no download within 30 s", arrived.await(30, TimeUnit.SECONDS));
        graffiti.cancelRequest(first);
        // The cancel is handled on the dispatcher's background thread; draining it makes sure the
        // cancel is processed before the response is released.
        drain(graffiti.dispatcher.mBackgroundHandler);
        gate.countDown();
        await(cb2);
        // The cancelled request gets neither success nor error, while the joined one still
        // receives the image.
        assertEquals(0, cb1.count());
        assertNotNull(shown(joined));

        // the same key loads again once the memory copy is gone
        graffiti.clear();
        // The gate is already open, so this new download completes without waiting.
        Cb cb3 = new Cb();
        ImageView again = new ImageView(app);
        graffiti.load(url("/slow.png")).into(again, cb3);
        await(cb3);
        assertEquals(1, cb3.ok.get());
        assertNotNull(shown(again));
    }
}
