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

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvinor.R;
import com.belvinor.StandIns;
import com.belvinor.broadcastReceiver.BootReceiver;
import com.belvinor.service.OpenCloseAlarmManager;
import com.belvinor.service.PositionByBackgroundService;
import com.belvinor.util.MD5;

import backend.Backend;

/** Jobs 1-7: register, activate, log in, forgotten password, user info, change password, log out, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Seed mobiles as the assertions use them: LI is active with password "123456", CHEN exists
	 * but is not active, ZHOU's login gets the "锁定" toast, and NOBODY has no account.
	 */
	private static final String LI = "13900000001", CHEN = "13900000002", ZHOU = "13900000003", NOBODY = "13912345678";

	private Backend backend;
	private Application app;
	private SharedPreferences sp;

	@Before
	public void setUp() throws Exception {
		backend = StandIns.start();
		app = RuntimeEnvironment.getApplication();
		// These are the preferences the screens write, as the login_success and mobile_no
		// assertions below read back.
		sp = StandIns.prefs();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Waits for this toast, then forgets the toasts shown. */
	private static void toast(String text) throws InterruptedException {
		// Polls until the latest toast has this text. The reset that follows means a later call
		// with the same text waits for a new toast instead of matching this one again.
		StandIns.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Runs the next started service (OpenCloseAlarmManager), as the system would. */
	private void runStartedService() throws InterruptedException {
		// A one-element array lets the lambda store the intent it found, because a captured local
		// must be effectively final.
		Intent[] next = new Intent[1];
		// getNextStartedService removes the intent it returns, so each call consumes one start.
		// The polling covers a start made asynchronously.
		StandIns.until(() -> (next[0] = shadowOf(app).getNextStartedService()) != null);
		assertEquals(OpenCloseAlarmManager.class.getName(), next[0].getComponent().getClassName());
		// Creating the service and sending one start command runs it as the system would, which
		// sets or cancels the position alarm.
		Robolectric.buildService(OpenCloseAlarmManager.class, next[0]).create().startCommand(0, 1);
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** The pattern's group in the newest text the stand-in "sent" to this mobile (the code or the new password). */
	private String sms(String mobile, String pattern) {
		// find() must match or the test fails; group 1 of the newest message is returned, so
		// "(\\d{6})" yields the six-digit code.
		Matcher m = Pattern.compile(pattern).matcher(backend.lastSms(mobile));
		assertTrue(m.find());
		return m.group(1);
	}

	/** Logs in on LoginActivity and waits for the toast; the screen is opened with the mobile filled in, as the screens before it do. */
	private LoginActivity login(String mobile, String password, String toast) throws InterruptedException {
		// The usermobile extra prefills the mobile field, so only the password is typed.
		LoginActivity login = open(LoginActivity.class, new Intent().putExtra("usermobile", mobile));
		type(login, R.id.password, password);
		click(login, R.id.belvinor_take_pwd_btn);
		toast(toast);
		return login;
	}

	@Test
	public void job1Register() throws Exception {
		LoginActivity a = open(LoginActivity.class, null);
		click(a, R.id.dishittong_register_btn);
		// The register button shows the registration table and hides the login button.
		assertEquals(View.VISIBLE, a.findViewById(R.id.belvinor_login_tableLayout2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.belvinor_take_pwd_btn).getVisibility());
		// Each click below fails exactly one check, in this order: short mobile, missing name,
		// missing password, missing confirmation. A five-character password is rejected for its
		// length only once both fields are filled, and a mismatched confirmation comes last.
		type(a, R.id.belvinor_register_mobile, "1390000");
		click(a, R.id.belvinor_register_okBtn);
		assertEquals("手机号码不正确", error(a, R.id.belvinor_register_mobile));
		type(a, R.id.belvinor_register_mobile, "13700000001");
		click(a, R.id.belvinor_register_okBtn);
		assertEquals("请输入姓名", error(a, R.id.belvinor_register_username));
		type(a, R.id.belvinor_register_username, "小明");
		click(a, R.id.belvinor_register_okBtn);
		assertEquals("请输入密码", error(a, R.id.belvinor_register_password));
		type(a, R.id.belvinor_register_password, "12345");
		click(a, R.id.belvinor_register_okBtn);
		assertEquals("请输入确认密码", error(a, R.id.belvinor_register_PwdEt));
		type(a, R.id.belvinor_register_PwdEt, "12345");
		click(a, R.id.belvinor_register_okBtn);
		assertEquals("不能小于6位", error(a, R.id.belvinor_register_password));
		type(a, R.id.belvinor_register_password, "654321");
		type(a, R.id.belvinor_register_PwdEt, "654322");
		click(a, R.id.belvinor_register_okBtn);
		assertEquals("确认密码输入错误，密码必须相同", error(a, R.id.belvinor_register_PwdEt));
		type(a, R.id.belvinor_register_PwdEt, "654321");
		// LI already exists, so registration is refused and his stored name stays unchanged.
		type(a, R.id.belvinor_register_mobile, LI);
		click(a, R.id.belvinor_register_okBtn);
		toast("手机已存在，不能重复注册");
		assertEquals("李先生", backend.user(LI).optString("name"));

		type(a, R.id.belvinor_register_mobile, "13700000001");
		click(a, R.id.belvinor_register_okBtn);
		toast("注册成功");
		// started(a) gives the intent the activity started. Registration passes the new mobile to
		// CheckCodeActivity and finishes itself.
		Intent next = started(a);
		assertEquals(CheckCodeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("13700000001", next.getStringExtra("mobile"));
		assertTrue(a.isFinishing());
		assertEquals("小明", backend.user("13700000001").optString("name"));
		assertEquals(new MD5().getMD5ofStr("654321"), backend.user("13700000001").optString("password"));
		assertFalse(backend.user("13700000001").optBoolean("active"));
	}

	@Test
	public void job2Activate() throws Exception {
		CheckCodeActivity a = open(CheckCodeActivity.class, new Intent().putExtra("mobile", CHEN));
		toast("验证码发送成功请注意查收...");
		String first = sms(CHEN, "(\\d{6})");
		assertEquals(CHEN, text(a, R.id.mobile_txt));
		View resend = a.findViewById(R.id.re_send_checkcode_btn);
		// 60 s from the send, a tick a second: "60秒" or "59秒" first, as the clock has moved by a millisecond or not
		int left = Integer.parseInt(text(a, R.id.re_send_checkcode_btn).replace("秒", ""));
		assertTrue(left == 60 || left == 59);
		assertFalse(resend.isClickable());
		// Advancing the paused main looper by one second runs exactly one countdown tick.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals((left - 1) + "秒", text(a, R.id.re_send_checkcode_btn));

		click(a, R.id.okButton);
		assertEquals("请输入验证码", error(a, R.id.check_code));
		// The wrong code is any six digits other than the real one: "111111" in the case where the
		// real code is "000000".
		type(a, R.id.check_code, first.equals("000000") ? "111111" : "000000");
		click(a, R.id.okButton);
		toast("验证码错误");
		// Moving verifyExpires one millisecond into the past makes the real code fail as expired
		// rather than wrong. The account therefore stays inactive.
		backend.user(CHEN).put("verifyExpires", System.currentTimeMillis() - 1);
		type(a, R.id.check_code, first);
		click(a, R.id.okButton);
		toast("验证码过期");
		assertFalse(backend.user(CHEN).optBoolean("active"));

		// Sixty more seconds end the countdown, and the button is relabelled and clickable again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新发送验证码", text(a, R.id.re_send_checkcode_btn));
		assertTrue(resend.isClickable());
		// A resend must add exactly one message to the outbox and lock the button again. The
		// newest code is then the one accepted.
		int sent = backend.outbox.size();
		resend.performClick();
		toast("验证码发送成功请注意查收...");
		assertEquals(sent + 1, backend.outbox.size());
		assertFalse(resend.isClickable());
		type(a, R.id.check_code, sms(CHEN, "(\\d{6})"));
		click(a, R.id.okButton);
		toast("验证码正确，用户注册成功");
		assertTrue(backend.user(CHEN).optBoolean("active"));
		Intent next = started(a);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The LoginActivity is built from the started intent to check that the activated mobile is
		// shown.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals(CHEN, text(login, R.id.mobile));
	}

	@Test
	public void job3Login() throws Exception {
		LoginActivity a = open(LoginActivity.class, null);
		// Login checks run in this order: an illegal mobile, then an empty password, then a
		// password under six characters. Each one is shown as a field error.
		type(a, R.id.mobile, "23900000001");
		click(a, R.id.belvinor_take_pwd_btn);
		assertEquals("输入电话号码非法", error(a, R.id.mobile));
		type(a, R.id.mobile, LI);
		click(a, R.id.belvinor_take_pwd_btn);
		assertEquals("请输入密码", error(a, R.id.password));
		type(a, R.id.password, "12345");
		click(a, R.id.belvinor_take_pwd_btn);
		assertEquals("密码不能小于6位。", error(a, R.id.password));

		// Each backend refusal has its own toast: wrong password, unknown mobile, "锁定", and not
		// active.
		login(LI, "1234567", "密码错");
		login(NOBODY, "123456", "用户名不存在");
		login(ZHOU, "123456", "锁定");
		LoginActivity notActive = login(CHEN, "123456", "未激活");
		// An inactive login goes to CheckCodeActivity with the mobile and leaves login_success
		// empty.
		Intent next = started(notActive);
		assertEquals(CheckCodeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(CHEN, next.getStringExtra("mobile"));
		assertEquals("", sp.getString("login_success", ""));

		LoginActivity ok = login(LI, "123456", "登录成功");
		// The activity finishes only after the toast, so the test waits before it reads the stored
		// session.
		StandIns.until(ok::isFinishing);
		assertEquals("yes", sp.getString("login_success", ""));
		assertEquals(LI, sp.getString("mobile_no", ""));
		assertEquals("123456", sp.getString("password", ""));
		assertEquals("0", sp.getString("dsttype", ""));
		assertEquals("李先生", sp.getString("username", ""));
		assertEquals("open", sp.getString("alarmState", ""));
		// the broadcast reaches BootReceiver, which starts OpenCloseAlarmManager, which sets the alarm
		assertEquals(BootReceiver.class.getName(), shadowOf(app).getBroadcastIntents().get(0).getComponent().getClassName());
		// Running the started service schedules a repeating 30-second alarm whose PendingIntent
		// starts PositionByBackgroundService.
		runStartedService();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		assertEquals(30 * 1000, alarm.interval);
		assertEquals(PositionByBackgroundService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void job4ForgottenPassword() throws Exception {
		LoginActivity a = open(LoginActivity.class, null);
		// Each row is a mobile typed into the dialog and its expected toast: empty, too short, and
		// unknown.
		for (String[] c : new String[][] { { "", "电话号码不能为空" }, { "1390000", "电话号码输入非法" }, { NOBODY, "此手机号码用户不存在" } }) {
			click(a, R.id.belvinor_zhao_pwdBtn);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			((TextView) d.findViewById(R.id.txt_username)).setText(c[0]);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			toast(c[1]);
		}
		click(a, R.id.belvinor_zhao_pwdBtn);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) d.findViewById(R.id.txt_username)).setText(LI);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// For an existing mobile, confirming the dialog starts TakePWDCheckCodeActivity.
		Intent next = started(a);
		assertEquals(TakePWDCheckCodeActivity.class.getName(), next.getComponent().getClassName());

		TakePWDCheckCodeActivity t = Robolectric.buildActivity(TakePWDCheckCodeActivity.class, next).setup().get();
		assertEquals(LI, text(t, R.id.mobile_txt));
		click(t, R.id.okButton);
		assertEquals("请输入验证码", error(t, R.id.check_code));
		String code = sms(LI, "(\\d{6})");
		type(t, R.id.check_code, code.equals("000000") ? "111111" : "000000");
		click(t, R.id.okButton);
		toast("验证码错误");
		type(t, R.id.check_code, code);
		click(t, R.id.okButton);
		toast("验证码正确，新密码已通过短信发送，请注意查收");
		Intent back = started(t);
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		assertEquals(LI, back.getStringExtra("usermobile"));
		// The new password comes in a later message, after its fixed prefix. Login then refuses
		// the old password and accepts and stores the new one.
		String password = sms(LI, "新密码是(\\w+)");
		login(LI, "123456", "密码错");
		login(LI, password, "登录成功");
		assertEquals(password, sp.getString("password", ""));
	}

	@Test
	public void job5UserInfo() throws Exception {
		login(LI, "123456", "登录成功");
		// no network: the name never loads, and an update then reports the failure instead of crashing
		System.setProperty("http.proxyPort", "1");
		UserInfoActivity offline = open(UserInfoActivity.class, null);
		type(offline, R.id.user_name, "李先生");
		type(offline, R.id.password, "123456");
		click(offline, R.id.updateButton);
		toast("系统错误");
		System.setProperty("http.proxyPort", String.valueOf(backend.httpPort()));

		MyDSTActivity hub = open(MyDSTActivity.class, null);
		click(hub, R.id.userlogin_btn);
		Intent next = started(hub);
		assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
		// The name loads asynchronously, so the test waits for it before editing.
		StandIns.until(() -> text(a, R.id.user_name).equals("李先生"));
		assertEquals(LI, text(a, R.id.mobile));
		click(a, R.id.updateButton);
		assertEquals("请输入密码", error(a, R.id.password));
		type(a, R.id.password, "12345");
		click(a, R.id.updateButton);
		assertEquals("不能小于6位", error(a, R.id.password));
		type(a, R.id.password, "654321");
		click(a, R.id.updateButton);
		// A wrong current password in the password field is refused by the backend with a toast.
		toast("密码错误");
		type(a, R.id.password, "123456");
		type(a, R.id.mobile, "13800000001");
		click(a, R.id.updateButton);
		// 13800000001 belongs to another seeded user, so the change of mobile is refused.
		toast("手机号码已存在，不能修改");
		type(a, R.id.mobile, "13700000002");
		type(a, R.id.user_name, "李四");
		click(a, R.id.updateButton);
		toast("修改成功");
		assertEquals("13700000002", sp.getString("mobile_no", ""));
		assertEquals("李四", backend.user("13700000002").optString("name"));
		assertEquals(null, backend.user(LI));
		// the screen now sends the new mobile
		click(a, R.id.updateButton);
		toast("修改成功");
	}

	@Test
	public void job6ChangePassword() throws Exception {
		login(LI, "123456", "登录成功");
		UserInfoActivity a = open(UserInfoActivity.class, null);
		click(a, R.id.change_pwd_btn);
		// While the change-password table is open, the exit button is hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.userif_tableLayout2).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.exit_btn).getVisibility());
		click(a, R.id.userinfo_Button);
		// A missing old password, a new password under six characters and a mismatched
		// confirmation are field errors. Only a wrong old password comes back as a backend toast.
		assertEquals("请输入旧密码", error(a, R.id.old_pwd));
		type(a, R.id.old_pwd, "654321");
		type(a, R.id.passwordone, "abc12");
		type(a, R.id.pre_password, "abc12");
		click(a, R.id.userinfo_Button);
		assertEquals("不能小于6位", error(a, R.id.passwordone));
		type(a, R.id.passwordone, "abc123");
		type(a, R.id.pre_password, "abc124");
		click(a, R.id.userinfo_Button);
		assertEquals("确认密码输入错误，密码必须相同", error(a, R.id.pre_password));
		type(a, R.id.pre_password, "abc123");
		click(a, R.id.userinfo_Button);
		toast("旧密码输入错误");
		type(a, R.id.old_pwd, "123456");
		click(a, R.id.userinfo_Button);
		toast("密码修改成功");
		// Success closes the table and shows the exit button again; after that only the new
		// password logs in.
		assertEquals(View.GONE, a.findViewById(R.id.userif_tableLayout2).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.exit_btn).getVisibility());
		login(LI, "123456", "密码错");
		login(LI, "abc123", "登录成功");
	}

	@Test
	public void job7Logout() throws Exception {
		login(LI, "123456", "登录成功");
		runStartedService();
		// After login exactly one alarm is scheduled. Logout must clear it through a second run of
		// the service.
		assertEquals(1, alarms().getScheduledAlarms().size());
		UserInfoActivity a = open(UserInfoActivity.class, null);
		click(a, R.id.exit_btn);
		assertTrue(a.isFinishing());
		for (String key : new String[] { "login_success", "mobile_no", "dsttype", "username", "password" }) {
			// The key is the assertion message, so a failure names it. The default null means each
			// key must be stored as "" and not removed.
			assertEquals(key, "", sp.getString(key, null));
		}
		assertEquals("close", sp.getString("alarmState", ""));
		runStartedService();
		assertTrue(alarms().getScheduledAlarms().isEmpty());
		MyDSTActivity hub = open(MyDSTActivity.class, null);
		click(hub, R.id.userlogin_btn);
		// With no session, the hub's user button opens LoginActivity instead of UserInfoActivity.
		assertEquals(LoginActivity.class.getName(), started(hub).getComponent().getClassName());
	}
}
