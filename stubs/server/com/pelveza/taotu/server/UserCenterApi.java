// Stands in for the app's backend (see TaoTuServer): the logged-in user's endpoints under /userCenter.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

/** The client key (read by DistanceDetailsActivity, answered under "object"); the users one follows. */
public class UserCenterApi {

    public void addTo(final TaoTuServer s) {
        s.add("/userCenter/taoTuClientKey", "object", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                if (c.user.clientKey == null) {
                    c.user.clientKey = s.store.token();
                }
                return new JSONObject().put("clientKey", c.user.clientKey);
            }
        });
        // The messages tab and the private chat list read obj.map (bean CareAbout): the users one
        // follows (Store.follows), each with the IM id (bcUid) of its chat.
        s.add("/userCenter/careAboutList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray map = new JSONArray();
                for (int id : s.store.followed(c.user.id)) {
                    Store.User u = s.store.user(id);
                    if (u != null) {
                        map.put(new JSONObject().put("shopUserId", id).put("bcUid", u.oauth().getString("bcUid"))
                                .put("nickName", u.ext.optString("nickName")).put("userImg", u.ext.optString("userImg"))
                                .put("gender", u.ext.optInt("gender")));
                    }
                }
                return new JSONObject().put("map", map);
            }
        });
    }
}
