/* Stand-in for the Baidu map SDK's BMapManager (the SDK, a map renderer, can't be had here): no key is checked and there is no engine to run, so every call succeeds. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}

	public boolean stop() {
		return true;
	}
}
