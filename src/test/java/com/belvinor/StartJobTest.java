/*
 * Robolectric test of the start screen. It sets a fix, opens MainActivity and waits until the
 * listener has written to the preferences file. It then checks that all five keys hold the fix as
 * text. Next it clicks each button and checks the class of the screen started, plus the type extra
 * for the two map buttons. tearDown clears the fix properties so they do not carry into later
 * tests in the same JVM.
 */
package com.belvinor;

import static com.belvinor.StandIns.prefs;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.content.SharedPreferences;

import com.belvinor.activity.calledcar.CommanLinkmanActivity;
import com.belvinor.activity.setting.MyDSTActivity;
import com.belvinor.activity.sidecar.MapSearchActivity;
import com.belvinor.activity.sidecar.SearchAreaActivity;

/** The Start job: the launcher's five buttons open their screens, and each fix of the location stand-in is stored. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

	@After
	public void tearDown() {
		StandIns.fix(null, null, null);
	}

	/** Clicks a button of the start screen and returns the screen it starts. */
	private static Intent click(MainActivity main, int button) throws InterruptedException {
		// started consumes the intent it returns, so each call sees the intent from this click and
		// not one from an earlier click.
		StandIns.click(main, button);
		return StandIns.started(main);
	}

	@Test
	public void buttonsOpenTheirScreensAndTheFixIsStored() throws Exception {
		StandIns.fix("116.4", "39.91", "北京市东城区王府井大街");
		MainActivity main = StandIns.open(MainActivity.class, null);
		// Any of the five keys would do, because the listener writes them all in one commit.
		// Waiting on one key avoids reading before the first fix arrives.
		StandIns.until(() -> !prefs().getString("lastlatitude", "").equals(""));
		SharedPreferences sp = prefs();
		assertEquals("116.4", sp.getString("my_longitude", ""));
		assertEquals("39.91", sp.getString("my_latitude", ""));
		assertEquals("北京市东城区王府井大街", sp.getString("my_address", ""));
		assertEquals("116.4", sp.getString("lastLongitude", ""));
		assertEquals("39.91", sp.getString("lastlatitude", ""));

		Intent sbc = click(main, R.id.belvinor_shenBianChe_btn);
		assertEquals(MapSearchActivity.class.getName(), sbc.getComponent().getClassName());
		assertEquals("sbc", sbc.getStringExtra("type"));
		Intent sfc = click(main, R.id.belvinor_sunFengChe_btn);
		assertEquals(MapSearchActivity.class.getName(), sfc.getComponent().getClassName());
		assertEquals("sfc", sfc.getStringExtra("type"));
		assertEquals(SearchAreaActivity.class.getName(), click(main, R.id.belvinor_searchCar_btn).getComponent().getClassName());
		assertEquals(CommanLinkmanActivity.class.getName(), click(main, R.id.belvinor_calledCar_btn).getComponent().getClassName());
		assertEquals(MyDSTActivity.class.getName(), click(main, R.id.belvinor_setting_btn).getComponent().getClassName());
	}
}
