package com.pelveza.taotu.server;

import com.pelveza.taotu.AppServer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tours for issue 15's tests, put into the server's Store.tours in the shape the app's Distance bean parses
 * (publishing a tour is another area's job), each with its IM tribe.
 */
public final class Tours15 {

    private Tours15() {
    }

    public static Store store() {
        return AppServer.server.store;
    }

    /** A waiting tour made by the user with this phone, for up to 3 partners; returns it. */
    public static JSONObject add(String makerPhone, String goalWay) throws Exception {
        Store store = store();
        int id = store.nextId("tour");
        JSONObject tour = new JSONObject().put("id", id).put("tribeId", String.valueOf(9000 + id))
                .put("goalWay", goalWay).put("intro", "一起去" + goalWay).put("startTime", "2027-01-01")
                .put("endTime", "2027-01-05").put("minNeedPartnerNum", 1).put("maxNeedPartnerNum", 3)
                .put("havePartnerNum", 0).put("status", 0).put("position", goalWay)
                .put("shopUser", store.userByPhone(makerPhone).shopUser()).put("createTime", Store.now());
        store.tours.put(id, new JSONObject().put("distance", tour).put("materialInfoList", new JSONArray())
                .put("shopUserList", new JSONArray()));
        return tour;
    }

    /** The user with this phone joins the tour's group (as an agreed application does). */
    public static void join(JSONObject tour, String phone) throws Exception {
        store().partnersOf(tour.getInt("id")).add(store().userByPhone(phone).id);
        tour.put("havePartnerNum", tour.getInt("havePartnerNum") + 1);
    }

    public static int id(String phone) {
        return store().userByPhone(phone).id;
    }
}
