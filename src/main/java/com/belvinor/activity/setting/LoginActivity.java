/*
 * Handles login, registration and the start of password recovery for an account identified by a
 * mobile number. onCreate binds the views through init and wires the buttons. The register button
 * swaps which form is visible. The submit buttons validate input, show a shared spinner dialog and
 * call UserInfo on a background thread, always passing the MD5 of the password. Worker threads
 * leave their results in fields and send a Message to handler (login) or handler1 (registration);
 * both run on the UI thread, dismiss the dialog, show toasts and navigate. A successful login
 * saves credentials and profile fields to private SharedPreferences and broadcasts to BootReceiver
 * before finishing.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.bean.User;
import com.belvinor.biz.myDCB.UserInfo;
import com.belvinor.broadcastReceiver.BootReceiver;
import com.belvinor.util.MD5;
import com.belvinor.util.Validate;

import org.codehaus.jettison.json.JSONObject;

public class LoginActivity extends Activity {
    private TextView userlogin_Tv,register_Tv;
    private TableLayout login_bLayout1,login_bLayout2;
    private EditText mobile, password,usernameEt, register_mobileEt;
    private EditText register_passwordEt,register_PwdEt;
    /**
     * Reassigned by each worker thread just before it sends, so the field only ever refers to the
     * most recent message.
     */
    private Message msg;
    /**
     * One ProgressDialog is shared by login and registration, and every handler case cancels it.
     */
    private ProgressDialog dialog;
    private Button loginButton,returnButton,zhao_pwdBtn;
    private Button register_btn,register_okBtn;
    /**
     * Worker threads write these and the handlers read them after the message arrives: mobile_no
     * and pwd hold the last login input, resultStr the raw login response, and resultStrone the
     * raw registration response.
     */
    private String mobile_no,pwd,resultStr,resultStrone,registerMobile,numberone;
    /**
     * Filled only when the login response code is "1", then stored in preferences by handler.
     */
    private String type,userName;
    private UserInfo uInfo;
    private MD5 md5Obj;
    AlarmManager alarmManager;
    PendingIntent pi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        dialog = new ProgressDialog(this);
        uInfo = new UserInfo();
        md5Obj = new MD5();
        // init must run before any listener is attached, because it binds every view field except
        // loginButton.
        init();
        //从其他页面跳转过来时,自动填入手机号
        if(getIntent().getStringExtra("usermobile")!=null){
        	   numberone=getIntent().getStringExtra("usermobile");
        	   mobile.setText(numberone);
        }
        //返回按钮
        returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginActivity.this.finish();
			}
		});
        //会员注册按钮
        register_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			     // Switches from the login form to the registration form: the registration table,
			     // title and confirm button appear, and the login views become GONE so they take
			     // no layout space.
			     register_okBtn.setVisibility(View.VISIBLE);
			     login_bLayout2.setVisibility(View.VISIBLE);
			     register_Tv.setVisibility(View.VISIBLE);
			     register_btn.setVisibility(View.GONE);
			     userlogin_Tv.setVisibility(View.GONE);
			     login_bLayout1.setVisibility(View.GONE);
			     loginButton.setVisibility(View.GONE);
			     zhao_pwdBtn.setVisibility(View.GONE);
			}
		});
        //注册确定事件
        register_okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    //获取手机号
			     registerMobile=register_mobileEt.getText().toString();
			     //校验手机号
			     final boolean vf = Validate.validatePhoneNumber(registerMobile);
			     if(!vf){
			    	  register_mobileEt.setError("手机号码不正确");
			     }else{
			     final String username =usernameEt.getText().toString();
			     final String pwd =register_passwordEt.getText().toString();
			     final String pre_pwd =register_PwdEt.getText().toString();
			     if(registerMobile==null||registerMobile.equals("")){ 
					   register_mobileEt.setError("请输入手机号码");
				 }else if(username==null||username.equals("")){
					   usernameEt.setError("请输入姓名");
				}else if(pwd==null||pwd.equals("")){
					   register_passwordEt.setError("请输入密码");
				}else if(pre_pwd==null||pre_pwd.equals("")){
					   register_PwdEt.setError("请输入确认密码");
				}else{
				     	// Both passwords need at least 6 characters after trimming but must match
				     	// without trimming; for example "abc123 " and "abc123" pass the length
				     	// checks and then fail the equality check.
				     	if(pwd.trim().length()<6){
				     		  register_passwordEt.setError("不能小于6位");
				     	}else if(pre_pwd.trim().length()<6){
			 				  register_PwdEt.setError("不能小于6位");
			 			}else if(!pwd.equals(pre_pwd)){
			 				   register_PwdEt.setError("确认密码输入错误，密码必须相同");
			 	        }else{
			 	        	      dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 				      dialog.setTitle("进度状态");
			 			          dialog.setMessage("注册中请稍候...");
			 			          dialog.setIndeterminate(false);
			 			          dialog.setCancelable(true);
			 			          dialog.show();
			 			          new Thread() {
			 				          public void run() {
			 				    	          // The password goes out as its MD5 string. A null or
			 				    	          // empty response becomes what 2, and any other
			 				    	          // response is carried to handler1 in msg.obj with
			 				    	          // what 1.
			 				    	          resultStrone = uInfo.userRegister(registerMobile, username,md5Obj.getMD5ofStr(pwd));
			 				                  if (resultStrone == null || resultStrone.length() <= 0) {
			 					          msg = new Message();
			 					          msg.what = 2;
			 					          handler1.sendMessage(msg);
			 				             } else {
			 					          msg = new Message();
			 					          msg.what = 1;
			 					          msg.obj = resultStrone;
			 					          handler1.sendMessage(msg);
			 				             }
			 			           }
			 		            }.start();
			 		        }
		 		       }
			     }
				
			}
		});
        //登陆按钮
        loginButton = (Button) findViewById(R.id.belvinor_take_pwd_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mobile_no = mobile.getText().toString();
                pwd = password.getText().toString();
                //校验手机号
                boolean reg = Validate.validatePhoneNumber(mobile_no);
                if(!reg){
                	mobile.setError("输入电话号码非法");
                }else
                if (mobile_no == null || mobile_no.equals("")) {
                    mobile.setError("请输入手机号码");
                } else if (pwd == null || pwd.equals("")) {
                    password.setError("请输入密码");
                } else {
                	if(pwd.trim().length()<6){
         				  password.setError("密码不能小于6位。");
         			}else{
         				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        dialog.setTitle("进度状态");
                        dialog.setMessage("正在登录请稍候...");
                        dialog.setIndeterminate(false);
                        dialog.setCancelable(true);
                        dialog.show();
                        new Thread() {
                            public void run() {
                                // The blocking login call and, on code "1", the follow-up lookups
                                // of business type and name all run on this thread so the UI
                                // thread never waits on them. A parse failure, including a null
                                // response, is only printed. The message is still sent: what 0
                                // when a response string exists, what 3 when it is null.
                                resultStr = uInfo.login(mobile_no, md5Obj.getMD5ofStr(pwd));
                                try {
                                    // 登录成功时在此线程中取用户类型和姓名
                                    if (new JSONObject(resultStr).getString("code").equals("1")) {
                                        type = UserInfo.getUserBizType(mobile_no);
                                        User uObj = uInfo.getUserInfoByMobile(mobile_no);
                                        userName = uObj.getName();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (resultStr != null) {
                                    msg = new Message();
                                    msg.what = 0;
                                    handler.sendMessage(msg);
                                } else {
                                    msg = new Message();
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                }
                            }
                        }.start();
         			}
                }
            }
        });
        //忘记密码按钮
        zhao_pwdBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                 showFindPasswordDialog();
			}
		});
    }
    //对控件定义
    public void init(){
    	zhao_pwdBtn=(Button)findViewById(R.id.belvinor_zhao_pwdBtn);
    	userlogin_Tv=(TextView)findViewById(R.id.belvinor_daohang_userlogin);
    	register_Tv=(TextView)findViewById(R.id.belvinor_daohang_register);
    	mobile = (EditText) findViewById(R.id.mobile);
        password = (EditText) findViewById(R.id.password);
        login_bLayout1=(TableLayout)findViewById(R.id.belvinor_login_tableLayout1);
        returnButton=(Button)findViewById(R.id.returnButton);
        login_bLayout2=(TableLayout)findViewById(R.id.belvinor_login_tableLayout2);
        register_btn=(Button)findViewById(R.id.dishittong_register_btn);
        register_mobileEt=(EditText)findViewById(R.id.belvinor_register_mobile);
        usernameEt=(EditText)findViewById(R.id.belvinor_register_username);
   	    register_passwordEt=(EditText)findViewById(R.id.belvinor_register_password);
   	    register_PwdEt=(EditText)findViewById(R.id.belvinor_register_PwdEt);
   	    register_okBtn=(Button)findViewById(R.id.belvinor_register_okBtn);

   	    
    }
    //对找回密码布局定义
    public void showFindPasswordDialog(){
    	 	 // The recovery dialog inflates its own layout, and the number is read from that view
    	 	 // only when OK is pressed.
    	 	 final View DialogView = LayoutInflater.from(this).inflate(R.layout.belvinor_zhaohuipws, null);
    	 	 AlertDialog dialog = new AlertDialog.Builder(this)
    	 	                    .setTitle("找回密码")
    	 	                    .setView(DialogView)
    	 	                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
    	 	    	                                                  
    	 	    	 public void onClick(DialogInterface dialog, int which) {
                           EditText dEditText=(EditText)DialogView.findViewById(R.id.txt_username);
            	 	 	                String number=dEditText.getText().toString();
            	 	 	                // The emptiness check runs before the validity result is
            	 	 	                // used, so empty input shows the empty-number toast rather
            	 	 	                // than the invalid-number one.
            	 	 	                boolean flag = Validate.validatePhoneNumber(number);
            	 	                    if(number==null||number.equals("")){
            	 	                    	      Toast.makeText(LoginActivity.this, "电话号码不能为空", Toast.LENGTH_LONG).show();
            	 	                    }else{
            	 	                    	       if(!flag){
            	 	                    	    	 Toast.makeText(LoginActivity.this, "电话号码输入非法", Toast.LENGTH_LONG).show();
            	 	                    	       }else{
            	 	                    	    	 new Thread() {
            	 	                    	    	     public void run() {
            	 	                    	    	         // sendVerifyCode blocks, so it runs on a new thread,
            	 	                    	    	         // and handler.post brings the result back to the UI
            	 	                    	    	         // thread. "1" opens TakePWDCheckCodeActivity with
            	 	                    	    	         // the number and closes this screen, "2" reports
            	 	                    	    	         // that no such user exists, and any other value
            	 	                    	    	         // shows nothing.
            	 	                    	    	         final String resultStr = uInfo.sendVerifyCode(number);
            	 	                    	    	         handler.post(new Runnable() {
            	 	                    	    	             public void run() {
            	 	                    	    	                 if (resultStr.equals("1")) {
            	 	                    	    	                     Intent intent = new Intent(LoginActivity.this, TakePWDCheckCodeActivity.class);
            	 	                    	    	                     intent.putExtra("mobile", number);
            	 	                    	    	                     startActivity(intent);
            	 	                    	    	                     LoginActivity.this.finish();
            	 	                    	    	                 } else if(resultStr.equals("2")){
            	 	                    	    	                     Toast.makeText(LoginActivity.this, "此手机号码用户不存在", Toast.LENGTH_SHORT).show();
            	 	                    	    	                 }
            	 	                    	    	             }
            	 	                    	    	         });
            	 	                    	    	     }
            	 	                    	    	 }.start();
            	 	                    	       }
            	 	                    	        
            	 	                     }
            	 	    	 }
            	 	    	 })
            	 	   .setNegativeButton("取消" ,new DialogInterface.OnClickListener() {
            	 	    
	    	        // The body is empty; AlertDialog dismisses itself when a button is pressed, so
	    	        // Cancel just closes the dialog.
	    	        public void onClick(DialogInterface dialog, int which) {
	    	            
	    	        }})
	    	        .create();
    	 	           dialog.show();
    }

    //登陆
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dialog.cancel();
                    // Maps the response code to toast text: 1 success, 0 failure, 2 wrong
                    // password, 3 unknown user, 4 locked, 5 not activated, anything else a system
                    // error. Code 5 also opens CheckCodeActivity with the login number for
                    // activation. If JSON parsing fails, a network-failure toast is shown instead,
                    // and code stays empty, so nothing is saved.
                    if (resultStr.length() > 0) {
                        String code = "";
                        String result = "";
                        try {
                            JSONObject json = new JSONObject(resultStr);
                            code = json.getString("code");
                            if (code.equals("1")) {
                                result = "登录成功";
                            } else if (code.equals("0")) {
                                result = "失败";
                            } else if (code.equals("2")) {
                                result = "密码错";
                            } else if (code.equals("3")) {
                                result = "用户名不存在";
                            } else if (code.equals("4")) {
                                result = "锁定";
                            } else if (code.equals("5")) {
                                result = "未激活";
                            } else {
                                result = "系统错误";
                            }
                            Toast.makeText(LoginActivity.this, result, Toast.LENGTH_SHORT).show();
                            if (code.equals("5")) {
                                Intent intent = new Intent(LoginActivity.this, CheckCodeActivity.class);
                                intent.putExtra("mobile", mobile_no);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "登录失败,请检查手机网络", Toast.LENGTH_SHORT).show();
                        }
                        // On success the preferences record the login flag, the number, the
                        // password as typed (not hashed), and the type and name fetched by the
                        // worker, with alarmState set to "open". commit writes synchronously, so
                        // these values are stored before the broadcast is sent.
                        if (code.equals("1")) {
                        	SharedPreferences sp = LoginActivity.this.getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("login_success", "yes");
                            editor.putString("mobile_no", mobile_no);
                            editor.putString("password", pwd);
                            editor.putString("dsttype", type);
                            editor.putString("username", userName);
                            //默认开启闹钟
                            editor.putString("alarmState", "open");
                            editor.commit();
                                                        
                            // This explicit intent names BootReceiver, so the broadcast goes to
                            // that receiver alone.
                            Intent intent =new Intent(LoginActivity.this,BootReceiver.class);
                            LoginActivity.this.sendBroadcast(intent);
                            
                            LoginActivity.this.finish();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "调用服务失败,请稍后再试...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Sent when login returned null, which the worker treats as a network failure.
                case 3:
                    dialog.cancel();
                    Toast.makeText(LoginActivity.this, "登录失败,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
//注册
    final Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialog.cancel();
                    // Registration results: "1" registered, "2" number already registered, "3"
                    // invalid parameters, anything else a system error. Only "1" opens
                    // CheckCodeActivity with the registered number and finishes this screen.
                    String resultstr = (String) msg.obj;
                    String result = "";
                    if (resultstr.equals("1")) {
                        result = "注册成功";
                    } else if (resultstr.equals("2")) {
                        result = "手机已存在，不能重复注册";
                    } else if (resultstr.equals("3")) {
                        result = "系统错误，参数不合法";
                    } else {
                        result = "系统错误";
                    }
                    Toast.makeText(LoginActivity.this, result, Toast.LENGTH_SHORT).show();
                    if (resultstr.equals("1")) {
                        Intent intent = new Intent(LoginActivity.this, CheckCodeActivity.class);
                        intent.putExtra("mobile", registerMobile);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    }
               
                    break;
                // Sent when the registration response was null or empty.
                case 2:
                    dialog.cancel();
                    Toast.makeText(LoginActivity.this, "注册没成功,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    
	//响应手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen whichever form is showing, so returning from the registration
		// form does not restore the login form.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键	
			LoginActivity.this.finish();//退出当前的Activity
	    }
		return super.onKeyDown(keyCode, event);
	}
}
