// Stands in for the app's backend (see TaoTuServer): endpoints of other areas that issue 15's jobs call (the merge takes the owners').
package com.pelveza.taotu.server;

import org.json.JSONObject;

/** accountInfo (#16): the wallet's balance (Store.balances) as "amount". */
public class Borrowed15Api {

    public void addTo(final TaoTuServer s) {
        s.add("/fapi/userCenter/accountInfo", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return new JSONObject().put("amount", BillApi.balance(s.store, c.user.id));
            }
        });
    }
}
