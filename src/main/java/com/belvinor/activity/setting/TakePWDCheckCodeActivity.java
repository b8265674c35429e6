/*
 * Checks a password-reset code for the number passed in the "mobile" extra. OK reads the code and
 * calls UserInfo.getNewPassword on a new thread. That thread stores the answer in resultStr and
 * sends message 0 to the handler. The handler was built while the activity was constructed on the
 * main thread. It maps the answer to a toast and, on "1", opens LoginActivity with the number and
 * closes this screen. resultStr is the only value passed from the worker thread to the handler.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.biz.myDCB.UserInfo;

/**
 * 找回密码: 校验验证码, 新密码由短信发送
 */
public class TakePWDCheckCodeActivity extends Activity {
	private TextView mobile_txt;
	private EditText check_code;
	private String mobile;
	private Button returnButton, okButton;

	private UserInfo uInfo;

	private String resultStr;

	private Message msg;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_pwd_check_code);
		uInfo = new UserInfo();
		mobile = getIntent().getStringExtra("mobile");
		mobile_txt = (TextView) findViewById(R.id.mobile_txt);
		mobile_txt.setText(mobile);
		check_code = (EditText) findViewById(R.id.check_code);

		returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TakePWDCheckCodeActivity.this.finish();
			}
		});

		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String code = check_code.getText().toString();
				// getText().toString() gives "" for an empty field, so the empty test is what
				// trips. It puts an error on the field and sends no request.
				if (code != null && !code.equals("")) {
					// 校验验证码并获取新密码
					new Thread() {
						public void run() {
							// The call runs off the main thread, and all view work is left to the
							// handler.
							resultStr = uInfo.getNewPassword(mobile, code);
							msg = new Message();
							msg.what = 0;
							handler.sendMessage(msg);
						}
					}.start();
				} else {
					check_code.setError("请输入验证码");
				}
			}
		});
	}

	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String alertTxt = "";
				// Codes "1" to "5" each have their own message. Any other answer, an empty string
				// included, gets the generic error.
				if (resultStr.equals("1")) {
					alertTxt = "验证码正确，新密码已通过短信发送，请注意查收";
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
				Toast.makeText(TakePWDCheckCodeActivity.this, alertTxt, Toast.LENGTH_SHORT).show();
				// 成功后回到登录界面, 填好手机号码
				if (resultStr.equals("1")) {
					Intent intent = new Intent(TakePWDCheckCodeActivity.this, LoginActivity.class);
					// The login screen receives the number under usermobile, a different key from
					// the "mobile" extra read here.
					intent.putExtra("usermobile", mobile);
					startActivity(intent);
					TakePWDCheckCodeActivity.this.finish();
				}
				break;
			}
		}
	};
}
