/* Stand-in for the Baidu map SDK's LocationListener (the SDK, a map renderer, can't be had here): receives position changes. */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
