// Stands in for the app's backend (see TaoTuServer): one request as an endpoint sees it.
package com.pelveza.taotu.server;

import java.util.List;
import java.util.Map;

/** The form of one POST, its logged-in user (null on open endpoints without a session), and the login it starts. */
public class Call {
    public final String path;
    public final Map<String, String> form;
    public final Map<String, List<byte[]>> files;
    public final Store.User user;
    final Store store;
    String newSession;

    Call(String path, Multipart body, Store.User user, Store store) {
        this.path = path;
        this.form = body.fields;
        this.files = body.files;
        this.user = user;
        this.store = store;
    }

    /** The field as sent, "" when absent. */
    public String param(String key) {
        String v = form.get(key);
        return v == null ? "" : v;
    }

    /** The field, or a refusal with this message when it is absent or blank. */
    public String need(String key, String refusal) {
        String v = param(key);
        if (v.trim().isEmpty()) {
            throw new Refused(refusal);
        }
        return v;
    }

    /** Starts a session for the user: the answer sets its JSESSIONID cookie. */
    public void login(Store.User u) {
        newSession = store.newSession(u);
    }

    /** A request the server turns down: answered as code 0 with this message. */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }
}
