/* Stand-in for the Baidu map SDK's ItemizedOverlay (the SDK, a map renderer, can't be had here): draws a marker at each item and turns a tap near one into onTap(index). */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	/** How far from an item's point, in pixels, a tap still hits it. */
	static final int HIT_RADIUS = 24;

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Sets the bounds so that (0, 0) is the centre of the drawable's bottom edge. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public final Item getItem(int position) {
		return items.get(position);
	}

	/** Focus changes nothing here: every marker is drawn alike. */
	public void setFocus(Item item) {
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Point point = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), point);
			canvas.save();
			canvas.translate(point.x, point.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	public boolean onSnapToItem(int x, int y, Point snapPoint, MapView mapView) {
		return false;
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(p, null);
		Point point = new Point();
		int nearest = -1;
		// A tap hits the nearest item whose point lies within HIT_RADIUS pixels, and a tie goes to
		// the later item; the SDK instead tests the tap against each item's marker bounds.
		long best = (long) HIT_RADIUS * HIT_RADIUS;
		for (int i = 0; i < items.size(); i++) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), point);
			long d = (long) (point.x - tap.x) * (point.x - tap.x) + (long) (point.y - tap.y) * (point.y - tap.y);
			if (d <= best) {
				best = d;
				nearest = i;
			}
		}
		return nearest >= 0 && onTap(nearest);
	}
}
