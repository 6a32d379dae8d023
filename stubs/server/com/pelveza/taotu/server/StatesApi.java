// Stands in for the app's backend (see TaoTuServer): statuses ("dynamics"), their likes and comments.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The status endpoints of the feed (MasterStatesFragment), a status (StateDetailsActivity), posting
 * (EditStatesActivity) and one's statuses (OnesStatesFragment, OwnStatesActivity), shaped for the beans
 * StatesInfoBean/StatesDetailsBean and the comment beans Comment/Top/Son.
 */
public class StatesApi {
    /** The statuses of the server started last in this JVM: tests reach its data through it. */
    public static StatesApi current;

    final Store store;
    /** Statuses in the order they were posted; each keeps its likers and comments beside the bean's fields. */
    private final List<Status> states = new ArrayList<Status>();

    private static class Status {
        final JSONObject json;
        final Set<Integer> likers = new HashSet<Integer>();
        /** Comments as Comment beans: {top, son[]}. */
        final List<JSONObject> comments = new ArrayList<JSONObject>();

        Status(JSONObject json) {
            this.json = json;
        }

        int id() {
            return json.optInt("id");
        }
    }

    public StatesApi(Store store) {
        this.store = store;
        current = this;
    }

    public Store store() {
        return store;
    }

    public void addTo(TaoTuServer s) {
        s.add("/fapi/distanceV2/indexDynamics", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                // loadDistanceStates sends distanceId: the statuses linked to that route.
                int distanceId = QuestionApi.number(c.param("distanceId"), 0);
                List<Status> list = new ArrayList<Status>();
                for (Status st : states) {
                    if (distanceId <= 0 || st.json.optInt("distanceId") == distanceId) {
                        list.add(st);
                    }
                }
                return page(list, c);
            }
        });
        s.add("/fapi/userCenter/onesDynamics", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int owner = QuestionApi.number(c.need("shopUserId", "用户不存在"), -1);
                List<Status> list = new ArrayList<Status>();
                for (Status st : states) {
                    if (st.json.optInt("shopUserId") == owner) {
                        list.add(st);
                    }
                }
                return page(list, c);
            }
        });
        s.add("/fapi/distanceV2/dynamicsDetail", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Status st = known(c);
                st.json.put("viewNum", st.json.optInt("viewNum") + 1);
                String icon = c.user.ext.optString("userImg");
                String views = st.json.optString("lastViewIcons");
                if (icon.length() > 0 && !("," + views + ",").contains("," + icon + ",")) {
                    st.json.put("lastViewIcons", views.length() == 0 ? icon : views + "," + icon);
                }
                return row(st, c.user).put("like", st.likers.contains(c.user.id))
                        .put("follow", store.followed(c.user.id).contains(st.json.optInt("shopUserId")));
            }
        });
        s.add("/fapi/distanceV2/dynamicsGood", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Status st = known(c);
                // A second tap takes the like back: 1 liked, 0 unliked.
                boolean liked = st.likers.add(c.user.id);
                if (!liked) {
                    st.likers.remove(c.user.id);
                }
                st.json.put("goodsNum", st.likers.size());
                return liked ? 1 : 0;
            }
        });
        s.add("/fapi/distanceV2/commentList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Status st = known(c);
                int offset = Math.max(0, QuestionApi.number(c.param("offset"), 0));
                int max = QuestionApi.number(c.param("max"), 20);
                JSONArray out = new JSONArray();
                for (int i = offset; i < st.comments.size() && out.length() < max; i++) {
                    out.put(st.comments.get(i));
                }
                return out;
            }
        });
        s.add("/fapi/distanceV2/dynamicsComment", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Status st = known(c);
                String content = c.need("content", "评论内容不能为空");
                String name = c.user.ext.optString("nickName");
                String img = c.user.ext.optString("userImg");
                int id = store.nextId("statesComment");
                String reply = c.param("commentId");
                if (reply.isEmpty()) {
                    JSONObject top = new JSONObject().put("id", id).put("nickName", name).put("content", content)
                            .put("createTime", Store.now()).put("gender", c.user.ext.optInt("gender")).put("userImg", img);
                    st.comments.add(new JSONObject().put("top", top).put("son", new JSONArray()));
                } else {
                    // A reply to a comment or to one of its replies goes under that comment.
                    int to = QuestionApi.number(reply, -1);
                    JSONObject parent = null;
                    JSONObject comment = null;
                    for (JSONObject cm : st.comments) {
                        if (cm.getJSONObject("top").optInt("id") == to) {
                            parent = cm.getJSONObject("top");
                        }
                        JSONArray sons = cm.getJSONArray("son");
                        for (int i = 0; parent == null && i < sons.length(); i++) {
                            if (sons.getJSONObject(i).optInt("id") == to) {
                                parent = sons.getJSONObject(i);
                            }
                        }
                        if (parent != null) {
                            comment = cm;
                            break;
                        }
                    }
                    if (comment == null) {
                        throw new Call.Refused("评论不存在");
                    }
                    comment.getJSONArray("son").put(new JSONObject().put("id", id).put("nickName", name)
                            .put("userImg", img).put("content", content).put("createTime", Store.now())
                            .put("parentDisComId", to).put("parentDisComName", parent.optString("nickName"))
                            .put("topDistanceCommentId", comment.getJSONObject("top").optInt("id")));
                }
                st.json.put("commentNum", st.json.optInt("commentNum") + 1);
                return null;
            }
        });
        s.add("/fapi/userCenter/publicDynamics", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                String content = c.need("content", "请输入介绍内容");
                String place = c.need("place", "请检查您的定位位置是否正确");
                int distanceId = QuestionApi.number(c.param("distanceId"), 0);
                if (distanceId > 0 && !store.tours.containsKey(distanceId)) {
                    throw new Call.Refused("线路不存在");
                }
                List<byte[]> images = c.files.get("images");
                if (images != null && images.size() > 9) {
                    throw new Call.Refused("上传的相片数量最多不能超过9张");
                }
                int id = post(c.user, content, place, distanceId, images);
                return new JSONObject().put("id", id);
            }
        });
        s.add("/fapi/userCenter/delDyn", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Status st = known(c);
                if (st.json.optInt("shopUserId") != c.user.id) {
                    throw new Call.Refused("只能删除自己的动态");
                }
                states.remove(st);
                return null;
            }
        });
        // EditStatesActivity and RelateDistanceActivity: my routes, newest first, each as {distance}.
        s.add("/userCenter/myDistanceSort", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<JSONObject> mine = new ArrayList<JSONObject>();
                for (JSONObject t : store.tours.values()) {
                    JSONObject d = t.has("distance") ? t.getJSONObject("distance") : t;
                    JSONObject owner = d.optJSONObject("shopUser");
                    if (owner != null && owner.optInt("id") == c.user.id) {
                        mine.add(0, new JSONObject().put("distance", d));
                    }
                }
                int offset = Math.max(0, QuestionApi.number(c.param("offset"), 0));
                int max = QuestionApi.number(c.param("max"), 20);
                JSONArray out = new JSONArray();
                for (int i = offset; i < mine.size() && out.length() < max; i++) {
                    out.put(mine.get(i));
                }
                return out;
            }
        });
    }

    /** Stores a status of the user with the given number of photos, and returns its id. */
    public int post(Store.User u, String content, String place, int distanceId, List<byte[]> images) throws Exception {
        int id = store.nextId("states");
        JSONArray pics = new JSONArray();
        for (int i = 0; images != null && i < images.size(); i++) {
            pics.put(store.upload("/upload/states/" + id + "_" + i + ".jpg", images.get(i)));
        }
        states.add(new Status(new JSONObject().put("id", id).put("shopUserId", u.id).put("distanceId", distanceId)
                .put("content", content).put("place", place).put("createTime", Store.now())
                .put("commentNum", 0).put("goodsNum", 0).put("viewNum", 0).put("lastViewIcons", "").put("pics", pics)));
        return id;
    }

    /** The bean's fields, the author's as they are now. */
    private JSONObject row(Status st, Store.User viewer) throws Exception {
        JSONObject o = new JSONObject(st.json.toString());
        Store.User author = store.user(o.optInt("shopUserId"));
        if (author != null) {
            o.put("shopUserName", author.ext.optString("nickName")).put("shopUserIcon", author.ext.optString("userImg"))
                    .put("gender", author.ext.optInt("gender"))
                    .put("authFlags", store.experts.contains(author.id) ? 1 : 0)
                    .put("userTags", "");
        }
        return o;
    }

    /** Newest first, from offset, at most max. */
    private JSONArray page(List<Status> list, Call c) throws Exception {
        int offset = Math.max(0, QuestionApi.number(c.param("offset"), 0));
        int max = QuestionApi.number(c.param("max"), 20);
        JSONArray out = new JSONArray();
        for (int i = list.size() - 1 - offset; i >= 0 && out.length() < max; i--) {
            out.put(row(list.get(i), c.user));
        }
        return out;
    }

    private Status known(Call c) {
        int id = QuestionApi.number(c.need("id", "动态不存在"), -1);
        for (Status st : states) {
            if (st.id() == id) {
                return st;
            }
        }
        throw new Call.Refused("动态不存在");
    }
}
