// Stands in for the app's backend (see TaoTuServer): bills (record only or AA split), their shares, and the exchange rates.
package com.pelveza.taotu.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bills as the app's BillDetailsInfoBean reads them (bill, averge, isMyBill); a share (AvergeBean) is paid
 * from the wallet (Store.balances) to the bill's maker. The rates (ExChangeRateBean) come from rates.json.
 */
public class BillApi {
    private final JSONArray rates;
    private final Map<Integer, Bill> bills = new LinkedHashMap<Integer, Bill>();
    private final Map<Integer, Share> shares = new LinkedHashMap<Integer, Share>();

    private static class Bill {
        int maker;
        JSONObject json;
        final List<Share> shares = new ArrayList<Share>();
    }

    private static class Share {
        Bill bill;
        int userId;
        JSONObject json;
    }

    public BillApi() throws IOException {
        InputStream in = BillApi.class.getResourceAsStream("rates.json");
        if (in == null) {
            throw new IOException("rates.json is not on the class path");
        }
        try {
            rates = new JSONArray(new String(TaoTuServer.readAll(in), "UTF-8"));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    public void addTo(final TaoTuServer s) {
        s.add("/common/exchangeRate", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                return rates;
            }
        });
        s.add("/userCenter/createBill", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                double amount = number(c.need("amount", "请输入您的消费金额"));
                int type = (int) number(c.need("type", "请选择您的消费类型"));
                if (amount <= 0 || type < 1 || type > 6) {
                    throw new Call.Refused("账单信息不正确");
                }
                Bill b = new Bill();
                b.maker = c.user.id;
                int id = s.store.nextId("bill");
                boolean average = "1".equals(c.param("isAverage"));
                b.json = new JSONObject().put("id", id).put("type", type).put("isAverage", average ? 1 : 0)
                        .put("amount", amount).put("remark", c.param("remark")).put("createTime", Store.now());
                if (average) {
                    double share = number(c.need("shareMoney", "请选择AA的成员"));
                    String ids = c.need("shopUserIds", "请选择AA的成员");
                    for (String one : ids.split(",")) {
                        Store.User u = s.store.user((int) number(one));
                        if (u == null) {
                            throw new Call.Refused("用户不存在");
                        }
                        Share sh = new Share();
                        sh.bill = b;
                        sh.userId = u.id;
                        int shareId = s.store.nextId("billShare");
                        sh.json = new JSONObject().put("shopUserContactBillId", shareId).put("shopUserId", u.id)
                                .put("payStatus", u.id == b.maker ? 1 : 0).put("amount", share)
                                .put("nickName", u.ext.optString("nickName")).put("userImg", u.ext.optString("userImg"))
                                .put("gender", u.ext.optInt("gender"));
                        b.shares.add(sh);
                        shares.put(shareId, sh);
                    }
                    b.json.put("shareMoney", share).put("peopleNum", b.shares.size()).put("shopUserIds", ids);
                }
                bills.put(id, b);
                return b.json;
            }
        });
        s.add("/userCenter/getMyBill", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) {
                List<Bill> mine = new ArrayList<Bill>();
                for (Bill b : bills.values()) {
                    if (takesPart(b, c.user.id)) {
                        mine.add(0, b);
                    }
                }
                int offset = (int) number(c.param("offset").isEmpty() ? "0" : c.param("offset"));
                int max = (int) number(c.param("max").isEmpty() ? "20" : c.param("max"));
                JSONArray page = new JSONArray();
                for (int i = offset; i < mine.size() && i < offset + max; i++) {
                    page.put(mine.get(i).json);
                }
                return page;
            }
        });
        s.add("/userCenter/getOneBill", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Bill b = bills.get((int) number(c.param("id")));
                if (b == null || !takesPart(b, c.user.id)) {
                    throw new Call.Refused("账单不存在");
                }
                JSONArray averge = new JSONArray();
                for (Share sh : b.shares) {
                    averge.put(sh.json);
                }
                return new JSONObject().put("bill", b.json).put("averge", averge).put("isMyBill", b.maker == c.user.id);
            }
        });
        s.add("/userCenter/aaPay", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Share sh = shares.get((int) number(c.param("id")));
                if (sh == null || sh.userId != c.user.id) {
                    throw new Call.Refused("账单不存在");
                }
                if (sh.json.getInt("payStatus") == 1) {
                    throw new Call.Refused("已支付");
                }
                double amount = sh.json.getDouble("amount");
                double mine = balance(s.store, c.user.id);
                if (mine < amount) {
                    throw new Call.Refused("余额不足");
                }
                s.store.balances.put(c.user.id, mine - amount);
                s.store.balances.put(sh.bill.maker, balance(s.store, sh.bill.maker) + amount);
                sh.json.put("payStatus", 1);
                return null;
            }
        });
    }

    private static boolean takesPart(Bill b, int userId) {
        if (b.maker == userId) {
            return true;
        }
        for (Share sh : b.shares) {
            if (sh.userId == userId) {
                return true;
            }
        }
        return false;
    }

    static double balance(Store store, int userId) {
        Double d = store.balances.get(userId);
        return d == null ? 0 : d;
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Call.Refused("参数不正确: " + v);
        }
    }
}
