/*
 * Test helpers built on Robolectric. start creates a Backend from a seed file with both port
 * arguments 0. It reads the actual ports back and routes the app's traffic there through system
 * properties: the HTTP proxy, plus the position host and port that GlobalConstant reads on each
 * call. fix sets or clears three location properties. until pumps the main looper so Handler
 * messages from worker threads get delivered. The remaining helpers open screens, fill and read
 * views, and store a login in the app's preferences file.
 */
package com.belvinor;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

/** Starts a fresh backend stand-in for a test and points the app's settings at it (see README). */
public final class StandIns {

	private StandIns() {
	}

	public static Backend start() throws Exception {
		Backend backend = new Backend(new File("stubs/backend-seed.json"), 0, 0);
		// http.proxyHost and http.proxyPort are standard JDK properties that HttpURLConnection
		// honors, so plain HTTP requests go to the backend's HTTP port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.httpPort()));
		// GlobalConstant reads these on every call, so any code that asks after start gets the
		// backend's socket port.
		System.setProperty("belvinor.position.host", "127.0.0.1");
		System.setProperty("belvinor.position.port", String.valueOf(backend.socketPort()));
		return backend;
	}

	/** The device's fix that the location stand-in reports; null clears it. */
	public static void fix(String longitude, String latitude, String address) {
		set("belvinor.location.longitude", longitude);
		set("belvinor.location.latitude", latitude);
		set("belvinor.location.address", address);
	}

	private static void set(String key, String value) {
		// null removes the key instead, because System.setProperty rejects a null value.
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	/** Runs the main looper until the condition holds (screens hand results from threads to Handlers); fails after ten seconds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		// The deadline is checked after the condition, so a condition that turns true during the
		// last pump still passes.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idle runs every task queued on the main looper, which is where messages posted by
			// worker threads' Handlers land.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The pause gives worker threads time to progress before the next pump.
			Thread.sleep(20);
		}
	}
	/** The app's preferences file. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);
	}

	/** Stores a logged-in user as the login screen does: login_success and mobile_no, then the key, value pairs given. */
	public static void login(String mobile, String... more) {
		// Extra arguments are taken in key, value pairs. An odd count makes the last more[i + 1]
		// throw ArrayIndexOutOfBoundsException.
		SharedPreferences.Editor e = prefs().edit().putString("login_success", "yes").putString("mobile_no", mobile);
		for (int i = 0; i < more.length; i += 2) {
			e.putString(more[i], more[i + 1]);
		}
		e.commit();
	}

	/** Opens a screen (created, started, resumed); a null intent opens it with none. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits for the next activity that this one starts. */
	public static Intent started(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so this waits for one not yet
		// taken. The one-element array carries it out of the lambda.
		until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * The cast to TextView also covers EditText fields, since EditText extends TextView.
	 */
	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String error(Activity a, int id) {
		CharSequence e = ((TextView) a.findViewById(id)).getError();
		// Returns null when the view has no error set.
		return e == null ? null : e.toString();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
