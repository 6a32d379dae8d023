// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the Me screens call (issue 16).
// The merge replaces them by their owners' (getUserInfo: #10, myArticle: #14).
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

public class Borrowed16Api {

    public void addTo(final TaoTuServer s) {
        s.add("/userCenter/getUserInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Store.User u = s.store.user(Integer.parseInt(c.need("userId", "用户不存在")));
                if (u == null) {
                    throw new Call.Refused("用户不存在");
                }
                int tours = 0;
                for (JSONObject tour : s.store.tours.values()) {
                    if (tour.optInt("shopUserId") == u.id) {
                        tours++;
                    }
                }
                return new JSONObject().put("shopUserExt", u.ext).put("distanceLine", tours);
            }
        });
        s.add("/userCenter/myArticle", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                // Collecting articles (articleCare) is #14's; nobody has collected one here.
                return new JSONArray();
            }
        });
    }
}
