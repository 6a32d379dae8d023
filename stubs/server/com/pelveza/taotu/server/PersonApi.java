// Stands in for the app's backend (see TaoTuServer): a person's page under /userCenter and /user.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A user's profile and counts, following (Store.follows), their toured places, IM account and flags. */
public class PersonApi {
    private Store store;
    private final MessageApi messages;

    public PersonApi(MessageApi messages) {
        this.messages = messages;
    }

    public void addTo(final TaoTuServer s) {
        store = s.store;
        s.add("/userCenter/getUserInfo", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                Store.User u = person(c, "userId");
                int level = OwnApi.level(store, u);
                // The stars are the evaluations' mean; the impression, each tag given, once.
                int stars = 0;
                StringBuilder effect = new StringBuilder();
                List<JSONObject> evaluations = messages.evaluationsOf(u.id);
                for (JSONObject e : evaluations) {
                    stars += e.getInt("starLevel");
                    for (String tag : e.getString("personTag").split(",")) {
                        if (!("," + effect + ",").contains("," + tag + ",")) {
                            effect.append(effect.length() == 0 ? "" : ",").append(tag);
                        }
                    }
                }
                JSONObject ext = new JSONObject(u.ext.toString()).put("followNum", DarenApi.followers(store, u.id));
                return new JSONObject().put("shopUserExt", ext).put("shopUserLevel", new JSONObject()
                        .put("level", level).put("levelName", OwnApi.LEVEL_NAMES[level - 1]))
                        .put("playedPart", places(u.id).size()).put("distanceLine", tours(u.id).length())
                        .put("starLevel", Math.round((float) stars / Math.max(1, evaluations.size())))
                        .put("effect", effect.toString());
            }
        });
        s.add("/userCenter/judgeAboutPerson", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return store.followed(c.user.id).contains(person(c, "shopUserId").id) ? 1 : 0;
            }
        });
        s.add("/userCenter/careAboutPerson", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                Store.User u = person(c, "shopUserId");
                if (u.id == c.user.id) {
                    throw new Call.Refused("不能关注自己");
                }
                store.followed(c.user.id).add(u.id);
                return null;
            }
        });
        s.add("/userCenter/cancelAboutPerson", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                store.followed(c.user.id).remove(person(c, "shopUserId").id);
                return null;
            }
        });
        s.add("/userCenter/playDistance", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                JSONArray out = new JSONArray();
                for (Map.Entry<String, String> p : places(person(c, "shopUserId").id).entrySet()) {
                    out.put(new JSONObject().put("place", p.getKey()).put("position", p.getValue()));
                }
                return out;
            }
        });
        s.add("/userCenter/getBaiChuanUserUid", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return person(c, "shopUserId").oauth().getString("bcUid");
            }
        });
        s.add("/user/userSimple", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                Store.User u = person(c, "shopUserId");
                return new JSONObject().put("id", u.id).put("authFlags", store.experts.contains(u.id) ? 1 : 0);
            }
        });
    }

    private Store.User person(Call c, String key) {
        Store.User u = store.user(DistanceApi.number(c, key));
        if (u == null) {
            throw new Call.Refused("用户不存在");
        }
        return u;
    }

    /** The distance objects of the tours a user published. */
    private JSONArray tours(int userId) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject t : store.tours.values()) {
            if (t.getJSONObject("distance").getJSONObject("shopUser").getInt("id") == userId) {
                out.put(t.getJSONObject("distance"));
            }
        }
        return out;
    }

    /** The places of a user's finished tours, each at "lat,lng" as the map reads it (a tour's positions are "lng,lat", in goalWay's order). */
    private Map<String, String> places(int userId) throws Exception {
        Map<String, String> out = new LinkedHashMap<String, String>();
        JSONArray ds = tours(userId);
        for (int i = 0; i < ds.length(); i++) {
            if (ds.getJSONObject(i).optInt("status") != 2) {
                continue;
            }
            String[] names = ds.getJSONObject(i).optString("goalWay").split("-");
            String[] pos = ds.getJSONObject(i).optString("position").split("\\|");
            for (int k = 0; k < names.length && k < pos.length; k++) {
                String[] lngLat = pos[k].split(",");
                out.put(names[k], lngLat.length == 2 ? lngLat[1] + "," + lngLat[0] : pos[k]);
            }
        }
        return out;
    }
}
