/* Stand-in for the Baidu map SDK's MapController (the SDK, a map renderer, can't be had here): moves the MapView's centre. */
package com.baidu.mapapi;

public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	/** No animation: the centre moves at once. */
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
