// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that the statuses' screens call.
package com.pelveza.taotu.server;

import org.json.JSONArray;

/** Borrowed by issue 12 (statuses) from the owner of articles (#14); the merge replaces it with theirs. */
public class Borrowed12Api {

    public void addTo(TaoTuServer s) {
        // Articles are the editors' (#14 keeps them); a user has written none here.
        s.add("/distance/articleListJson", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                return new JSONArray();
            }
        });
    }
}
