/* Stand-in for the Baidu map SDK's Overlay (the SDK, a map renderer, can't be had here): a layer that the MapView draws and passes taps to. */
package com.baidu.mapapi;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
