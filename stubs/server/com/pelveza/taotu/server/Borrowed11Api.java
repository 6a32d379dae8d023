// Stands in for the app's backend (see TaoTuServer): the tour-reading endpoints the publish and join jobs pass
// through (owned by issue 10; the merge replaces this class by its DistanceApi). Reads Store.tours.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The home list (index), one tour (distanceDetail) and the tours sharing its places (sameDistanceList). */
public class Borrowed11Api {
    private final Store store;

    public Borrowed11Api(Store store) {
        this.store = store;
    }

    public void addTo(TaoTuServer s) {
        // TaotuTourFragment: obj.distance = [{distance, MaterialInfo, isAbout}], newest first.
        s.add("/distance/index", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<JSONObject> tours = new ArrayList<JSONObject>(store.tours.values());
                Collections.reverse(tours);
                int offset = c.param("offset").isEmpty() ? 0 : Integer.parseInt(c.param("offset"));
                JSONArray list = new JSONArray();
                for (int i = offset; i < tours.size() && i < offset + 20; i++) {
                    list.put(new JSONObject().put("distance", tours.get(i))
                            .put("MaterialInfo", tours.get(i).getJSONArray("materialInfoList")).put("isAbout", 0));
                }
                return new JSONObject().put("distance", list);
            }
        });
        // WaitingTourDetailsActivity / PublishTourSuccessActivity.
        s.add("/distance/distanceDetail", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject t = tour(c);
                JSONObject d = new JSONObject().put("distance", t)
                        .put("materialInfoList", t.getJSONArray("materialInfoList"))
                        .put("shopUserList", t.getJSONArray("shopUserList"))
                        .put("shareInfo", new JSONObject().put("title", t.getString("goalWay"))
                                .put("des", t.getString("intro")).put("imgUrl", "").put("linkUrl", ""));
                // The details screen reads the first of each (none: an empty array).
                for (String key : new String[]{"originArticle", "copyDistance"}) {
                    d.put(key, t.has(key) ? t.getJSONArray(key) : new JSONArray());
                }
                return d;
            }
        });
        // obj.sameDistanceList = [SameDistance {distance, images, matchGoalWayPercent, matchDays, startTime, endTime}].
        s.add("/distance/sameDistanceList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject t = tour(c);
                List<String> places = Arrays.asList(t.getString("goalWay").split("-"));
                JSONArray list = new JSONArray();
                for (JSONObject o : store.tours.values()) {
                    if (o.getInt("id") == t.getInt("id") || o.getInt("status") > 0) {
                        continue;
                    }
                    int same = 0;
                    for (String p : o.getString("goalWay").split("-")) {
                        same += places.contains(p) ? 1 : 0;
                    }
                    if (same > 0) {
                        list.put(new JSONObject().put("distance", o).put("images", o.getJSONArray("materialInfoList"))
                                .put("matchGoalWayPercent", same * 100 / places.size()).put("matchDays", 0)
                                .put("startTime", o.getString("startTime")).put("endTime", o.getString("endTime")));
                    }
                }
                return new JSONObject().put("sameDistanceList", list);
            }
        });
    }

    private JSONObject tour(Call c) {
        String id = c.param("distanceId");
        JSONObject t = id.isEmpty() ? null : store.tours.get(Integer.valueOf(id));
        if (t == null) {
            throw new Call.Refused("行程不存在");
        }
        return t;
    }
}
