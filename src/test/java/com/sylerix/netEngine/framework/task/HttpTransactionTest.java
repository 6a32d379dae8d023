/*
 * The tests run a transaction against a loopback JDK HttpServer. The server's single handler
 * records the method, headers and body of each request. It then answers by path: gzip-compressed
 * JSON, a gzip header over plain bytes, a 500 with error JSON, or plain JSON with a session
 * cookie. Each test builds a FormTransaction through run, begins it, and waits on its latch for
 * the listener's callback. It then compares what the listener was told with what the handler
 * captured. setUp makes fresh engines for each test, and tearDown shuts both down before stopping
 * the server.
 */
package com.sylerix.netEngine.framework.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sylerix.netEngine.framework.http.HttpEngine;
import com.sylerix.netEngine.framework.http.HttpRequest;
import com.sylerix.netEngine.framework.http.codeDef;
import com.sylerix.netEngine.pal.IHttp;
import com.sylerix.netEngine.util.multipart.MultipartEntity;
import com.sylerix.netEngine.util.multipart.Part;
import com.sylerix.netEngine.util.multipart.StringPart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An HttpTransaction on an HttpEngine and a TransactionEngine, as the app starts them, against an
 * HTTP server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HttpTransactionTest {

    private HttpServer server;
    /**
     * Scheme, loopback host and the port the server was actually given; paths are appended to it.
     */
    private String base;
    private TransactionEngine transactionEngine;
    private HttpEngine httpEngine;

    /** What the server got: method, headers and body of the last request. */
    private volatile String method;
    private volatile String contentType;
    private volatile String cookie;
    private volatile String authorization;
    private volatile String body;

    @Before
    public void setUp() throws IOException {
        // Port 0 asks the system for any free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // The handler runs on a server thread, so it writes to volatile fields that the
                // test thread reads after the latch opens.
                method = exchange.getRequestMethod();
                contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                cookie = exchange.getRequestHeaders().getFirst("Cookie");
                // The lowercase name still finds the header, because HttpServer's Headers match
                // names regardless of case.
                authorization = exchange.getRequestHeaders().getFirst("authorization");
                body = new String(readAll(exchange.getRequestBody()), "utf-8");
                String path = exchange.getRequestURI().getPath();
                // The default answer is UTF-8 JSON with a non-ASCII name, so the tests also check
                // that the client decodes the charset.
                byte[] answer = "{\"return_code\":0,\"name\":\"\u6d4b\u8bd5\"}".getBytes("utf-8");
                int status = 200;
                if (path.equals("/gzip")) {
                    exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                    gzip.write(answer);
                    gzip.close();
                    answer = zipped.toByteArray();
                } else if (path.equals("/badgzip")) {
                    exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                } else if (path.equals("/fail")) {
                    status = 500;
                    answer = "{\"return_msg\":\"down\"}".getBytes("utf-8");
                } else {
                    // Only this default branch sets a cookie; the first test checks that s2
                    // reaches the listener's IHttp.
                    exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s2; Path=/");
                }
                // The length is taken after the branches, because the gzip branch replaces answer
                // with its compressed bytes.
                exchange.sendResponseHeaders(status, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        // The port is read back from the server, since port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        transactionEngine = new TransactionEngine();
        httpEngine = new HttpEngine();
    }

    @After
    public void tearDown() {
        // Both engines stop before the server, so no request is still in flight when the port
        // closes.
        httpEngine.shutdown();
        transactionEngine.shutdown();
        server.stop(0);
    }

    @Test
    public void postsFormWithCookieAndHeaderAndHandsListenerTheBody() throws Exception {
        // Ids count from 1: one more transaction first, so that the id told can't be a fixed 1.
        new FormTransaction(transactionEngine, httpEngine, base, null, null);
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("phone", "13800000000");
        form.put("content", "\u4f60\u597d");
        // A LinkedHashMap keeps the parts in insertion order in the multipart body.
        FormTransaction t = run(base + "/user/loginPage", form);

        assertEquals("message", t.kind);
        // The id passed to onTransactionMessage must match the transaction's own id, not a fixed
        // value.
        assertEquals(t.getId(), t.transId);
        // 4355 and "item" come from run's SetUserContext and setItem and come back unchanged
        // through the callback.
        assertEquals(4355, t.userContext);
        assertEquals("item", t.item);
        assertEquals("\u6d4b\u8bd5", ((JSONObject) t.info).getString("name"));
        assertEquals("JSESSIONID", t.http.getCookies().get(0).getName());
        assertEquals("s2", t.http.getCookies().get(0).getValue());

        assertEquals("POST", method);
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        // The request carries s1 from run's cookie, while the response's s2 only shows up in the
        // listener's IHttp.
        assertEquals("JSESSIONID=s1", cookie);
        assertEquals("token-1", authorization);
        assertEquals("13800000000", field("phone"));
        assertEquals("\u4f60\u597d", field("content"));
    }

    @Test
    public void inflatesGzipBody() throws Exception {
        FormTransaction t = run(base + "/gzip", null);

        assertEquals("message", t.kind);
        assertEquals("\u6d4b\u8bd5", ((JSONObject) t.info).getString("name"));
    }

    @Test
    public void reportsBrokenGzipAsGzipError() throws Exception {
        FormTransaction t = run(base + "/badgzip", null);

        assertEquals("error", t.kind);
        assertEquals(codeDef.ERR_GZIP_EXCEPTION, t.info);
    }

    @Test
    public void reportsHttpErrorAsOtherNetworkError() throws Exception {
        FormTransaction t = run(base + "/fail", null);

        assertEquals("error", t.kind);
        assertEquals(codeDef.ERR_NETWORK_OTHER, t.info);
        // On an HTTP error, the raw response bytes reach onResponseError as its body.
        assertEquals("{\"return_msg\":\"down\"}", new String((byte[]) t.errorBody, "utf-8"));
    }

    @Test
    public void reportsRefusedConnectionAsDontConnect() throws Exception {
        // Binding port 0 and closing the socket at once gives a port that has just been free and
        // now has no listener.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        int closedPort = socket.getLocalPort();
        socket.close();
        FormTransaction t = run("http://127.0.0.1:" + closedPort + "/user/loginPage", null);

        assertEquals("error", t.kind);
        assertEquals(codeDef.ERR_NETWORK_DONT_CONNECT, t.info);
        // No connection means no response, so no error body is handed over.
        assertNull(t.errorBody);
    }

    private FormTransaction run(String url, Map<String, String> form) throws InterruptedException {
        BasicClientCookie session = new BasicClientCookie("JSESSIONID", "s1");
        FormTransaction t = new FormTransaction(transactionEngine, httpEngine, url, session, form);
        // The transaction is its own listener, so every callback lands in record.
        t.setListener(t);
        t.SetUserContext(4355);
        t.setItem("item");
        t.begin();
        // The latch counts down once, in record; if neither callback comes within ten seconds, the
        // test fails with "no answer".
        assertTrue("no answer", t.done.await(10, TimeUnit.SECONDS));
        return t;
    }

    /**
     * Finds a multipart value by its name marker, skips to the blank line after that part's
     * headers, and reads up to the next boundary; for "name=\"phone\"\r\nContent-Type:
     * ...\r\n\r\n13800000000\r\n--xyz" it returns "13800000000".
     */
    private String field(String name) {
        String start = "name=\"" + name + "\"";
        int header = body.indexOf(start);
        int value = body.indexOf("\r\n\r\n", header) + 4;
        return body.substring(value, body.indexOf("\r\n--", value));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // read returns -1 only at the end of the stream, so every chunk up to then is copied.
        while ((len = in.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Sends its form as the app's TransactionImpl does and records what its listener is told; an
     * error is told as the error type onResponseError gets.
     */
    static class FormTransaction extends HttpTransaction implements TransactionListener {
        final String url;
        final Cookie cookie;
        final Map<String, String> form;
        /**
         * Opened once by record, for whichever of the message or error callbacks arrives.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * The fields below are written on a callback thread and read by the test thread after
         * await.
         */
        volatile IHttp http;
        volatile Object errorBody;
        volatile String kind;
        volatile int transId;
        volatile Object info;
        volatile Object userContext;
        volatile Object item;

        FormTransaction(TransactionEngine transMgr, HttpEngine httpEngine, String url, Cookie cookie,
                Map<String, String> form) {
            super(transMgr, httpEngine, 0);
            this.url = url;
            this.cookie = cookie;
            this.form = form;
        }

        @Override
        public void onTransact() {
            // The request is built and sent inside the transaction's own run.
            sendRequest(createHttpRequest());
        }

        @Override
        protected HttpRequest createHttpRequest() {
            HttpRequest request = new HttpRequest(url, "POST");
            request.setCookie(cookie);
            request.addHeaderField("authorization", "token-1");
            // A null form gives zero parts, yet the body is still a multipart entity, so every
            // test request is a multipart POST.
            Part[] parts = new Part[form == null ? 0 : form.size()];
            int i = 0;
            if (form != null) {
                for (Map.Entry<String, String> entry : form.entrySet()) {
                    try {
                        parts[i++] = new StringPart(entry.getKey(), entry.getValue(), "utf-8");
                    } catch (IOException e) {
                        // StringPart's constructor declares IOException, and this override
                        // declares no checked exceptions, so it is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
            request.setHttpEntity(new MultipartEntity(parts));
            return request;
        }

        @Override
        public void onResponseSuccess(JSONObject jsonObject) {
        }

        @Override
        public void onResponseSuccess(JSONObject jsonObject, IHttp http) {
            // Kept so the test can read the cookies of the response.
            this.http = http;
            // The tests expect this to come back as onTransactionMessage, with the parsed JSON as
            // info.
            handleSuccessMessage(jsonObject);
        }

        @Override
        public void onResponseSuccess(InputStream inputStream, long contentLength, IHttp http) {
        }

        @Override
        public void onResponseError(int errType, Object body) {
            // The body is stored before notifyError, which the tests expect to end in
            // onTransactionError with errType as info.
            errorBody = body;
            notifyError(errType);
        }

        @Override
        public void onTransactException(Exception e) {
            notifyError(e);
        }

        @Override
        public void onTransactionMessage(int transId, Object info, Object userContext, Object item) {
            record("message", transId, info, userContext, item);
        }

        @Override
        public void onTransactionError(int transId, Object info, Object userContext, Object item) {
            record("error", transId, info, userContext, item);
        }

        /**
         * All fields are written before countDown, so the test sees a complete record once await
         * returns.
         */
        private void record(String kind, int transId, Object info, Object userContext, Object item) {
            this.kind = kind;
            this.transId = transId;
            this.info = info;
            this.userContext = userContext;
            this.item = item;
            done.countDown();
        }
    }
}
