package com.pelveza.taotu.server;

/**
 * The payment gateway's part, which only tests play: the app's SDKs answer unpaid, and nothing outside the
 * tests marks an order of stubs/server's PayApi paid.
 */
public final class Gateway {

    private Gateway() {
    }

    /** Marks the user's last order paid, as the gateway does once paid, and returns its number. */
    public static String pay(int userId) {
        PayApi.Order last = null;
        for (PayApi.Order o : PayApi.current.orders.values()) {
            if (o.userId == userId && (last == null || o.orderNo.compareTo(last.orderNo) > 0)) {
                last = o;
            }
        }
        last.paid = true;
        return last.orderNo;
    }
}
