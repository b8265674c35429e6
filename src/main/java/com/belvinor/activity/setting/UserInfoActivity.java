/*
 * Shows and edits the signed-in user's profile and password, starting from the mobile number kept
 * in private preferences. Each server call (loading the user, updating the profile, changing the
 * password) runs on a new Thread, stores its result in a field and posts a Message whose what code
 * (2, 0 or 1) tells handler which field to read on the main thread. Two table layouts take turns:
 * the profile view with the exit and update buttons, and the password view with its own submit
 * button. A successful password change switches back to the profile view, and logging out clears
 * the stored login values and starts OpenCloseAlarmManager.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.bean.User;
import com.belvinor.biz.myDCB.UserInfo;
import com.belvinor.service.OpenCloseAlarmManager;
import com.belvinor.util.MD5;

//用户信息设置主界面
public class UserInfoActivity extends Activity {
	/**
	 * Written by worker threads and read by handler only after the matching message arrives; the
	 * server's codes are compared as strings such as "1" or "2".
	 */
	private String resultStr, resultStrone;
	private Button returnButton,exit_btn, changePWDButton,userinfo_Button,updateButton;
	private EditText mobile,password,old_pwd, passwordone, pre_password, user_name;
	/**
	 * newMobileNo and newUserName stay "" when the value is unchanged, so an empty string means no
	 * change both to modifyUserInfo and to handler case 0.
	 */
	private String mobileNo,oldMobileNo,oldUserName,newMobileNo="",newUserName="";
	private UserInfo uInfo;
	private User uObj;
	private String userName;
	private MD5 md5Obj;

	private TableLayout userif_tablayout1, userif_tablayout2;
	private TextView user_texttwo,user_textone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info);
		uInfo = new UserInfo();
		md5Obj = new MD5();

		mobile = (EditText) findViewById(R.id.mobile);
		user_name = (EditText) findViewById(R.id.user_name);
		password = (EditText) findViewById(R.id.password);
		userif_tablayout1 = (TableLayout) findViewById(R.id.userif_tableLayout1);
		changePWDButton = (Button) findViewById(R.id.change_pwd_btn);
		exit_btn = (Button) findViewById(R.id.exit_btn);
		updateButton = (Button) findViewById(R.id.updateButton);
		user_textone = (TextView) findViewById(R.id.user_textone);
		userif_tablayout2 = (TableLayout) findViewById(R.id.userif_tableLayout2);
		userinfo_Button = (Button) findViewById(R.id.userinfo_Button);
		old_pwd = (EditText) findViewById(R.id.old_pwd);
		passwordone = (EditText) findViewById(R.id.passwordone);
		pre_password = (EditText) findViewById(R.id.pre_password);
		user_texttwo = (TextView) findViewById(R.id.user_texttwo);

		SharedPreferences sp = getSharedPreferences(
				"com.northdoo.belvinor", MODE_PRIVATE);
		// Falls back to "" when no number has been stored, and that value is still passed to the
		// user lookup.
		mobileNo = sp.getString("mobile_no", "");
		mobile.setText(mobileNo);
		new Thread() {
			@Override
			public void run() {
				// The lookup runs off the main thread, and the view is filled only when handler
				// receives what 2.
				uObj = uInfo.getUserInfoByMobile(mobileNo);
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}.start();

		returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	    // The screen opens in profile mode, with the password form hidden until changePWDButton is
	    // pressed.
	    user_texttwo.setVisibility(View.GONE);
		userinfo_Button.setVisibility(View.GONE);
		userif_tablayout2.setVisibility(View.GONE);
		userif_tablayout1.setVisibility(View.VISIBLE);
		exit_btn.setVisibility(View.VISIBLE);
		updateButton.setVisibility(View.VISIBLE);
		user_textone.setVisibility(View.VISIBLE);
	
		changePWDButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				user_texttwo.setVisibility(View.VISIBLE);
				userinfo_Button.setVisibility(View.VISIBLE);
				userif_tablayout2.setVisibility(View.VISIBLE);
				changePWDButton.setVisibility(View.GONE);
				userif_tablayout1.setVisibility(View.GONE);
				user_textone.setVisibility(View.GONE);
				exit_btn.setVisibility(View.GONE);
				updateButton.setVisibility(View.GONE);
			}
		});
		userinfo_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String oldPwd = old_pwd.getText().toString();
				final String pwd = passwordone.getText().toString();
				String pre_pwd = pre_password.getText().toString();
				if (oldPwd == null || oldPwd.equals("")) {
					old_pwd.setError("请输入旧密码");
					return;
				}
				if (pwd == null || pwd.equals("")) {
					passwordone.setError("请输入新密码");
					return;
				}
				if (pre_pwd == null || pre_pwd.equals("")) {
					pre_password.setError("请输入确认新密码");
					return;
				}
				// The length check uses the trimmed text, but the untrimmed text is compared and
				// sent; for example "abc   " trims to 3 characters and is rejected.
				if (pwd.trim().length() < 6) {
					passwordone.setError("不能小于6位");
				} else if (pre_pwd.trim().length() < 6) {
					pre_password.setError("不能小于6位");
				} else {
					// The comparison is exact and untrimmed, so "secret1" and "secret1 " count as
					// different.
					if (!pwd.equals(pre_pwd)) {
						pre_password.setError("确认密码输入错误，密码必须相同");
					} else {
						new Thread() {
							@Override
							public void run() {
								// The old and new passwords both pass through getMD5ofStr before
								// modifyPassword, and the result is read later by handler case 1.
								resultStr = uInfo.modifyPassword(mobileNo,
										md5Obj.getMD5ofStr(oldPwd), md5Obj
												.getMD5ofStr(pwd));
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							}
						}.start();
					}
				}

			}
		});

		exit_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("login_success", "");
				editor.putString("mobile_no", "");
				editor.putString("dsttype", "");
				editor.putString("username", "");
				editor.putString("password", "");
				editor.putString("alarmState", "close");
				// commit writes synchronously, so the cleared values are stored before the service
				// is started and the screen closes.
				editor.commit();	// 保存数据信息
				Intent it = new Intent(UserInfoActivity.this, OpenCloseAlarmManager.class);
				startService(it);
				finish();
			}
		});

		updateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String mobile_no = mobile.getText().toString();
				final String username = user_name.getText().toString();
				final String pwd = password.getText().toString();
				if (mobile_no == null || mobile_no.equals("")) {
					mobile.setError("请输入手机号码");
					return;
				}
				if (username == null || username.equals("")) {
					user_name.setError("请输入姓名");
					return;
				}
				if (pwd == null || pwd.equals("")) {
					password.setError("请输入密码");
					return;
				}
				if (pwd.trim().length() < 6) {
					password.setError("不能小于6位");
				} else {
					// Snapshots the current values and resets both new fields on every click, so a
					// change detected by an earlier click cannot carry over.
					oldUserName = userName;
					oldMobileNo = mobileNo;
					newMobileNo = "";
					newUserName = "";

					// Only the changed values are filled in; if just the name is edited,
					// newMobileNo stays "" and modifyUserInfo gets the new name only.
					if (!oldMobileNo.equals(mobile_no)) {
						newMobileNo = mobile_no;
					}
					if (!username.equals(oldUserName)) {
						newUserName = username;
					}
					new Thread() {

						@Override
						public void run() {
							resultStrone = uInfo.modifyUserInfo(oldMobileNo,
									newMobileNo, md5Obj.getMD5ofStr(pwd),
									newUserName);
							Message msg = new Message();
							msg.what = 0;
							handler.sendMessage(msg);
						}

					}.start();
				}

			}

		});
		
	}

	// 0: 修改用户信息结果  1: 修改密码结果  2: 用户信息加载完成
	final Handler handler = new Handler() {
		// Runs on the thread that created the handler, so view updates and Toasts are made here
		// and not on the worker threads.
		public void handleMessage(Message msg) {
			String alertTxt,alertTxtone;
			switch (msg.what) {
			case 0:
				if (resultStrone.equals("1")) {
					alertTxt = "修改成功";
					// The stored number and mobileNo are replaced only when the number actually
					// changed, so later updates and password changes use the new number.
					if (!newMobileNo.equals("")) {
						SharedPreferences sp = getSharedPreferences(
								"com.northdoo.belvinor", MODE_PRIVATE);
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("mobile_no", newMobileNo);
						editor.commit();
						mobileNo = newMobileNo;
					}
				} else if (resultStrone.equals("2")) {
					alertTxt = "手机号不存在";
				} else if (resultStrone.equals("3")) {
					alertTxt = "密码错误";
				} else if (resultStrone.equals("4")) {
					alertTxt = "手机号码已存在，不能修改";
				} else {
					alertTxt = "系统错误";
				}
				Toast.makeText(UserInfoActivity.this, alertTxt, Toast.LENGTH_SHORT)
						.show();
				break;
			case 1:
				if (resultStr.equals("1")) {
					alertTxtone = "密码修改成功";
				} else if (resultStr.equals("2")) {
					alertTxtone = "手机号不存在";
				} else if (resultStr.equals("3")) {
					alertTxtone = "旧密码输入错误";
				} else {
					alertTxtone = "系统错误";
				}
				Toast.makeText(UserInfoActivity.this, alertTxtone, Toast.LENGTH_SHORT)
						.show();
				// Only a success returns to the profile view; any other code leaves the password
				// form open so the user can try again.
				if (resultStr.equals("1")) {
					userinfo_Button.setVisibility(View.GONE);
					userif_tablayout2.setVisibility(View.GONE);
					user_texttwo.setVisibility(View.GONE);
					user_textone.setVisibility(View.VISIBLE);
					userif_tablayout1.setVisibility(View.VISIBLE);
					exit_btn.setVisibility(View.VISIBLE);
					updateButton.setVisibility(View.VISIBLE);
					changePWDButton.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				// Keeps the loaded name in userName so the update button can tell whether the user
				// edited it.
				userName = uObj.getName();
				user_name.setText(userName);
				break;
			}
		}
	};

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes this screen, and the event is still passed on to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
