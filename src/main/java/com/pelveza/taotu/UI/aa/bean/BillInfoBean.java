package com.pelveza.taotu.UI.aa.bean;

/**
 * One row of my bills (userCenter/getMyBill).
 * type: 1..6 category; isAverage: 1 = AA bill, 0 = record only.
 */
public class BillInfoBean {
    int id;
    int type;
    int isAverage;
    double amount;
    String createTime;

    public BillInfoBean() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIsAverage() {
        return isAverage;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
