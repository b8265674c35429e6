/*
 * Drives the car-search screens under Robolectric against a backend started for each test, with
 * the device position fixed to one longitude, latitude and address. Most tests enter through
 * fromMain, which builds MainActivity, waits for it to store the longitude, clicks a button and
 * returns the intent that click started; the test opens that intent with open and then inspects
 * views, map overlays, list rows, toasts and dialogs. Calls are checked on both sides: on the
 * backend through calls() and on the phone through pending(), after a pause and resume of the
 * activity, as on coming back from the dialer. Several tests stop the backend midway so that the
 * next upload fails.
 */
package com.belvinor.activity.sidecar;

import static com.belvinor.StandIns.login;
import static com.belvinor.StandIns.prefs;
import static com.belvinor.StandIns.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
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
import com.belvinor.db.LocationDatabase;

import backend.Backend;

/** Jobs 12-18: searching cars on the map and in lists, their detail, the result map and the called cars, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

	/**
	 * Mobile numbers of seeded users. WANG drives 京B12345 (driver id 1), ZHANG drives 京B66789 and
	 * LI is the passenger who logs in; the tests compare call URIs, record fields and extras
	 * against them.
	 */
	private static final String WANG = "13800000001", ZHANG = "13800000002", LI = "13900000001";

	/**
	 * Started in each setUp; job13, job16 and job18 also stop it themselves so that the upload
	 * after the call fails.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = StandIns.start();
		// The fix is set before any activity is built, so the start screen has a position to
		// store. job12 and job15 build their first screen without the start screen, so that screen
		// sees no stored position.
		StandIns.fix("116.4000", "39.9100", "北京市东城区王府井大街");
	}

	@After
	public void tearDown() {
		// Clears the fix so the next test does not inherit it.
		StandIns.fix(null, null, null);
		backend.stop();
	}

	// ---- helpers: the start screen, screens, touches, rows, dialogs

	/** The start screen gets a fix (stored as the position), then the button's screen is opened. */
	private static Intent fromMain(int button) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A non-empty my_longitude is the sign that MainActivity has stored the fix; the button is
		// pressed only after that, so the next screen starts with a position.
		StandIns.until(() -> !prefs().getString("my_longitude", "").equals(""));
		return click(main, button);
	}

	private static Intent click(Activity a, int id) throws Exception {
		a.findViewById(id).performClick();
		// Idles the main looper so that work posted by the click runs before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric's getNextStartedActivity removes the intent from its queue and gives null
		// when there is none, so each click's intent can be read only once.
		return shadowOf(a).getNextStartedActivity();
	}

	private static <T extends Activity> ActivityController<T> open(Class<T> c, Intent i) {
		// setup() takes the activity through create, start, resume and visible, so whatever the
		// screen does on start has already begun when open returns.
		return Robolectric.buildActivity(c, i).setup();
	}

	private static Point at(MapView map, double lon, double lat) {
		// GeoPoint takes latitude first, in microdegrees, so (116.4040, 39.9150) becomes about
		// (39915000, 116404000). The (int) cast truncates, so the result can land one microdegree
		// low.
		return map.getProjection().toPixels(new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)), null);
	}

	private static void tap(MapView map, double lon, double lat) {
		Point p = at(map, lon, lat);
		// A down then an up at the same pixel, with both event times at 0, reads as a tap. job12
		// makes its long press by sending a down alone and then advancing the clock.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The plate of each row of a car list. */
	private static String plates(ListView list, int plateId) {
		StringBuilder s = new StringBuilder();
		// Only rows before the footer, the load-more button, are read. Each row view is built anew
		// by getView, so this does not depend on what the list has laid out.
		for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(plateId)).getText()).append(' ');
		}
		// Plates are joined with single spaces and trimmed; three rows give "京B12345 京B66789
		// 京B80012", and an empty list gives "".
		return s.toString().trim();
	}

	private static View row(ListView list, int i) {
		// The list gets a fixed 480×800 measure and layout so that it creates its child views;
		// getChildAt then gives the laid-out row at i, or null if fewer rows fit.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(i);
	}

	private static void nextPage(Button more) throws Exception {
		more.performClick();
		// This relies on the click showing the loading text before performClick returns, so the
		// condition becomes true only when the page has loaded.
		StandIns.until(() -> !more.getText().toString().equals("正在加载中..."));
	}

	private static void answer(String button) {
		// Uses the latest dialog Robolectric recorded and checks the positive button's label
		// before pressing it, so a dialog with a different label fails the test instead of being
		// confirmed.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(button, b.getText().toString());
		b.performClick();
		// Idles so that the button's click handling, such as starting the call, runs before the
		// caller reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String detailOf(Intent i) {
		// Fails unless the intent opens SearchDetailActivity, then returns its driver_id extra, a
		// string id such as "1".
		assertEquals(SearchDetailActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("driver_id");
	}

	private static ItemizedOverlay<?> cars(MapView map, int index) {
		// The index depends on the screen's state: after the first search the cars are overlay 0,
		// and after job12's long press three overlays exist and the results are overlay 2.
		return (ItemizedOverlay<?>) map.getOverlays().get(index);
	}

	private JSONArray calls() {
		// Fetched anew on each call so that every wait condition sees records as they arrive.
		return backend.list("callRecords");
	}

	/** The call records stored on the phone for upload. */
	private static int pending() {
		// Opens the app's LocationDatabase on the test application and counts the call records it
		// holds. After a successful upload the tests expect 0; with the server down they expect 1.
		return new LocationDatabase(RuntimeEnvironment.getApplication()).open().getDataCallPhone().size();
	}

	/** n more drivers like 张师傅 (京C0000n), each 0.01° further east, beyond the seed's cars. */
	private void moreDrivers(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			// The seed entry for ZHANG is copied by a JSON round trip so that it stays unchanged,
			// and the copy gets its own mobile, orgUID and id. For i = 0 that gives "13800000100"
			// and id 10; for i = 9 it gives "13800000109" and id 19.
			JSONObject d = new JSONObject(backend.user(ZHANG).toString()).put("mobile", "1380000010" + i).put("orgUID", "1380000010" + i).put("id", 10 + i);
			d.getJSONObject("car").put("car_number", "京C0000" + i);
			// Each copy sits 0.01° further east (i = 3 is at 116.48), so the distance order from
			// the fix follows i.
			d.getJSONObject("position").put("longitude", 116.45 + 0.01 * i);
			// Appends to the backend's users array in place, so later searches see the new
			// drivers.
			backend.list("users").put(d);
		}
	}

	// ---- the jobs

	@Test
	public void job12_carsOnTheMap() throws Exception {
		// no position stored yet and no type given: the screen opens, with no cars
		assertEquals(0, cars((MapView) open(MapSearchActivity.class, new Intent()).get().findViewById(R.id.bmapView), 0).size());

		// The shenBianChe button opens MapSearchActivity, which searches from the fix stored by
		// the start screen.
		MapSearchActivity a = open(MapSearchActivity.class, fromMain(R.id.belvinor_shenBianChe_btn)).get();
		assertEquals("身边车", text(a, R.id.dst_list_title_tv));
		MapView map = (MapView) a.findViewById(R.id.bmapView);
		// The three seeded drivers that have a position make up the first overlay.
		assertEquals(3, cars(map, 0).size());
		tap(map, 116.4040, 39.9150);
		assertEquals(View.VISIBLE, a.findViewById(R.id.mapPopLayout).getVisibility());
		assertEquals("京B12345", text(a, R.id.popview_title_txt));
		// The pattern accepts 600 to 699 metres, so small differences in the distance formula do
		// not break the test.
		assertTrue(text(a, R.id.popview_price_txt).matches("6\\d\\d 米"));
		assertEquals("1", detailOf(click(a, R.id.mapPopGoButton)));

		// a long press at 刘师傅's car searches there: his car comes first, a few metres away
		Point p = at(map, 116.3800, 39.9300);
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		// Only a down is sent, then one second of the looper's clock passes so that the map's
		// long-press timeout can fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Waits in real time, up to ten seconds, for a.handler to hold a message with what = 1.
		// The looper is not idled meanwhile, so the message stays queued and the next assertion
		// still sees the overlays cleared.
		for (long end = System.currentTimeMillis() + 10000; !a.handler.hasMessages(1) && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertTrue(map.getOverlays().isEmpty()); // the search's overlays wait for the main thread
		// Once the queued message runs, the screen has three overlays and its progress view is
		// hidden.
		StandIns.until(() -> map.getOverlays().size() == 3 && a.findViewById(R.id.map_search_progress).getVisibility() == View.INVISIBLE);
		// The third overlay holds the results: 京B80012 comes first, and its snippet is within 0–99
		// m of the press.
		assertEquals("京B80012", cars(map, 2).getItem(0).getTitle());
		assertTrue(cars(map, 2).getItem(0).getSnippet().matches("\\d{1,2} 米"));

		Intent list = click(a, R.id.shenBianCheButton);
		assertEquals(ListSearchActivity.class.getName(), list.getComponent().getClassName());
		// The list button passes type "sbc" to ListSearchActivity, the same type job13 uses to
		// open the list directly.
		assertEquals("sbc", list.getStringExtra("type"));
		Intent sort = click(a, R.id.searchCheButton);
		assertEquals(CustomSearchActivity.class.getName(), sort.getComponent().getClassName());

		// 顺风车: only the drivers with a return destination
		MapSearchActivity sfc = open(MapSearchActivity.class, fromMain(R.id.belvinor_sunFengChe_btn)).get();
		// A second fromMain builds a new MainActivity; the sunFengChe button opens the same map
		// screen, this time with two cars.
		assertEquals(2, cars((MapView) sfc.findViewById(R.id.bmapView), 0).size());
	}

	@Test
	public void job13_carList() throws Exception {
		// no cars stored: the footer says so and offers no next page
		ListView none = (ListView) open(ListSearchActivity.class, new Intent().putExtra("type", "sbc")).get().findViewById(R.id.search_car_list);
		// Idles so that the empty search result reaches the footer before the footer is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("暂无数据.", ((Button) none.findViewById(R.id.loadMoreButton)).getText().toString());
		assertFalse(none.findViewById(R.id.loadMoreButton).isEnabled());

		moreDrivers(10); // thirteen cars with a position, six to a page
		login(LI);
		// The logged-in LI searches from the area screen, which starts the list with the stored
		// position.
		SearchAreaActivity area = open(SearchAreaActivity.class, fromMain(R.id.belvinor_searchCar_btn)).get();
		area.findViewById(R.id.searchCarBtn).performClick();
		// The wait uses peekNextStartedActivity so that the intent stays queued for the next line.
		StandIns.until(() -> shadowOf(area).peekNextStartedActivity() != null);
		ActivityController<ListSearchActivity> c = open(ListSearchActivity.class, shadowOf(area).getNextStartedActivity());
		ListSearchActivity a = c.get();
		ListView list = (ListView) a.findViewById(R.id.search_car_list);
		// The first page of six: the three seeded cars, then 京C00000 to 京C00002, in order of
		// distance from the fix.
		assertEquals("京B12345 京B66789 京B80012 京C00000 京C00001 京C00002", plates(list, R.id.belvinor_sidecar_carBrand_img));
		// Called only for its layout pass, which makes the footer findable in the list; the
		// returned row is not used.
		row(list, 0);
		Button more = (Button) list.findViewById(R.id.loadMoreButton);
		// The second page brings cars 7 to 12 and leaves the button enabled. The third brings only
		// the thirteenth car (6 + 6 + 1), after which the button is disabled and a toast is shown.
		nextPage(more);
		assertTrue(more.isEnabled());
		nextPage(more); // the last car
		row(list, 0);
		assertFalse(more.isEnabled());
		assertEquals("数据已加载完毕.", ShadowToast.getTextOfLatestToast());
		// The adapter also counts the footer, hence the minus one.
		assertEquals(13, list.getAdapter().getCount() - 1);
		// Position 12 is the last car, 京C00009, whose id is 10 + 9 = 19.
		list.performItemClick(null, 12, 0);
		assertEquals("19", detailOf(shadowOf(a).getNextStartedActivity()));

		// Row 0 is WANG's 京B12345. Confirming the call sets the button's background to
		// dst_list_hj1 and starts ACTION_CALL to his number.
		View called = row(list, 0).findViewById(R.id.belvinor_sidecar_call_btn);
		called.performClick();
		answer("呼叫");
		assertEquals(R.drawable.dst_list_hj1, shadowOf(called.getBackground()).getCreatedFromResId());
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + WANG, call.getDataString());
		// The record is expected on the backend only after this resume. The wait below needs both
		// results: one record on the backend, and none left stored on the phone.
		c.pause().resume(); // back from the call
		StandIns.until(() -> calls().length() == 1 && pending() == 0);
		JSONObject record = calls().getJSONObject(0);
		// target_orguid holds the called driver's number and source_mobile the logged-in user's.
		assertEquals(WANG, record.getString("target_orguid"));
		assertEquals(LI, record.getString("source_mobile"));

		// with the server down the upload fails, and the record stays for a later one
		called.performClick();
		answer("呼叫");
		// The backend is stopped before the resume, so that upload fails. pending() is read with
		// no wait, so the record must already be stored when resume returns, and it is still there
		// after the failure.
		backend.stop();
		c.pause().resume();
		assertEquals(1, pending());
	}

	@Test
	public void job14_sort() throws Exception {
		MapSearchActivity map = open(MapSearchActivity.class, fromMain(R.id.belvinor_shenBianChe_btn)).get();
		CustomSearchActivity sort = open(CustomSearchActivity.class, click(map, R.id.searchCheButton)).get();
		// With belvinor_sidecar_paixu_byhaoping_rb chosen, 京B66789 (driver id 2) comes first;
		// choosing bydistance_rb below restores the distance order, whose third row is driver id
		// 3.
		sort.findViewById(R.id.belvinor_sidecar_paixu_byhaoping_rb).performClick();
		ListSearchActivity a = open(ListSearchActivity.class, click(sort, R.id.belvinor_sidecar_paixu_ok_btn)).get();
		ListView list = (ListView) a.findViewById(R.id.search_car_list);
		assertEquals("京B66789 京B12345 京B80012", plates(list, R.id.belvinor_sidecar_carBrand_img));
		list.performItemClick(null, 0, 0);
		assertEquals("2", detailOf(shadowOf(a).getNextStartedActivity()));

		sort = open(CustomSearchActivity.class, click(a, R.id.searchCheButton)).get();
		sort.findViewById(R.id.belvinor_sidecar_paixu_bydistance_rb).performClick();
		a = open(ListSearchActivity.class, click(sort, R.id.belvinor_sidecar_paixu_ok_btn)).get();
		list = (ListView) a.findViewById(R.id.search_car_list);
		assertEquals("京B12345 京B66789 京B80012", plates(list, R.id.belvinor_sidecar_carBrand_img));
		list.performItemClick(null, 2, 0);
		assertEquals("3", detailOf(shadowOf(a).getNextStartedActivity()));
	}

	@Test
	public void job15_searchAnArea() throws Exception {
		SearchAreaActivity nowhere = open(SearchAreaActivity.class, new Intent()).get();
		click(nowhere, R.id.searchCarBtn);
		// With no stored position, searching shows only this toast and starts no screen.
		assertEquals("正在定位中，请稍候再试。", ShadowToast.getTextOfLatestToast());

		ActivityController<SearchAreaActivity> c = open(SearchAreaActivity.class, fromMain(R.id.belvinor_searchCar_btn));
		SearchAreaActivity area = c.get();
		MapSelectActivity select = open(MapSelectActivity.class, click(area, R.id.selectMapBtn)).get();
		// The tap at 116.3800, 39.9300 fills coorEdit with the tapped longitude.
		tap((MapView) select.findViewById(R.id.map_select_view), 116.3800, 39.9300); // at 刘师傅's car
		assertTrue(text(select, R.id.coorEdit).startsWith("经度:116.38"));
		((EditText) select.findViewById(R.id.addrEdit)).setText("西四北大街");
		click(select, R.id.okButton);
		// okButton finishes MapSelectActivity. The area screen's pause and resume, as on coming
		// back to it, then show the typed address.
		assertTrue(select.isFinishing());
		c.pause().resume();
		assertEquals("西四北大街", text(area, R.id.use_car_addr));
		area.findViewById(R.id.searchCarBtn).performClick();
		StandIns.until(() -> shadowOf(area).peekNextStartedActivity() != null);
		ListSearchActivity a = open(ListSearchActivity.class, shadowOf(area).getNextStartedActivity()).get();
		assertEquals("搜车", text(a, R.id.dst_list_title_tv));
		// Distances are now measured from the selected point, not from the fix, so 京B80012, the
		// car at that point, comes first.
		assertEquals("京B80012 京B12345 京B66789", plates((ListView) a.findViewById(R.id.search_car_list), R.id.belvinor_sidecar_carBrand_img));

		JSONArray users = backend.list("users"); // no driver has a position any more
		for (int i = 0; i < users.length(); i++) {
			// The position is removed in place from every user, so the next search finds no cars
			// and ends with the no-data toast.
			users.getJSONObject(i).remove("position");
		}
		area.findViewById(R.id.searchCarBtn).performClick();
		StandIns.until(() -> "没有搜索到数据!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void job16_carDetail() throws Exception {
		login(LI);
		open(MapSearchActivity.class, fromMain(R.id.belvinor_shenBianChe_btn)); // the search stores the cars
		// Opened by hand with driver_id "1"; the detail shows the car from the results the map
		// search stored.
		ActivityController<SearchDetailActivity> c = open(SearchDetailActivity.class, new Intent().putExtra("driver_id", "1"));
		SearchDetailActivity d = c.get();
		assertEquals("京B12345", text(d, R.id.belvinor_sidecar_car_no_tv));
		assertTrue(text(d, R.id.belvinor_sidecar_distance_img).matches("6\\d\\d 米"));
		assertEquals(R.drawable.star4, shadowOf(((ImageView) d.findViewById(R.id.belvinor_sidecar_car_star_tv)).getDrawable()).getCreatedFromResId());
		assertEquals("天津站", text(d, R.id.belvinor_sidecar_backhaul_tv));
		assertEquals("东城区东长安街", text(d, R.id.belvinor_sidecar_addressNow_tv));
		// The rating list is filled later than the other fields, so the test waits for its
		// adapter: two ratings, one 好评 and one 中评.
		StandIns.until(() -> ((ListView) d.findViewById(R.id.pingjia_list)).getAdapter() != null);
		assertEquals(2, ((ListView) d.findViewById(R.id.pingjia_list)).getAdapter().getCount());
		assertEquals("好评 1 次", text(d, R.id.hao_number_txt));
		assertEquals("中评 1 次", text(d, R.id.zhong_number_txt));
		assertEquals("差评 0 次", text(d, R.id.cha_number_txt));

		d.findViewById(R.id.belvinor_sidecar_callDrv_tv).performClick();
		answer("呼叫");
		assertEquals("tel:" + WANG, shadowOf(d).getNextStartedActivity().getDataString());
		c.pause().resume();
		StandIns.until(() -> calls().length() == 1);
		assertEquals(WANG, calls().getJSONObject(0).getString("target_orguid"));
		// The uploaded record carries the address of the fix set in setUp.
		assertEquals("北京市东城区王府井大街", calls().getJSONObject(0).getString("address"));

		// Sending the position starts an SMS to the driver whose body includes the fixed address.
		Intent sms = click(d, R.id.belvinor_sidecar_sendPosition_tv);
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:" + WANG, sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("北京市东城区王府井大街"));

		// a call whose upload fails with the server down stays stored
		d.findViewById(R.id.belvinor_sidecar_callDrv_tv).performClick();
		answer("呼叫");
		backend.stop();
		c.pause().resume();
		assertEquals(1, pending());
	}

	@Test
	public void job17_resultMap() throws Exception {
		// ResultMapActivity takes the selected point from these two preferences, stored as
		// strings.
		prefs().edit().putString("map_select_jingdu", "116.38").putString("map_select_weidu", "39.93").commit();
		ResultMapActivity r = open(ResultMapActivity.class, new Intent()).get();
		MapView map = (MapView) r.findViewById(R.id.bmapView);
		// The map is centred on the selected point: the centre pixel maps back to exactly
		// (39930000, 116380000) microdegrees.
		assertEquals(new GeoPoint(39930000, 116380000), map.getProjection().fromPixels(map.getWidth() / 2, map.getHeight() / 2));
		tap(map, 116.3800, 39.9300);
		// On this screen the popup title is the car's model, not its plate as on
		// MapSearchActivity.
		assertEquals("现代 索纳塔", text(r, R.id.popview_title_txt));
		SearchDetailActivity d = open(SearchDetailActivity.class, click(r, R.id.mapPopGoButton)).get();
		assertEquals("京B80012", text(d, R.id.belvinor_sidecar_car_no_tv));

		// no selection: no search and no markers, and the stored results stay for the detail
		prefs().edit().remove("map_select_jingdu").remove("map_select_weidu").commit();
		MapView none = (MapView) open(ResultMapActivity.class, new Intent()).get().findViewById(R.id.bmapView);
		assertTrue(none.getOverlays().isEmpty());
		// With no new search made, driver_id "3" still resolves to 京B80012 from the results the
		// first ResultMapActivity stored.
		d = open(SearchDetailActivity.class, new Intent().putExtra("driver_id", "3")).get();
		assertEquals("京B80012", text(d, R.id.belvinor_sidecar_car_no_tv));
	}

	@Test
	public void job18_calledCars() throws Exception {
		login(WANG);
		// As in BizCallsTest, the first argument is the called number and the third the caller.
		// The first record has WANG calling himself, so his own car appears in his list.
		UserInfo.addCallRecord(WANG, "", WANG, "116.4", "39.91", "", "5", "1", "3"); // himself
		UserInfo.addCallRecord(ZHANG, "", WANG, "116.4", "39.91", "", "5", "1", "3");
		ActivityController<CommanLinkmanActivity> c = open(CommanLinkmanActivity.class, fromMain(R.id.belvinor_calledCar_btn));
		CommanLinkmanActivity a = c.get();
		ListView list = (ListView) a.findViewById(R.id.belvinor_huchuLv);
		StandIns.until(() -> list.getAdapter() != null);
		// ZHANG's 京B66789 is in row 0, and WANG's own 京B12345 in row 1.
		assertEquals("京B66789 京B12345", plates(list, R.id.belvinor_carniumber));

		row(list, 0).findViewById(R.id.belvinor_calledcmmlink).performClick();
		answer("呼叫");
		assertEquals("tel:" + ZHANG, shadowOf(a).getNextStartedActivity().getDataString());
		c.pause().resume();
		// Three records: the two added directly, then the call just made, which comes last.
		StandIns.until(() -> calls().length() == 3);
		assertEquals(ZHANG, calls().getJSONObject(2).getString("target_orguid"));
		row(list, 0).findViewById(R.id.belvinor_Ratting_calledcmmlink).performClick();
		Intent rate = shadowOf(a).getNextStartedActivity();
		assertEquals(DstRattingActivity.class.getName(), rate.getComponent().getClassName());
		// The rating screen gets the driver's number in the callcar_Listrating extra.
		assertEquals(ZHANG, rate.getStringExtra("callcar_Listrating"));

		row(list, 1).findViewById(R.id.belvinor_calledcmmlink).performClick();
		// Row 1 is the user's own car, so calling and rating are both refused with a toast.
		assertEquals("不能拨打自己!", ShadowToast.getTextOfLatestToast());
		row(list, 1).findViewById(R.id.belvinor_Ratting_calledcmmlink).performClick();
		assertEquals("不能评价自己!", ShadowToast.getTextOfLatestToast());

		// a call whose upload fails with the server down stays stored
		row(list, 0).findViewById(R.id.belvinor_calledcmmlink).performClick();
		answer("呼叫");
		backend.stop();
		c.pause().resume();
		assertEquals(1, pending());
	}
}
