// Stands in for the app's backend (see TaoTuServer): the experts ("daren") under /fapi/distanceV2.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The experts' list (bean DarenBean) and an expert's header (MasterDetailsActivity), from Store.experts. */
public class DarenApi {
    private final Store store;
    private final QuestionApi questions;

    public DarenApi(Store store, QuestionApi questions) {
        this.store = store;
        this.questions = questions;
    }

    public void addTo(TaoTuServer s) {
        s.add("/fapi/distanceV2/darenList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<Integer> ids = new ArrayList<Integer>(store.experts);
                java.util.Collections.sort(ids);
                int offset = Math.max(0, QuestionApi.number(c.param("offset"), 0));
                int max = QuestionApi.number(c.param("max"), 20);
                JSONArray out = new JSONArray();
                for (int i = offset; i < ids.size() && out.length() < max; i++) {
                    Store.User u = store.user(ids.get(i));
                    out.put(new JSONObject().put("refId", u.id).put("name", u.ext.optString("nickName"))
                            .put("gender", u.ext.optInt("gender")).put("userImg", u.ext.optString("userImg"))
                            .put("intro", u.ext.optString("intro")).put("authFlags", 1).put("tags", tags(u.id))
                            .put("replyNum", answers(u.id)).put("followNum", followers(store, u.id))
                            .put("isFollow", store.followed(c.user.id).contains(u.id)));
                }
                return out;
            }
        });
        s.add("/fapi/distanceV2/drInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Store.User u = store.user(QuestionApi.number(c.param("shopUserId"), -1));
                if (u == null) {
                    throw new Call.Refused("用户不存在");
                }
                return new JSONObject().put("authFlags", store.experts.contains(u.id) ? 1 : 0)
                        .put("replyNum", answers(u.id)).put("tags", tags(u.id));
            }
        });
    }

    /** The expert tags chosen at certification. */
    private String tags(int id) {
        JSONObject a = store.certifications.get(id);
        return a == null ? "" : a.optString("tags");
    }

    /** How many answers this user gave to questions. */
    private int answers(int id) {
        int n = 0;
        for (QuestionApi.Reply r : questions.replies.values()) {
            n += r.parentId == 0 && r.userId == id ? 1 : 0;
        }
        return n;
    }

    /** How many users follow this one. */
    static int followers(Store store, int id) {
        int n = 0;
        for (java.util.Set<Integer> f : store.follows.values()) {
            n += f.contains(id) ? 1 : 0;
        }
        return n;
    }
}
