// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the statuses' screens call.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Borrowed by issue 12 (statuses) from the owners of tours browse (#10) and articles (#14), on Store's
 * shared data; the merge replaces it with theirs: follow/unfollow/judge, userSimple, getUserInfo,
 * getBaiChuanUserUid, onesDistance and the articles of one user.
 */
public class Borrowed12Api {
    private final Store store;

    public Borrowed12Api(Store store) {
        this.store = store;
    }

    public void addTo(TaoTuServer s) {
        s.add("/userCenter/careAboutPerson", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                int id = other(c).id;
                if (id == c.user.id) {
                    throw new Call.Refused("不能关注自己");
                }
                store.followed(c.user.id).add(id);
                return null;
            }
        });
        s.add("/userCenter/cancelAboutPerson", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                store.followed(c.user.id).remove(other(c).id);
                return null;
            }
        });
        s.add("/userCenter/judgeAboutPerson", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                return store.followed(c.user.id).contains(other(c).id) ? 1 : 0;
            }
        });
        s.add("/user/userSimple", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Store.User u = other(c);
                return new JSONObject().put("id", u.id).put("nickName", u.ext.optString("nickName"))
                        .put("authFlags", store.experts.contains(u.id) ? 1 : 0);
            }
        });
        s.add("/userCenter/getUserInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Store.User u = store.user(StatesApi.num(c.param("userId"), -1));
                if (u == null) {
                    throw new Call.Refused("用户不存在");
                }
                int followers = 0;
                for (java.util.Set<Integer> f : store.follows.values()) {
                    followers += f.contains(u.id) ? 1 : 0;
                }
                JSONObject ext = new JSONObject(u.ext.toString()).put("followNum", followers);
                return new JSONObject().put("shopUserExt", ext).put("playedPart", 0);
            }
        });
        s.add("/userCenter/getBaiChuanUserUid", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return other(c).oauth().getString("bcUid");
            }
        });
        s.add("/distance/onesDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int owner = other(c).id;
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject t : store.tours.values()) {
                    JSONObject d = t.has("distance") ? t.getJSONObject("distance") : t;
                    JSONObject by = d.optJSONObject("shopUser");
                    if (by != null && by.optInt("id") == owner) {
                        list.add(0, t.has("distance") ? t : new JSONObject().put("distance", d));
                    }
                }
                int offset = Math.max(0, StatesApi.num(c.param("offset"), 0));
                JSONArray out = new JSONArray();
                for (int i = offset; i < list.size() && out.length() < 20; i++) {
                    out.put(list.get(i));
                }
                return out;
            }
        });
        // Articles are the editors' (#14 keeps them); a user has written none here.
        s.add("/distance/articleListJson", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                return new JSONArray();
            }
        });
    }

    private Store.User other(Call c) {
        Store.User u = store.user(StatesApi.num(c.param("shopUserId"), -1));
        if (u == null) {
            throw new Call.Refused("用户不存在");
        }
        return u;
    }
}
