package com.belvinor.activity.setting;

import static com.belvinor.StandIns.click;
import static com.belvinor.StandIns.error;
import static com.belvinor.StandIns.open;
import static com.belvinor.StandIns.started;
import static com.belvinor.StandIns.text;
import static com.belvinor.StandIns.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.baidu.location.LocationClient;
import com.belvinor.R;
import com.belvinor.StandIns;
import com.belvinor.activity.setting.addDriver.JoinDriverPlanActivity;
import com.belvinor.activity.setting.rating.DstRattingActivity;
import com.belvinor.activity.sidecar.MapSelectActivity;
import com.belvinor.bean.CarSearchResult;
import com.belvinor.bean.UserComment;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.service.OpenCloseAlarmManager;
import com.belvinor.service.PositionByBackgroundService;

import backend.Backend;

/** Jobs 8-11, 19 and 20: the driver's screens and the background position report, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {

	/**
	 * LI logs in as a passenger ("0"), WANG and ZHAO log in as drivers ("5"), and ZHANG is the
	 * driver LI rates.
	 */
	private static final String LI = "13900000001", WANG = "13800000001", ZHANG = "13800000002", ZHAO = "13800000004";

	private Backend backend;
	private Application app;
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		backend = StandIns.start();
		app = RuntimeEnvironment.getApplication();
		sp = StandIns.prefs();
	}

	@After
	public void tearDown() {
		backend.stop();
		// Resets the fixed location with nulls after every test, including those that never set
		// it.
		StandIns.fix(null, null, null);
	}

	private void login(String mobile, String type) {
		StandIns.login(mobile, "password", "E1DB6F0379E148A24BE84916D1457BD0", "dsttype", type, "username", backend.user(mobile).optString("name"));
	}

	/** The drawable resource a view's background was made from, 0 if none. */
	private static int bg(Activity a, int id) {
		View v = a.findViewById(id);
		// A view with no background gives 0. Otherwise the shadow reports the drawable id it was
		// created from, which is how the open or closed work status is told apart.
		return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private String driver(String mobile, String key) {
		return backend.user(mobile).optString(key);
	}

	/** Whether a passenger's search for vacant cars at the driver's seed position finds him. */
	private static boolean found(String mobile) {
		// Searches at the fixed point 116.4040, 39.9150 and is true if any result's mobile
		// matches.
		return new CarDriverSearch().searchCarObj("116.4040", "39.9150", "1", "10", "", "1").getResultList().stream()
				.anyMatch(r -> r.getMobile().equals(mobile));
	}

	/** Picks a time in the picker that a click on the time field opens. */
	private static void pick(Activity a, int id, int hour, int minute) throws InterruptedException {
		click(a, id);
		// The latest dialog is the picker the click opened. Setting the time and pressing the
		// positive button applies it, and the wait lets the dialog close before the next step.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StandIns.until(() -> !picker.isShowing());
	}

	@Test
	public void job8_settingsHubShowsDriverRowsAndSwitchesWorkStatus() throws Exception {
		login(LI, "0");
		MyDSTActivity hub = open(MyDSTActivity.class, null);
		// With dsttype "0" the driver-only controls are GONE; with "5" both are VISIBLE.
		assertEquals(View.GONE, hub.findViewById(R.id.ServiceStart_btn).getVisibility());
		assertEquals(View.GONE, hub.findViewById(R.id.belvinor_Carseting_StatusLinea).getVisibility());

		login(WANG, "5");
		MyDSTActivity driverHub = open(MyDSTActivity.class, null);
		assertEquals(View.VISIBLE, driverHub.findViewById(R.id.ServiceStart_btn).getVisibility());
		assertEquals(View.VISIBLE, driverHub.findViewById(R.id.belvinor_Carseting_StatusLinea).getVisibility());
		// the seed's system_status 1 is drawn as open
		StandIns.until(() -> bg(driverHub, R.id.belvinor_systemstatus1) == R.drawable.work_status_xian);
		click(driverHub, R.id.belvinor_systemstatus2);
		StandIns.until(() -> driver(WANG, "system_status").equals("0"));
		assertEquals("close", sp.getString("alarmState", ""));
		assertFalse(found(WANG)); // 收工: off passengers' maps and lists
		assertEquals(OpenCloseAlarmManager.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// A new hub reloads the status and draws the second button as work_status_mang. Switching
		// back restores "1", and the search finds WANG again.
		MyDSTActivity again = open(MyDSTActivity.class, null);
		StandIns.until(() -> bg(again, R.id.belvinor_systemstatus2) == R.drawable.work_status_mang);
		click(again, R.id.belvinor_systemstatus1);
		StandIns.until(() -> driver(WANG, "system_status").equals("1"));
		assertTrue(found(WANG));

		click(again, R.id.dst_xingji_Btntv);
		Intent star = started(again);
		assertEquals(DstXingjiActivity.class.getName(), star.getComponent().getClassName());
		open(DstXingjiActivity.class, star);
	}

	@Test
	public void job9_joinDriverPlanThenAuditAnswers() throws Exception {
		login(LI, "0");
		MyDSTActivity hub = open(MyDSTActivity.class, null);
		click(hub, R.id.DSt_addcar_btn);
		Intent join = started(hub);
		assertEquals(JoinDriverPlanActivity.class.getName(), join.getComponent().getClassName());

		JoinDriverPlanActivity form = open(JoinDriverPlanActivity.class, join);
		// An empty form sets all four field errors at once and submits nothing.
		click(form, R.id.belvinor_adddriver_SavaBtn);
		assertEquals("车牌号不能为空", error(form, R.id.DST_joinplan_carnumber).toString());
		assertEquals("运营证号不能为空", error(form, R.id.DST_joinplan_Operation_number).toString());
		assertEquals("行驶证号不能为空", error(form, R.id.DST_joinplan_Traffic_number).toString());
		assertEquals("驾驶证号不能为空", error(form, R.id.DST_joinplan_Driving_number).toString());
		assertTrue(backend.list("applications").length() == 0);

		// The space in "京B 99887" is removed before saving, so "京B99887" is stored. The
		// Operation_number field's value is stored as traffic_license.
		type(form, R.id.DST_joinplan_carnumber, "京B 99887");
		type(form, R.id.DST_joinplan_Operation_number, "YY1001");
		type(form, R.id.DST_joinplan_Traffic_number, "XS2002");
		type(form, R.id.DST_joinplan_Driving_number, "JS3003");
		click(form, R.id.belvinor_adddriver_SavaBtn);
		StandIns.until(form::isFinishing);
		assertEquals("加入司机申请数据提交成功", ShadowToast.getTextOfLatestToast());
		JSONObject application = backend.list("applications").getJSONObject(0);
		assertEquals(LI, application.getString("mobile"));
		assertEquals("京B99887", application.getString("car_number"));
		assertEquals("YY1001", application.getString("traffic_license"));
		assertEquals("0", application.getString("audit_status"));

		click(hub, R.id.DSt_addcar_btn);
		StandIns.until(() -> "申请资料正在审核中".equals(ShadowToast.getTextOfLatestToast()));
		application.put("audit_status", "1");
		click(hub, R.id.DSt_addcar_btn);
		StandIns.until(() -> "已经加入司机计划了".equals(ShadowToast.getTextOfLatestToast()));
		application.put("audit_status", "2");
		click(hub, R.id.DSt_addcar_btn);
		// The dialog appears only after the backend replies, so the wait checks both that it
		// exists and that it is showing.
		StandIns.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有申请成功", shadowOf(refused).getMessage().toString());
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(JoinDriverPlanActivity.class.getName(), started(hub).getComponent().getClassName());
	}

	@Test
	public void job10_serviceStatusAndReturnDestination() throws Exception {
		login(WANG, "5");
		// no network while the status loads: a save then sends nothing rather than status 0
		System.setProperty("http.proxyPort", "1");
		DstServiceStatusActivity offline = open(DstServiceStatusActivity.class, null);
		StandIns.until(() -> "服务调用失败,请检查手机网络".equals(ShadowToast.getTextOfLatestToast()));
		System.setProperty("http.proxyPort", String.valueOf(backend.httpPort()));
		click(offline, R.id.belvinor_servicestatu_okBtn);
		assertEquals("请设置系统状态", ShadowToast.getTextOfLatestToast());

		DstServiceStatusActivity status = open(DstServiceStatusActivity.class, null);
		// Loading is done once the progress view is GONE and the seeded destination "天津站" is
		// shown.
		StandIns.until(() -> status.findViewById(R.id.belvinor_servicestatus_progress).getVisibility() == View.GONE
				&& text(status, R.id.belvinor_shoumapaddr).equals("天津站"));
		assertEquals(R.drawable.work_status_xian, bg(status, R.id.belvinor_carsetserivceopenText));
		click(status, R.id.belvinor_seletmap_Btin);
		assertEquals(MapSelectActivity.class.getName(), started(status).getComponent().getClassName());

		// Choosing close stores alarmState close at once, before the save that writes
		// system_status "0".
		click(status, R.id.belvinor_carsetserivcecolseText);
		assertEquals("close", sp.getString("alarmState", ""));
		click(status, R.id.belvinor_servicestatu_okBtn);
		StandIns.until(status::isFinishing);
		assertEquals("服务设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", driver(WANG, "system_status"));

		DstServiceStatusActivity destination = open(DstServiceStatusActivity.class, null);
		StandIns.until(() -> text(destination, R.id.belvinor_shoumapaddr).equals("天津站"));
		click(destination, R.id.belvinor_retun_citySetBtn);
		// An empty destination is refused by toast. "北京 南站" is saved without its space, and cancel
		// removes end_point altogether.
		type(destination, R.id.belvinor_shoumapaddr, "");
		click(destination, R.id.belvinor_retun_okBtn);
		assertEquals("你没有选择目的地", ShadowToast.getTextOfLatestToast());
		type(destination, R.id.belvinor_shoumapaddr, "北京 南站");
		click(destination, R.id.belvinor_retun_okBtn);
		StandIns.until(destination::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("北京南站", driver(WANG, "end_point"));

		DstServiceStatusActivity cancel = open(DstServiceStatusActivity.class, null);
		StandIns.until(() -> text(cancel, R.id.belvinor_shoumapaddr).equals("北京南站"));
		click(cancel, R.id.belvinor_retun_citySetBtn);
		click(cancel, R.id.belvinor_calcel_okBtn);
		StandIns.until(cancel::isFinishing);
		assertFalse(backend.user(WANG).has("end_point"));
	}

	@Test
	public void job11_shiftArrangementSingleTwelveAndTwentyFourHours() throws Exception {
		login(WANG, "5");
		CarSetting2Activity single = open(CarSetting2Activity.class, null);
		StandIns.until(() -> single.findViewById(R.id.belvinor_carset_SavaBtn).getVisibility() == View.VISIBLE
				&& text(single, R.id.belvinor_DaBan_startTime).equals("07:00"));
		assertEquals("13800000001", text(single, R.id.belvinor_DaBan_PhoneEt1));
		assertEquals("东单", text(single, R.id.belvinor_DaBan_AdrrET2));
		type(single, R.id.belvinor_DaBan_PhoneEt1, "1380000");
		click(single, R.id.belvinor_carset_SavaBtn);
		assertEquals("电话号码不正确", error(single, R.id.belvinor_DaBan_PhoneEt1).toString());
		type(single, R.id.belvinor_DaBan_PhoneEt1, "13811112222");
		// A value containing an apostrophe must be stored unchanged.
		type(single, R.id.belvinor_DaBan_AdrrET2, "Xi'an路");
		pick(single, R.id.belvinor_DaBan_endTime, 20, 30);
		click(single, R.id.belvinor_carset_SavaBtn);
		StandIns.until(single::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		JSONObject shift = backend.user(WANG).getJSONObject("shift");
		// work_change_way is 0 for the single shift, then 1 and 2 after the twelve-hour and
		// twenty-four-hour saves.
		assertEquals(0, shift.getInt("work_change_way"));
		assertEquals("13811112222", shift.getString("contact_phone1"));
		assertEquals("20:30", shift.getString("end_time1"));
		assertEquals("Xi'an路", shift.getString("change_area1"));

		CarSetting2Activity twelve = open(CarSetting2Activity.class, null);
		StandIns.until(() -> twelve.findViewById(R.id.belvinor_carset_SavaBtn).getVisibility() == View.VISIBLE);
		click(twelve, R.id.dst_setting_12Dian);
		type(twelve, R.id.belvinor_12Zhi_PhoenTv1, "13811112222");
		type(twelve, R.id.belvinor_12Zhi_PhoenTv2, "13833334444");
		pick(twelve, R.id.belvinor_12Zhi_StartTimeTv, 7, 0);
		pick(twelve, R.id.belvinor_12Zhi_EndTimeTv, 19, 0);
		type(twelve, R.id.belvinor_12Zhi_AddrET, "东单");
		click(twelve, R.id.belvinor_carset_SavaBtn);
		StandIns.until(twelve::isFinishing);
		assertEquals(1, shift.getInt("work_change_way"));
		assertEquals("13833334444", shift.getString("contact_phone2"));

		CarSetting2Activity twentyFour = open(CarSetting2Activity.class, null);
		// loaded back as the 12-hour arrangement
		StandIns.until(() -> text(twentyFour, R.id.belvinor_12Zhi_StartTimeTv).equals("07:00"));
		// The screen loads the last saved arrangement, so the 12-hour option starts checked.
		assertTrue(((RadioButton) twentyFour.findViewById(R.id.dst_setting_12Dian)).isChecked());
		click(twentyFour, R.id.dst_setting_24Dian);
		type(twentyFour, R.id.belvinor_24Zhi_PhoneTv1, "13811112222");
		type(twentyFour, R.id.belvinor_24Zhi_PhoneTv2, "13833334444");
		pick(twentyFour, R.id.belvinor_24Zjo_Time1, 8, 0);
		type(twentyFour, R.id.belvinor_24Zjo_AddrET, "东单");
		click(twentyFour, R.id.belvinor_carset_SavaBtn);
		StandIns.until(twentyFour::isFinishing);
		assertEquals(2, shift.getInt("work_change_way"));
		assertEquals("08:00", shift.getString("change_end_time1"));
	}

	@Test
	public void job19_rateADriverOnceAMonth() throws Exception {
		login(LI, "0");
		// The extra names the driver to rate, and the screen shows it in the number field.
		Intent rate = new Intent(app, DstRattingActivity.class).putExtra("callcar_Listrating", ZHANG);
		DstRattingActivity first = open(DstRattingActivity.class, rate);
		assertEquals(ZHANG, text(first, R.id.car_pay_number_rating));
		click(first, R.id.car_btn_rating_ok);
		// An empty comment is refused. The b2 choice is then stored as point "1", as the
		// assertions at the end show.
		assertEquals("评语不能为空", error(first, R.id.car_pay_text_rating).toString());
		click(first, R.id.b2);
		type(first, R.id.car_pay_text_rating, "准时到达");
		click(first, R.id.car_btn_rating_ok);
		StandIns.until(first::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

		// A second rating of ZHANG by LI in the same month is refused, and the screen stays open.
		DstRattingActivity second = open(DstRattingActivity.class, rate);
		type(second, R.id.car_pay_text_rating, "再评一次");
		click(second, R.id.car_btn_rating_ok);
		StandIns.until(() -> "本月已评价过一次".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(second.isFinishing());
		// the number typed into the field is the driver rated
		DstRattingActivity other = open(DstRattingActivity.class, rate);
		// The typed WANG replaces the prefilled number, and the comment is filed under WANG.
		type(other, R.id.car_pay_number_rating, WANG);
		type(other, R.id.car_pay_text_rating, "车很干净");
		click(other, R.id.car_btn_rating_ok);
		StandIns.until(other::isFinishing);
		assertEquals("车很干净", new CarDriverSearch().searchDriverComment(WANG, "1", "10").get(0).getCommContent());

		// ZHANG holds only the first comment, with LI's stored name as its author.
		List<UserComment> comments = new CarDriverSearch().searchDriverComment(ZHANG, "1", "10");
		assertEquals(1, comments.size());
		assertEquals("准时到达", comments.get(0).getCommContent());
		assertEquals("1", comments.get(0).getCommPoint());
		assertEquals("李先生", comments.get(0).getCommName());
	}

	@Test
	public void job20_alarmReportsTheDriversPositionOverTheSocket() throws Exception {
		login(ZHAO, "5");
		// With alarmState open, the boot broadcast starts OpenCloseAlarmManager, which schedules
		// the 30-second alarm. The fixed location is what the service reports.
		sp.edit().putString("alarmState", "open").commit();
		StandIns.fix("116.3975", "39.9087", "北京市东城区天安门广场");
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent alarmService = shadowOf(app).getNextStartedService();
		assertEquals(OpenCloseAlarmManager.class.getName(), alarmService.getComponent().getClassName());
		Robolectric.buildService(OpenCloseAlarmManager.class, alarmService).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(30 * 1000, alarm.interval);
		// Firing sends the alarm's PendingIntent, which starts PositionByBackgroundService.
		alarms.fireAlarm(alarm);
		Intent fired = shadowOf(app).getNextStartedService();
		assertEquals(PositionByBackgroundService.class.getName(), fired.getComponent().getClassName());

		Robolectric.buildService(PositionByBackgroundService.class, fired).create().startCommand(0, 1);
		File log = new File(app.getFilesDir(), "belvinorPositionInfo.txt");
		// The service logs its socket exchange to belvinorPositionInfo.txt in the app's files
		// directory. Once the v2 line appears, the earlier v1 line carrying the driver's mobile
		// must also be there.
		StandIns.until(() -> log.exists() && readLog(log).contains("v2 : *DCB,1,V2#"));
		assertTrue(readLog(log).contains("v1 : *DCB," + ZHAO + ",V1#"));
		JSONObject position = backend.user(ZHAO).getJSONObject("position");
		assertEquals(116.3975, position.getDouble("longitude"), 1e-9);
		assertEquals("北京市东城区天安门广场", position.getString("address"));

		// A search at the reported point lists ZHAO first, with a distance within 1 of 0.
		List<CarSearchResult> found = new CarDriverSearch().searchCarObj("116.3975", "39.9087", "1", "10", "", "1").getResultList();
		assertEquals(ZHAO, found.get(0).getMobile());
		assertEquals(0, found.get(0).getDistance(), 1);
		assertFalse(new File(Environment.getExternalStorageDirectory(), "belvinorPositionInfo.txt").exists());
	}

	@Test
	public void job20_eachAlarmStartStopsTheLocationClientOfTheStartBefore() throws Exception {
		login(ZHAO, "5");
		// The service is created without an intent, then sent start ids 1 and 2, with the looper
		// drained after each.
		ServiceController<PositionByBackgroundService> service = Robolectric.buildService(PositionByBackgroundService.class).create();
		service.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// mLocationClient is read through reflection. The second start must replace it and leave
		// the first client's started field false.
		LocationClient first = ReflectionHelpers.getField(service.get(), "mLocationClient");
		service.startCommand(0, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first != ReflectionHelpers.getField(service.get(), "mLocationClient"));
		assertFalse(ReflectionHelpers.<Boolean>getField(first, "started"));
	}

	private static String readLog(File log) {
		try {
			// A missing or unreadable file reads as "", so the polling continues until the
			// expected line appears.
			return new String(Files.readAllBytes(log.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
