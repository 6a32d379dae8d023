// Stands in for the app's backend (see TaoTuServer): its in-memory data, kept while the server runs.
package com.pelveza.taotu.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Users, pending check codes and login sessions. The server answers one request at a time (one
 * dispatcher thread), so nothing here is locked.
 */
public class Store {

    /** One account, shaped for the app's beans ShopUser, ShopUserExt and ShopUserOauth. */
    public static class User {
        public final int id;
        public final String phone;
        public String pwd;
        public final String createTime;
        /** The ShopUserExt fields, kept as the app reads them. */
        public final JSONObject ext = new JSONObject();
        public String clientKey;
        public String deviceToken;

        User(int id, String phone, String pwd) throws JSONException {
            this.id = id;
            this.phone = phone;
            this.pwd = pwd;
            this.createTime = now();
            ext.put("id", id);
            ext.put("shopUserId", id);
            ext.put("nickName", "淘友" + phone.substring(Math.max(0, phone.length() - 4)));
            ext.put("gender", 1);
            ext.put("age", 0);
            ext.put("intro", "");
            ext.put("comefrom", "");
            ext.put("perTag", "");
            ext.put("createTime", createTime);
        }

        /** ShopUser: id, phone and its shopUserExt. */
        public JSONObject shopUser() throws JSONException {
            return new JSONObject().put("id", id).put("phone", phone)
                    .put("createTime", createTime).put("shopUserExt", ext);
        }

        /** ShopUserOauth: bcUid is the IM account the app logs in with. */
        public JSONObject oauth() throws JSONException {
            return new JSONObject().put("id", id).put("shopUserId", id)
                    .put("bcUid", "taotu" + id).put("createTime", createTime);
        }

        /** Gives the IM service this user's nickname and avatar, as the IM account shows them. */
        public void imProfile() {
            com.alibaba.mobileim.contact.ContactStore.keepProfile("taotu" + id, ext.optString("nickName"),
                    ext.optString("userImg", null));
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> byPhone = new HashMap<String, User>();
    private final Map<Integer, User> byId = new HashMap<Integer, User>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, User> sessions = new HashMap<String, User>();
    private int nextUserId = 1;

    // --- Data that several areas read and write (each area keeps the rest in its own *Api class) ---------

    /** Tours by id, as the app's beans parse them (written on publish): {"distance":{bean Distance, its
     *  shopUser {"id":...} included}, "materialInfoList":[{"iconPath":...}], "shopUserList":[GroupMemberInfo]}. */
    public final Map<Integer, JSONObject> tours = new LinkedHashMap<Integer, JSONObject>();
    /** Who follows whom: a user's id to the ids of the users they follow. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<Integer, Set<Integer>>();
    /** The ids of the users who are experts (daren): those whose certification the staff approved. */
    public final Set<Integer> experts = new HashSet<Integer>();
    /** Expert applications by user id: applyName, codeInfo, codeType, tags, status (0 applied, 1 approved). */
    public final Map<Integer, JSONObject> certifications = new HashMap<Integer, JSONObject>();
    /** Wallet balances in yuan, by user id (none: 0). */
    public final Map<Integer, Double> balances = new HashMap<Integer, Double>();
    /** The photos one can open, collect and like (bean MaterialInfo), by id: photos.json's and those uploaded. */
    public final Map<Integer, JSONObject> photos = new LinkedHashMap<Integer, JSONObject>();
    /** The bytes of the images the app uploaded, by the path handed out for them. */
    public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private final Map<String, Integer> nextIds = new HashMap<String, Integer>();

    /** Keeps an uploaded image under its path, as a new photo (bean MaterialInfo), and returns that photo. */
    public JSONObject upload(String path, byte[] bytes) throws JSONException {
        uploads.put(path, bytes);
        JSONObject photo = new JSONObject().put("id", photos.size() + 1).put("type", 0).put("iconPath", path)
                .put("bigPath", path).put("des", "").put("title", "");
        photos.put(photo.getInt("id"), photo);
        return photo;
    }

    /** The next id of a kind of record ("tour", "states", ...), from 1. */
    public int nextId(String kind) {
        Integer id = nextIds.get(kind);
        id = id == null ? 1 : id + 1;
        nextIds.put(kind, id);
        return id;
    }

    /** The "distance" object of a tour, or null when there is none with this id. */
    public JSONObject tour(int id) {
        JSONObject t = tours.get(id);
        return t == null ? null : t.optJSONObject("distance");
    }

    /** The "distance" objects of all tours, in the order published. */
    public java.util.List<JSONObject> distances() {
        java.util.List<JSONObject> list = new java.util.ArrayList<JSONObject>();
        for (JSONObject t : tours.values()) {
            list.add(t.optJSONObject("distance"));
        }
        return list;
    }

    /** The ids a user follows (a live set). */
    public Set<Integer> followed(int userId) {
        Set<Integer> ids = follows.get(userId);
        if (ids == null) {
            ids = new HashSet<Integer>();
            follows.put(userId, ids);
        }
        return ids;
    }

    public User userByPhone(String phone) {
        return byPhone.get(phone);
    }

    public User user(int id) {
        return byId.get(id);
    }

    public User addUser(String phone, String pwd) throws JSONException {
        User u = new User(nextUserId++, phone, pwd);
        byPhone.put(phone, u);
        byId.put(u.id, u);
        return u;
    }

    /** Makes a 6-digit check code for one purpose ("register", "reset") and prints it (no SMS gateway here). */
    public String newCode(String purpose, String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[TaoTuServer] check code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the one sent for this phone and purpose; it is then used up. */
    public boolean takeCode(String purpose, String phone, String code) {
        String key = purpose + ":" + phone;
        if (code == null || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    public String newSession(User u) {
        String id = token();
        sessions.put(id, u);
        return id;
    }

    /** The logged-in user of a JSESSIONID, or null. */
    public User session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        return sb.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // --- The Me screens -----------------------------------------------------------------------------

    /** The tours a user collected (distanceCare), tour id to the time, in order: My collection lists them. */
    public final Map<Integer, LinkedHashMap<Integer, String>> collectedTours = new HashMap<Integer, LinkedHashMap<Integer, String>>();

    /** The tours a user collected (a live map). */
    public LinkedHashMap<Integer, String> collected(int userId) {
        LinkedHashMap<Integer, String> m = collectedTours.get(userId);
        if (m == null) {
            m = new LinkedHashMap<Integer, String>();
            collectedTours.put(userId, m);
        }
        return m;
    }

    // --- Messages: applications to join tours and the tours' groups --------------------------------

    /** Applications to join a tour, by id, shaped as the app's DistanceApply (status 0 waiting, 1 ignored, 2 refused, 3 agreed). */
    public final Map<Integer, JSONObject> applications = new LinkedHashMap<Integer, JSONObject>();
    /** The partners who joined each tour's group (its maker not counted), by tour id. */
    public final Map<Integer, Set<Integer>> partners = new HashMap<Integer, Set<Integer>>();

    /** The partners of a tour (a live set). */
    public Set<Integer> partnersOf(int tourId) {
        Set<Integer> ids = partners.get(tourId);
        if (ids == null) {
            ids = new java.util.LinkedHashSet<Integer>();
            partners.put(tourId, ids);
        }
        return ids;
    }

    /** A tour's group: its maker first, then the partners who joined. */
    public java.util.List<Integer> group(int tourId) {
        java.util.List<Integer> ids = new java.util.ArrayList<Integer>();
        JSONObject tour = tour(tourId);
        if (tour != null) {
            ids.add(tour.optJSONObject("shopUser").optInt("id"));
            ids.addAll(partnersOf(tourId));
        }
        return ids;
    }
}
