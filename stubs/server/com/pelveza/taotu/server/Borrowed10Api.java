// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the tour screens read (issue 10).
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** Borrowed until the owners' classes come: the home strips (articleCat: #14, darenList: #12), evaluations (onesComment: #15), a tour's statuses (indexDynamics: #12). */
public class Borrowed10Api {

    public void addTo(final TaoTuServer s) {
        // No area stores article categories yet.
        s.add("/distance/articleCat", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return new JSONObject().put("category", new JSONArray());
            }
        });
        s.add("/fapi/distanceV2/darenList", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                JSONArray out = new JSONArray();
                for (Integer id : s.store.experts) {
                    Store.User u = s.store.user(id);
                    out.put(new JSONObject().put("refId", id).put("name", u.ext.optString("nickName"))
                            .put("gender", u.ext.optInt("gender")).put("userImg", u.ext.optString("userImg"))
                            .put("isFollow", s.store.followed(c.user.id).contains(id)).put("intro", u.ext.optString("intro")));
                }
                return out;
            }
        });
        // No area stores statuses yet: none is tied to a tour.
        s.add("/fapi/distanceV2/indexDynamics", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return new JSONArray();
            }
        });
        // Nobody has been evaluated yet: evaluations are written by #15's distanceOverComment.
        s.add("/userCenter/onesComment", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return new JSONArray();
            }
        });
    }
}
