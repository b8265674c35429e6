/*
 * Stand-in for Baidu location's LocationClient (the location SDK, a device service, can't be had here):
 * the fix comes from the system properties belvinor.location.longitude / latitude / address / radius
 * (none set, no fix). It is given to the listeners on the main looper at start() and then every scan
 * span (a span under 1000 ms means one fix only) until stop().
 */
package com.baidu.location;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable scan = new Runnable() {
		@Override
		public void run() {
			String longitude = System.getProperty("belvinor.location.longitude");
			String latitude = System.getProperty("belvinor.location.latitude");
			if (longitude != null && latitude != null) {
				BDLocation fix = new BDLocation(Double.parseDouble(longitude), Double.parseDouble(latitude),
						System.getProperty("belvinor.location.address"),
						Float.parseFloat(System.getProperty("belvinor.location.radius", "0")));
				for (BDLocationListener listener : listeners) {
					listener.onReceiveLocation(fix);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/**
	 * The context is not used here, unlike the SDK's client, which needs it to reach its location
	 * service.
	 */
	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(scan);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}
}
