/*
 * Shows and edits a driver's duty-shift arrangement in one of three modes: single shift, 12-hour
 * or 24-hour. onCreate loads the stored arrangement for the saved mobile number on a worker thread
 * and posts a message code to the main-thread handler, which fills the matching layout and the
 * hour/minute fields that seed the time pickers. The radio group switches layouts, sets saveMode
 * and changeWay, and posts codes 4, 6 or 8 to default empty times to now. Saving validates the
 * visible mode's inputs into contactbean and sends them as JSON on a worker. The handler then
 * reads the reply's code: "2" closes the screen and "4" reports a server failure.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.bean.ContactBaen;
import com.belvinor.biz.myDCB.MydcbDriverSet;
import com.belvinor.util.Validate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Most state lives in fields shared by the loading thread, the save threads and the handler; the
 * threads write them and then post a message, and the handler reads them on the main thread.
 */
public class CarSetting2Activity extends Activity{
	private Button carset_returnBtn,carset_SavaBtn;//返回、保存Btn
	private LinearLayout  linealayout_DanBan,linealayou12,linealayou24;//单板、12小时、24小时正班交班布局
	private EditText DaBan_PhoneEt1,DaBan_AddreET2;//单班电话  正班地址
	private TextView DaBan_startTime,endTime;//开始时间  结束时间
	
	private EditText Zhi_PhoneTv1,Zhi_PhoneTv2,Zhi_AddrET;//12小时，电话 1 电话2   ,正班地址
	private TextView Zhi_StartTimeTv,Zhi_EndTimeTv;////12小时  开始时间   结束时间
	
	private EditText _24Zhi_PhoneTv1,_24Zhi_PhoneTv2,_24Zjo_AddrET;//24小时   电话 1 电话2  交班地址
	private TextView _24Zjo_Time1;//24小时单日   交班时间_
	//RadioGroup
	private RadioGroup Radopgroup_;//单板 12小时 24小时   的选择单项
	private RadioButton setting_DanBan;//单班
	private RadioButton setting_12Dian;//12小时
	private RadioButton setting_24Dian;//24小时
	//标识符
	private int changeWay=0;
	/**
	 * Selects the save routine: 100 is single, 200 is 12-hour, 300 is 24-hour. changeWay carries
	 * the matching 0, 1 or 2 that is sent as work_change_way.
	 */
	private int saveMode=100;
	//	时间控件	                               	
	private int mHour,mMinute,mEndHour,mEndMinute;//单板 正班时间   开始小时  开始分钟    结束小时   结束分钟
	/**
	 * These hour/minute pairs are the initial values of the time pickers; handler cases fill them
	 * from the server's "HH:mm" text or from the current time, and the picker listeners overwrite
	 * them.
	 */
	private int m12StartHour,m12StartMinute,m12EndHour,m12EndMinute;//12小时 开始小时 开始分钟  结束小时  结束分钟
	private int mHandoverHour,mHandoverMinute;// 24小时  小时 ，分钟
	/**
	 * Created once with the activity, so every "current time" default is the moment the activity
	 * was built, not the moment the handler runs.
	 */
	final Calendar c = Calendar.getInstance();//实例化 Calendar类   获得当前时间
	/**
	 * Number of arrangements reported by the server; above zero means one exists and changeWay
	 * says which kind.
	 */
	private  int Values;//全局返回值
	private String phone_default;
	//ProgressDialog
	private ProgressBar progressBar;//进度条
	
	private String work_change_way="0"; //默认单班
	private String work_start_date="";
	private String currentDate;//当前时间
	private SharedPreferences sp;
	/**
	 * Read from preferences under "mobile_no", or "" when absent; used as the user key for both
	 * loading and saving.
	 */
	private String mobile;
	/**
	 * One progress dialog serves all three save paths; handler codes 1 to 4 cancel it.
	 */
	private ProgressDialog dialog;
	/**
	 * Raw reply of the 12-hour or 24-hour save, parsed by handler case 3.
	 */
	private String jsondata;
	/**
	 * Raw reply of the single-shift save, parsed by handler case 1.
	 */
	private String singleShiftReply;

	private MydcbDriverSet bizservice = new MydcbDriverSet();
	
	/**
	 * Replaced wholesale by the load thread's result; the save routines then write validated
	 * inputs into it, and their worker threads read those values back to build the JSON.
	 */
	private ContactBaen contactbean=new ContactBaen();
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.belvinor_carsetting);	
			//初始化控件
			init();
			//设置输入法
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			//获取手机号码
			sp = getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
			//dialog 提示框
			dialog = new ProgressDialog(CarSetting2Activity.this);
			//用户编号
			mobile=sp.getString("mobile_no", "");
			//获取当前时间
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(System.currentTimeMillis());
			currentDate = sdf.format(date);
			//获取数据,（根据用户名mobile）
			progressBar.setVisibility(View.VISIBLE);//显示进度条
			// Save stays hidden until a load result arrives (handler cases 0, 4, 5 or 7), so no
			// save can start before the form is filled.
			carset_SavaBtn.setVisibility(View.GONE);//隐藏保存Button
			//RadopgroupIDlistener
			Radopgroup_.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Sets saveMode and changeWay before posting, because the handler and the
					// save routine both read them.
					if (checkedId==setting_DanBan.getId()) {
						// 单班
						changeWay=0;
						saveMode=100;
						linealayout_DanBan.setVisibility(View.VISIBLE);
						linealayou12.setVisibility(View.GONE);
						linealayou24.setVisibility(View.GONE);
						
						// Code 4 re-hides the 12-hour and 24-hour layouts and defaults only
						// single-shift times that were never loaded.
						Message msg=new Message();
						msg.what=4;
						handler.sendMessage(msg);
					}
					//12小时
					if (checkedId==setting_12Dian.getId()) {
						changeWay=1;
						saveMode=200;
						linealayout_DanBan.setVisibility(View.GONE);
						linealayou12.setVisibility(View.VISIBLE);
						linealayou24.setVisibility(View.GONE);

						 Message msg=new Message();
						msg.what=6;
						handler.sendMessage(msg);
					}
					
					
					//24小时
					if (checkedId==setting_24Dian.getId()) {
						changeWay=2;
						saveMode=300;
						linealayout_DanBan.setVisibility(View.GONE);
						linealayou12.setVisibility(View.GONE);
						linealayou24.setVisibility(View.VISIBLE);
						
						Message msg=new Message();
						msg.what=8;
						handler.sendMessage(msg);
					}
				}
			});
			
			// 获取服务端的数据
			new Thread(){		
				@Override
				public void run() {
					// Blocking network call, which is why it runs off the main thread.
					contactbean=bizservice.getChangeShift(mobile);
					Values=contactbean.getValues();
					changeWay=contactbean.getWork_change_way();
					// changeWay 0, 1 and 2 map to codes 0, 5 and 7; with Values above zero and any
					// other changeWay no message is posted, so the progress bar stays up and save
					// stays hidden.
					if(Values>0){
						//表示设置其中一种值班安排	
						if(changeWay==0){
							//单班
							Message msg=new Message();
							msg.what=0; 
							handler.sendMessage(msg);
							
						}else if(changeWay==1){
							//12小时
							Message msg=new Message();
							msg.what=5; 
							handler.sendMessage(msg);
							
						}else if(changeWay==2){
							//24小时
							Message msg=new Message();
							msg.what=7; 
							handler.sendMessage(msg);
							
						}
					}else{
						//表示默认单班
						Message msg=new Message();
						msg.what=4;
						handler.sendMessage(msg);
					}
			
				}
			}.start();
			//返回操作
			carset_returnBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finishing without saving discards every edit; nothing is written locally.
					CarSetting2Activity.this.finish();
				}
			});
			//保存操作
			carset_SavaBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SavaSetting();
				}
			});
			
			//对开始时间  结束时间  12小时 开始 结束时间   24小时交班时间     进行监听
			endTime.setOnClickListener(listener);
			// All five time views share one listener, which picks the dialog by the view's id.
			DaBan_startTime.setOnClickListener(listener);
			Zhi_StartTimeTv.setOnClickListener(listener);
			Zhi_EndTimeTv.setOnClickListener(listener);
			_24Zjo_Time1.setOnClickListener(listener);
			
		}

		/**
		 * The view id doubles as the dialog id, so onCreateDialog can map each id back to its
		 * picker and listener.
		 */
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.belvinor_DaBan_startTime://开始时间
						showDialog(R.id.belvinor_DaBan_startTime);
					break;
					case R.id.belvinor_DaBan_endTime://结束时间
						showDialog(R.id.belvinor_DaBan_endTime);
					break;
					case R.id.belvinor_12Zhi_StartTimeTv:// 12小时 开始时间
						showDialog(R.id.belvinor_12Zhi_StartTimeTv);
					break;
					case R.id.belvinor_12Zhi_EndTimeTv:// 12小时 结束时间
						showDialog(R.id.belvinor_12Zhi_EndTimeTv);
					break;
					case R.id.belvinor_24Zjo_Time1:// 24小时交班时间
						showDialog(R.id.belvinor_24Zjo_Time1);
					break;
				default:
					break;
				}
			}
		};
		//时间控件
		private static String pad(int c) {
			// Zero-pads to two digits: 7 gives "07", 12 gives "12".
			if (c >= 10)
				return String.valueOf(c);
			else
				return "0" + String.valueOf(c);
		}
		/**
		 * Each time listener stores the pick and writes it as "HH:mm" text, e.g. 9 and 5 give
		 * "09:05"; the save routines read that text, not the int fields.
		 */
		private TimePickerDialog.OnTimeSetListener mStartTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHour = hourOfDay;
				mMinute = minute;
				DaBan_startTime.setText(new StringBuilder().append(pad(mHour)).append(":").append(pad(mMinute)));
			}
		};
		private TimePickerDialog.OnTimeSetListener mEndTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mEndHour=hourOfDay;
				mEndMinute=minute;
				endTime.setText(new StringBuilder().append(pad(mEndHour)).append(":").append(pad(mEndMinute)));
			}
		};
		private TimePickerDialog.OnTimeSetListener m12StartTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				m12StartHour=hourOfDay;
				m12StartMinute=minute;
				Zhi_StartTimeTv.setText(new StringBuilder().append(pad(m12StartHour)).append(":").append(pad(m12StartMinute)));
			}
		};
		private TimePickerDialog.OnTimeSetListener m12EndTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				m12EndHour=hourOfDay;
				m12EndMinute=minute;
				Zhi_EndTimeTv.setText(new StringBuilder().append(pad(m12EndHour)).append(":").append(pad(m12EndMinute)));
			}
		};
		private TimePickerDialog.OnTimeSetListener mHandoverTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				mHandoverHour=hourOfDay;
				mHandoverMinute=minute;
				_24Zjo_Time1.setText(new StringBuilder().append(pad(mHandoverHour)).append(":").append(pad(mHandoverMinute)));
			}
		};
		/**
		 * With showDialog the activity builds each dialog once per id and reuses it, so the int
		 * fields must be set before the first open; later opens show the picker as last left.
		 */
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
				case R.id.belvinor_DaBan_startTime:
					//单班，开始时间
					return new TimePickerDialog(this,mStartTimeSetListener,mHour,mMinute,true);
					
				case R.id.belvinor_DaBan_endTime:
					//单班，结束时间
					return new TimePickerDialog(this,mEndTimeSetListener,mEndHour,mEndMinute,true);
					
				case R.id.belvinor_12Zhi_StartTimeTv:
					//12小时，开始时间
					return new TimePickerDialog(this,m12StartTimeSetListener,m12StartHour,m12StartMinute,true);
					
				case R.id.belvinor_12Zhi_EndTimeTv:
					//12小时，结束时间
				return new TimePickerDialog(this,m12EndTimeSetListener,m12EndHour,m12EndMinute,true);
				
				case R.id.belvinor_24Zjo_Time1:
					//24小时  交班时间
					return new TimePickerDialog(this,mHandoverTimeSetListener,mHandoverHour,mHandoverMinute,true);
				}
				// Any id other than the five time views gets no dialog.
				return null;
			  }
		/**
		 * 初始化控件
		 */
		public void init(){
			// 返回 保存Btn
			carset_returnBtn = (Button) findViewById(R.id.belvinor_carset_returnBtn);
			// init runs right after setContentView in onCreate, and every later step uses these
			// views, so it must come before them.
			carset_SavaBtn = (Button) findViewById(R.id.belvinor_carset_SavaBtn);//保存Btn
			// 单板 空布局
			linealayout_DanBan = (LinearLayout) findViewById(R.id.linealayout_DanBan);
			// 12小时 正班交班小时
			linealayou12 = (LinearLayout) findViewById(R.id.linealayou12);
			// 24小时 交班   空布局
			linealayou24 = (LinearLayout) findViewById(R.id.linealayou24);
			//单班电话 
			DaBan_PhoneEt1 = (EditText) findViewById(R.id.belvinor_DaBan_PhoneEt1);
			// 单板开始时间
			DaBan_startTime = (TextView) findViewById(R.id.belvinor_DaBan_startTime);
			// 单板结束时间
			endTime = (TextView) findViewById(R.id.belvinor_DaBan_endTime);
			DaBan_AddreET2=(EditText) findViewById(R.id.belvinor_DaBan_AdrrET2);//正班地址
			// 12小时 电话1
			Zhi_PhoneTv1 = (EditText) findViewById(R.id.belvinor_12Zhi_PhoenTv1);
			// 12小时 电话2
			Zhi_PhoneTv2 = (EditText) findViewById(R.id.belvinor_12Zhi_PhoenTv2);
			//12小时 正班 开始时间
			Zhi_StartTimeTv=(TextView) findViewById(R.id.belvinor_12Zhi_StartTimeTv);
			// 12小时 正班结束时间
			Zhi_EndTimeTv = (TextView) findViewById(R.id.belvinor_12Zhi_EndTimeTv);
			// 12小时地址
			Zhi_AddrET = (EditText) findViewById(R.id.belvinor_12Zhi_AddrET);
			// 24小时 单日电话
			_24Zhi_PhoneTv1 = (EditText) findViewById(R.id.belvinor_24Zhi_PhoneTv1);
			// 24小时 双日电话:
			_24Zhi_PhoneTv2 = (EditText) findViewById(R.id.belvinor_24Zhi_PhoneTv2);
			//24小时交班时间
			_24Zjo_Time1=(TextView) findViewById(R.id.belvinor_24Zjo_Time1);
			// 24小时交班地址
			_24Zjo_AddrET = (EditText) findViewById(R.id.belvinor_24Zjo_AddrET);
			//单板 12小时 24小时   三个控件
			Radopgroup_=(RadioGroup) findViewById(R.id.Radopgroup_);
			//单班
			setting_DanBan=(RadioButton) findViewById(R.id.dst_setting_DanBan);
			//12小时值班 
			setting_12Dian=(RadioButton) findViewById(R.id.dst_setting_12Dian);
			//24小时值班 
			setting_24Dian=(RadioButton) findViewById(R.id.dst_setting_24Dian);
			
			//进度条
			progressBar=(ProgressBar) findViewById(R.id.belvinor_progre_barprgr);
		}
		  /**
		   * Back finishes the activity and the key still goes on to default handling.
		   */
		  @Override
			public boolean onKeyDown(int keyCode, KeyEvent event)
			{
			    if (keyCode == KeyEvent.KEYCODE_BACK){
			       finish();
			    }
			    return super.onKeyDown(keyCode, event);
			}
		
		/**处理服务器返回的数据
		 **/
		final Handler handler=new Handler(){
			// The handler is created on the main thread, so every case runs there and may touch
			// views. Codes: 0, 5 and 7 are loaded single, 12-hour and 24-hour data; 1 is the
			// single-save reply; 2 is an empty single-save reply; 3 is the 12-hour or 24-hour
			// reply; 4, 6 and 8 set defaults on a mode switch.
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Loaded single shift: copies the bean into time1, time2 and the text fields, and
				// parses times for the pickers.
				case 0:
					// 表示设置单班一种值班安排	
					//单班
					time1=contactbean.getStart_time1();//开始时间
					time2=contactbean.getEnd_time1();//结束时间
					NumberPhNo1=contactbean.getContact_phone1();//电话
					DriverAdrr=contactbean.getChange_area1();//返回地址				
					
					//不需要显示进度条，显示保存Btn和单双班
					progressBar.setVisibility(View.GONE);
					carset_SavaBtn.setVisibility(View.VISIBLE);
					// Checking a radio button goes through the group's listener when the checked
					// button changes, which then posts code 4 to run after this case.
					setting_DanBan.setChecked(true);//显示单班
					linealayout_DanBan.setVisibility(View.VISIBLE);
					linealayou12.setVisibility(View.GONE);
					linealayou24.setVisibility(View.GONE);
					//判断数据为不为空
					if(time1==null||time1.length()==0){
						mHour = c.get(Calendar.HOUR_OF_DAY);
				        mMinute = c.get(Calendar.MINUTE);
					}else{
						// Expects "HH:mm": "08:30" splits into "08" and "30", giving hour 8 and
						// minute 30.
						startParts=time1.split(":", 0);
				         String hour=startParts[0];
				         String minute=startParts[1];
				         mHour=Integer.parseInt(hour);
				         mMinute=Integer.parseInt(minute);
					}
					if(time2==null||time2.length()==0){
						mEndHour = c.get(Calendar.HOUR_OF_DAY);
				        mEndMinute = c.get(Calendar.MINUTE);
					}else{
						endParts=time2.split(":", 0);
				         String hour=endParts[0];
				         String minute=endParts[1];
				         mEndHour=Integer.parseInt(hour);
				         mEndMinute=Integer.parseInt(minute);
					}
					
					// The server text is shown unchanged; a null or empty time leaves the view
					// empty, which later makes save reject it.
					DaBan_startTime.setText(time1);//单班  开始时间
					endTime.setText(time2);//单班 结束时间
					DaBan_PhoneEt1.setText(NumberPhNo1);//单班 电话
					DaBan_AddreET2.setText(DriverAdrr);//正班地址
					break;
				case 1:
					//保存返回
					dialog.cancel();
					try {
						// Only code "2" (close and report success) and "4" (server failure) act;
						// any other code just closes the dialog. A parse failure or a missing code
						// field lands in the catch and shows a network toast.
						JSONObject jsondata1 = new JSONObject(singleShiftReply);
						String code=jsondata1.getString("code");
						if(code.equals("2")){
							CarSetting2Activity.this.finish();
							Toast.makeText(CarSetting2Activity.this, "设置成功", Toast.LENGTH_SHORT).show();
						
						}//表示请求服务器错误
						if(code.equals("4")){
							Toast.makeText(CarSetting2Activity.this, "调用服务失败,请稍后再试", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(CarSetting2Activity.this, "调用服务失败，请检查手机网络", Toast.LENGTH_SHORT).show();
					}

					break;
				// The single-shift worker got a null or empty reply.
				case 2:
					dialog.cancel();
					Toast.makeText(CarSetting2Activity.this, "请检查手机网络",Toast.LENGTH_SHORT).show();
					break;
				// Shared by the 12-hour and 24-hour saves, which both post 3 whatever the reply.
				case 3:
					dialog.cancel();
					try {
						JSONObject jsondata1 = new JSONObject(jsondata);
						String codestr=jsondata1.getString("code");
							if(codestr.equals("2")){
								CarSetting2Activity.this.finish();
								Toast.makeText(CarSetting2Activity.this, "设置成功", Toast.LENGTH_SHORT).show();
							
							}//表示请求服务器错误
							if(codestr.equals("4")){
								Toast.makeText(CarSetting2Activity.this, "调用服务失败,你检查再试", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(CarSetting2Activity.this, "调用服务失败，你检查手机网络", Toast.LENGTH_SHORT).show();
						}
						break;
				// Posted by the load thread when no arrangement exists and by the radio listener
				// for single shift. Only times still null or empty default to now, so values
				// parsed in case 0 survive.
				case 4:
					//表示还没设置值班安排
					dialog.cancel();
					progressBar.setVisibility(View.GONE);
					carset_SavaBtn.setVisibility(View.VISIBLE);
					//无数据时默认为当前时间
					if(time1==null||time1.length()==0){
						mHour = c.get(Calendar.HOUR_OF_DAY);
				        mMinute = c.get(Calendar.MINUTE);
					}
					if(time2==null||time2.length()==0){
						mEndHour = c.get(Calendar.HOUR_OF_DAY);
				        mEndMinute = c.get(Calendar.MINUTE);
					}
					// Checks single shift each time, which also covers the first load when nothing
					// was stored.
					setting_DanBan.setChecked(true);
					// When switching via the radio group, saveMode is set to 100 before this
					// message is posted, so the single layout is shown.
					if(saveMode==100){
						linealayout_DanBan.setVisibility(View.VISIBLE);
						linealayou12.setVisibility(View.GONE);
						linealayou24.setVisibility(View.GONE);
					}	
					break;
				// Loaded 12-hour arrangement; it uses the same start_time1, end_time1 and
				// change_area1 keys as single shift, plus a second phone.
				case 5:
					//设置12小时
					progressBar.setVisibility(View.GONE);
					carset_SavaBtn.setVisibility(View.VISIBLE);
					time3=contactbean.getStart_time1();//开始时间
					time4=contactbean.getEnd_time1();//结束时间
					NumberPhNo1=contactbean.getContact_phone1();//电话
					NumberPhNo2=contactbean.getContact_phone2();//电话
					DriverAdrr=contactbean.getChange_area1();//返回地址
					
					// The listener this triggers posts code 6; time3 and time4 are already set
					// here, so case 6 keeps the parsed times.
					setting_12Dian.setChecked(true);//显示12小时
					linealayout_DanBan.setVisibility(View.GONE);
					linealayou12.setVisibility(View.VISIBLE);
					linealayou24.setVisibility(View.GONE);
					//判断数据为不为空
					if(time3==null||time3.length()==0){
						m12StartHour = c.get(Calendar.HOUR_OF_DAY);
				        m12StartMinute = c.get(Calendar.MINUTE);
					}
					else
					{
					        start12Parts=time3.split(":", 0);
					        String hour=start12Parts[0];
					        String minute=start12Parts[1];
					        m12StartHour=Integer.parseInt(hour);
					        m12StartMinute=Integer.parseInt(minute);	        
					}
					if(time4==null||time4.length()==0){
						m12EndHour = c.get(Calendar.HOUR_OF_DAY);
				        m12EndMinute = c.get(Calendar.MINUTE);
					}
					else
					{
						
						end12Parts=time4.split(":", 0);
					    String hour=end12Parts[0];
					    String minute=end12Parts[1];
					    m12EndHour=Integer.parseInt(hour);
					    m12EndMinute=Integer.parseInt(minute);	
					}
					
					
					Zhi_PhoneTv1.setText(NumberPhNo1);//电话1
					Zhi_PhoneTv2.setText(NumberPhNo2);//电话2
					Zhi_StartTimeTv.setText(time3);//开始时间
					Zhi_EndTimeTv.setText(time4);//结束时间
					Zhi_AddrET.setText(DriverAdrr);//地址
					break;
				// Code 6 only defaults 12-hour times that were never loaded; it changes no views.
				case 6:
					//12小时候  开始时间  结束时间    时  分           无数据的情况下  
					if(time3==null||time3.length()==0)
					{
						m12StartHour = c.get(Calendar.HOUR_OF_DAY);
				        m12StartMinute = c.get(Calendar.MINUTE);
					}
					if(time4==null||time4.length()==0)
					{
						m12EndHour = c.get(Calendar.HOUR_OF_DAY);
				        m12EndMinute  = c.get(Calendar.MINUTE);
					}
					break;
				// Loaded 24-hour arrangement: one handover time, read from change_end_time1,
				// instead of a start and end pair.
				case 7:
					//设置24小时
					progressBar.setVisibility(View.GONE);
					carset_SavaBtn.setVisibility(View.VISIBLE);
					NumberPhNo1=contactbean.getContact_phone1();//电话
					NumberPhNo2=contactbean.getContact_phone2();//电话
					time5=contactbean.getChange_end_time1();//交班时间
					DriverAdrr=contactbean.getChange_area1();//返回地址
					
				
					
					setting_24Dian.setChecked(true);//显示24小时
					linealayout_DanBan.setVisibility(View.GONE);
					linealayou12.setVisibility(View.GONE);
					linealayou24.setVisibility(View.VISIBLE);
					//判断数据为不为空
					if(time5==null||time5.length()==0)
					{
						mHandoverHour = c.get(Calendar.HOUR_OF_DAY);
						mHandoverMinute = c.get(Calendar.MINUTE);
					}
					else
					{
						handoverParts=time5.split(":", 0);
						String hour=handoverParts[0];
						String minute=handoverParts[1];
						mHandoverHour=Integer.parseInt(hour);
						mHandoverMinute=Integer.parseInt(minute);
					}
					_24Zhi_PhoneTv1.setText(NumberPhNo1);//电话
					_24Zhi_PhoneTv2.setText(NumberPhNo2);//电话
					_24Zjo_Time1.setText(time5);//交班时间
					_24Zjo_AddrET.setText(DriverAdrr);//地址
					
					break;
				// Code 8 defaults only the handover time, and only when none was loaded.
				case 8:
					//24小时候  小时   分
					if(time5==null||time5.length()==0)
					{
						mHandoverHour = c.get(Calendar.HOUR_OF_DAY);
						mHandoverMinute  = c.get(Calendar.MINUTE);
					}
					break;
				default:
					break;
				}
			};
		};
		/**
		 * Last loaded time strings, null until a load case sets them; cases 4, 6 and 8 test them
		 * to decide whether to fall back to the current time.
		 */
		private String time1,time2,time3,time4,time5;
		/**
		 * Placeholders that are replaced by the split results.
		 */
		private String[] startParts=new String[1];
		private String[] endParts=new String[1];
		private String[] start12Parts=new String[1];
		private String[] end12Parts=new String[1];
		private String[] handoverParts=new String[1];
		private String NumberPhNo1,NumberPhNo2,DriverAdrr;
		
		/**
		 * Strips every whitespace character and returns "" for null, e.g. "No 5  Main St" becomes
		 * "No5MainSt".
		 */
		public static String replaceBlank(String str) {  
	        String dest = "";  
	        if (str != null) {  
	            // The \s* branch also matches empty spans, but replacing those with "" changes
	            // nothing, so only whitespace is removed.
	            Pattern p = Pattern.compile("\\s*|\t|\r|\n");  
	            Matcher m = p.matcher(str);  
	            dest = m.replaceAll("");  
	        }  
	        return dest;  
	    } 
		
		/**
		 * 保存操作
		 */
		private void SavaSetting(){
			//添值班安排
			if(saveMode==100){
				// Checks run in order: phone, address, start, end. The first failure flags the
				// field or shows a toast and returns before anything is sent, though values that
				// already passed stay written into contactbean.
				String numberPhone=DaBan_PhoneEt1.getText().toString();//电话号
				String addr1=DaBan_AddreET2.getText().toString();//地址
				String starttime=DaBan_startTime.getText().toString();//开始时间
				String endtime=endTime.getText().toString();//结束时间
				boolean phNo=Validate.validatePhoneNumber(numberPhone);
				if(!phNo){
					DaBan_PhoneEt1.setError("电话号码不正确");
					return;
				}else{
					contactbean.setContact_phone1(numberPhone);
				}
				if (TextUtils.isEmpty(addr1.trim()))
				{
					DaBan_AddreET2.setError("返回地点不能为空");
					return;
				}
				// Trims and then removes inner spaces too, e.g. " Dock 3 " becomes "Dock3".
				String addstr1=replaceBlank(addr1.trim());//去空格
				contactbean.setChange_area1(addstr1);
				if(TextUtils.isEmpty(starttime))
				{
					Toast.makeText(CarSetting2Activity.this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
					return ;
				}
				else
				{
					contactbean.setStart_time1(starttime);
				}
				if (TextUtils.isEmpty(endtime))
				{
					Toast.makeText(CarSetting2Activity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				else
				{
					contactbean.setEnd_time1(endtime);
				}
				//设置dialog提示框
				dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dialog.setTitle("进度状态");
				dialog.setMessage("正在提交信息");
				dialog.setIndeterminate(false);
				dialog.setCancelable(true);
				// The dialog is shown before the worker starts, so the handler's cancel always
				// follows a show.
				dialog.show();
				// 单班数据分装
				new Thread(){		
					@Override
					public void run() {
						String jsondate="";
						try {
							// changeWay goes as a string, "0" for single shift, beside the four
							// single-shift fields.
							jsondate=new JSONObject().put("work_change_way",String.valueOf(changeWay))
									.put("change_area1",contactbean.getChange_area1())
									.put("start_time1",contactbean.getStart_time1())
									.put("contact_phone1",contactbean.getContact_phone1())
									.put("end_time1",contactbean.getEnd_time1()).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Blocking call on the worker; its reply is stored for handler case 1.
						singleShiftReply = MydcbDriverSet.setWorkShiftUnique(mobile, jsondate);
						// A null or empty reply posts code 2 for the network toast; anything else
						// posts code 1 to parse it.
						if(singleShiftReply==null||singleShiftReply.equals("")){
							Message msg=new Message();
							msg.what=2; 
							handler.sendMessage(msg);
						}
						else
						{
							Message msg=new Message();
							msg.what=1; 
							handler.sendMessage(msg);
						}
					}
				}.start();	
				}
			// saveMode holds one value at a time and is changed only by the radio listener, so
			// only one of the three branches runs.
			if(saveMode==200){
					//12小时设置
					Save12ZhiSetting();
			}
			if(saveMode==300){
				Sava24ZhiSetting();
				//24小时设置
			}
		}
		/**
		 * 12小时设置
		 */
		private void Save12ZhiSetting(){
			// Validation order is phone 1, phone 2, start, end, address; the first failure returns
			// before any request is made.
			String Start_time=Zhi_StartTimeTv.getText().toString();//开始时间
			String end_time=Zhi_EndTimeTv.getText().toString();//结束时间
			String Driver_Phone1=Zhi_PhoneTv1.getText().toString();//电话1
			String Driver_Phone2=Zhi_PhoneTv2.getText().toString();//电话2
			String AdrrDriver=Zhi_AddrET.getText().toString();//返回地点
			boolean phn1=Validate.validatePhoneNumber(Driver_Phone1);
			boolean phn2=Validate.validatePhoneNumber(Driver_Phone2);
			if(!phn1){
				Zhi_PhoneTv1.setError("电话号码不正确");
				return;
			}
			else
			{
				contactbean.setContact_phone1(Driver_Phone1);
			}
			if(!phn2){
				Zhi_PhoneTv2.setError("电话号码不正确");
				return;
			}
			else
			{
				contactbean.setContact_phone2(Driver_Phone2);
			}
			if(TextUtils.isEmpty(Start_time)){
				Toast.makeText(CarSetting2Activity.this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			else
			{
				contactbean.setStart_time1(Start_time);
			}
			if(TextUtils.isEmpty(end_time)){
				Toast.makeText(CarSetting2Activity.this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			else
			{
				contactbean.setEnd_time1(end_time);
			}
			//返回地址是否为空
			if(AdrrDriver==null||AdrrDriver.trim().equals(""))
			{
				// The 12-hour path reports an empty address with a toast rather than a field
				// error.
				Toast.makeText(CarSetting2Activity.this, "返回地点不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			String addstr1=replaceBlank(AdrrDriver.trim());//去空格
			contactbean.setChange_area1(addstr1);
			//设置dialog提示框
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("进度状态");
			dialog.setMessage("正在提交信息");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();
			// 12小时数据分装
			new Thread(){		
				@Override
				public void run() {
					String jsondate1="";
					try {
						// Sends both phones, the time pair and the stripped address under
						// changeWay "1".
						jsondate1=new JSONObject().put("work_change_way",String.valueOf(changeWay))
								.put("contact_phone1",contactbean.getContact_phone1())
								.put("contact_phone2",contactbean.getContact_phone2())
								.put("start_time1",contactbean.getStart_time1())
								.put("end_time1",contactbean.getEnd_time1())
								.put("change_area1",contactbean.getChange_area1()).toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The reply is stored for case 3 and code 3 is posted even when the reply is
					// empty, so case 3's parse handles that.
					jsondata = MydcbDriverSet.setWorkShift12Hours(mobile, jsondate1);
					
					Message msg=new Message();
					msg.what=3; 
					handler.sendMessage(msg);	
				}
			}.start();	
		}
		/**
		 * 24小时设置
		 */
		private void Sava24ZhiSetting(){
			// Validation order is phone 1, phone 2, handover time, address; there is no start and
			// end pair in this mode.
			String DrriverPhoen1=_24Zhi_PhoneTv1.getText().toString();//单日电话
			String DrriverPhoen2=_24Zhi_PhoneTv2.getText().toString();//双日电话
			String JiaoBanTime=_24Zjo_Time1.getText().toString();//交班时间
			String driverAddrstr=_24Zjo_AddrET.getText().toString();//交班地址
			
			boolean phn1=Validate.validatePhoneNumber(DrriverPhoen1);
			boolean phn2=Validate.validatePhoneNumber(DrriverPhoen2);
			if(!phn1){
				_24Zhi_PhoneTv1.setError("单日电话不正确");
				return;
			}
			else
			{
				contactbean.setContact_phone1(DrriverPhoen1);
			}
			if(!phn2){
				_24Zhi_PhoneTv2.setError("双日电话不正确");
				return;
			}
			else
			{
				contactbean.setContact_phone2(DrriverPhoen2);
			}
			if(TextUtils.isEmpty(JiaoBanTime)){
				Toast.makeText(CarSetting2Activity.this, "交班时间不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			else
			{
				// The handover time is stored as change_end_time1, the key case 7 reads back.
				contactbean.setChange_end_time1(JiaoBanTime);
			}
			//返回地址是否为空
			if(driverAddrstr==null||driverAddrstr.trim().equals(""))
			{
				_24Zjo_AddrET.setError("交班地址不能为空");
				return;
			}
			String addstr1=replaceBlank(driverAddrstr.trim());//去空格
			contactbean.setChange_area1(addstr1);
			//设置dialog提示框
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setTitle("进度状态");
			dialog.setMessage("正在提交信息");
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
			dialog.show();
			// 24小时数据分装
			new Thread(){		
				@Override
				public void run() {
					String jsondate1="";
					try {
						// Sends both phones, the stripped address and the handover time under
						// changeWay "2"; no start_time1 or end_time1 is included.
						jsondate1=new JSONObject().put("work_change_way",String.valueOf(changeWay))
								.put("contact_phone1",contactbean.getContact_phone1())
								.put("contact_phone2",contactbean.getContact_phone2())
								.put("change_area1",contactbean.getChange_area1())
								.put("change_end_time1",contactbean.getChange_end_time1()).toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Uses the same jsondata field and code 3 as the 12-hour path, so one handler
					// case serves both replies.
					jsondata = MydcbDriverSet.setWorkShift24Hours(mobile, jsondate1);
					
					Message msg=new Message();
					msg.what=3; 
					handler.sendMessage(msg);	
				}
			}.start();
			
		}
}
