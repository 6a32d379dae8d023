// Stands in for the app's backend (see TaoTuServer): service messages, the handling of applications, evaluations, IM users.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Service messages (the app's ApplyMessage: id, type, createTime, goalWay, target) that events make: an
 * application (2, to the tour's maker), its answer (3, to the applicant), a recommendation after a refusal
 * (5), a tour's end (4, to its partners, who rate its maker). Evaluations are ShopUserComment.
 */
public class MessageApi {
    static final int APPLY = 2;
    static final int RESULT = 3;
    static final int LINE_END = 4;
    static final int RECOMMEND = 5;

    private final Store store;
    private final CommonApi tagNames;
    private final Map<Integer, JSONObject> messages = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, Integer> receivers = new LinkedHashMap<Integer, Integer>();
    /** Evaluations: the rated user's id, the rater's id, the tour's id, the ShopUserComment. */
    private final List<Object[]> evaluations = new ArrayList<Object[]>();

    public MessageApi(Store store, CommonApi tags) {
        this.store = store;
        this.tagNames = tags;
    }

    /** The evaluations (ShopUserComment) of a user, in the order given. */
    List<JSONObject> evaluationsOf(int userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object[] e : evaluations) {
            if ((Integer) e[0] == userId) {
                list.add((JSONObject) e[3]);
            }
        }
        return list;
    }

    /** Sends a service message of this type to the user; target is kept live (an application's status shows). */
    void send(int userId, int type, JSONObject target, String goalWay) throws Exception {
        int id = store.nextId("pushMessage");
        messages.put(id, new JSONObject().put("id", id).put("type", type).put("createTime", Store.now())
                .put("goalWay", goalWay).put("target", target));
        receivers.put(id, userId);
    }

    public void addTo(final TaoTuServer s) {
        s.add("/distance/applyDisList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<JSONObject> mine = new ArrayList<JSONObject>();
                for (Map.Entry<Integer, JSONObject> m : messages.entrySet()) {
                    if (receivers.get(m.getKey()) == c.user.id) {
                        mine.add(0, m.getValue());
                    }
                }
                return OwnApi.page(new JSONArray(mine), c);
            }
        });
        s.add("/distance/deletePushMessage", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                int id = (int) BillApi.number(c.param("id"));
                Integer to = receivers.get(id);
                if (to == null || to != c.user.id) {
                    throw new Call.Refused("消息不存在");
                }
                messages.remove(id);
                receivers.remove(id);
                return null;
            }
        });
        s.add("/distance/handleApply", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject apply = store.applications.get((int) BillApi.number(c.param("distanceApplyId")));
                JSONObject tour = apply == null ? null : store.tour(apply.getInt("distanceId"));
                if (tour == null || tour.getJSONObject("shopUser").getInt("id") != c.user.id) {
                    throw new Call.Refused("申请不存在");
                }
                int status = (int) BillApi.number(c.param("status"));
                if (status < 1 || status > 3) {
                    throw new Call.Refused("参数不正确");
                }
                if (apply.getInt("status") != 0) {
                    throw new Call.Refused("该申请已处理");
                }
                int applicant = apply.getJSONObject("shopUser").getInt("id");
                if (status == 3) {
                    int max = tour.optInt("maxNeedPartnerNum");
                    if (max > 0 && tour.optInt("havePartnerNum") >= max) {
                        throw new Call.Refused("该行程人数已满");
                    }
                    store.partnersOf(tour.getInt("id")).add(applicant);
                    tour.put("havePartnerNum", tour.optInt("havePartnerNum") + 1);
                }
                apply.put("status", status);
                if (status != 1) {
                    send(applicant, RESULT, apply, tour.optString("goalWay"));
                }
                if (status == 2) {
                    send(applicant, RECOMMEND, tour, tour.optString("goalWay"));
                }
                return null;
            }
        });
        s.add("/distance/distanceOverComment", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int tourId = (int) BillApi.number(c.param("distanceId"));
                int rated = (int) BillApi.number(c.param("shopUserId"));
                JSONObject tour = store.tour(tourId);
                List<Integer> group = store.group(tourId);
                if (tour == null || !group.contains(c.user.id) || !group.contains(rated) || rated == c.user.id) {
                    throw new Call.Refused("行程不存在");
                }
                if (tour.optInt("status") != 2) {
                    throw new Call.Refused("行程尚未结束");
                }
                for (Object[] e : evaluations) {
                    if ((Integer) e[0] == rated && (Integer) e[1] == c.user.id && (Integer) e[2] == tourId) {
                        throw new Call.Refused("您已经评价过了");
                    }
                }
                int stars = (int) BillApi.number(c.need("starLevel", "请评分"));
                String[] tags = c.need("tagIds", "请选择标签").split(",");
                if (stars < 1 || stars > 5 || tags.length > 3) {
                    throw new Call.Refused("评价不正确");
                }
                StringBuilder names = new StringBuilder();
                for (String t : tags) {
                    names.append(names.length() == 0 ? "" : ",").append(tagNames.name(t));
                }
                JSONObject ext = c.user.ext;
                JSONObject comment = new JSONObject().put("gender", ext.optInt("gender"))
                        .put("userImg", ext.optString("userImg")).put("nickName", ext.optString("nickName"))
                        .put("createTime", Store.now()).put("content", c.param("content"))
                        .put("personTag", names.toString()).put("starLevel", stars);
                evaluations.add(new Object[]{rated, c.user.id, tourId, comment});
                return null;
            }
        });
        s.add("/userCenter/onesComment", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int userId = (int) BillApi.number(c.param("shopUserId"));
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject e : evaluationsOf(userId)) {
                    list.add(0, new JSONObject().put("shopUserComment", e));
                }
                return OwnApi.page(new JSONArray(list), c);
            }
        });
        s.add("/baiChuan/getUsersByBaiUid", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                String bcUid = c.param("bcUid");
                Store.User u = bcUid.startsWith("taotu") ? store.user((int) BillApi.number(bcUid.substring(5))) : null;
                if (u == null) {
                    throw new Call.Refused("用户不存在");
                }
                return u.ext;
            }
        });
    }
}
