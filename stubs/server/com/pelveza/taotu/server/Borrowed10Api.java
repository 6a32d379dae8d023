// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the tour screens read (issue 10).
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** Borrowed until the owner's class comes: the home strip's article categories (articleCat: #14). */
public class Borrowed10Api {

    public void addTo(final TaoTuServer s) {
        // No area stores article categories yet.
        s.add("/distance/articleCat", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return new JSONObject().put("category", new JSONArray());
            }
        });
    }
}
