// Stands in for the app's backend (see TaoTuServer): photos one collects and likes, and the image files.
package com.pelveza.taotu.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Photos (bean ImageBean: id, type, iconPath, bigPath, title, des) from photos.json beside this class,
 * the users' favourites and likes of them, and GET /photo/&lt;file&gt;: the image files beside this class
 * (the image host that DownLoadImageService reads from with -Dtaotu.image=http://127.0.0.1:PORT).
 */
public class PhotoApi implements HttpHandler {
    private final Map<Integer, JSONObject> photos;
    /** A user's favourite photos: photo id to the time it was collected, newest last. */
    private final Map<Integer, LinkedHashMap<Integer, String>> favourites = new HashMap<Integer, LinkedHashMap<Integer, String>>();
    /** Who liked a photo. */
    private final Map<Integer, Set<Integer>> likes = new HashMap<Integer, Set<Integer>>();

    public PhotoApi(Store store) throws IOException {
        photos = store.photos;
        try {
            JSONArray list = new JSONArray(new String(TaoTuServer.readAll(resource("photos.json")), "UTF-8"));
            for (int i = 0; i < list.length(); i++) {
                photos.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public void addTo(TaoTuServer s) {
        s.add("/fapi/distanceV2/picInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                int id = photo(c);
                Set<Integer> liked = liked(id);
                return new JSONObject(photos.get(id).toString())
                        .put("favoritesFlag", mine(c).containsKey(id) ? 1 : 0)
                        .put("goodFlag", liked.contains(c.user.id) ? 1 : 0).put("goodsNum", liked.size());
            }
        });
        s.add("/fapi/distanceV2/picGood", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                Set<Integer> liked = liked(photo(c));
                if (liked.remove(c.user.id)) {
                    return 0;
                }
                liked.add(c.user.id);
                return 1;
            }
        });
        s.add("/fapi/userCenter/addFavorites", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                int id = photo(c);
                if (mine(c).containsKey(id)) {
                    throw new Call.Refused("已收藏");
                }
                mine(c).put(id, Store.now());
                return null;
            }
        });
        s.add("/fapi/userCenter/cancelFavorites", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                if (mine(c).remove(photo(c)) == null) {
                    throw new Call.Refused("未收藏");
                }
                return null;
            }
        });
        s.add("/fapi/userCenter/favoritesList", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONArray all = new JSONArray();
                for (Map.Entry<Integer, String> f : mine(c).entrySet()) {
                    all.put(new JSONObject().put("materialInfo", photos.get(f.getKey())).put("updateTime", f.getValue()));
                }
                return OwnApi.page(all, c);
            }
        });
    }

    private int photo(Call c) {
        String id = c.need("id", "图片不存在");
        if (!id.matches("\\d+") || !photos.containsKey(Integer.parseInt(id))) {
            throw new Call.Refused("图片不存在");
        }
        return Integer.parseInt(id);
    }

    private LinkedHashMap<Integer, String> mine(Call c) {
        LinkedHashMap<Integer, String> m = favourites.get(c.user.id);
        if (m == null) {
            m = new LinkedHashMap<Integer, String>();
            favourites.put(c.user.id, m);
        }
        return m;
    }

    private Set<Integer> liked(int photo) {
        Set<Integer> s = likes.get(photo);
        if (s == null) {
            s = new HashSet<Integer>();
            likes.put(photo, s);
        }
        return s;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = name.contains("/") ? null : PhotoApi.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " is not on the class path");
        }
        return in;
    }

    /** GET /photo/&lt;file&gt;: the image file, or 404. */
    @Override
    public void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/photo/".length());
        byte[] out;
        try {
            out = TaoTuServer.readAll(resource(name));
        } catch (IOException e) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        System.out.println("[TaoTuServer] GET /photo/" + name + " -> " + out.length + " bytes");
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
