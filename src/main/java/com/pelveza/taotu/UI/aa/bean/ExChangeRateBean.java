package com.pelveza.taotu.UI.aa.bean;

/**
 * One currency of common/exchangeRate: 1 unit = bankConversionPri RMB.
 * select is local (the currency picked in the popup).
 */
public class ExChangeRateBean {
    String unit;
    String date;
    String time;
    double bankConversionPri;
    boolean select;

    public ExChangeRateBean() {
    }

    public String getUnit() {
        return unit;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public double getBankConversionPri() {
        return bankConversionPri;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
