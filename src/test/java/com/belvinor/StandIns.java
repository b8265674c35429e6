package com.belvinor;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import backend.Backend;

/** Starts a fresh backend stand-in for a test and points the app's settings at it (see README). */
public final class StandIns {

	private StandIns() {
	}

	public static Backend start() throws Exception {
		Backend backend = new Backend(new File("stubs/backend-seed.json"), 0, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.httpPort()));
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
		if (value == null) {
			System.clearProperty(key);
		} else {
			System.setProperty(key, value);
		}
	}

	/** Runs the main looper until the condition holds (screens hand results from threads to Handlers); fails after ten seconds. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}
}
