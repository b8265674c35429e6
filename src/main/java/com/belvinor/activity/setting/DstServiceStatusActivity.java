/*
 * Screen where a driver views and submits a service on/off status and a return destination,
 * switching between the two panels with StatusSetting and returnCityset. On create, two worker
 * threads ask MydcbDriverSet for the current status and the stored destination, keep the results
 * in fields and post a message to handler or handler2, which update the views on the main thread.
 * Each submit button starts a worker thread that stores the reply string in a field and then posts
 * to handler, handler2 or handler3. Those handlers parse the reply as JSON and finish the screen
 * when "code" is "2". SharedPreferences supply the mobile number and coordinates, and onResume
 * reads back a map selection from them.
 */
package com.belvinor.activity.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.activity.sidecar.MapSelectActivity;
import com.belvinor.bean.MydcbCarSetStates;
import com.belvinor.biz.myDCB.MydcbDriverSet;
import com.belvinor.service.OpenCloseAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * 服务状态设置
 */
public class DstServiceStatusActivity extends Activity {
	private ProgressDialog dialog;
	private TextView System_Close,System_Opne;
	private Button retunBtn,StatusSetting,returnCityset,SavaBtn,seletmap_Btin,calcel_okBtn,retun_okBtn;
	private TextView servicestatu_tV,shunfeng_text,fuwuset_text;
	private String mobile,statusReply;
	private LinearLayout progressbar;
	private LinearLayout  linear_system,linearlayout_return_city;
	private int work_status,system_status,values;
	private MydcbCarSetStates catsetbean;
	private EditText shoumapaddr;
	private int id;
	/**
	 * systemstatus starts at -1, meaning no choice yet, and SavaBtn refuses to submit until
	 * cListener or handler case 1 sets it to 0 or 1.
	 */
	private int systemstatus=-1,workstatus,system_statusone,word_statusone;
	private SharedPreferences sp;
	
	/**
	 * Coordinates and address from the map selection; onResume overwrites them only with non-empty
	 * preference values.
	 */
	private String mapSelectjingDu="",mapSelectweiDu="",mapSelectAddr="";
	private MydcbDriverSet bizDriverSet =new MydcbDriverSet();
	private List<Map<String, Object>> listone =new ArrayList<Map<String,Object>>();
	private SimpleAdapter adapter;
	/**
	 * Reply strings are written by worker threads before they send a message, and read by the
	 * handlers once that message arrives.
	 */
	private String jsondate,returnReply,cancelReply,showCityText,end_point,strcity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.belvinor_servicestatus);
		// init must run before initShowGone, because initShowGone uses the views that init looks
		// up.
		init();
		initShowGone();
		// initShowGone leaves the status panel and spinner showing; the save button is made
		// visible on top of that.
		SavaBtn.setVisibility(View.VISIBLE);
		dialog=new ProgressDialog(this);
		sp = getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
		System_Close.setOnClickListener(cListener);
		System_Opne.setOnClickListener(cListener);
		mobile = sp.getString("mobile_no", " ");
		catsetbean =new MydcbCarSetStates();
		//得到之前选中的经度和纬度
		mapSelectjingDu = sp.getString("my_longitude", "");
		mapSelectweiDu = sp.getString("my_latitude", "");	
		retunBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//服务列表
		loadReturnDestination();
		
    	// Status fetch: values > 0 means the server returned a record, so the status fields are
    	// copied and handler gets what 1; otherwise it gets what 2. These fields are written on
    	// this thread and read in handler.
    	new Thread(){  //接口1
   			public void run(){
   				 catsetbean=	bizDriverSet.getDriverServiceStatus(mobile);
   					id=catsetbean.getId();
   					values=catsetbean.getValues();
   					
   					if(values>0){
   						system_status=catsetbean.getSystem_status();
   						work_status=catsetbean.getWork_status();
   						Message msg=new Message();
   						msg.what=1;
   						handler.sendMessage(msg);	
   					}else{	
   						Message msg=new Message();
   						msg.what=2;
   						handler.sendMessage(msg);
   					}
   			}
   		}.start();
   		
   		// Only when both stored coordinates are empty is a fixed default pair written to
   		// preferences, so later reads always find a value.
   		if((mapSelectjingDu==null ||mapSelectjingDu.equals(""))&&(mapSelectweiDu==null || mapSelectweiDu.equals("")) ){
   			mapSelectjingDu="116.347352";
   			mapSelectweiDu="39.882654";
			Editor editor = sp.edit();
			editor.putString("my_longitude", mapSelectjingDu);
			editor.putString("my_latitude", mapSelectweiDu);
			editor.commit();
   		}
   		
   		//提交设置       设置系统状态和工作状态
   		SavaBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// A missing system status blocks submission; this needs either a tap on an option
				// or a successful status fetch.
				if(systemstatus<0){//系统状态
					Toast.makeText(DstServiceStatusActivity.this, "请设置系统状态", Toast.LENGTH_SHORT).show();
				}else if(workstatus<0){//工作状态
					Toast.makeText(DstServiceStatusActivity.this, "请设置工作状态", Toast.LENGTH_SHORT).show();
				}else
				{
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setTitle("进度状态");
					dialog.setMessage("正在提交数据...");
					dialog.setIndeterminate(false);
					dialog.setCancelable(true);
					dialog.show();
					new Thread(){
						public void run(){
							// Only systemstatus is sent. A null reply goes to handler as what 3,
							// and any other reply goes as what 0 to be parsed.
							statusReply=MydcbDriverSet.updateDriverSystemStatus(mobile,String.valueOf(systemstatus));
						    if(statusReply!=null)
						    {                                                     
						    	Message msg=new Message();
						    	msg.what=0;
						    	handler.sendMessage(msg);
						   }else{//提交失败
							   Message msg=new Message();
							   msg.what=3;
							   handler.sendMessage(msg);
						    }
					    }
					}.start();
				}
			}  			
   		});
   		
   		//  提交状态       状态查询设置  
   		StatusSetting.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// initShowGone brings the status panel back with its spinner, and the spinner is
				// hidden again only if the first fetch reported values > 0.
				initShowGone();
				StatusSetting.setBackgroundResource(R.drawable.dst_statusset);
				returnCityset.setBackgroundResource(R.drawable.dstreturn_setone);
				if(values>0){
					SavaBtn.setVisibility(View.VISIBLE);
					progressbar.setVisibility(View.GONE);
				}
			}
		});	
      
   		// 提交目的地      目的地设置按钮
   		returnCityset.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Shows the destination panel and hides the status controls, including the save
				// button, so only the destination buttons act.
				linear_system.setVisibility(View.GONE);
				progressbar.setVisibility(View.GONE);
				SavaBtn.setVisibility(View.GONE);
				servicestatu_tV.setVisibility(View.VISIBLE);
				linearlayout_return_city.setVisibility(View.VISIBLE);
				shunfeng_text.setVisibility(View.VISIBLE);
				fuwuset_text.setVisibility(View.GONE);
				StatusSetting.setBackgroundResource(R.drawable.dst_statussetone);
				returnCityset.setBackgroundResource(R.drawable.dstreturn_set);
			}
		});	
		
   		//  提交目的地   设置目的地    保存按钮
   		retun_okBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				showCityText= shoumapaddr.getText().toString();
				// replaceBlank strips every whitespace character, not just the ends, so "A B\tC"
				// is sent as "ABC".
				if(!showCityText.equals("") && showCityText!=null){
					strcity=replaceBlank(showCityText.trim());//地址
					dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					dialog.setTitle("进度状态");
					dialog.setMessage("正在提交信息");
					dialog.setIndeterminate(false);
					dialog.setCancelable(true);
					dialog.show();	
					new Thread(){
						public void run(){
						// A null or empty reply counts as a failure (what 3); the content of a
						// non-empty reply is judged in handler2.
						returnReply=MydcbDriverSet.setDriverReturnStatus(mobile, strcity);
						if(returnReply==null || returnReply.equals("")){//提交失败
							   Message msg=new Message();
				        	   msg.what=3;
				        	   handler2.sendMessage(msg);
						}else{
							 Message msg=new Message();
				        	 msg.what=0;
				        	 handler2.sendMessage(msg);
						}
					}
				}.start();		
		    }else{
		    	Toast.makeText(DstServiceStatusActivity.this, "你没有选择目的地", Toast.LENGTH_LONG).show();
		      }
		    }
	     });
			
   		// 目的地设置    按钮(取消起)
   		calcel_okBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) { 	
				// Cancelling needs end_point, which is set only when handler2 parses a reply from
				// loadReturnDestination, and a non-empty address field.
				if(end_point!=null && !end_point.equals("")){
					// An empty address field makes the tap do nothing, with no message shown.
					if(shoumapaddr.getText().toString()!=null&& !shoumapaddr.getText().toString().equals("")){		
						dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						dialog.setTitle("进度状态");
						dialog.setMessage("正在提交您的信息");
						dialog.setIndeterminate(false);
						dialog.setCancelable(true);
						dialog.show();						
						new Thread(){
							public void run(){
							   cancelReply=MydcbDriverSet.cancelDriverReturnStatus(mobile);
							   // A null reply posts no message, so the spinner stays until the
							   // user dismisses it (the dialog is cancelable).
							   if(cancelReply!=null){
								   Message msg=new Message();
								   msg.what=1;
								   handler3.sendMessage(msg);
								   }
							}
						}.start();
					}
					
				}else{
					Toast.makeText(DstServiceStatusActivity.this, "你还没设置顺风车", Toast.LENGTH_LONG).show();
				}
			}
		
		});
		
		// 地图选择按钮
		seletmap_Btin.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Plain startActivity: this screen reads the selection in onResume from the
				// map_select_* preferences, not from an activity result.
				Intent intent=new Intent();
				intent.setClass(DstServiceStatusActivity.this, MapSelectActivity.class);
				startActivity(intent);
			}
		});	
	}
	
	//加载数据
	final Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg){
				switch(msg.what){
					case 0:
						dialog.cancel();
					    try{
					    	// "code" "2" shows success and closes the screen; any other code shows
					    	// a failure toast. Bad JSON or a missing "code" lands in the catch.
					    	JSONObject jo =new JSONObject(statusReply);
					    	String code = jo.getString("code");
					    	if(code.equals("2")){
					    		finish();
					    		Toast.makeText(DstServiceStatusActivity.this, "服务设置成功", Toast.LENGTH_LONG).show();
					    	}else{
					    		Toast.makeText(DstServiceStatusActivity.this, "的士通服务调用失败", Toast.LENGTH_LONG).show();
					    	}
					    	}catch(Exception e){
						    e.printStackTrace();
					    	Toast.makeText(DstServiceStatusActivity.this, "的士通服务调用失败，请检查手机网络", Toast.LENGTH_LONG).show();
					    } 	
						break;
										
					case 1://系统状态
					   // Only a positive record id enables the two options and hides the spinner.
					   // A record with id <= 0 still gets its status highlighted below.
					   if(id>0){
						   progressbar.setVisibility(View.GONE);
							System_Close.setEnabled(true);
							System_Opne.setEnabled(true);
						}
					    //系统状态
					    if(system_status==0){//服务状态   0断开 停止状态
					    	systemstatus=0;
							System_Close.setBackgroundResource(R.drawable.work_status_mang);
							System_Opne.setBackgroundColor(Color.TRANSPARENT);
						}
					    // Status 1 also copies a work status of 0 or 1 into workstatus; other work
					    // values leave workstatus unchanged.
					    if(system_status==1){///服务状态   1连接成功 开启状态
					    	progressbar.setVisibility(View.GONE);
					    	systemstatus=1;
							System_Opne.setBackgroundResource(R.drawable.work_status_xian);
							System_Close.setBackgroundColor(Color.TRANSPARENT);
							//0工作状态1空车 
							if(work_status==0){							
								workstatus=0;						
							}
							//0工作状态1重车 
							if(work_status==1){
								workstatus=1;
							}
						}
						break;
					// With no record returned, both options are disabled, so systemstatus stays -1
					// and saving is blocked.
					case 2://没有返回值
					    System_Close.setEnabled(false);
						System_Opne.setEnabled(false);
						Toast.makeText(DstServiceStatusActivity.this, "服务调用失败,请检查手机网络", Toast.LENGTH_LONG).show();
						break;
					case 3://提交失败
						dialog.cancel();
						Toast.makeText(DstServiceStatusActivity.this, "提交服务失败,请检查网络", Toast.LENGTH_LONG).show();
						break;
				}
		}};
		
		//第三条接口
		final Handler handler3=new Handler(){
			@Override
	     	public void handleMessage(Message msg){
				switch(msg.what){
					case 1://取消目的地 取消顺风车
						 dialog.cancel();
						 try {
							// Code "2" closes the screen and "4" shows an error; any other code
							// leaves the screen open with no message.
							JSONObject property =new JSONObject(cancelReply);
							 String codeone=property.getString("code");
							    if(codeone.equals("2")){								
								    finish();
							    }
							    if(codeone.equals("4")){
							    	Toast.makeText(DstServiceStatusActivity.this, "的士通服务连接发送错误", Toast.LENGTH_SHORT).show();
							    }
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(DstServiceStatusActivity.this, "的士通服务连接异常,请稍后再试", Toast.LENGTH_LONG).show();
						}
					break;
				}
			}
		};
    	
		//更新顺风车 提交服务列表
    	final Handler handler2=new Handler(){
    		@Override
	     	public void handleMessage(Message msg){
    			switch(msg.what){
			     case 0://更新指定列表的值
				        dialog.cancel();
				        try {
				     	    // Code "2" means the destination was stored: a toast is shown and the
				     	    // screen closes. Other codes report bad parameters.
				     	    JSONObject property =new JSONObject(returnReply);
				     	    String codestr=property.getString("code");
				     	    if(codestr.equals("2")){                                                               
							    dialog.cancel();
							    Toast.makeText(DstServiceStatusActivity.this,"设置成功", Toast.LENGTH_LONG).show();                                                       
							   finish();								   
							   }else{
							   Toast.makeText(DstServiceStatusActivity.this, "填写参数有误", Toast.LENGTH_LONG).show();
					   }
				 } catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(DstServiceStatusActivity.this, "的士通服务连接异常,请稍后再试", Toast.LENGTH_LONG).show();
				  }
					break;
	     	
			 // Reply to loadReturnDestination. A parse error is only logged, so end_point stays
			 // null and the cancel button keeps refusing.
			 case 1://顺风车接口查询回来数据
				dialog.cancel();
				try{	
						JSONObject returnStatus=new JSONObject(jsondate);
						end_point=returnStatus.getString("end_point");
						shoumapaddr.setText(end_point); 
				    	}catch(Exception e){
				    	e.printStackTrace();
				 }
				 break;
			 case 3://提交失败
				 dialog.cancel();
				 Toast.makeText(DstServiceStatusActivity.this, "数据提交失败,请检查网络", Toast.LENGTH_LONG).show();
				break;
			}
		}};
     
		@Override
		protected void onResume() {
			// Empty preference values keep the current fields, so returning without a map choice
			// changes nothing.
			String selectedJingdu = sp.getString("map_select_jingdu", "");
			String selectedWeidu = sp.getString("map_select_weidu", "");
			String selectedAddr = sp.getString("map_select_addr", "");
			
			if(!selectedJingdu.equals("")){
				mapSelectjingDu = selectedJingdu;
			}
			
			if(!selectedWeidu.equals("")){
				mapSelectweiDu = selectedWeidu;
			}
			
			if(!selectedAddr.equals("")){
				mapSelectAddr = selectedAddr;
				shoumapaddr.setText(selectedAddr);
				
			}
			
			super.onResume();
		}
		
		@Override
		protected void onDestroy() {			
			// Only the selected address is cleared, so the next visit does not show an old
			// address; the coordinates stay stored.
			Editor editor = sp.edit();
			editor.putString("map_select_addr", "");
			editor.commit();
			super.onDestroy();
		}
		
		//找到对象
		public void init(){
			shunfeng_text = (TextView) this.findViewById(R.id.belvinor_shunfeng_text);
			fuwuset_text = (TextView) this.findViewById(R.id.belvinor_fuwuset_text);
			servicestatu_tV = (TextView) this.findViewById(R.id.belvinor_servicestatu_tV);
			StatusSetting=(Button) this.findViewById(R.id.belvinor_service_statsSetBtn);
			returnCityset=(Button) this.findViewById(R.id.belvinor_retun_citySetBtn);
			SavaBtn =(Button) this.findViewById(R.id.belvinor_servicestatu_okBtn);
			retunBtn=(Button) this.findViewById(R.id.belvinor_servicestatus_service);
			linear_system=(LinearLayout) this.findViewById(R.id.linear_system);
			linearlayout_return_city=(LinearLayout) this.findViewById(R.id.linearlayout_return_city);		
			progressbar=(LinearLayout) this.findViewById(R.id.belvinor_servicestatus_progress);
			System_Close =(TextView) this.findViewById(R.id.belvinor_carsetserivcecolseText);
			System_Opne =(TextView) this.findViewById(R.id.belvinor_carsetserivceopenText);
			
			seletmap_Btin=(Button) this.findViewById(R.id.belvinor_seletmap_Btin);
			calcel_okBtn =(Button) this.findViewById(R.id.belvinor_calcel_okBtn);
			retun_okBtn=(Button) this.findViewById(R.id.belvinor_retun_okBtn);
			shoumapaddr=(EditText) this.findViewById(R.id.belvinor_shoumapaddr);
		}
	
		/**
		 * 隐藏界面
		 */
		public void initShowGone(){
			servicestatu_tV.setVisibility(View.GONE);
			linear_system.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			linearlayout_return_city.setVisibility(View.GONE);
			
			fuwuset_text.setVisibility(View.VISIBLE);
			shunfeng_text.setVisibility(View.GONE);
		}
		
		/**
		 * 状态按钮监听
		 */
		OnClickListener cListener=new OnClickListener(){
	     @Override
	     public void onClick(View v) {
		  // Opening selects status 1 with work status 0. Closing selects status 0, stores
		  // alarmState "close" and starts OpenCloseAlarmManager, even before the user saves.
		  switch(v.getId()){
		      case R.id.belvinor_carsetserivceopenText://开启服务
			System_Opne.setBackgroundResource(R.drawable.work_status_xian);
			workstatus=0;
			System_Close.setBackgroundColor(Color.TRANSPARENT);	
			systemstatus=1;	
			
			break;
		
		       //关闭服务状态 
		case R.id.belvinor_carsetserivcecolseText:
						
			System_Close.setBackgroundResource(R.drawable.work_status_mang);
			System_Opne.setBackgroundColor(Color.TRANSPARENT);	
			systemstatus=0;
			
			Editor editor = sp.edit();
			editor.putString("alarmState", "close");
			editor.commit();	
			Intent localIntent = new Intent(DstServiceStatusActivity.this, OpenCloseAlarmManager.class);
			startService(localIntent);
			break;
			}
	      }	
	};
	    
	    //退出系统
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	// Back finishes the activity, and the event is still passed to the default handling.
	    	if(keyCode==KeyEvent.KEYCODE_BACK){
	    		finish();
	    	}
	    	return super.onKeyDown(keyCode, event);
	    }
	    
	    // 去除空格，换行符，tab符等空白字符
	    public static  String replaceBlank(String CityStr) {
	    	String dest = "";
	    	if (CityStr != null) {
	    	// "\\s*" already matches any run of whitespace, including tab, CR and LF, so all
	    	// whitespace is removed: " a b " gives "ab". A null input returns "".
	    	Pattern p = Pattern.compile("\\s*|\t|\r|\n");
	    	Matcher m = p.matcher(CityStr);
	    	dest = m.replaceAll("");
	    	}
	    	return dest;
	    }
   
	    /**
	     * 目的地选择
	     */
	       public void loadReturnDestination(){
		   	new Thread(){
				public void run(){
					jsondate=MydcbDriverSet.getDriverReturnStatus(mobile);
					// An empty reply sends no message, so the address field and end_point are left
					// unset.
					if(jsondate.length()>0){								
						Message msg=new Message();
						msg.what=1;
						handler2.sendMessage(msg);								
						}																						
			}
		}.start();		
	}
			
}
