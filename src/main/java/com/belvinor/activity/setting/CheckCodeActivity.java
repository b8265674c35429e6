/*
 * Screen that sends an SMS verification code to the mobile number passed in the intent, then
 * checks the code the user types. Both network calls run on background threads, and each posts a
 * message to the shared handler: what 0 after a send, what 1 after a check. A send result of "1"
 * starts a 60-second countdown that keeps the resend button disabled. A check result of "1"
 * activates the user on the same worker thread and then opens the login screen.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.biz.myDCB.UserInfo;

/**
 * 校验注册验证码
 */
public class CheckCodeActivity extends Activity {
	private TextView mobile_txt;
	private EditText check_code;
	private String mobile;
	private Button re_send_checkcode_btn, callservice_btn;
	private Button returnButton, okButton;

	private UserInfo uInfo;

	/**
	 * Written by the send thread and read by handler case 0 once that thread has posted its
	 * message.
	 */
	private String sendResult;

	/**
	 * Started by handler case 0 after a successful send and cancelled in onDestroy.
	 */
	private TimeCount time;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_code);
		uInfo = new UserInfo();
		Intent intent = getIntent();
		// The send request uses this field, while the check request reads mobile_txt, which is set
		// from the same value just below.
		mobile = intent.getStringExtra("mobile");
		mobile_txt = (TextView) findViewById(R.id.mobile_txt);
		mobile_txt.setText(mobile);
		check_code = (EditText) findViewById(R.id.check_code);
		// This runs for 60000 ms with a tick every 1000 ms, and onTick shows whole seconds left by
		// integer division; for example, 42500 ms shows "42秒".
		time = new TimeCount(60000, 1000);// 构造CountDownTimer对象

		returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckCodeActivity.this.finish();
			}
		});

		// 获取验证码
		sendCheckCode();

		// 重新发送验证码
		re_send_checkcode_btn = (Button) findViewById(R.id.re_send_checkcode_btn);
		// The listener stays attached the whole time; TimeCount only toggles clickability, so
		// resending is blocked only while a countdown is running.
		re_send_checkcode_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//  重新获取验证码
				sendCheckCode();
			}
		});

		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String code = check_code.getText().toString();
				// Empty input only marks the field with an error, and no check request is made.
				if (code != null && !code.equals("")) {
					new Thread() {
						public void run() {
							// 校验验证码是否正确
							String resultStr = uInfo.checkVerifyCode(mobile_txt.getText().toString(), code);
							// activateUser runs only on a "1" reply and its return value is
							// ignored; the handler still receives the check result.
							if (resultStr.equals("1")) {
								uInfo.activateUser(mobile_txt.getText().toString(), code);//成为正式用户
							}
							Message msg = new Message();
							msg.what = 1;
							msg.obj = resultStr;
							handler.sendMessage(msg);
						}
					}.start();
				} else {
					check_code.setError("请输入验证码");
				}

			}
		});

		callservice_btn = (Button) findViewById(R.id.callservice_btn);
		callservice_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(CheckCodeActivity.this).setTitle("温馨提醒").setMessage("是否呼叫的士通服务热线?")
						.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
								startActivity(intent);
							}
						}).setNegativeButton("不呼叫", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								return;
							}
						}).show();
			}
		});
	}

	/**
	 * 获取短信验证码
	 */
	public void sendCheckCode() {
		Thread getCheCodeStatus_thread = new Thread() {
			public void run() {
				sendResult = uInfo.sendVerifyCode(mobile);
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg); // 执行耗时的方法之后发送消给handler
			}
		};
		getCheCodeStatus_thread.start();
	}

	/**
	 * A Handler built without a Looper binds to the thread creating the activity, so toasts, the
	 * timer start and navigation run on the UI thread.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The worker thread assigns sendResult before it sends this message, so the value
				// is already set here. Only "1" starts the countdown; any other reply leaves the
				// resend button as it is.
				if (sendResult.equals("1")) {// 推送短信验证码成功
					Toast.makeText(CheckCodeActivity.this, "验证码发送成功请注意查收...", Toast.LENGTH_SHORT).show();
					time.start(); // 开始计时
				} else if (sendResult.equals("2")) {
					Toast.makeText(CheckCodeActivity.this, "电话手机号码用户不存在", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				String resultStr = (String) msg.obj;
				// Check replies "1" to "5" each map to their own message, and anything else falls
				// back to a generic system error.
				String alertTxt = "";

				if (resultStr.equals("1")) {
					alertTxt = "验证码正确，用户注册成功";
				} else if (resultStr.equals("2")) {
					alertTxt = "系统错误，参数不合法";
				} else if (resultStr.equals("3")) {
					alertTxt = "手机号码错误";
				} else if (resultStr.equals("4")) {
					alertTxt = "验证码错误";
				} else if (resultStr.equals("5")) {
					alertTxt = "验证码过期";
				} else {
					alertTxt = "系统错误";
				}
				Toast.makeText(CheckCodeActivity.this, alertTxt, Toast.LENGTH_SHORT).show();
				// Only a correct code, already activated by the thread, opens login, passing the
				// number under "usermobile".
				if (resultStr.equals("1")) {
					Intent intent = new Intent(CheckCodeActivity.this, LoginActivity.class);
					intent.putExtra("usermobile",mobile);
					startActivity(intent);
					CheckCodeActivity.this.finish();
				}
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The activity is finished here, and the key is still passed to super, which does its
			// own back handling.
			CheckCodeActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, so the timer does not keep changing the button after the
		// screen is gone.
		time.cancel();
		super.onDestroy();
	}

	/**
	 * Drives the resend button during the countdown: each tick disables it and shows the seconds
	 * left, and onFinish restores its label and makes it clickable again.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			re_send_checkcode_btn.setText("重新发送验证码");
			re_send_checkcode_btn.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// This is set on every tick rather than once at start, so the button stays disabled
			// for the whole countdown.
			re_send_checkcode_btn.setClickable(false);// 防止重复点击
			re_send_checkcode_btn.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
