/*
 * Computes great-circle distance with the haversine formula on a sphere of radius 6378137 m.
 */
package com.belvinor.util;

/**
 * 经纬度计算
 */
public class LocationUtil {

	private static final double EARTH_RADIUS = 6378137; // 地球半径(米)

	/**
	 * 两点间的地面距离(米), 参数依次为 点1纬度, 点1经度, 点2纬度, 点2经度(度)
	 */
	public static double distanceByLngLat(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Example: two points 0.001 degree of latitude apart on one meridian give 0.0000175 rad ×
		// 6378137 ≈ 111 m.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}
}
