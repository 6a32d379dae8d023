// Stands in for the app's backend (see TaoTuServer): the group (IM tribe) of each tour: its members, start, end, leaving.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * A tour in Store.tours has its group: the maker and the partners whose application was agreed
 * (Store.partnersOf); its IM tribe is the tour's tribeId. Status 0 waiting, 1 under way, 2 ended.
 */
public class GroupApi {
    private final Store store;
    private final MessageApi messages;

    public GroupApi(Store store, MessageApi messages) {
        this.store = store;
        this.messages = messages;
    }

    public void addTo(final TaoTuServer s) {
        // The messages tab: the groups (TribeInfo) of the tours the user made or joined.
        s.add("/baiChuan/getAllGroup", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray groups = new JSONArray();
                for (JSONObject tour : store.distances()) {
                    if (!tour.optString("tribeId").isEmpty() && store.group(tour.getInt("id")).contains(c.user.id)) {
                        groups.put(new JSONObject().put("tribe_id", Long.parseLong(tour.getString("tribeId")))
                                .put("name", tour.optString("goalWay")).put("tribe_type", 1).put("unRead", 0)
                                .put("icon", tour.getJSONObject("shopUser").getJSONObject("shopUserExt").optString("userImg")));
                    }
                }
                return groups;
            }
        });
        s.add("/baiChuan/getDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = byTribe(c.param("tribeId"));
                return new JSONObject().put("distance", tour).put("materialInfo", new JSONArray());
            }
        });
        s.add("/distance/distanceGroup", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = tour(c);
                JSONArray members = new JSONArray();
                for (int id : store.group(tour.getInt("id"))) {
                    members.put(new JSONObject().put("id", id).put("isCommand", members.length() == 0 ? 1 : 0)
                            .put("isDel", 0).put("shopUser", store.user(id).shopUser()));
                }
                return new JSONObject().put("distanceGroups", members);
            }
        });
        // SelectAAPartnerActivity: the first element's "group" (GroupBean: id, nickName, userImg, gender).
        s.add("/userCenter/getMyAllGroup", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = tour(c);
                JSONArray group = new JSONArray();
                for (int id : store.group(tour.getInt("id"))) {
                    JSONObject ext = store.user(id).ext;
                    group.put(new JSONObject().put("id", id).put("nickName", ext.optString("nickName"))
                            .put("userImg", ext.optString("userImg")).put("gender", ext.optInt("gender")));
                }
                return new JSONArray().put(new JSONObject().put("group", group));
            }
        });
        s.add("/distance/startDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = makersTour(c, 0, "行程已开始");
                tour.put("status", 1);
                return null;
            }
        });
        s.add("/distance/endDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = makersTour(c, 1, "行程尚未开始或已结束");
                tour.put("status", 2);
                for (int id : store.partnersOf(tour.getInt("id"))) {
                    messages.send(id, MessageApi.LINE_END, tour, tour.optString("goalWay"));
                }
                return null;
            }
        });
        s.add("/distance/outGroup", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = tour(c);
                if (!store.partnersOf(tour.getInt("id")).remove(c.user.id)) {
                    throw new Call.Refused("您不在该团中");
                }
                tour.put("havePartnerNum", Math.max(0, tour.optInt("havePartnerNum") - 1));
                return null;
            }
        });
    }

    private JSONObject byTribe(String tribeId) {
        for (JSONObject tour : store.distances()) {
            if (tribeId.equals(tour.optString("tribeId"))) {
                return tour;
            }
        }
        throw new Call.Refused("群不存在");
    }

    private JSONObject tour(Call c) {
        JSONObject tour = store.tour((int) BillApi.number(c.param("distanceId")));
        if (tour == null || !store.group(tour.optInt("id")).contains(c.user.id)) {
            throw new Call.Refused("行程不存在");
        }
        return tour;
    }

    private JSONObject makersTour(Call c, int status, String refusal) throws Exception {
        JSONObject tour = tour(c);
        if (tour.getJSONObject("shopUser").getInt("id") != c.user.id) {
            throw new Call.Refused("只有发起人可以操作");
        }
        if (tour.optInt("status") != status) {
            throw new Call.Refused(refusal);
        }
        return tour;
    }
}
