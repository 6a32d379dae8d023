// Stands in for the app's backend (see TaoTuServer): the Alipay/WeChat orders under /fapi/pay.
package com.pelveza.taotu.server;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders for a question's reward (productId -1) and a tip or payout to an answer (-2). An order is settled
 * by alipayMobileReturn / wxMobileReturn only once the payment gateway has paid it, which here only a
 * test does (the tests' Gateway); the served SDKs answer unpaid, so the app's orders stay unpaid.
 */
public class PayApi {

    static class Order {
        String orderNo;
        int userId;
        int refId;
        int productId;
        double amount;
        boolean paid;
        boolean settled;
    }

    /** The running server's data, for tests in the same JVM (a wallet balance, a paid order). */
    public static Store store;
    /** The running server's orders, for the tests' Gateway. */
    static PayApi current;
    final Map<String, Order> orders = new HashMap<String, Order>();
    private final QuestionApi questions;

    PayApi(QuestionApi questions) {
        this.questions = questions;
    }

    public void addTo(TaoTuServer s) {
        store = s.store;
        current = this;
        s.add("/fapi/pay/createOrderAlipay", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Order o = order(c);
                return "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + new JSONObject().put("out_trade_no", o.orderNo).put("total_amount", o.amount)
                        .put("subject", "淘途").put("product_code", "QUICK_MSECURITY_PAY");
            }
        });
        s.add("/fapi/pay/createOrderWeixin", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                Order o = order(c);
                return new JSONObject().put("appid", "wx0000000000000000").put("partnerid", "1900000000")
                        .put("prepayid", "wx" + o.orderNo).put("package", "Sign=WXPay")
                        .put("noncestr", store.token()).put("timestamp", System.currentTimeMillis() / 1000)
                        .put("sign", store.token()).put("orderNo", o.orderNo);
            }
        });
        s.add("/fapi/pay/alipayMobileReturn", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                JSONObject src = new JSONObject(c.need("signSrc", "订单不存在"));
                return settle(c, src.optString("out_trade_no"));
            }
        });
        s.add("/fapi/pay/wxMobileReturn", new TaoTuServer.Endpoint() {
            @Override
            public Object handle(Call c) throws Exception {
                return settle(c, c.param("orderId"));
            }
        });
    }

    private Order order(Call c) {
        Order o = new Order();
        o.userId = c.user.id;
        o.refId = QuestionApi.number(c.param("refId"), -1);
        o.productId = QuestionApi.number(c.param("productId"), 0);
        o.amount = QuestionApi.amount(c);
        if (o.productId == -1) {
            QuestionApi.Question q = questions.questions.get(o.refId);
            if (q == null || q.userId != c.user.id || q.paid) {
                throw new Call.Refused("问题不存在或已支付");
            }
            if (Math.abs(q.amount - o.amount) > 0.001) {
                throw new Call.Refused("支付金额与悬赏金额不符");
            }
        } else if (o.productId == -2) {
            questions.reply(o.refId + "");
        } else {
            throw new Call.Refused("不支持的支付类型");
        }
        o.orderNo = String.format("%014d", store.nextId("order"));
        orders.put(o.orderNo, o);
        return o;
    }

    private Object settle(Call c, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.userId != c.user.id) {
            throw new Call.Refused("订单不存在");
        }
        if (!o.paid) {
            throw new Call.Refused("订单未支付");
        }
        if (!o.settled) {
            o.settled = true;
            if (o.productId == -1) {
                questions.questions.get(o.refId).paid = true;
            } else {
                questions.reward(questions.reply(o.refId + ""), o.amount);
            }
        }
        return null;
    }
}
