/*
 * Converts a BD-09 coordinate to GCJ-02. It shifts the point, takes its polar radius and angle,
 * subtracts small sine and cosine corrections from each, and converts back.
 */
package com.pelveza.taotu.util;

/**
 * 坐标系转换
 */
public class GPSUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标(BD-09) 转 火星坐标(GCJ-02, 高德、谷歌中国使用)
     *
     * @return {纬度, 经度}
     */
    public static double[] bd09_To_Gcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // Latitude comes from the sine and longitude from the cosine, matching the y and x roles
        // above.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
