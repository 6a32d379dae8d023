/*
 * Holds a located position with address, city and city code; being Serializable lets it travel as
 * an Intent extra. buildAddress overwrites the address from its parts. city and cityCode can be
 * set but are not read back in this class.
 */
package com.pelveza.taotu.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 定位结果(百度 bd09ll 坐标)。随定位广播放进 Intent, 所以可序列化。
 */
public class Location implements Serializable {
    double latitude;
    double longitude;
    String address;
    String city;
    String cityCode;

    public Location() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * 由城市、区、街道、门牌号依次拼出地址, 空的部分跳过
     */
    public void buildAddress(String city, String district, String street, String streetNo) {
        StringBuilder sb = new StringBuilder();
        // Parts are joined with no separator and in this order. Example: city "A", district null,
        // street "B", number "3" give "AB3"; null and empty parts are both skipped by
        // TextUtils.isEmpty.
        for (String part : new String[]{city, district, street, streetNo}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        // Replaces any address set earlier, even when every part was empty.
        address = sb.toString();
    }
}
