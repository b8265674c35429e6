/*
 * Holds one map manager for the whole process. onCreate builds it and initializes it with mStrKey
 * and a listener that only logs network and key errors. The map screens then start and stop this
 * shared instance.
 */
package com.belvinor;

import android.app.Application;
import android.util.Log;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 应用程序, 持有地图管理器, 各地图界面共用
 */
public class BelviNorApp extends Application {

	public BMapManager mBMapMan = null;
	public String mStrKey = "belvinor-map-key";

	@Override
	public void onCreate() {
		super.onCreate();
		mBMapMan = new BMapManager(this);
		mBMapMan.init(mStrKey, new MyGeneralListener());
	}

	/**
	 * 地图网络和授权状态
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			Log.e("BelviNorApp", "网络出错: " + iError);
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.e("BelviNorApp", "授权Key出错: " + iError);
		}
	}
}
