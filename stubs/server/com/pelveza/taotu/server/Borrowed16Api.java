// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the Me screens call (issue 16).
// The merge replaces them by their owners' (getUserInfo, distanceCare/ditanceCancel: #10, myArticle: #14); #10's collect
// should write Store.collected(), which My collection (OwnApi myCollection) reads.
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
        s.add("/distance/distanceCare", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                s.store.collected(c.user.id).put(tour(s, c), Store.now());
                return null;
            }
        });
        s.add("/distance/ditanceCancel", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                s.store.collected(c.user.id).remove(tour(s, c));
                return null;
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

    private static int tour(TaoTuServer s, Call c) {
        String id = c.need("distanceId", "行程不存在");
        if (!id.matches("\\d+") || !s.store.tours.containsKey(Integer.parseInt(id))) {
            throw new Call.Refused("行程不存在");
        }
        return Integer.parseInt(id);
    }
}
