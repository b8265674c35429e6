/* Stand-in for Baidu location's BDLocation (the location SDK, a device service, can't be had here): one fix. */
package com.baidu.location;

public class BDLocation {

	private final double longitude;
	private final double latitude;
	private final String addrStr;
	private final float radius;

	/**
	 * No public constructor or setters, unlike the SDK's BDLocation, which has public setters.
	 */
	BDLocation(double longitude, double latitude, String addrStr, float radius) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.addrStr = addrStr;
		this.radius = radius;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public float getRadius() {
		return radius;
	}
}
