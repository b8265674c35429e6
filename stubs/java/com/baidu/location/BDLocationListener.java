/* Stand-in for Baidu location's BDLocationListener (the location SDK, a device service, can't be had here): receives fixes. */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
