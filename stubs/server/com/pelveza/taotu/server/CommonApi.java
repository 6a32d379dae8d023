// Stands in for the app's backend (see TaoTuServer): the shared lookups under /common.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/** Tag lists (bean DefinedTag: id, arrName) by type, from tags.json beside this class. */
public class CommonApi {
    private final JSONObject tags;

    public CommonApi() throws IOException {
        InputStream in = CommonApi.class.getResourceAsStream("tags.json");
        if (in == null) {
            throw new IOException("tags.json is not on the class path");
        }
        try {
            tags = new JSONObject(new String(TaoTuServer.readAll(in), "UTF-8"));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public void addTo(TaoTuServer s) {
        // LoginActivity loads the tag lists (types 2..7) before anyone logs in.
        s.open("/common/definedTag", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                JSONArray list = tags.optJSONArray(c.param("type"));
                if (list == null) {
                    throw new Call.Refused("未知的标签类型");
                }
                return list;
            }
        });
    }

    /** A tag's name (arrName) by its id, whatever its type. */
    String name(String id) {
        for (java.util.Iterator<String> types = tags.keys(); types.hasNext(); ) {
            JSONArray list = tags.optJSONArray(types.next());
            for (int i = 0; i < list.length(); i++) {
                if (id.trim().equals(list.optJSONObject(i).optString("id"))) {
                    return list.optJSONObject(i).optString("arrName");
                }
            }
        }
        throw new Call.Refused("标签不存在");
    }
}
