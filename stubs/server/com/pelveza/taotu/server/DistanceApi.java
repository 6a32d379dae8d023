// Stands in for the app's backend (see TaoTuServer): browsing tours under /distance.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The home list, search, a tour's details, collecting, sharing, comments and similar tours, read from
 * Store.tours. A tour there is kept as {"distance":{Distance bean, shopUser included},
 * "materialInfoList":[{"iconPath":...}], "shopUserList":[GroupMemberInfo]}.
 */
public class DistanceApi {
    /** A tour's comments in the order posted, each {"top":Top,"son":[Son]}. */
    private final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
    private final Map<Integer, Integer> forwards = new HashMap<Integer, Integer>();
    private Store store;

    public void addTo(final TaoTuServer s) {
        store = s.store;
        s.add("/distance/index", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return page(c, newestFirst(null, c));
            }
        });
        s.add("/distance/searchForm", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return page(c, newestFirst(c.param("content").trim(), c));
            }
        });
        s.add("/distance/distanceDetail", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                JSONObject t = tour(c);
                JSONObject d = t.getJSONObject("distance");
                JSONObject o = new JSONObject(t.toString());
                o.getJSONObject("distance").put("shopUser", author(d));
                o.put("shopUserLevel", OwnApi.level(store, store.user(author(d).getInt("id"))));
                // The members: the maker (kept on publish), then the partners with the roles they applied for.
                for (int id : store.partnersOf(d.getInt("id"))) {
                    JSONObject ext = store.user(id).ext;
                    o.getJSONArray("shopUserList").put(new JSONObject().put("shopUserId", id).put("isCommand", 0)
                            .put("gender", ext.optInt("gender")).put("userImg", ext.optString("userImg"))
                            .put("responsibility", roles(d.getInt("id"), id)));
                }
                for (String from : new String[]{"originArticle", "copyDistance"}) {
                    if (!o.has(from)) {
                        o.put(from, new JSONArray());
                    }
                }
                o.put("shareInfo", new JSONObject().put("title", d.optString("goalWay"))
                        .put("des", d.optString("intro")).put("imgUrl", s.shareImage())
                        .put("linkUrl", s.base() + "/distance/" + d.getInt("id")));
                return o;
            }
        });
        s.add("/distance/distanceAboutJudge", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                int id = tour(c).getJSONObject("distance").getInt("id");
                return new JSONObject().put("isAbout", collected(c.user.id).contains(id) ? 1 : 0);
            }
        });
        s.add("/distance/distanceCare", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                if (store.collected(c.user.id).put(tour(c).getJSONObject("distance").getInt("id"), Store.now()) != null) {
                    throw new Call.Refused("已收藏");
                }
                return null;
            }
        });
        s.add("/distance/ditanceCancel", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                if (!collected(c.user.id).remove(tour(c).getJSONObject("distance").getInt("id"))) {
                    throw new Call.Refused("未收藏");
                }
                return null;
            }
        });
        s.add("/distance/forwardSuccess", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                int id = number(c, "id");
                Integer n = forwards.get(id);
                forwards.put(id, n == null ? 1 : n + 1);
                return null;
            }
        });
        s.add("/distance/distanceComment", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                List<JSONObject> all = comments(tour(c).getJSONObject("distance").getInt("id"));
                JSONArray out = new JSONArray();
                int from = number(c, "offset");
                for (int i = from; i < all.size() && i < from + number(c, "max"); i++) {
                    out.put(all.get(i));
                }
                return new JSONObject().put("comment", out);
            }
        });
        s.add("/distance/commentDistance", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                String content = c.need("content", "评论内容不能为空");
                List<JSONObject> all = comments(tour(c).getJSONObject("distance").getInt("id"));
                JSONObject ext = c.user.ext;
                int id = store.nextId("distanceComment");
                if (c.param("disCommentId").isEmpty()) {
                    all.add(0, new JSONObject().put("top", new JSONObject().put("id", id)
                            .put("nickName", ext.optString("nickName")).put("content", content)
                            .put("createTime", Store.now()).put("gender", ext.optInt("gender"))
                            .put("userImg", ext.optString("userImg"))).put("son", new JSONArray()));
                    return null;
                }
                int to = number(c, "disCommentId");
                for (JSONObject cm : all) {
                    JSONObject top = cm.getJSONObject("top");
                    String toName = top.getInt("id") == to ? top.getString("nickName") : null;
                    JSONArray son = cm.getJSONArray("son");
                    for (int i = 0; toName == null && i < son.length(); i++) {
                        if (son.getJSONObject(i).getInt("id") == to) {
                            toName = son.getJSONObject(i).getString("nickName");
                        }
                    }
                    if (toName != null) {
                        son.put(new JSONObject().put("id", id).put("nickName", ext.optString("nickName"))
                                .put("userImg", ext.optString("userImg")).put("content", content)
                                .put("createTime", Store.now()).put("parentDisComId", to)
                                .put("topDistanceCommentId", top.getInt("id")).put("parentDisComName", toName));
                        return null;
                    }
                }
                throw new Call.Refused("评论不存在");
            }
        });
        s.add("/distance/sameDistanceNumber", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                return similar(tour(c)).size();
            }
        });
        s.add("/distance/sameDistanceList", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                List<JSONObject> same = similar(tour(c));
                JSONArray out = new JSONArray();
                int from = number(c, "offset");
                for (int i = from; i < same.size() && i < from + number(c, "max"); i++) {
                    out.put(same.get(i));
                }
                return new JSONObject().put("sameDistanceList", out);
            }
        });
        s.add("/distance/onesDistance", new TaoTuServer.Endpoint() {
            public Object handle(Call c) throws Exception {
                int owner = number(c, "shopUserId");
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject t : newestFirst(null, c)) {
                    if (t.getJSONObject("distance").getJSONObject("shopUser").getInt("id") == owner) {
                        list.add(t);
                    }
                }
                JSONArray out = new JSONArray();
                int from = number(c, "offset");
                for (int i = from; i < list.size() && i < from + number(c, "max"); i++) {
                    JSONObject d = list.get(i).getJSONObject("distance");
                    out.put(new JSONObject().put("distance", d.put("shopUser", author(d)))
                            .put("like", collectors(d.getInt("id"))).put("commentNum", comments(d.getInt("id")).size())
                            .put("materialInfoList", list.get(i).optJSONArray("materialInfoList")));
                }
                return out;
            }
        });
    }

    /** The tours (a keyword: those whose destinations or text hold it), newest first. */
    private List<JSONObject> newestFirst(String keyword, Call c) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject t : store.tours.values()) {
            JSONObject d = t.getJSONObject("distance");
            if (keyword == null || (!keyword.isEmpty() && (d.optString("goalWay").contains(keyword)
                    || d.optString("intro").contains(keyword)))) {
                list.add(0, t);
            }
        }
        return list;
    }

    /** One page of index items {"distance","MaterialInfo","isAbout"} under "distance". */
    private JSONObject page(Call c, List<JSONObject> tours) throws Exception {
        int from = c.param("offset").isEmpty() ? 0 : number(c, "offset");
        int max = c.param("max").isEmpty() ? 20 : number(c, "max");
        JSONArray out = new JSONArray();
        for (int i = from; i < tours.size() && i < from + max; i++) {
            JSONObject d = tours.get(i).getJSONObject("distance");
            d.put("shopUser", author(d));
            out.put(new JSONObject().put("distance", d)
                    .put("MaterialInfo", tours.get(i).optJSONArray("materialInfoList"))
                    .put("isAbout", collected(c.user.id).contains(d.getInt("id")) ? 1 : 0));
        }
        return new JSONObject().put("distance", out);
    }

    /** Tours of other users that share a destination with this one, as SameDistance. */
    private List<JSONObject> similar(JSONObject tour) throws Exception {
        JSONObject d = tour.getJSONObject("distance");
        Set<String> goals = new HashSet<String>();
        for (String g : d.optString("goalWay").split("-")) {
            goals.add(g);
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : store.tours.values()) {
            JSONObject o = t.getJSONObject("distance");
            String[] their = o.optString("goalWay").split("-");
            int match = 0;
            for (String g : their) {
                match += goals.contains(g) ? 1 : 0;
            }
            if (o.getInt("id") != d.getInt("id") && match > 0) {
                out.add(0, new JSONObject().put("distance", o.put("shopUser", author(o)))
                        .put("images", t.optJSONArray("materialInfoList"))
                        .put("matchGoalWayPercent", match * 100 / their.length)
                        .put("matchDays", 0).put("startTime", o.optString("startTime"))
                        .put("endTime", o.optString("endTime")));
            }
        }
        return out;
    }

    /** The roles (responsibility) of the user's agreed application to the tour. */
    private String roles(int tourId, int userId) throws Exception {
        String roles = "";
        for (JSONObject a : store.applications.values()) {
            if (a.getInt("distanceId") == tourId && a.getJSONObject("shopUser").getInt("id") == userId && a.getInt("status") == 3) {
                roles = a.getString("responsibility");
            }
        }
        return roles;
    }

    /** The author as the app's ShopUser, with the profile as it is now. */
    private JSONObject author(JSONObject distance) throws Exception {
        Store.User u = store.user(distance.getJSONObject("shopUser").getInt("id"));
        return u == null ? distance.getJSONObject("shopUser") : u.shopUser();
    }

    private JSONObject tour(Call c) {
        JSONObject t = store.tours.get(number(c, "distanceId"));
        if (t == null) {
            throw new Call.Refused("线路已删除");
        }
        return t;
    }

    static int number(Call c, String key) {
        try {
            return Integer.parseInt(c.param(key).trim());
        } catch (NumberFormatException e) {
            throw new Call.Refused("参数错误: " + key);
        }
    }

    Set<Integer> collected(int userId) {
        return store.collected(userId).keySet();
    }

    private int collectors(int tourId) {
        int n = 0;
        for (Map<Integer, String> ids : store.collectedTours.values()) {
            n += ids.containsKey(tourId) ? 1 : 0;
        }
        return n;
    }

    private List<JSONObject> comments(int tourId) {
        List<JSONObject> list = comments.get(tourId);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            comments.put(tourId, list);
        }
        return list;
    }
}
