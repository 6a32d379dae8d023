// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the question jobs call (#13); the owner's replaces it at merge.
package com.pelveza.taotu.server;

import org.json.JSONObject;

/** getUsersByBaiUid (#15: the user of an IM account, which the red package's details show). */
public class Borrowed13Api {

    public void addTo(final TaoTuServer s) {
        s.add("/baiChuan/getUsersByBaiUid", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                String bcUid = c.param("bcUid");
                for (int id = 1; s.store.user(id) != null; id++) {
                    if (s.store.user(id).oauth().getString("bcUid").equals(bcUid)) {
                        return s.store.user(id).ext;
                    }
                }
                throw new Call.Refused("用户不存在");
            }
        });
    }
}
