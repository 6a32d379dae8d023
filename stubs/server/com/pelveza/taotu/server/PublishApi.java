// Stands in for the app's backend (see TaoTuServer): publishing and joining tours under /distance.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The destination picker's places (regions with hot destinations and related sights, from dests.json beside
 * this class), publishing a tour into Store.tours and applying to join one (Store.applications).
 */
public class PublishApi {
    private final Store store;
    private final MessageApi messages;
    private final JSONArray regions;

    public PublishApi(Store store, MessageApi messages) throws IOException {
        this.store = store;
        this.messages = messages;
        InputStream in = PublishApi.class.getResourceAsStream("dests.json");
        if (in == null) {
            throw new IOException("dests.json is not on the class path");
        }
        try {
            regions = new JSONArray(new String(TaoTuServer.readAll(in), "UTF-8"));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public void addTo(TaoTuServer s) {
        // ForeignDestFragment (type 1) / ChinaDestFragment (type 2): DestInfoBean {parent, son, touristSize}.
        s.add("/distance/showHotMap", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int type = Integer.parseInt(c.need("type", "缺少类型"));
                JSONArray list = new JSONArray();
                for (int i = 0; i < regions.length(); i++) {
                    JSONObject r = regions.getJSONObject(i);
                    if (r.getInt("type") == type) {
                        list.put(new JSONObject().put("parent", new JSONObject().put("id", r.getInt("id")).put("name", r.getString("name")))
                                .put("son", places(r, "son")).put("touristSize", places(r, "view").length()));
                    }
                }
                return OwnApi.page(list, c);
            }
        });
        // DestMapActivity's drawer: the sights of one region (SonBean).
        s.add("/distance/showView", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int id = Integer.parseInt(c.need("id", "缺少地区"));
                for (int i = 0; i < regions.length(); i++) {
                    if (regions.getJSONObject(i).getInt("id") == id) {
                        return places(regions.getJSONObject(i), "view");
                    }
                }
                throw new Call.Refused("地区不存在");
            }
        });
        // MapSearchActivity: the places of that type whose name holds the words; none gives an empty array.
        s.add("/distance/searchDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int type = Integer.parseInt(c.need("type", "缺少类型"));
                String name = c.need("name", "请输入您需要搜索的目的地").trim();
                JSONArray found = new JSONArray();
                for (int i = 0; i < regions.length(); i++) {
                    JSONObject r = regions.getJSONObject(i);
                    if (r.getInt("type") != type) {
                        continue;
                    }
                    for (String key : new String[]{"son", "view"}) {
                        JSONArray ps = places(r, key);
                        for (int j = 0; j < ps.length(); j++) {
                            JSONObject p = ps.getJSONObject(j);
                            if (p.getString("name").contains(name)) {
                                found.put(p.put("more", r.getString("name")));
                            }
                        }
                    }
                }
                return found;
            }
        });
        s.add("/distance/distanceSave", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return publish(c);
            }
        });
        s.add("/distance/applyDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                apply(c);
                return null;
            }
        });
    }

    /** PublishTourNextActivity parses the answer as a Distance; the tour is kept in that shape with its photos. */
    private JSONObject publish(Call c) throws Exception {
        String start = c.need("startTime", "请输入往返时间");
        String end = c.need("endTime", "请输入往返时间");
        if (start.compareTo(end) > 0) {
            throw new Call.Refused("结束时间不能早于开始时间");
        }
        String goalWay = c.need("goalWay", "请输入目的地");
        String intro = c.need("intro", "请输入介绍内容");
        String resp = c.need("responsibility", "请选择您的担当");
        List<byte[]> photos = c.files.get("iconUpload");
        if (photos == null || photos.isEmpty()) {
            throw new Call.Refused("请上传至少一张照片");
        }
        if (photos.size() > 9) {
            throw new Call.Refused("上传的相片数量最多不能超过9张");
        }
        int min = Integer.parseInt(c.need("minNeedPartnerNum", "请选择人数"));
        int max = Integer.parseInt(c.need("maxNeedPartnerNum", "请选择人数"));
        int id = store.nextId("tour");
        JSONObject tour = new JSONObject().put("id", id).put("coupleNeed", c.param("coupleNeed"))
                .put("tribeId", String.valueOf(9000 + id)).put("startTime", start).put("endTime", end)
                .put("minNeedPartnerNum", min).put("maxNeedPartnerNum", max).put("havePartnerNum", 0)
                .put("payType", Integer.parseInt(c.need("payType", "请选择付费方式"))).put("intro", intro)
                .put("goalWay", goalWay).put("position", c.param("position"))
                .put("locationId", c.param("locationId")).put("local", c.param("local"))
                .put("responsibility", resp).put("shopUser", c.user.shopUser()).put("status", 0)
                .put("createTime", Store.now()).put("updateTime", Store.now());
        com.alibaba.mobileim.conversation.ConversationStore.createTribe(9000 + id, goalWay);
        JSONArray images = new JSONArray();
        for (int i = 0; i < photos.size(); i++) {
            String path = "/upload/distance/" + id + "_" + (i + 1) + ".jpg";
            images.put(new JSONObject().put("id", store.upload(path, photos.get(i)).getInt("id")).put("iconPath", path));
        }
        JSONObject member = new JSONObject().put("shopUserId", c.user.id).put("gender", c.user.ext.optInt("gender"))
                .put("userImg", c.user.ext.optString("userImg")).put("isCommand", 1).put("responsibility", resp);
        JSONObject kept = new JSONObject().put("distance", tour).put("materialInfoList", images)
                .put("shopUserList", new JSONArray().put(member));
        String from = c.param("articleId").isEmpty() ? c.param("distanceId") : c.param("articleId");
        if (!from.isEmpty()) {
            boolean fromTour = c.param("articleId").isEmpty();
            if (fromTour && !store.tours.containsKey(Integer.parseInt(from))) {
                throw new Call.Refused("原行程不存在");
            }
            tour.put("articleId", fromTour ? 0 : Integer.parseInt(from));
            kept.put(fromTour ? "copyDistance" : "originArticle", new JSONArray().put(new JSONObject()
                    .put(fromTour ? "distanceId" : "articleId", Integer.parseInt(from)).put("goalWay", goalWay)));
        }
        store.tours.put(id, kept);
        return tour;
    }

    /** ApplyForJoinActivity: a waiting tour (status 0), or one in progress (1) joined midway. */
    private void apply(Call c) throws Exception {
        JSONObject kept = store.tours.get(Integer.valueOf(c.param("distanceId").isEmpty() ? "-1" : c.param("distanceId")));
        if (kept == null) {
            throw new Call.Refused("行程不存在");
        }
        JSONObject tour = kept.getJSONObject("distance");
        if (tour.getJSONObject("shopUser").getInt("id") == c.user.id) {
            throw new Call.Refused("不能申请加入自己发起的行程");
        }
        if (tour.getInt("status") > 1) {
            throw new Call.Refused("行程已结束");
        }
        String resp = c.need("responsibility", "请至少选择一个担当");
        JSONArray members = kept.getJSONArray("shopUserList");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getInt("shopUserId") == c.user.id) {
                throw new Call.Refused("您已是该行程的成员");
            }
        }
        if (store.group(tour.getInt("id")).contains(c.user.id)) {
            throw new Call.Refused("您已是该行程的成员");
        }
        for (JSONObject a : store.applications.values()) {
            if (a.getInt("distanceId") == tour.getInt("id") && a.getJSONObject("shopUser").getInt("id") == c.user.id
                    && a.getInt("status") == 0) {
                throw new Call.Refused("您已申请过该行程，请等待发起人处理");
            }
        }
        int id = store.nextId("distanceApply");
        JSONObject apply = new JSONObject().put("id", id).put("distanceId", tour.getInt("id"))
                .put("shopUser", c.user.shopUser()).put("msg", c.param("msg")).put("responsibility", resp)
                .put("midway", tour.getInt("status") == 1).put("status", 0)
                .put("goalWay", tour.optString("goalWay")).put("createTime", Store.now());
        store.applications.put(id, apply);
        messages.send(tour.getJSONObject("shopUser").getInt("id"), MessageApi.APPLY, apply, tour.optString("goalWay"));
    }

    /** The region's places with its type (1 foreign, 2 domestic). */
    private static JSONArray places(JSONObject region, String key) throws Exception {
        JSONArray src = region.getJSONArray(key);
        JSONArray out = new JSONArray();
        for (int i = 0; i < src.length(); i++) {
            out.put(new JSONObject(src.getJSONObject(i).toString()).put("type", region.getInt("type")));
        }
        return out;
    }
}
