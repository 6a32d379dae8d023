// Stands in for the app's backend (the hosts in URLConstants), which can't be had: a small HTTP server with an in-memory store.
package com.pelveza.taotu.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the app's multipart POSTs on the v1 paths (/user, /distance, /userCenter, /common,
 * /baiChuan) and the v2 paths under /fapi, with the envelope the app parses:
 * {"code":1,"msg":"","obj":...}; failures are code 0 with a message. Each area registers its
 * paths with {@link #open} (no login needed) or {@link #add} (needs the JSESSIONID that a login set).
 * Point the app at it with -Dtaotu.server=127.0.0.1:PORT -Dtaotu.server.v2=127.0.0.1:PORT/fapi.
 */
public class TaoTuServer {
    public static final int DEFAULT_PORT = 8777;
    /** The app's R.string.relogin: BasePtlCallBack sends the user back to the login screen on it. */
    public static final String RELOGIN = "请重新登录";

    /** One endpoint: returns the payload ("obj"), or null for none; throws Call.Refused to refuse. */
    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final Endpoint endpoint;
        final boolean open;
        final String key;

        Route(Endpoint endpoint, boolean open, String key) {
            this.endpoint = endpoint;
            this.open = open;
            this.key = key;
        }
    }

    public final Store store = new Store();
    private ArticleApi articles;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private HttpServer http;

    /** An endpoint anyone may call. */
    public void open(String path, Endpoint e) {
        routes.put(path, new Route(e, true, "obj"));
    }

    /** An endpoint for a logged-in user. */
    public void add(String path, Endpoint e) {
        add(path, "obj", e);
    }

    /** An endpoint for a logged-in user whose payload goes under another key ("object"). */
    public void add(String path, String key, Endpoint e) {
        routes.put(path, new Route(e, false, key));
    }

    public static TaoTuServer start(int port) throws IOException {
        final TaoTuServer s = new TaoTuServer();
        new AccountApi(s.store).addTo(s);
        CommonApi common = new CommonApi();
        common.addTo(s);
        new UserCenterApi().addTo(s);
        new OwnApi().addTo(s);
        PhotoApi photos = new PhotoApi(s.store);
        photos.addTo(s);
        new DistanceApi().addTo(s);
        QuestionApi questions = new QuestionApi(s.store);
        questions.addTo(s);
        new PayApi(questions).addTo(s);
        new BillApi().addTo(s);
        MessageApi messages = new MessageApi(s.store, common);
        messages.addTo(s);
        new PersonApi(messages).addTo(s);
        new PublishApi(s.store, messages).addTo(s);
        new GroupApi(s.store, messages).addTo(s);
        new StatesApi(s.store).addTo(s);
        new DarenApi(s.store, questions).addTo(s);
        (s.articles = new ArticleApi()).addTo(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        s.http.createContext("/photo/", photos);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address the app reaches this server at, for the absolute links it hands out. */
    public String base() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The picture a share shows (WeChat needs a thumbnail): one this server serves. */
    public String shareImage() {
        return base() + "/photo/erhai.jpg";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (store.uploads.containsKey(path)) {
            byte[] image = store.uploads.get(path);
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, image.length);
            ex.getResponseBody().write(image);
            ex.close();
            return;
        }
        if (path.startsWith("/upload/")) {
            // The articles' pages (URLConstants.HTML_URL): HTML, not the envelope.
            String page = articles.page(path);
            byte[] out = (page == null ? "Not Found" : page).getBytes("UTF-8");
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
            ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
            return;
        }
        Multipart body = Multipart.parse(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
        Route route = routes.get(path);
        Store.User user = store.session(cookie(ex, "JSESSIONID"));
        JSONObject answer = new JSONObject();
        try {
            if (route == null) {
                throw new Call.Refused("未知接口: " + path);
            }
            if (!route.open && user == null) {
                throw new Call.Refused(RELOGIN);
            }
            Call call = new Call(path, body, user, store);
            Object obj = route.endpoint.handle(call);
            answer.put("code", 1).put("msg", "");
            if (obj != null) {
                answer.put(route.key, obj);
            }
            if (call.newSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + call.newSession + "; Path=/; HttpOnly");
            }
        } catch (Call.Refused r) {
            answer = reply(0, r.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer = reply(0, "服务器错误");
        }
        System.out.println("[TaoTuServer] " + path + " -> " + answer.optInt("code") + " " + answer.optString("msg"));
        byte[] out = answer.toString().getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JSONObject reply(int code, String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static String cookie(HttpExchange ex, String name) {
        if (ex.getRequestHeaders().get("Cookie") == null) {
            return null;
        }
        for (String header : ex.getRequestHeaders().get("Cookie")) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Starts the server on the port given as the argument or -Dtaotu.server.port (default 8777). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("taotu.server.port", DEFAULT_PORT);
        TaoTuServer s = start(port);
        String base = "http://127.0.0.1:" + s.getPort();
        System.out.println("[TaoTuServer] serving " + base + " (v2: " + base + "/fapi)");
        System.out.println("[TaoTuServer] app setting: -Dtaotu.server=127.0.0.1:" + s.getPort()
                + " -Dtaotu.server.v2=127.0.0.1:" + s.getPort() + "/fapi");
    }
}
