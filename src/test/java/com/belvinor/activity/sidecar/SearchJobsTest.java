package com.belvinor.activity.sidecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.belvinor.MainActivity;
import com.belvinor.R;
import com.belvinor.StandIns;
import com.belvinor.activity.calledcar.CommanLinkmanActivity;
import com.belvinor.activity.setting.rating.DstRattingActivity;
import com.belvinor.biz.myDCB.UserInfo;

import backend.Backend;

/** Jobs 12-18: searching cars on the map and in lists, their detail, the result map and the called cars, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	private static final String WANG = "13800000001", ZHANG = "13800000002", LI = "13900000001";

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = StandIns.start();
		StandIns.fix("116.4000", "39.9100", "北京市东城区王府井大街");
	}

	@After
	public void tearDown() {
		StandIns.fix(null, null, null);
		backend.stop();
	}

	// ---- helpers: the start screen, screens, touches, rows, dialogs

	private static SharedPreferences prefs() {
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);
	}

	private static void login(String mobile) {
		prefs().edit().putString("login_success", "yes").putString("mobile_no", mobile).commit();
	}

	/** The start screen gets a fix (stored as the position), then the button's screen is opened. */
	private static Intent fromMain(int button) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		StandIns.until(() -> !prefs().getString("my_longitude", "").equals(""));
		return click(main, button);
	}

	private static Intent click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(a).getNextStartedActivity();
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup();
	}

	private static android.graphics.Point at(MapView map, double lon, double lat) {
		return map.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)), null);
	}

	private static void tap(MapView map, double lon, double lat) {
		android.graphics.Point p = at(map, lon, lat);
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The plate of each row of a car list. */
	private static String plates(ListView list, int rowId, int plateId) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(plateId)).getText()).append(' ');
		}
		return s.toString().trim();
	}

	private static View row(ListView list, int i) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(i);
	}

	private static void answer(String button) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(button, b.getText().toString());
		b.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String detailOf(Intent i) {
		assertEquals(SearchDetailActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("driver_id");
	}

	private static ItemizedOverlay<?> cars(MapView map, int index) {
		return (ItemizedOverlay<?>) map.getOverlays().get(index);
	}

	private JSONArray calls() throws Exception {
		return backend.list("callRecords");
	}

	// ---- the jobs

	@Test
	public void job12_carsOnTheMap() throws Exception {
		MapSearchActivity a = open(MapSearchActivity.class, fromMain(R.id.belvinor_shenBianChe_btn)).get();
		assertEquals("身边车", text(a, R.id.dst_list_title_tv));
		MapView map = (MapView) a.findViewById(R.id.bmapView);
		assertEquals(3, cars(map, 0).size());
		tap(map, 116.4040, 39.9150);
		assertEquals(View.VISIBLE, a.findViewById(R.id.mapPopLayout).getVisibility());
		assertEquals("京B12345", text(a, R.id.popview_title_txt));
		assertTrue(text(a, R.id.popview_price_txt).matches("6\\d\\d 米"));
		assertEquals("1", detailOf(click(a, R.id.mapPopGoButton)));

		// a long press at 刘师傅's car searches there: his car comes first, a few metres away
		android.graphics.Point p = at(map, 116.3800, 39.9300);
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StandIns.until(() -> map.getOverlays().size() == 3 && a.findViewById(R.id.map_search_progress).getVisibility() == View.INVISIBLE);
		assertEquals("京B80012", cars(map, 2).getItem(0).getTitle());
		assertTrue(cars(map, 2).getItem(0).getSnippet().matches("\\d{1,2} 米"));

		Intent list = click(a, R.id.shenBianCheButton);
		assertEquals(ListSearchActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("sbc", list.getStringExtra("type"));
		Intent sort = click(a, R.id.searchCheButton);
		assertEquals(CustomSearchActivity.class.getName(), sort.getComponent().getClassName());

		// 顺风车: only the drivers with a return destination
		MapSearchActivity sfc = open(MapSearchActivity.class, new Intent().putExtra("type", "sfc")).get();
		assertEquals(2, cars((MapView) sfc.findViewById(R.id.bmapView), 0).size());
	}
}
