// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that issue 15's jobs call (the merge takes the owners').
package com.pelveza.taotu.server;

import org.json.JSONObject;

/**
 * accountInfo (#16): the wallet's balance (Store.balances) as "amount"; applyDistance (#11): applies to join a
 * tour; distanceDetail (#10): a tour under "distance" (SelectAAPartnerActivity reads its tribeId).
 */
public class Borrowed15Api {
    private final MessageApi messages;

    public Borrowed15Api(MessageApi messages) {
        this.messages = messages;
    }

    public void addTo(final TaoTuServer s) {
        s.add("/distance/distanceDetail", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = s.store.tours.get((int) BillApi.number(c.param("distanceId")));
                if (tour == null) {
                    throw new Call.Refused("行程不存在");
                }
                return new JSONObject().put("distance", tour);
            }
        });
        s.add("/distance/applyDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = s.store.tours.get((int) BillApi.number(c.param("distanceId")));
                if (tour == null) {
                    throw new Call.Refused("行程不存在");
                }
                if (s.store.group(tour.getInt("id")).contains(c.user.id)) {
                    throw new Call.Refused("您已在该团中");
                }
                for (JSONObject a : s.store.applications.values()) {
                    if (a.getInt("distanceId") == tour.getInt("id") && a.getInt("status") == 0
                            && a.getJSONObject("shopUser").getInt("id") == c.user.id) {
                        throw new Call.Refused("您已申请过该行程");
                    }
                }
                int id = s.store.nextId("distanceApply");
                JSONObject apply = new JSONObject().put("id", id).put("distanceId", tour.getInt("id"))
                        .put("shopUser", c.user.shopUser()).put("msg", c.param("msg"))
                        .put("responsibility", c.param("responsibility")).put("status", 0)
                        .put("goalWay", tour.optString("goalWay")).put("createTime", Store.now());
                s.store.applications.put(id, apply);
                messages.send(tour.getJSONObject("shopUser").getInt("id"), MessageApi.APPLY, apply, tour.optString("goalWay"));
                return null;
            }
        });
        s.add("/fapi/userCenter/accountInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return new JSONObject().put("amount", BillApi.balance(s.store, c.user.id));
            }
        });
    }
}
