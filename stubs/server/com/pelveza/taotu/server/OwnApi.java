// Stands in for the app's backend (see TaoTuServer): the Me screens' endpoints.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Me tab and its screens: achievement levels, the profile, my tours, the wallet, the expert
 * (daren) application, the invite page and feedback.
 */
public class OwnApi {
    /** Experience needed for each level (level = index + 1), and the level names. */
    static final int[] LEVEL_EXPERIENCE = {0, 50, 150, 400, 1000};
    static final String[] LEVEL_NAMES = {"新手驴友", "初级驴友", "中级驴友", "高级驴友", "资深驴友"};
    /** Experience for each tour one published, and for a filled-in profile. */
    static final int TOUR_EXPERIENCE = 50;
    static final int PROFILE_EXPERIENCE = 20;

    /** Feedback texts as they arrived, by user id. */
    final Map<Integer, String> feedback = new HashMap<Integer, String>();

    public void addTo(final TaoTuServer s) {
        final Store store = s.store;
        s.add("/userCenter/achievementLevel", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray levels = new JSONArray();
                for (int i = 0; i < LEVEL_EXPERIENCE.length; i++) {
                    levels.put(new JSONObject().put("level", i + 1).put("experience", LEVEL_EXPERIENCE[i])
                            .put("levelName", LEVEL_NAMES[i]));
                }
                return levels;
            }
        });
        s.add("/userCenter/myAchievement", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int level = level(store, c.user);
                return new JSONObject().put("level", level).put("levelName", LEVEL_NAMES[level - 1])
                        .put("myExperience", experience(store, c.user));
            }
        });
        s.add("/userCenter/personMessage", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                String nick = c.need("nickName", "昵称不能为空");
                int age = Integer.parseInt(c.need("age", "年龄不能为空"));
                if (age < 0 || age > 150) {
                    throw new Call.Refused("年龄不正确");
                }
                JSONObject ext = c.user.ext;
                ext.put("nickName", nick).put("age", age).put("gender", Integer.parseInt(c.need("gender", "性别不能为空")));
                ext.put("comefrom", c.param("comefrom")).put("perTag", c.param("perTag"))
                        .put("profession", c.param("profession").matches("\\d+") ? Integer.parseInt(c.param("profession")) : 0).put("intro", c.param("intro"));
                if (c.files.containsKey("imgUpload")) {
                    ext.put("userImg", store.upload("/upload/user/" + c.user.id + "_" + store.nextId("avatar") + ".jpg",
                            c.files.get("imgUpload").get(0)).getString("iconPath"));
                }
                c.user.imProfile();
                return ext;
            }
        });
        s.add("/userCenter/myDistance", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray mine = new JSONArray();
                for (JSONObject tour : store.tours.values()) {
                    if (owner(tour) == c.user.id && tour.getJSONObject("distance").optInt("status") != 9) {
                        mine.put(tour.getJSONObject("distance"));
                    }
                }
                return page(mine, c);
            }
        });
        s.add("/userCenter/myCollection", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray all = new JSONArray();
                for (Map.Entry<Integer, String> e : store.collected(c.user.id).entrySet()) {
                    JSONObject tour = store.tours.get(e.getKey());
                    if (tour != null) {
                        all.put(new JSONObject().put("distanceLike",
                                new JSONObject().put("distance", tour.getJSONObject("distance")).put("createTime", e.getValue())));
                    }
                }
                return new JSONObject().put("list", page(all, c));
            }
        });
        s.add("/distance/breakUpGroup", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject tour = store.tours.get(Integer.parseInt(c.need("distanceId", "行程不存在")));
                if (tour == null || owner(tour) != c.user.id) {
                    throw new Call.Refused("行程不存在");
                }
                if (tour.getJSONObject("distance").optInt("status") != 0) {
                    throw new Call.Refused("只能解散招募中的行程");
                }
                tour.getJSONObject("distance").put("status", 9);
                return null;
            }
        });
        s.add("/fapi/userCenter/accountInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Double amount = store.balances.get(c.user.id);
                return new JSONObject().put("amount", amount == null ? 0 : amount);
            }
        });
        s.add("/fapi/userCenter/applyInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                if (store.experts.contains(c.user.id)) {
                    return new JSONObject().put("status", 1);
                }
                return store.certifications.get(c.user.id);
            }
        });
        TaoTuServer.Endpoint apply = new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                boolean update = c.path.endsWith("updateApply");
                if (store.experts.contains(c.user.id)) {
                    throw new Call.Refused("您已经是达人了");
                }
                if (update != store.certifications.containsKey(c.user.id)) {
                    throw new Call.Refused(update ? "没有可修改的申请" : "您已提交过申请");
                }
                List<byte[]> images = c.files.get("images");
                if (!update && (images == null || images.size() < 2)) {
                    throw new Call.Refused("请上传身份证照片");
                }
                for (int i = 0; images != null && i < images.size(); i++) {
                    store.upload("/upload/certify/" + c.user.id + "_" + store.nextId("certify") + ".jpg", images.get(i));
                }
                JSONObject a = new JSONObject().put("status", 0)
                        .put("applyName", c.need("applyName", "请填入您的姓名"))
                        .put("codeInfo", c.need("codeInfo", "请填入您的身份证号"))
                        .put("codeType", c.param("codeType")).put("tags", c.param("tags"));
                store.certifications.put(c.user.id, a);
                System.out.println("[TaoTuServer] expert application from user " + c.user.id
                        + ": approve with /admin/approveApply shopUserId=" + c.user.id);
                return null;
            }
        };
        s.add("/fapi/userCenter/createApply", apply);
        s.add("/fapi/userCenter/updateApply", apply);
        s.open("/admin/approveApply", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                // The backend's staff approve a pending expert application (outside the app).
                int id = QuestionApi.number(c.param("shopUserId"), -1);
                JSONObject a = store.certifications.get(id);
                if (a == null || a.optInt("status") != 0) {
                    throw new Call.Refused("没有待审核的申请");
                }
                a.put("status", 1);
                store.experts.add(id);
                return null;
            }
        });
        s.add("/fapi/weibo/auth", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                // The Weibo open platform can't be reached from here, as the Umeng stand-in says.
                throw new Call.Refused("微博授权暂不可用");
            }
        });
        s.add("/common/drConfig", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                String base = s.base();
                return new JSONObject().put("rewardUrl", base + "/upload/reward.html")
                        .put("introImgUrl", s.shareImage()).put("title", "邀请好友一起淘途")
                        .put("des", "注册淘途，找到同行的旅伴").put("imgUrl", s.shareImage())
                        .put("url", base + "/upload/invite.html?u=" + c.user.id);
            }
        });
        s.add("/userCenter/submitHelp", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                feedback.put(c.user.id, c.need("content", "请输入您的意见"));
                return null;
            }
        });
    }

    /** Experience: for each tour the user published, and for a profile with an intro. */
    static int experience(Store store, Store.User u) {
        int exp = u.ext.optString("intro").isEmpty() ? 0 : PROFILE_EXPERIENCE;
        for (JSONObject tour : store.tours.values()) {
            if (owner(tour) == u.id) {
                exp += TOUR_EXPERIENCE;
            }
        }
        return exp;
    }

    /** The user's level (from 1), as the Me tab shows it. */
    static int level(Store store, Store.User u) {
        int exp = experience(store, u);
        int level = 1;
        while (level < LEVEL_EXPERIENCE.length && exp >= LEVEL_EXPERIENCE[level]) {
            level++;
        }
        return level;
    }

    /** The id of the user who published a tour: its shopUser's id, as the app's tour beans (Distance) read it. */
    static int owner(JSONObject tour) {
        return tour.optJSONObject("distance").optJSONObject("shopUser").optInt("id");
    }

    /** The part of a list that max/offset ask for. */
    static JSONArray page(JSONArray all, Call c) throws Exception {
        int offset = c.param("offset").isEmpty() ? 0 : Integer.parseInt(c.param("offset"));
        int max = c.param("max").isEmpty() ? 20 : Integer.parseInt(c.param("max"));
        JSONArray out = new JSONArray();
        for (int i = offset; i < all.length() && i < offset + max; i++) {
            out.put(all.get(i));
        }
        return out;
    }
}
