/*
 * Shows the details of one driver picked from stored search results, lets the user call or text
 * that driver, and lists the comments left on the driver. onCreate reads the rows for the
 * driver_id passed in the intent from LocationDatabase and works out the shown distance, star
 * image, return area and the phone number to use. A background thread then fetches the comments
 * and posts message 0 or 1 to handler, which updates the views on the main thread. A Baidu
 * LocationClient keeps address and the coordinates current; they go into the SMS text and the call
 * record. Making a call stores a record locally, and onResume uploads the stored records through
 * UserInfo.addCallRecord.
 */
package com.belvinor.activity.sidecar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belvinor.R;
import com.belvinor.bean.UserComment;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.biz.myDCB.UserInfo;
import com.belvinor.db.LocationDatabase;
import com.belvinor.util.Validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDetailActivity extends Activity{
	private LocationDatabase ldb;
	private Message msg;
	private Button returnButton,callPhoneBtn,sendPositionBtn;
	/**
	 * orguid comes from the search row; phoneNo is the user's own number, read from preferences
	 * when the call button is pressed.
	 */
	private String orguid,phoneNo,callResult;
	private LocationClient mLocationClient;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> commentList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> callphonelist = new ArrayList<Map<String, Object>>();
	private SimpleAdapter pingjia_list_Adapter;
	/**
	 * mobile is the number that is dialled and texted, picked per row in onCreate; pingjia_mobile
	 * is the driver's own mobile, used to fetch comments and as a fallback number.
	 */
	private String  mobile,pingjia_mobile;
	private TextView distanceTv,car_noTv,backhaulTv,addressTv;
	String distance="",car_no="",car_star="";
	private String driver_id,idStr;
	private ProgressBar detailProgressBar;
	private ImageView car_starTv;
	private String backhaul = "";
	private TextView hao_number_txt,zhong_number_txt,cha_number_txt;
	/**
	 * Comment counts, raised on the worker thread in getPingjiaDetail and shown by handler case 0.
	 */
	int haoNum = 0,zhongNum=0,chaNum=0;
	/**
	 * Holds getValues() of the last comment read; getPingjiaDetail sends message 0 when it is
	 * above zero, otherwise message 1.
	 */
	private int values;
	private ListView pingjia_list;
	/**
	 * Starting coordinates, replaced by each location fix; the call record uses whatever is here
	 * when the call is made.
	 */
	private String longitudeStr="116.347352";
	private String latitudeStr="39.882654";
	/**
	 * Set only by the location listener; the address shown on screen is a trimmed local copy
	 * instead.
	 */
	private String address;
	/**
	 * isLogin goes into the call record as "1" or "0"; ifCommit decides whether a record is
	 * stored; isCall makes onResume upload the stored records.
	 */
	private String isLogin="0";
	private boolean ifCommit=false;
	private boolean isCall=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_car_detail);
		ldb=new LocationDatabase(this);
		driver_id = getIntent().getStringExtra("driver_id");
		// With no driver_id the list stays empty and the whole detail block below is skipped.
		if (driver_id != null && !driver_id.equals("") ) {
			list = ldb.querryAllSearchTaxiResult(driver_id,"");
		}
		distanceTv = (TextView) findViewById(R.id.belvinor_sidecar_distance_img);
		detailProgressBar = (ProgressBar) findViewById(R.id.belvinor_detailkpg);
		car_noTv = (TextView) findViewById(R.id.belvinor_sidecar_car_no_tv);
		car_starTv = (ImageView) findViewById(R.id.belvinor_sidecar_car_star_tv);
		backhaulTv = (TextView) findViewById(R.id.belvinor_sidecar_backhaul_tv);
		pingjia_list = (ListView)findViewById(R.id.pingjia_list);
		hao_number_txt = (TextView)findViewById(R.id.hao_number_txt);
		zhong_number_txt = (TextView)findViewById(R.id.zhong_number_txt);
		cha_number_txt = (TextView)findViewById(R.id.cha_number_txt);
		addressTv = (TextView)findViewById(R.id.belvinor_sidecar_addressNow_tv);
		if (list.size() > 0) {
			SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
			Date curDate = new   Date(System.currentTimeMillis());//获取当前时间
			String nowTime = formatter.format(curDate);
			Integer dateTime = Integer.parseInt(nowTime.replace(":", ""));	
			// Each row overwrites the same fields, so with several rows the last one decides what
			// is shown and dialled.
			for (Map<String, Object> map : list) {
				distance = map.get("distance").toString();
				car_no = map.get("car_no").toString();
				car_star = map.get("car_star").toString();
				orguid=map.get("orguid").toString();
				idStr = map.get("driver_id").toString();
				mobile = map.get("contect_df_ph").toString();
				pingjia_mobile = map.get("mobile").toString();
				// This local address hides the field of the same name, so trimming it does not
				// change the address sent by SMS.
				String address = (String) map.get("address");
				// Keeps only the text after the last "市": "X市Y路" gives "Y路"; if the mark is
				// missing or first, addressTv is left unchanged.
				int pos = address.lastIndexOf("市");	
				if (pos > 0){
					address = address.substring(pos+1, address.length());
					addressTv.setText(address);
				}
				String sf_time1 = map.get("sf_start_time1").toString();
				String sf_time2 = map.get("sf_start_time2").toString();
				String sf_time3 = map.get("sf_start_time3").toString();
				String hj_time1 = map.get("hj_start_time1").toString();
				String hj_time2 = map.get("hj_start_time2").toString();
				String hj_time3 = map.get("hj_start_time3").toString();
				String sf_end_time1 = map.get("sf_end_time1").toString();
				String sf_end_time2 = map.get("sf_end_time2").toString();
				String sf_end_time3 = map.get("sf_end_time3").toString();
				String hj_end_time1 = map.get("hj_end_time1").toString();
				String hj_end_time2 = map.get("hj_end_time2").toString();
				String hj_end_time3 = map.get("hj_end_time3").toString();
				// Each start and end pair is checked by Validate.ValidateTimeRange; the sf results
				// choose the return area and the hj results choose the phone number.
				boolean vali_hj_time1 = Validate.ValidateTimeRange(hj_time1, hj_end_time1);
				boolean vali_hj_time2 = Validate.ValidateTimeRange(hj_time2, hj_end_time2);
				boolean vali_hj_time3 = Validate.ValidateTimeRange(hj_time3, hj_end_time3);
				boolean vali_sf_time1 = Validate.ValidateTimeRange(sf_time1, sf_end_time1);
				boolean vali_sf_time2 = Validate.ValidateTimeRange(sf_time2, sf_end_time2);
				boolean vali_sf_time3 = Validate.ValidateTimeRange(sf_time3, sf_end_time3);
				String end_point = map.get("end_point").toString();
				String change_status = map.get("change_status").toString();
				backhaul = end_point;
				// When change_status is not "0", the first sf slot that passes gives the return
				// area; if none passes, end_point set above remains.
				if (!change_status.equals("0") && change_status != null) {
					if (vali_sf_time1) {
						backhaul = map.get("sf_area1").toString();				
					} else if(vali_sf_time2){
						backhaul = map.get("sf_area2").toString();
					} else if(vali_sf_time3){
						backhaul = map.get("sf_area3").toString();
					}
				} else {
					backhaul = end_point;
				}
				String work_way = map.get("work_change_way").toString();
				String work_date = map.get("work_start_date").toString();
				// An empty work_way keeps contect_df_ph from above; "2" alternates phones by day
				// count; any other value picks the first passing hj slot or falls back to the
				// driver's mobile.
				if(!work_way.equals("")){
					if(work_way.equals("2")){		
						if(!work_date.equals("")){
							Date sDate;
							try {
								sDate = new SimpleDateFormat("yyyy-MM-dd").parse(work_date);
								Date eDate = new Date(System.currentTimeMillis());
								// Days since work_start_date choose the phone: 4 days gives
								// contect_ph1, 5 days gives contect_ph2; a date that fails to
								// parse keeps the earlier number.
								int day = Validate.calInterval(sDate, eDate, "d");//2替班间隔天数
								if((day%2)==0){
									mobile = map.get("contect_ph1").toString();
								}else{
									mobile = map.get("contect_ph2").toString();	
								}
							} catch (ParseException e1) {
								e1.printStackTrace();
							}				
						}else{
							mobile = map.get("contect_df_ph").toString();
						}				
					}else{			
						if(vali_hj_time1){
							mobile = map.get("contect_ph1").toString();
						}else if(vali_hj_time2){
							mobile = map.get("contect_ph2").toString();
						}else if(vali_hj_time3){
							mobile = map.get("contect_ph3").toString();
						}else{
							mobile = pingjia_mobile;				
						}
					}
				}
			}
			// Unlisted values keep star1, while an empty car_star gives star0.
			int starVal = R.drawable.star1;
			if(car_star == null || car_star.equalsIgnoreCase("")){
				starVal = R.drawable.star0;
			}else if(car_star.equals("1")){				
					starVal = R.drawable.star1;																													
			}else if(car_star.equals("2")){
				starVal = R.drawable.star2;
				
			}else if(car_star.equals("3")){
				starVal = R.drawable.star3;
				
			}else if(car_star.equals("4")){
				starVal = R.drawable.star4;
				
			}else if(car_star.equals("5")){
				starVal = R.drawable.star5;
				
			}		
		    // Distance is in metres and truncated: 850.7 shows "850 米", while 1850 becomes 1.85
		    // and shows "1 公里". A value that is not a number makes parseDouble throw.
		    int intDis = (Double.valueOf(Double.parseDouble(distance))).intValue();
		    if(intDis < 1000){
		    	distance = String.valueOf(intDis) + " 米";
		    }else{
		    	double distanceDouble =(double) intDis/1000;
		    	int distanceInt = (new Double(distanceDouble)).intValue();
		    	distance = String.valueOf(distanceInt) + " 公里";
		    }  
		    car_starTv.setImageResource(starVal);
	    	distanceTv.setText(distance);
		    car_noTv.setText(car_no);
		    backhaulTv.setText(backhaul);
		}
		returnButton = (Button)findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});		
		//呼叫司机
		callPhoneBtn = (Button)findViewById(R.id.belvinor_sidecar_callDrv_tv);
		callPhoneBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Login state is read at each press, so a login made after the screen opened is
				// picked up.
				SharedPreferences sp = getSharedPreferences("com.northdoo.belvinor",Context.MODE_PRIVATE);
				String login=sp.getString("login_success", "");
				phoneNo=sp.getString("mobile_no", "");
				String sms_no=sp.getString("sms_no", "");
				// Without login the stored sms_no stands in as the caller's number; with neither,
				// ifCommit keeps its last value, and nothing here sets it back to false.
				if(login==null||login.equals("")||phoneNo==null||phoneNo.equals("")){
		    		isLogin="0";	
		    		if(!sms_no.equals("")){
		    			phoneNo=sms_no;
		    			ifCommit=true;
		    		}else{
		    			
		    		}
		    	}else{
		    		isLogin="1";
		    		ifCommit=true;
		    	}
				new AlertDialog.Builder(SearchDetailActivity.this).setTitle("温馨提醒")
				.setMessage("是否呼叫司机电话?")
				.setPositiveButton("呼叫",new DialogInterface.OnClickListener() {		
			    	@Override
		    		public void onClick(DialogInterface dialog, int which) {			    		
			    		// isCall is set before dialling so the upload runs in onResume once the
			    		// user returns from the call.
			    		if(ifCommit){
			    			isCall=true;
				    		ContentValues cv = new ContentValues();
							cv.put("orguid",orguid);
							cv.put("carid","");
							cv.put("mobile",phoneNo);
							cv.put("longitude",longitudeStr);
							cv.put("latitude",latitudeStr);
							cv.put("address",address);
							cv.put("bizype","5");
							cv.put("login",isLogin);
							cv.put("source","3");
							//保存待上报的呼叫记录
							LocationDatabase db = new LocationDatabase(SearchDetailActivity.this);
							try {
								db.open();
								// deleteAllCallePhone runs before the insert; onResume then
								// uploads whatever getDataCallPhone returns.
								db.deleteAllCallePhone();
								db.insertCallPhone(cv);
								db.close();
							} catch (Exception e) {
								e.printStackTrace();
							} finally{
								if(db != null){
									db.close();
								}
							}	
			    		}
			    		// ACTION_CALL dials at once, with no dialler screen, and needs the
			    		// CALL_PHONE permission; it runs whether or not a record was stored.
			    		Intent intent  = new Intent("android.intent.action.CALL",Uri.parse("tel:"+mobile));
						startActivity(intent);
		    		}
		    	}).setNegativeButton("不呼叫",new DialogInterface.OnClickListener(){

		    		@Override
		    		public void onClick(DialogInterface dialog, int which) {
		    			
		    		}
		    	}).show();
			}
		});
		//发送位置
		sendPositionBtn = (Button)findViewById(R.id.belvinor_sidecar_sendPosition_tv);
		sendPositionBtn.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Uses the address field from the last location fix.
				String smsStr="司机您好！我正在使用的士通服务，我现在的位置是"+address+"，请过来接我。";
				// SENDTO with an smsto: URI opens a messaging app addressed to the driver, with
				// sms_body as the prefilled text.
				Intent intentSms=new Intent("android.intent.action.SENDTO",Uri.parse("smsto:"+ mobile));
				intentSms.putExtra("sms_body", smsStr);
				startActivity(intentSms);
			}
		});	
		//百度定位服务
		mLocationClient=new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);// 是否打开GPS
		option.setCoorType("bd09ll"); //设置返回值的坐标类型。  百度经纬度坐标系：bd09ll    
		option.setPriority(2);
		option.setProdName("belvinor"); // 设置产品线名称
		// 120000 ms is two minutes between fixes, which by the note below means timed rather than
		// single positioning.
		option.setScanSpan(120000);
		// 设置定位模式，小于1秒则一次定位;大于等于1秒则定时定位
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {				
			@Override
			public void onReceivePoi(BDLocation location) {
			}			
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix is ignored, so the previous address and coordinates stay.
				if (location == null)
					return;
				address = location.getAddrStr();
				longitudeStr = String.valueOf(location.getLongitude());
				latitudeStr = String.valueOf(location.getLatitude());
			}
		});
		mLocationClient.start();
		// The progress bar stays until handler receives message 0 or 1.
		detailProgressBar.setVisibility(View.VISIBLE);
		pingjia_list.setVisibility(View.GONE);
		// The comment lookup goes through CarDriverSearch off the main thread; views are changed
		// only in handler.
		new Thread() {
			public void run() {
				getPingjiaDetail();
			}
		}.start();
	}
	 /**
	  * Builds one row per comment for the list adapter: point "0" uses the cha image, "1" zhong
	  * and "2" hao, and each of these adds to its counter. An empty point shows hao but adds to no
	  * count, and other values show hao without counting.
	  */
	 private void getPingjiaDetail(){
		CarDriverSearch cds = new CarDriverSearch();
    	ArrayList<UserComment> commList = cds.searchDriverComment(pingjia_mobile, "1", "200");
    	for(int i=0;i<commList.size();i++){
    		UserComment ucommObj = commList.get(i);
			Map<String, Object> map = new HashMap<String, Object>(); 	
			// Overwritten for each comment, so only the last one decides the message; an empty
			// list leaves it at 0 and message 1 is sent.
			values = ucommObj.getValues();
			map.put("comm_name",ucommObj.getCommName());
			map.put("comm_content", ucommObj.getCommContent());
			map.put("datetime", ucommObj.getCommDateTime());
			String commLevelStr = ucommObj.getCommPoint();
			int starVal = R.drawable.hao;
			if(commLevelStr == null || commLevelStr.equalsIgnoreCase("")){
				starVal = R.drawable.hao;	
			}else if(commLevelStr.equals("0")){
				starVal = R.drawable.cha;	
				chaNum++;
			}else if(commLevelStr.equals("1")){
				starVal = R.drawable.zhong;		
				zhongNum++;
			}else if(commLevelStr.equals("2")){
				starVal = R.drawable.hao;
				haoNum++;			
			}
			map.put("comm_point",starVal);
			commentList.add(map);
		}		 
        // The adapter is built here on the worker thread but is attached to the ListView only in
        // handler case 0.
        pingjia_list_Adapter = new SimpleAdapter(
				getApplicationContext(), commentList,
				R.layout.search_car_pingjia_detail,
				new String[] { "comm_name", "comm_content", "datetime",
						"comm_point" }, 
				new int[] { R.id.guest_name_txt,
						R.id.pingjia_content_txt, R.id.datetime_txt,
						R.id.pingjia_level_img});
        if(values > 0){
        	Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
        }else{
        	Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
        }     
    }
	/**
	 * Runs on the main thread: case 0 shows the counts and attaches the adapter, and case 1 shows
	 * zero counts with no adapter set.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				detailProgressBar.setVisibility(View.GONE);
		    	pingjia_list.setVisibility(View.VISIBLE);
		    	String pingjiaHaoStr = "好评 " + haoNum + " 次";
				String pingjiaZhongStr = "中评 "+ zhongNum +" 次";
				String pingjiaCheStr = "差评 " + chaNum + " 次";
				zhong_number_txt.setText(pingjiaZhongStr);
				hao_number_txt.setText(pingjiaHaoStr);
				cha_number_txt.setText(pingjiaCheStr);
				pingjia_list.setAdapter(pingjia_list_Adapter);
				break;
			case 1: 
				detailProgressBar.setVisibility(View.GONE);
		    	pingjia_list.setVisibility(View.VISIBLE);
		    	String pingjiaHaoStrw = "好评 " + 0 + " 次";
				String pingjiaZhongStrw = "中评 "+ 0 +" 次";
				String pingjiaCheStrw = "差评 " + 0 + " 次";
				zhong_number_txt.setText(pingjiaZhongStrw);
				hao_number_txt.setText(pingjiaHaoStrw);
				cha_number_txt.setText(pingjiaCheStrw);
				break;
			}
		};
	};
	//Handler消息传递机制
		final Handler handler2=new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					Log.i("hand2 ----1",callResult);
					// Calls addCallRecord only while callResult is not "1", then posts message 1 to
					// handler.
					if(!callResult.equals("1")){
						Log.i("hand2 ----2","2+");
						callResult=UserInfo.addCallRecord(orguid,"",phoneNo,longitudeStr,latitudeStr,
								address,"5",isLogin,"3");
						Message msg1 = new Message();
						msg1.what =1;
						handler.sendMessage(msg1);
					}
					break;
				// Case 1 posts message 0 to handler while callResult is not "1".
				case 1:
					if(!callResult.equals("1")){
						Message msg2 = new Message();
						msg2.what = 0;
						handler.sendMessage(msg2);
					}
					break;
				}
			};
		};
	/**
	 * 功能：当界面退出销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		// Stopping the client ends the two-minute updates, so the listener no longer writes to
		// address or the coordinates; the null check guards a second stop.
		if (mLocationClient != null){
			mLocationClient.stop();
			mLocationClient = null;
		}
	}
	
	/**
	 * 功能：物理按键监听
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, and the key is still passed to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 功能：界面返回重新启动
	 */
	@Override
	protected void onResume() {
		// onResume also runs when the screen first opens; isCall is false then, so nothing is
		// sent.
		ldb=new LocationDatabase(SearchDetailActivity.this);
		if(isCall){
			ldb.open();
	    	callphonelist=ldb.getDataCallPhone();
	    	ldb.close();
			// Each stored record is sent on its own thread; these finals hide the fields, so the
			// stored values are sent, not the current location.
			for(Map<String, Object> map:callphonelist){
				final String id=map.get("id").toString();
				final String ORGUID=map.get("orguid").toString();
				final String carId=map.get("carid").toString();
				final String mobileno=map.get("mobile").toString();
				final String longitudeStr=map.get("longitude").toString();
				final String latitudeStr=map.get("latitude").toString();
				final String address=map.get("address").toString();
				final String bizType=map.get("bizype").toString();
				final String login=map.get("login").toString();
				final String source=map.get("source").toString();
				new Thread(){
					public void run() {
						String result=UserInfo.addCallRecord(ORGUID,carId,mobileno,longitudeStr,latitudeStr,
								address,bizType,login,source);
						Log.i("detail  ----",result);
						// Only a record the server has taken is removed, so a failed one is sent again.
						if(result.equals("1")){
							// Each thread opens its own database handle to delete the accepted
							// record.
							LocationDatabase db=new LocationDatabase(SearchDetailActivity.this);
							db.open();
							db.deleteCallePhone(id);
							db.close();
						}
					}
				}.start();	
			}
		}
		// isCall is not reset here, so every later resume reads the table again and retries any
		// record still in it.
		super.onResume();
	}
	
}
