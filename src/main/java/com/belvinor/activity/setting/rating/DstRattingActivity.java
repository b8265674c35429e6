/*
 * Lets the user rate a vehicle or driver as 2, 1 or 0 with a comment, and posts the rating with
 * the saved mobile number on a worker thread. The number being rated may arrive in the starting
 * intent, and its length decides which of two layout areas is visible. The radio group keeps score
 * current, and the submit click checks the comment before starting the call. The reply is left in
 * results, and handler parses it once the worker thread sends a message with what 0.
 */
package com.belvinor.activity.setting.rating;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.biz.myDCB.UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class DstRattingActivity extends Activity {

	private Button re_car_rating_retun;
	private Button car_btn_rating_ok;
	private LinearLayout linearlayout_two,linearlayout_mbileophone;
	private EditText car_pay_number_rating, car_pay_one_name_rating,
			car_pay_text_rating;
	private String nowDate, month, monthone, year, yearone, day, dayone, dateafter;
	/**
	 * content holds the comment with all whitespace removed. It is set on each submit click before
	 * the worker thread reads it.
	 */
	private String content, raingcarid;
	private SharedPreferences sp;
	private Editor editor;
	private String mobile;
	private UserInfo uuserinfo;
	private CarDriverSearch cardriverrating;
	private RadioGroup scoreGroup;
	private RadioButton satisfiedButton, basicallySatisfiedButton, unsatisfiedButton;
	/**
	 * 2 is the first option's value (satisfiedButton, R.id.b4), kept when the user never changes the
	 * selection. The options map to 2, 1 and 0.
	 */
	private int score = 2;
	private ProgressDialog dialog;
	/**
	 * Written by the worker thread and read in handler, and sending the message orders the two.
	 */
	private String results;
	private Message msg;
	/**
	 * mobilestr holds the number read from car_pay_number_rating on each submit, and it is the
	 * identifier sent to addDriverComment.
	 */
	private String mobilestr, mobieone, mobie;
	/**
	 * The default "1" has length 1, so with no intent extra onCreate shows linearlayout_two.
	 */
	private String numberone = "1";
	private  static String[] datestr=new String[3];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belvinor_ratting);
		init();
		uuserinfo = new UserInfo();
		dialog = new ProgressDialog(this);
		cardriverrating = new CarDriverSearch();
		sp = this.getSharedPreferences("com.northdoo.belvinor",
				Context.MODE_PRIVATE);
		mobile = sp.getString("mobile_no", "");

		// 获取到从"父页面"传来的数据
		if (getIntent().getStringExtra("callcar_Listrating") != null) {
			// The extra replaces numberone and is placed in the number field, where the user can
			// still edit it before submitting.
			numberone = getIntent().getStringExtra("callcar_Listrating");
			car_pay_number_rating.setText(numberone);

		}
		// 长度大于2时显示手机号区域，否则显示另一区域
		if (numberone.length() > 2) {

			// Only the starting value decides this. For example, an 11-digit number has length 11
			// and shows the mobile area, while "1" or a two-character value shows
			// linearlayout_two.
			linearlayout_two.setVisibility(View.GONE);
			linearlayout_mbileophone.setVisibility(View.VISIBLE);
		} else {
			
			linearlayout_two.setVisibility(View.VISIBLE);
			linearlayout_mbileophone.setVisibility(View.GONE);
			
		}

		// 返回键
		re_car_rating_retun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		// 单选按钮 满意//基本满意 //不满意
		scoreGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// There are three separate ifs, one per option, so an id matching none of them
				// leaves score unchanged.
				if (checkedId == satisfiedButton.getId()) {
					score = 2;

				}

				if (checkedId == basicallySatisfiedButton.getId()) {
					score = 1;

				}
				if (checkedId == unsatisfiedButton.getId()) {
					score = 0;

				}

			}
		});
		// 评价的提交按钮
		car_btn_rating_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 调入评价车辆的车牌
				mobilestr = car_pay_number_rating.getText().toString();

				// The number above is read as typed, with no trimming, while the comment loses all
				// whitespace. So "  \n" becomes "" and fails the check below just like an empty
				// field.
				content = DstRattingActivity.replaceBlank(car_pay_text_rating
						.getText().toString().trim());

				// content cannot be null here, because replaceBlank returns "" for null, so only
				// the empty check has effect.
				if (content == null || content.equals("")) {

					car_pay_text_rating.setError("\u8bc4\u8bed\u4e0d\u80fd\u4e3a\u7a7a");
				} else {

					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setTitle("\u8fdb\u5ea6\u72b6\u6001");
					dialog.setMessage("\u6b63\u5728\u63d0\u4ea4\u6570\u636e...");
					dialog.setIndeterminate(false);
					dialog.setCancelable(true);
					dialog.show();

					// The worker thread reads mobile, mobilestr, score and content as fields when
					// it runs, after this click handler has set them.
					new Thread() {

						@Override
						public void run() {
							// The identifier sent is the number read into mobilestr. The score
							// goes as "2", "1" or "0", and the last argument is always "3".
							results = CarDriverSearch.addDriverComment(mobile,
									mobilestr,String.valueOf(score), content,
									"3");
							msg = new Message();
							msg.what = 0;
							handler.sendMessage(msg);

						}

					}.start();

				}

			}
		});

	}
	// 控件的初始化
	public void init() {
		// Must run after setContentView and before onCreate reads car_pay_number_rating or
		// attaches listeners, or those calls would hit null views.
		re_car_rating_retun = (Button) findViewById(R.id.re_car_rating_retun);
		car_btn_rating_ok = (Button) findViewById(R.id.car_btn_rating_ok);
		car_pay_number_rating = (EditText) findViewById(R.id.car_pay_number_rating);
		car_pay_one_name_rating = (EditText) findViewById(R.id.car_pay_one_name_rating);
		car_pay_text_rating = (EditText) findViewById(R.id.car_pay_text_rating);

		scoreGroup = (RadioGroup) findViewById(R.id.bb1);
		satisfiedButton = (RadioButton) findViewById(R.id.b4);
		basicallySatisfiedButton = (RadioButton) findViewById(R.id.b2);
		unsatisfiedButton = (RadioButton) findViewById(R.id.b3);
		linearlayout_two = (LinearLayout) findViewById(R.id.linearlayout_two);
		linearlayout_mbileophone = (LinearLayout) findViewById(R.id.linearlayout_mbileophone);
	}

	// 处理评价提交的结果
	final Handler handler = new Handler() {

		// handler is created as a field, so this runs on the main thread and may close the dialog,
		// show toasts and call finish.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Closed for every reply. Codes other than "2", "4" and "5" leave the screen open
				// with no toast.
				dialog.cancel();

				try {
					// A reply that is not JSON, or lacks "code", throws JSONException, which the
					// catch turns into a failure toast.
					JSONObject json = new JSONObject(results);
					String code = json.getString("code");
					if (code.equals("2")) {
						Toast.makeText(DstRattingActivity.this, "\u8bc4\u4ef7\u6210\u529f",
								Toast.LENGTH_LONG).show();

						// Only code "2" closes the screen. For "4" and "5" the user stays and may
						// submit again.
						finish();
					}
					if (code.equals("4")) {
						Toast.makeText(DstRattingActivity.this,
								"\u8fde\u63a5\u670d\u52a1\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG).show();

					}
					if (code.equals("5")) {
						Toast.makeText(DstRattingActivity.this, "\u672c\u6708\u5df2\u8bc4\u4ef7\u8fc7\u4e00\u6b21",
								Toast.LENGTH_LONG).show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(DstRattingActivity.this,
							"\u7684\u58eb\u901a\u670d\u52a1\u8fde\u63a5\u6709\u8bef,\u8bf7\u7a0d\u540e\u518d\u8bd5...", Toast.LENGTH_LONG).show();

				}

				break;
			}
		}
	};

	/**
	 * 使用java正则表达式去掉多余的空格
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// This is the same pattern as in the other file, so every whitespace character is
			// dropped: "A 1\t2" becomes "A12".
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	// 监听返回按钮的监听事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The activity finishes, and then the default back-key handling also runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
