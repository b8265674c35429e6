/* Stand-in for the Baidu map SDK's Projection (the SDK, a map renderer, can't be had here): a linear projection around the MapView's centre at its fixed zoom. */
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

	/** Micro-degrees per pixel: 360 degrees over 256 pixels at zoom 0, halved per zoom level. */
	static final double E6_PER_PIXEL = 360e6 / (256 << MapView.ZOOM);

	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Pixels map to micro-degrees at one even rate at every latitude, unlike the SDK's Mercator
	 * map.
	 */
	public GeoPoint fromPixels(int x, int y) {
		return new GeoPoint((int) Math.round(mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2) * E6_PER_PIXEL),
				(int) Math.round(mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2) * E6_PER_PIXEL));
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		out.x = mapView.getWidth() / 2 + (int) Math.round((in.getLongitudeE6() - mapView.center.getLongitudeE6()) / E6_PER_PIXEL);
		out.y = mapView.getHeight() / 2 - (int) Math.round((in.getLatitudeE6() - mapView.center.getLatitudeE6()) / E6_PER_PIXEL);
		return out;
	}
}
