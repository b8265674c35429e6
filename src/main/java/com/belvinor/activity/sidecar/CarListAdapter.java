/*
 * Builds one row per vehicle map for a list of nearby cars, turning raw map entries into a
 * distance label, star image, pickup area and location text, and wiring up a call button. getView
 * inflates a fresh row each time and reads the map at that position. It picks the number to dial
 * from the shift-change fields and from time windows checked by Validate. The call button asks for
 * confirmation. When a login or SMS number is saved, it then logs the call with the user's stored
 * location into LocationDatabase. It dials after that. getCount reports the size of the list given
 * to the constructor.
 */
package com.belvinor.activity.sidecar;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvinor.R;
import com.belvinor.db.LocationDatabase;
import com.belvinor.util.Validate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarListAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this with the caller's list without copying it, so the adapter
	 * reads that same list on every redraw.
	 */
	public List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	
	private Context context;
	private ImageView starLevelImgv;
	/**
	 * Scratch holder that each getView call points at the current row's map; it and the view
	 * fields below are only meaningful during a single call.
	 */
	private Map<String,Object> map =  new HashMap<String, Object>();
	private TextView car_noTv ,backhaulTv ,nowPositionTv ,distanceTv;
	private Button callBtn;
	public CarListAdapter(Context context, List<Map<String, Object>> list){
		this.context = context;
		this.list = list;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup group_view) {
		
		// No convertView reuse: every call inflates a new row, so any value left unset below shows
		// the layout's default rather than another row's text.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.search_car_list_detail, null);
		distanceTv = (TextView)view.findViewById(R.id.belvinor_sidecar_distance_img);//距离
		
		car_noTv = (TextView)view.findViewById(R.id.belvinor_sidecar_carBrand_img);//车号
		
		backhaulTv = (TextView)view.findViewById(R.id.belvinor_sidecar_backhaul_txt);//最近拉活区域
		
		nowPositionTv = (TextView)view.findViewById(R.id.belvinor_sidecar_nowPositionTx_txt);
		
		callBtn = (Button)view.findViewById(R.id.belvinor_sidecar_call_btn);
		
		starLevelImgv = (ImageView)view.findViewById(R.id.belvinor_sidecar_starLevel_img);
		
		
		try {
			
			// Guards against a position outside the list; such a call returns the freshly inflated
			// row unfilled.
			if(list.size()>0&&list.size()>position){
				 map = list.get(position);
				 
				 // A missing key makes toString throw. The outer catch then skips everything after
				 // it, so the row keeps its layout defaults and gets no call listener.
				 String distance = map.get("distance").toString();
				
				 Double intDisD = Double.parseDouble(distance);
				 int intDis = intDisD.intValue();
				 if(intDis<1000){
					 distance = intDis+" 米";
				 }else{
					// Integer division truncates before the conversion: 1999 metres shows 1 公里,
					// and 2500 shows 2.
					double distanceDouble = intDis/1000;
					int distanceInt = new Double(distanceDouble).intValue();
					distance = distanceInt+" 公里";
				 }
				 String car_no = map.get("car_no").toString();
				 String car_star = map.get("car_star").toString();
				 final String orguid = map.get("orguid").toString();//orguid
				 map.get("driver_id").toString();
				 final String call_mobile = map.get("mobile").toString();//司机电话
				 
				 //电话交接规则
				 //当前电话 
				 String mobile = map.get("mobile").toString();
				 
				 //星星标志
				 int starVal = R.drawable.star1;
				 // Only an empty rating gives star0, and values 1 to 5 pick their image. Any other
				 // value, such as "6", keeps the star1 default set above.
				 if(car_star == null || car_star.equalsIgnoreCase("")){
					 starVal = R.drawable.star0;
				 }else if(car_star.equals("1")){
					 starVal = R.drawable.star1;
				 }
				 else if(car_star.equals("2")){
					 starVal = R.drawable.star2;
				 }
				 else if(car_star.equals("3")){
					 starVal = R.drawable.star3;
				 }
				 else if(car_star.equals("4")){
					 starVal = R.drawable.star4;
				 }
				 else if(car_star.equals("5")){
					 starVal = R.drawable.star5;
				 }
				
				 //sf 开始时间
				 String sf_time1 = map.get("sf_start_time1").toString();
				 String sf_time2 = map.get("sf_start_time2").toString();
				 String sf_time3 = map.get("sf_start_time3").toString();
				
				 //hj 开始时间
				 String hj_time1 = map.get("hj_start_time1").toString();
				 String hj_time2 = map.get("hj_start_time2").toString();
				 String hj_time3 = map.get("hj_start_time3").toString();
				 
				 //sf 结束时间
				 String sf_end_time1 = map.get("sf_end_time1").toString();
				 String sf_end_time2 = map.get("sf_end_time2").toString();
				 String sf_end_time3 = map.get("sf_end_time3").toString();
				 //hj 结束时间
				 String hj_end_time1 = map.get("hj_end_time1").toString();
				 String hj_end_time2 = map.get("hj_end_time2").toString();
				 String hj_end_time3 = map.get("hj_end_time3").toString();
				 
				 boolean vali_hj_time1 = Validate.ValidateTimeRange(hj_time1, hj_end_time1);
				 boolean vali_hj_time2 = Validate.ValidateTimeRange(hj_time2, hj_end_time2);
				 boolean vali_hj_time3 = Validate.ValidateTimeRange(hj_time3, hj_end_time3);
				 
				 boolean vali_sf_time1 = Validate.ValidateTimeRange(sf_time1, sf_end_time1);
				 boolean vali_sf_time2 = Validate.ValidateTimeRange(sf_time2, sf_end_time2);
				 boolean vali_sf_time3 = Validate.ValidateTimeRange(sf_time3, sf_end_time3);

				//最近拉活区域 default最后路段结束点
				String end_point = map.get("end_point").toString();//拉活区域
				String change_status = map.get("change_status").toString();//是否在交班时间
				// The last segment's end point is the fallback area. When change_status is not
				// "0", the first sf window that validates replaces it, checked in the order 1, 2,
				// 3.
				String backhaul = end_point;
				
				if(!change_status.equals("0")&&change_status!=null){
					//按 sf 时段取区域
					if(vali_sf_time1){
						backhaul = map.get("sf_area1").toString();
					}else if(vali_sf_time2){
						backhaul = map.get("sf_area2").toString();              
					}else if(vali_sf_time3){
						backhaul = map.get("sf_area3").toString();
					}
				}
				
				//工作方式
				//交班规则
				String work_way = map.get("work_change_way").toString();//交班方式
				String work_date = map.get("work_start_date").toString();//交班开始时间
			 	// An empty work_change_way keeps the driver's own mobile. Mode "2" alternates by
			 	// day. Any other value picks a contact by the first valid hj window and keeps the
			 	// driver's mobile if none matches.
			 	if(!work_way.equals("")){
			 		//按天交替
					if(work_way.equals("2")){
				 		if(!work_date.equals("")){
				 			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
				 			//交班开始时间
				 		    Date sDate = format.parse(work_date); 
				 		    //当前时间
				 		    Date eDate = new Date(System.currentTimeMillis());
				 		    
				 		    //当前时间和交班时间相隔的天数
				 			long day = Validate.calInterval(sDate,eDate,"d");
				 			// Even day counts use contect_ph1 and odd ones contect_ph2. The start
				 			// date plus 0 or 2 days gives ph1, and plus 1 or 3 gives ph2.
				 			if(day%2==0){
				 				mobile = map.get("contect_ph1").toString();
				 			}else{
				 				mobile = map.get("contect_ph2").toString();
				 			}
				 		}
					}else{
						 if(vali_hj_time1){
						 	mobile = map.get("contect_ph1").toString();
						 }else if(vali_hj_time2){
						 	mobile = map.get("contect_ph2").toString();
						 }else if(vali_hj_time3){
						 	mobile = map.get("contect_ph3").toString();
				 		}
					}
			 	} 
			 	
			 	// Copied into a final local so the click listener below captures the number chosen
			 	// for this row.
			 	final String callMobile = mobile;
			 	
			 	String address=(String) map.get("address");
			 	// Keeps only the text after the last 市, so "A市B区C路" shows "B区C路". When 市 is absent
			 	// or is the first character, the label keeps its layout text.
			 	int pos=address.lastIndexOf("市");
			 	if(pos>0){
			 		address=address.substring(pos+1, address.length());
			 		nowPositionTv.setText(address);
			 	}
				
				distanceTv.setText(distance);
				car_noTv.setText(car_no);
				backhaulTv.setText(backhaul);
				starLevelImgv.setImageResource(starVal);
				//调用第三方电话	
				callBtn.setOnClickListener(new View.OnClickListener(){
					public void onClick(final View v) {
						
						new AlertDialog.Builder(context)
						.setTitle("温馨提醒")
						.setMessage("是否呼叫司机电话?")
						.setPositiveButton("呼叫",
								new DialogInterface.OnClickListener() {
									public void onClick( DialogInterface dialog, int whichButton) {
										// Gives the pressed button a different background once the
										// user confirms.
										v.setBackgroundResource(R.drawable.dst_list_hj1);
										String no = "";
										boolean ifCommit = false;
										String isLogin = "1";
										SharedPreferences sp = context.getSharedPreferences("com.northdoo.belvinor",Context.MODE_PRIVATE);
										String logined = sp.getString("login_success", "");
										no = sp.getString("mobile_no", "");
										String sms_no = sp.getString("sms_no", "");
										
										String longitudeStr = sp.getString("my_longitude", "");
										String latitudeStr = sp.getString("my_latitude", "");
										String address = sp.getString("my_address", "");
										// A saved login flag plus a mobile number logs the call as
										// logged in. Without them, a saved SMS number is used with
										// login "0". With neither, nothing is logged, but the call
										// still goes ahead.
										if(logined != null && !"".equals(logined) && no != null && !"".equals(no)){
											ifCommit = true;
										}else{
											if("".equals(sms_no) == false){
												ifCommit = true;
												isLogin = "0";
												no = sms_no;
											}
										}
						    			
						    			if(ifCommit){
						    				SharedPreferences.Editor editor = sp.edit();
						    				// The flag is written and committed before the call
						    				// record is stored.
						    				editor.putBoolean("iscallNo", true);
						    				editor.commit();
						    				
						    		    	//提交用户呼叫电话轨迹
						    				ContentValues cv = new ContentValues();
						    				cv.put("orguid", orguid);
						    				cv.put("carid", "");
						    				cv.put("mobile", no);
						    				cv.put("longitude", longitudeStr);
						    				cv.put("latitude", latitudeStr);
						    				cv.put("address", address);
						    				cv.put("bizype", "5");
						    				cv.put("login", isLogin);
						    				cv.put("source", "3");
						    				LocationDatabase db = new LocationDatabase(context);
						    				try {
												db.open();
												// The delete runs before the insert, so it never
												// removes the new record. Any failure is only
												// printed, and dialing still follows.
												db.deleteAllCallePhone();
												
												db.insertCallPhone(cv);
												db.close();
											} catch (Exception e) {
												e.printStackTrace();
											} finally {
												if (db != null) {
													db.close();
												}
											}
						    			}
										
										
										// ACTION_CALL dials straight away without showing the
										// dialer, and it needs the CALL_PHONE permission.
										Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+callMobile));  
										context.startActivity(intent);
									}
								}).setNegativeButton("不呼叫",new DialogInterface.OnClickListener() {
									// Declining closes the dialog without logging or dialing.
									public void onClick( DialogInterface dialog, int whichButton) {
									}
								}).show();
						}
					});
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	@Override
	public int getCount() {
		return list.size();
	}
}
