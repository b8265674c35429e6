package com.belvinor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import backend.Backend;

/** Opens every activity of the packaged manifest, with the extras its onCreate reads, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Extras by activity (name, value, ...); an activity not listed gets none. */
	private static final Map<String, String[]> EXTRAS = new HashMap<String, String[]>();
	static {
		EXTRAS.put("com.belvinor.activity.sidecar.MapSearchActivity", new String[] { "type", "sbc" });
		EXTRAS.put("com.belvinor.activity.sidecar.ListSearchActivity", new String[] { "type", "sbc" });
		EXTRAS.put("com.belvinor.activity.sidecar.CustomSearchActivity", new String[] { "type", "sbc" });
		// a car that the map search (earlier in the manifest) stored
		EXTRAS.put("com.belvinor.activity.sidecar.SearchDetailActivity", new String[] { "driver_id", "2" });
		EXTRAS.put("com.belvinor.activity.setting.LoginActivity", new String[] { "usermobile", "13800000001" });
		EXTRAS.put("com.belvinor.activity.setting.CheckCodeActivity", new String[] { "mobile", "13800000001" });
		EXTRAS.put("com.belvinor.activity.setting.TakePWDCheckCodeActivity", new String[] { "mobile", "13800000001" });
		EXTRAS.put("com.belvinor.activity.setting.rating.DstRattingActivity", new String[] { "callcar_Listrating", "13800000002" });
	}

	private Backend backend;
	private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void stop() {
		Thread.setDefaultUncaughtExceptionHandler(handler);
		if (backend != null) {
			backend.stop();
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void everyScreenOpens() throws Exception {
		backend = StandIns.start();
		List<Throwable> crashes = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		Context app = RuntimeEnvironment.getApplication();
		ActivityInfo[] activities = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		List<String> opened = new ArrayList<String>();
		for (ActivityInfo info : activities) {
			// a logged-in driver at a stored position, with a point picked on the map
			StandIns.login("13800000001", "password", "123456", "dsttype", "5", "username", "王师傅",
					"my_longitude", "116.4040", "my_latitude", "39.9150",
					"map_select_jingdu", "116.4100", "map_select_weidu", "39.9100", "map_select_addr", "北京市东城区");
			Intent intent = new Intent().setClassName(app, info.name);
			String[] extras = EXTRAS.get(info.name);
			for (int i = 0; extras != null && i < extras.length; i += 2) {
				intent.putExtra(extras[i], extras[i + 1]);
			}
			Set<Thread> before = Thread.getAllStackTraces().keySet();
			try {
				ActivityController<? extends Activity> c = Robolectric.buildActivity(
						(Class<? extends Activity>) Class.forName(info.name), intent).setup();
				// the screen's own threads call the stand-in and hand their results to the main looper
				for (int round = 0; round < 3; round++) {
					for (Thread t : Thread.getAllStackTraces().keySet()) {
						if (!before.contains(t) && t.getClass().getName().startsWith("com.belvinor")) {
							t.join(5000);
						}
					}
					shadowOf(Looper.getMainLooper()).idle();
				}
				c.pause().stop().destroy();
			} catch (Throwable e) {
				throw new AssertionError(info.name + " crashed", e);
			}
			for (Throwable e : crashes) {
				throw new AssertionError(info.name + " crashed in a background thread", e);
			}
			opened.add(info.name);
		}
		for (String name : EXTRAS.keySet()) {
			assertTrue(name + " is in the manifest", opened.contains(name));
		}
	}
}
