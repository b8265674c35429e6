/* Stand-in for the Baidu map SDK's MyLocationOverlay (the SDK, a map renderer, can't be had here): the own-position layer; it draws nothing, so its switches do nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		return true;
	}

	public void disableMyLocation() {
	}

	public boolean enableCompass() {
		return true;
	}

	public void disableCompass() {
	}
}
