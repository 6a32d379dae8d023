// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the Me screens call (issue 16).
// The merge replaces it by its owner's (myArticle: #14).
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class Borrowed16Api {

    public void addTo(final TaoTuServer s) {
        s.add("/userCenter/myArticle", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                // Collecting articles (articleCare) is #14's; nobody has collected one here.
                return new JSONArray();
            }
        });
    }
}
