/* Stand-in for the Baidu map SDK's MKGeneralListener (the SDK, a map renderer, can't be had here): network and key callbacks, never raised by the stand-in. */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
