/*
 * Map view that records the position of every touch event before passing the event on, so a
 * long-press handler can ask where the finger last was.
 */
package com.belvinor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.MapView;

/**
 * 记录最后一次触摸位置的地图, 长按时按此位置取点
 */
public class MyBaiduMapView extends MapView {

	private int mLastMotionX;
	private int mLastMotionY;

	public MyBaiduMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Coordinates are view pixels cast to int. Each down, move or up event overwrites them.
		mLastMotionX = (int) ev.getX();
		mLastMotionY = (int) ev.getY();
		return super.onTouchEvent(ev);
	}

	public int getmLastMotionX() {
		return mLastMotionX;
	}

	public int getmLastMotionY() {
		return mLastMotionY;
	}
}
