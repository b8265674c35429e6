package com.belvinor;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import backend.Backend;

/**
 * The start command (see README), not a test: starts the backend stand-in, opens the launcher screen
 * and prints what it shows. Run: mvn -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false
 * [-Dbelvinor.location.longitude=116.404 -Dbelvinor.location.latitude=39.915 ...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

	@Test
	public void start() throws Exception {
		Backend backend = StandIns.start();
		System.out.println("backend stand-in: SOAP on 127.0.0.1:" + backend.httpPort()
				+ ", position socket on 127.0.0.1:" + backend.socketPort());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Running the queued main-looper tasks first lets work posted during setup change the
		// views before they are printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("MainActivity \"" + main.getTitle() + "\" shows:");
		print(main.findViewById(android.R.id.content));
		// Each position key is read with a default, so "none" is printed when nothing was stored.
		SharedPreferences sp = StandIns.prefs();
		System.out.println("stored position: " + sp.getString("my_longitude", "none") + ", "
				+ sp.getString("my_latitude", "none") + " " + sp.getString("my_address", ""));
		backend.stop();
	}

	/**
	 * Walks the view tree depth first. A view that is not VISIBLE returns at once, so a GONE or
	 * INVISIBLE branch prints nothing, children included.
	 */
	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only non-empty TextViews print, indented two spaces. A Button is also a TextView and is
		// wrapped in brackets, so a button labelled OK prints "  [OK]".
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + (v instanceof Button ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText()));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			print(((ViewGroup) v).getChildAt(i));
		}
	}
}
