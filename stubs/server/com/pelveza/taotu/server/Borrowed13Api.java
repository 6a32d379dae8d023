// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the question jobs call (#13); the owners' replace them at merge.
package com.pelveza.taotu.server;

import org.json.JSONObject;

/**
 * accountInfo (#16: the wallet's balance), getBaiChuanUserUid (#10: a user's IM account) and getUsersByBaiUid
 * (#15: the user of an IM account, which the red package's details show).
 */
public class Borrowed13Api {

    public void addTo(final TaoTuServer s) {
        s.add("/fapi/userCenter/accountInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Double b = s.store.balances.get(c.user.id);
                return new JSONObject().put("amount", b == null ? 0 : b);
            }
        });
        s.add("/userCenter/getBaiChuanUserUid", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Store.User u = s.store.user(QuestionApi.number(c.param("shopUserId"), -1));
                if (u == null) {
                    throw new Call.Refused("用户不存在");
                }
                return u.oauth().getString("bcUid");
            }
        });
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
