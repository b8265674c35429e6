/*
 * Marks a single point, the long-pressed position in MapSearchActivity, with one item whose title
 * is the given address and whose snippet is null; populate runs once that item is in the list, so
 * the base class reads it through size and createItem.
 */
package com.belvinor.activity.sidecar;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 继承ItemizedOverlay类，来显示item 另一种方式是使用MapView.getOverlays().add(View)<br>
 *
 */
class OverItemO extends ItemizedOverlay<OverlayItem> {
	// 用BaiduMap API的OverlayItem存放的图层信息
	private List<OverlayItem> rGeoList = new ArrayList<OverlayItem>();

	public OverItemO(Drawable marker, Context context,
			GeoPoint p, String address) {
		super(boundCenterBottom(marker));

		OverlayItem item = new OverlayItem(p, address, null);
		rGeoList.add(item);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return rGeoList.get(i);
	}

	@Override
	public int size() {
		return rGeoList.size();
	}

	@Override
	public boolean onSnapToItem(int i, int j, Point point, MapView mapView) {
		// Logs and returns false, so these items never take over snapping.
		Log.e("ItemizedOverlayDemo", "enter onSnapToItem()!");
		return false;
	}

}
