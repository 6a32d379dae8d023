package com.pelveza.taotu;

import com.pelveza.taotu.server.TaoTuServer;

import java.io.IOException;

/**
 * The stand-in server (stubs/server) for the app's tests and StartApp: one per JVM, started at first use.
 * The app's URLConstants read its address from system properties once, when the class is first used in a
 * Robolectric sandbox, and sandboxes are shared between test classes; so call {@link #start()} before any
 * app code runs (in @BeforeClass), and never stop it.
 */
public final class AppServer {

    /** The server this JVM started (tests reach its store). */
    /** The server this JVM runs, for tests that put the data of other areas in place. */
    public static TaoTuServer server;

    private AppServer() {
    }

    /** Starts the server unless this JVM runs one already, points the app at it, and returns its port. */
    public static synchronized int start() throws IOException {
        String host = System.getProperty("taotu.server");
        if (host != null) {
            return Integer.parseInt(host.substring(host.indexOf(':') + 1));
        }
        server = TaoTuServer.start(0);
        int port = server.getPort();
        System.setProperty("taotu.server", "127.0.0.1:" + port);
        System.setProperty("taotu.server.v2", "127.0.0.1:" + port + "/fapi");
        System.setProperty("taotu.image", "http://127.0.0.1:" + port);
        return port;
    }
}
