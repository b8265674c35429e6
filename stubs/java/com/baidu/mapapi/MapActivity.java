/* Stand-in for the Baidu map SDK's MapActivity (the SDK, a map renderer, can't be had here): an Activity that is handed the map manager. */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	public boolean initMapActivity(BMapManager manager) {
		return true;
	}

	protected abstract boolean isRouteDisplayed();
}
