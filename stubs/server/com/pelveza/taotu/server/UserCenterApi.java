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
        // The messages tab and the private chat list read obj.map (bean CareAbout). Following comes
        // with careAboutPerson in the social endpoints; until then nobody is followed.
        s.add("/userCenter/careAboutList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return new JSONObject().put("map", new JSONArray());
            }
        });
    }
}
