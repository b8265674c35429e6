/*
 * Takes a vehicle plate and three licence numbers from the user, strips all whitespace from each,
 * and sends them as one JSON object along with the mobile number saved in shared preferences.
 * onCreate wires the two buttons. The save click runs hasEmptyField before it builds the JSON, and
 * the network call runs on a new thread. That thread leaves the reply string in jsondata and posts
 * a message with what 0, so that handler, on the thread that created the activity, parses it and
 * reacts.
 */
package com.belvinor.activity.setting.addDriver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.bean.AddDriverPlanBean;
import com.belvinor.biz.myDCB.MydcbDriverSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONObject;

/**
 * Screen for applying to join as a driver: four fields are checked, copied into driverPlanBean, then
 * sent on a worker thread, and the reply is handled on the main thread.
 */
public class JoinDriverPlanActivity extends Activity {
	/**
	 * mobile is read from preferences once in onCreate. jsondata is written by the worker thread
	 * and read by handler only after that thread's message arrives.
	 */
	private String mobile, jsondata;
	private Button driver_reBtn, SavaBtn;
	private EditText joinplan_carnumber, Operationnumber, Trafficnumber,
			Drivingnumber;
	private SharedPreferences sp;
	/**
	 * Filled one field at a time in hasEmptyField. A value from an earlier click stays here if its
	 * field is later cleared, but then no request is sent.
	 */
	private AddDriverPlanBean driverPlanBean = new AddDriverPlanBean();
	private ProgressDialog dialog;
	private Message msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belvinor_joindriver);
		init();
		sp = this.getSharedPreferences("com.northdoo.belvinor",
				Context.MODE_PRIVATE);
		mobile = sp.getString("mobile_no", "");
		// One dialog is reused for every submission, and handler cancels it when the reply
		// arrives.
		dialog = new ProgressDialog(this);

		// 打开页面时隐藏软键盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 返回
		driver_reBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 提交用户信息
		SavaBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// hasEmptyField() returns true when any field is empty, so the request is sent only
				// when all four fields are filled. It also stores each non-empty value in
				// driverPlanBean.
				boolean invalid = hasEmptyField();
				if (!invalid) {
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setTitle("\u8fdb\u5ea6\u72b6\u6001");
					dialog.setMessage("\u6b63\u5728\u63d0\u4ea4\u4fe1\u606f");
					dialog.setIndeterminate(false);
					dialog.setCancelable(true);
					dialog.show();

					// The JSON is read from driverPlanBean, so hasEmptyField() must run first.
					// Operationnumber is sent as traffic_license and Trafficnumber as
					// car_driving_license.
					final JSONObject applicationJson = new JSONObject();
					try {
						applicationJson.put("car_driving_license", driverPlanBean.getCar_driving_license())
								.put("traffic_license", driverPlanBean.getTraffic_license())
								.put("car_number", driverPlanBean.getCar_number())
								.put("driving_license", driverPlanBean.getDriving_license());
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 添加加盟司机申请信息
					new Thread() {

						@Override
						public void run() {
							// Runs off the main thread because it waits on a remote call. Its
							// result reaches the screen only through handler, never directly.
							jsondata = MydcbDriverSet.applyJoinTaxiPlan(mobile,
									applicationJson.toString());

							msg = new Message();
							msg.what = 0;
							handler.sendMessage(msg);
						}

					}.start();
				}

			}
		});

	}

	/**
	 * Must run right after setContentView, since the lookups need the inflated layout. It must
	 * also run before any listener or hasEmptyField touches these views.
	 */
	public void init() {
		driver_reBtn = (Button) findViewById(R.id.belvinor_adddriver_reBtn);
		SavaBtn = (Button) findViewById(R.id.belvinor_adddriver_SavaBtn);
		joinplan_carnumber = (EditText) findViewById(R.id.DST_joinplan_carnumber);
		Operationnumber = (EditText) findViewById(R.id.DST_joinplan_Operation_number);
		Trafficnumber = (EditText) findViewById(R.id.DST_joinplan_Traffic_number);
		Drivingnumber = (EditText) findViewById(R.id.DST_joinplan_Driving_number);
	}

	// 验证要提交的数据，有空项时返回true
	public boolean hasEmptyField() {

		// Every field is checked even after one has failed, so each empty field gets its own error
		// mark in a single pass.
		boolean hasEmptyField = false;
		if (TextUtils.isEmpty(joinplan_carnumber.getText().toString())) {
			joinplan_carnumber.setError("\u8f66\u724c\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			hasEmptyField = true;
		} else {
			// Emptiness is tested on the raw text, and only the stored value is trimmed and
			// stripped, so "AB 12 3" is stored as "AB123".
			String str = replaceBlank(joinplan_carnumber
					.getText().toString().trim());
			driverPlanBean.setCar_number(str);
		}

		if (TextUtils.isEmpty(Operationnumber.getText().toString())) {
			Operationnumber.setError("\u8fd0\u8425\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			hasEmptyField = true;
		} else {
			String str = replaceBlank(Operationnumber
					.getText().toString().trim());
			driverPlanBean.setTraffic_license(str);
		}

		if (TextUtils.isEmpty(Trafficnumber.getText().toString())) {

			Trafficnumber.setError("\u884c\u9a76\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			hasEmptyField = true;
		} else {

			String str = replaceBlank(Trafficnumber
					.getText().toString().trim());
			driverPlanBean.setCar_driving_license(str);
		}

		if (TextUtils.isEmpty(Drivingnumber.getText().toString())) {

			Drivingnumber.setError("\u9a7e\u9a76\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
			hasEmptyField = true;
		} else {

			String str = replaceBlank(Drivingnumber
					.getText().toString().trim());
			driverPlanBean.setDriving_license(str);
		}

		return hasEmptyField;
	}

	/**
	 * Created as a field while the activity is built, so its messages run on the main thread,
	 * where touching views and the dialog is allowed.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The dialog is closed whatever the reply holds. A code other than "2" or "4"
				// shows no toast and keeps the screen open.
				dialog.cancel();
				try {
					// A reply that is not JSON, or has no "code" key, throws here and lands in the
					// catch, which shows the failure toast.
					JSONObject js = new JSONObject(jsondata);
					// Code "2" shows a toast and closes the screen. Code "4" shows a toast and
					// keeps the screen open so the user can submit again.
					String code = js.getString("code");

					if (code.equals("2")) {
						Toast.makeText(JoinDriverPlanActivity.this,
								"\u52a0\u5165\u53f8\u673a\u7533\u8bf7\u6570\u636e\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_LONG).show();
						finish();
					}
					if (code.equals("4")) {
						Toast.makeText(JoinDriverPlanActivity.this, "\u6570\u636e\u63d0\u4ea4\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc",
								Toast.LENGTH_LONG).show();

					}

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(JoinDriverPlanActivity.this,
							"\u8c03\u7528\u670d\u52a1\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5...", Toast.LENGTH_LONG).show();

				}

				break;
			}
		}
	};

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// finish is called, and then the default key handling still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 使用java正则表达式去掉多余的空格
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// \s* also matches the empty string at every position, but replacing those empty
			// matches with "" changes nothing, so the net effect is that every whitespace run is
			// removed: " a b\n" becomes "ab".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		// A null input yields "" rather than null, so callers can compare the result without a
		// null check.
		return dest;
	}

}
