// Stands in for the app's backend (see TaoTuServer): the route articles under /distance, their pages under /upload.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Categories and articles (with their days and positions) from articles.json beside this class; the app
 * publishes none. Likes, collects and comments are kept per article, as UI/diatance and CommentActivity read them.
 */
public class ArticleApi {
    private final JSONObject author;
    private final JSONArray categories;
    private final Map<Integer, JSONObject> articles = new LinkedHashMap<Integer, JSONObject>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<Integer, Set<Integer>>();
    /** Who collected which article: a user's id to the article ids, in the order collected. */
    private final Map<Integer, Set<Integer>> collects = new HashMap<Integer, Set<Integer>>();
    /** Top comments of an article, each {top:{...}, son:[...]} as bean ArtComment. */
    private final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
    private int nextCommentId = 1;

    public ArticleApi() throws IOException {
        InputStream in = ArticleApi.class.getResourceAsStream("articles.json");
        if (in == null) {
            throw new IOException("articles.json is not on the class path");
        }
        try {
            JSONObject data = new JSONObject(new String(TaoTuServer.readAll(in), "UTF-8"));
            author = data.getJSONObject("author");
            categories = data.getJSONArray("categories");
            JSONArray list = data.getJSONArray("articles");
            for (int i = 0; i < list.length(); i++) {
                articles.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public void addTo(final TaoTuServer s) {
        // type 0: every category (the routes tab); 1: the hot ones (the home tab).
        s.add("/distance/articleCat", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray list = new JSONArray();
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject cat = new JSONObject(categories.getJSONObject(i).toString());
                    if (!"1".equals(c.param("type")) || cat.optInt("hot") == 1) {
                        list.put(cat.put("number", count(cat.getInt("id"))).put("userNumber", starters(s.store, cat.getInt("id"))));
                    }
                }
                return new JSONObject().put("category", list);
            }
        });
        s.add("/distance/articleListJson", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<Integer> ids = new ArrayList<Integer>();
                for (JSONObject a : articles.values()) {
                    if ((c.param("articleCatId").isEmpty() || c.param("articleCatId").equals(a.optString("cat")))
                            && (c.param("userId").isEmpty() || c.param("userId").equals(author.optString("id")))) {
                        ids.add(a.getInt("id"));
                    }
                }
                return page(c, ids);
            }
        });
        s.add("/userCenter/myArticle", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<Integer> ids = new ArrayList<Integer>(collected(c.user.id));
                java.util.Collections.reverse(ids);
                return page(c, ids);
            }
        });
        s.add("/distance/getArticle", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject a = article(c);
                JSONObject share = new JSONObject().put("title", a.getString("title")).put("des", a.getString("goalWay"))
                        .put("imgUrl", s.shareImage()).put("linkUrl", s.base() + "/upload" + fileName(a));
                return new JSONObject().put("article", details(a)).put("content", a.getString("goalWay"))
                        .put("zan", liked(a.getInt("id")).size()).put("zanFlag", liked(a.getInt("id")).contains(c.user.id) ? 1 : 0)
                        .put("articleComments", commentCount(a.getInt("id"))).put("shareInfo", share);
            }
        });
        s.add("/distance/articleDetailList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray days = article(c).getJSONArray("days");
                JSONArray list = new JSONArray();
                for (int i = 0; i < days.length(); i++) {
                    list.put(new JSONObject().put("title", days.getString(i)).put("orderIndex", i + 1)
                            .put("artContent", "<p>第" + (i + 1) + "天: " + days.getString(i) + "</p>"));
                }
                return list;
            }
        });
        s.add("/distance/articleAboutJudge", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return new JSONObject().put("isAbout", collected(c.user.id).contains(article(c).getInt("id")) ? 1 : 0);
            }
        });
        s.add("/distance/articleCare", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return toggle(collected(c.user.id), article(c).getInt("id"), true, "已经收藏过了");
            }
        });
        s.add("/distance/articleCancel", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return toggle(collected(c.user.id), article(c).getInt("id"), false, "还没有收藏");
            }
        });
        s.add("/distance/articleGood", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return toggle(liked(article(c).getInt("id")), c.user.id, true, "已经赞过了");
            }
        });
        s.add("/distance/articleGoodCancel", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return toggle(liked(article(c).getInt("id")), c.user.id, false, "还没有赞过");
            }
        });
        s.add("/distance/articleCommentList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                List<JSONObject> list = comments(article(c).getInt("id"));
                int offset = Math.max(0, number(c, "offset", 0));
                int end = Math.min(list.size(), offset + number(c, "max", 20));
                return new JSONObject().put("comment", new JSONArray(offset < end ? list.subList(offset, end) : list.subList(0, 0)));
            }
        });
        s.add("/distance/commentArticle", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return comment(c);
            }
        });
    }

    /** The page of an article that DistanceDetailsActivity loads from HTML_URL + detailFileName, or null. */
    public String page(String path) {
        for (JSONObject a : articles.values()) {
            if (path.equals("/upload" + fileName(a))) {
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                        .append(a.optString("title")).append("</title></head><body><h1>").append(a.optString("title"))
                        .append("</h1><p>").append(a.optString("goalWay")).append("</p>");
                JSONArray days = a.optJSONArray("days");
                for (int i = 0; i < days.length(); i++) {
                    html.append("<h3>D").append(i + 1).append(' ').append(days.optString(i)).append("</h3>");
                }
                return html.append("</body></html>").toString();
            }
        }
        return null;
    }

    private static String fileName(JSONObject a) {
        return "/article/" + a.optInt("id") + ".html";
    }

    private Object comment(Call c) throws Exception {
        int articleId = article(c).getInt("id");
        String content = c.need("content", "评论内容不能为空");
        JSONObject ext = c.user.ext;
        JSONObject mine = new JSONObject().put("id", nextCommentId++).put("nickName", ext.optString("nickName"))
                .put("content", content).put("createTime", Store.now()).put("gender", ext.optInt("gender"))
                .put("userImg", ext.optString("userImg"));
        if (c.param("artiCommentId").isEmpty()) {
            comments(articleId).add(0, new JSONObject().put("top", mine).put("son", new JSONArray()));
            return null;
        }
        int replyTo = number(c, "artiCommentId", -1);
        for (JSONObject thread : comments(articleId)) {
            JSONObject parent = thread.getJSONObject("top").getInt("id") == replyTo ? thread.getJSONObject("top") : null;
            JSONArray sons = thread.getJSONArray("son");
            for (int i = 0; parent == null && i < sons.length(); i++) {
                parent = sons.getJSONObject(i).getInt("id") == replyTo ? sons.getJSONObject(i) : null;
            }
            if (parent != null) {
                sons.put(mine.put("parentComId", replyTo).put("parentComName", parent.getString("nickName")));
                return null;
            }
        }
        throw new Call.Refused("评论不存在");
    }

    /** Adds (or removes) one id; refuses when it is already in (or not in) the set. */
    private static Object toggle(Set<Integer> set, int id, boolean add, String refusal) {
        if (add ? !set.add(id) : !set.remove(id)) {
            throw new Call.Refused(refusal);
        }
        return null;
    }

    /** One page (offset, max) of articles as bean Article reads them, with the user's like and collect. */
    private JSONArray page(Call c, List<Integer> ids) throws JSONException {
        JSONArray list = new JSONArray();
        int offset = Math.max(0, number(c, "offset", 0));
        for (int i = offset; i < ids.size() && i < offset + number(c, "max", 20); i++) {
            JSONObject a = articles.get(ids.get(i));
            int id = a.getInt("id");
            int collectNum = 0;
            for (Set<Integer> set : collects.values()) {
                collectNum += set.contains(id) ? 1 : 0;
            }
            list.put(new JSONObject().put("id", id).put("title", a.getString("title")).put("iconImg", "/article/" + id + ".jpg")
                    .put("shopUserName", author.getString("nickName")).put("sexDes", author.getString("sexDes"))
                    .put("level", author.getInt("level")).put("perTag", author.getJSONArray("perTag"))
                    .put("articleComments", commentCount(id)).put("zan", liked(id).size())
                    .put("zanFlag", liked(id).contains(c.user.id) ? 1 : 0).put("collectNum", collectNum)
                    .put("isAbout", collected(c.user.id).contains(id) ? 1 : 0));
        }
        return list;
    }

    /** The article as bean ArticleDetails reads it (its route, positions and outside URL). */
    private JSONObject details(JSONObject a) throws JSONException {
        return new JSONObject().put("id", a.getInt("id")).put("title", a.getString("title"))
                .put("goalWay", a.getString("goalWay")).put("position", a.getString("position"))
                .put("detailFileName", fileName(a)).put("iconImg", "/article/" + a.getInt("id") + ".jpg")
                .put("outUrl", a.optString("outUrl")).put("userId", author.getInt("id")).put("status", 1);
    }

    private JSONObject article(Call c) {
        JSONObject a = articles.get(number(c, "articleId", -1));
        if (a == null) {
            throw new Call.Refused("文章不存在");
        }
        return a;
    }

    private static int number(Call c, String key, int absent) {
        return c.param(key).isEmpty() ? absent : DistanceApi.number(c, key);
    }

    private int count(int catId) {
        int n = 0;
        for (JSONObject a : articles.values()) {
            n += a.optInt("cat") == catId ? 1 : 0;
        }
        return n;
    }

    /** How many people started tours from the category's articles. */
    private int starters(Store store, int catId) {
        Set<Integer> people = new LinkedHashSet<Integer>();
        for (JSONObject t : store.tours.values()) {
            JSONObject a = articles.get(t.optJSONObject("distance").optInt("articleId"));
            if (a != null && a.optInt("cat") == catId) {
                people.add(OwnApi.owner(t));
            }
        }
        return people.size();
    }

    private int commentCount(int articleId) throws JSONException {
        int n = 0;
        for (JSONObject thread : comments(articleId)) {
            n += 1 + thread.getJSONArray("son").length();
        }
        return n;
    }

    private List<JSONObject> comments(int articleId) {
        if (!comments.containsKey(articleId)) {
            comments.put(articleId, new ArrayList<JSONObject>());
        }
        return comments.get(articleId);
    }

    private Set<Integer> liked(int articleId) {
        if (!likes.containsKey(articleId)) {
            likes.put(articleId, new LinkedHashSet<Integer>());
        }
        return likes.get(articleId);
    }

    private Set<Integer> collected(int userId) {
        if (!collects.containsKey(userId)) {
            collects.put(userId, new LinkedHashSet<Integer>());
        }
        return collects.get(userId);
    }
}
