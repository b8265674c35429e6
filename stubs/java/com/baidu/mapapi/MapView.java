/*
 * Stand-in for the Baidu map SDK's MapView (the SDK, a map renderer, can't be had here): draws no map,
 * only its overlays; places child views at their GeoPoints; a touch that ends without a long press is
 * passed as a tap to the overlays (top first) at the projected point, and long clicks work as on any View.
 */
package com.baidu.mapapi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MapView extends ViewGroup {

	/**
	 * The zoom never changes in this stub, unlike the SDK's map, where it can be changed.
	 */
	static final int ZOOM = 12;

	GeoPoint center = new GeoPoint(0, 0);
	private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	private boolean longPressed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** No zoom controls are drawn. */
	public void setBuiltInZoomControls(boolean on) {
	}

	/** Overlays are always drawn. */
	public void setDrawOverlayWhenZooming(boolean on) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Rect frame = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			Point at = new Point();
			int alignment = LayoutParams.TOP_LEFT;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.point != null) {
					projection.toPixels(lp.point, at);
				}
				alignment = lp.alignment;
			}
			Gravity.apply(alignment, child.getMeasuredWidth(), child.getMeasuredHeight(), new Rect(at.x, at.y, at.x, at.y), frame);
			child.layout(frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this, false);
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			longPressed = false;
		}
		super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && !longPressed) {
			GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
			Overlay[] layers = overlays.toArray(new Overlay[0]);
			for (int i = layers.length - 1; i >= 0 && !layers[i].onTap(p, this); i--) {
			}
		}
		return true;
	}

	@Override
	public boolean performLongClick() {
		longPressed = true;
		return super.performLongClick();
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {

		public static final int TOP_LEFT = Gravity.TOP | Gravity.LEFT;
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
