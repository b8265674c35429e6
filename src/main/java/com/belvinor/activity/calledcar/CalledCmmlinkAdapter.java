/*
 * Builds one list row per driver map, showing a star image, the car number, an area, and call and
 * rating buttons. getView picks the area from the end point or from the first change area whose
 * change time range validates. It picks the number to dial from the mobile or a contact phone,
 * depending on the work change way. The call button confirms, saves one call record in
 * LocationDatabase and starts a phone call; CommanLinkmanActivity later uploads that record. The
 * rating button opens DstRattingActivity with the row's mobile.
 */
package com.belvinor.activity.calledcar;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvinor.R;
import com.belvinor.activity.setting.rating.DstRattingActivity;
import com.belvinor.db.LocationDatabase;
import com.belvinor.util.Validate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalledCmmlinkAdapter extends BaseAdapter{
	
	private Context context;
	private List<Map<String, Object>> list;
	private Handler handler;
	private Message mesg;
	private String result;
	private String carId;
	private TextView JuLiTv;
	private Button CallButtn;
	private ImageView ratingXingImgv;
	private Button RattingBtn;
	private TextView carnumberTv;
	private TextView carreturn;
	/**
	 * Reassigned to the current row's map on every getView call, so it holds whichever row was
	 * drawn last.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();
    /**
     * These four are filled by the call listener from shared preferences at click time and then
     * read by the dialog listener, so they describe the user's current location.
     */
    private String  mobileno;
    private String  longitudeStr;
    private String  latitudeStr;
    private String  address;
    private String  ORGUID;
    private String  contactPhone;
	
	public CalledCmmlinkAdapter(Context context,
			List<Map<String, Object>> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// One row per map; the list belongs to the caller and is read here as it stands.
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A fresh row view is inflated on every call and convertView is not reused, so each row
		// gets its own buttons and listeners.
		View view = inflater.inflate(R.layout.belvinor_calllist, null);
		ratingXingImgv = (ImageView) view.findViewById(R.id.belvinor_rating_imgv);
	    carnumberTv = (TextView) view.findViewById(R.id.belvinor_carniumber);
	    carreturn=(TextView) view.findViewById(R.id.belvinor_returnset_text);
		CallButtn = (Button)view.findViewById(R.id.belvinor_calledcmmlink);
		RattingBtn=(Button) view.findViewById(R.id.belvinor_Ratting_calledcmmlink);
		// An empty list or an out-of-range position returns the inflated row with no data or
		// listeners.
		if ((list.size() > 0) && (list.size() > position)) {
			map = list.get(position);
			// Every key read below must be present in the row map, because toString on a missing
			// value throws NullPointerException.
			String phone = map.get("mobile").toString();
		    // phoneNo stays the row's mobile for the self-check and the rating screen, even when a
		    // contact phone is dialled instead.
		    final String phoneNo =map.get("mobile").toString();
		    ORGUID=map.get("ORGUID").toString();
		    carId=map.get("car_id").toString();
		    String starStr = map.get("driver_star").toString();
		    String carnumber=map.get("car_number").toString();
		    // An empty car_id is sent as "0".
		    if ((carId == null) || (carId.equals(""))) {
			  carId = "0";
		    }
		    // The values "1" to "5" pick star1 to star5 and an empty value picks star0; any other
		    // value, such as "7", keeps star1.
		    int starVal = R.drawable.star1;
		    if ((starStr != null) && (!starStr.equalsIgnoreCase(""))) {
			  if (starStr.equals("1"))
				starVal = R.drawable.star1;
			  else if (starStr.equals("2"))
				starVal = R.drawable.star2;
			  else if (starStr.equals("3"))
				starVal = R.drawable.star3;
			  else if (starStr.equals("4"))
				starVal = R.drawable.star4;
			  else if (starStr.equals("5"))
				starVal = R.drawable.star5;
		    }else{starVal=R.drawable.star0;}
		    
		    
		    String s_time1=map.get("change_start_time1").toString();
		    String e_time1=map.get("change_end_time1").toString();
	 	    String s_time2=map.get("change_start_time2").toString();
	 	    String e_time2=map.get("change_end_time2").toString();
	 	    String s_time3=map.get("change_start_time3").toString();
	 	    String e_time3=map.get("change_end_time3").toString();
		   
		    String contact_s1=map.get("start_time1").toString();
		    String contact_s2=map.get("start_time2").toString();
		    String contact_s3=map.get("start_time3").toString();
		    String contact_e1=map.get("end_time1").toString();
		    String contact_e2=map.get("end_time2").toString();
		    String contact_e3=map.get("end_time3").toString();
		    // The contact time ranges choose the phone number, and the change time ranges choose
		    // the shown area.
		    boolean vali_hj_time1=Validate.ValidateTimeRange(contact_s1, contact_e1);
		    boolean vali_hj_time2=Validate.ValidateTimeRange(contact_s2, contact_e2);
		    boolean vali_hj_time3=Validate.ValidateTimeRange(contact_s3, contact_e3);
		    
		    boolean vali_sf_time1=Validate.ValidateTimeRange(s_time1, e_time1);
		    boolean vali_sf_time2=Validate.ValidateTimeRange(s_time2, e_time2);
		    boolean vali_sf_time3=Validate.ValidateTimeRange(s_time3, e_time3);
		    
		     /*  区域匹配顺序
	      	 *  依次匹配第一、第二、第三个变更时间段的区域，
	      	 *  都不匹配时使用终点
	      	 */
		    String end_point=map.get("end_point").toString();
		    String change_status=map.get("change_status").toString();
		    String city=end_point;
		    // With change_status "0" the end point is shown; otherwise ranges 1, 2 and 3 are tried
		    // in that order.
		    if(change_status.equals("0")||change_status==null){
		    	city=end_point;
		    }else{
		    	if(vali_sf_time1){
		    		city=map.get("change_area1").toString();
		    	}else if(vali_sf_time2){
		    		city=map.get("change_area2").toString();
		    	}else if(vali_sf_time3){
		    		city=map.get("change_area3").toString();
		    	}
		    }
		    String work_start_date=map.get("work_start_date").toString();
		    String work_change_way=map.get("work_change_way").toString();
		    
		    // An empty work_change_way leaves phone as the mobile.
		    if(!work_change_way.equals("")){
		    	//单双号电话装置
		    	if(work_change_way.equals("2")){
		    		if(!work_start_date.equals("")){
		    			try {
							// The start date must be yyyy-MM-dd. An even interval from
							// Validate.calInterval in unit "d" dials contact_phone1 and an odd
							// one, such as 3, dials contact_phone2. A date that fails to parse
							// keeps the mobile.
							Date sDate=new SimpleDateFormat("yyyy-MM-dd").parse(work_start_date);
							Date eDate = new Date(System.currentTimeMillis()); 
							int distantDay=Validate.calInterval(sDate, eDate, "d");
							if(distantDay%2==0){
								phone=map.get("contact_phone1").toString();
							}else{
								phone=map.get("contact_phone2").toString();
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
		    		}else{
		    			phone=map.get("mobile").toString();
		    		}
		    		
		    	}else{
		    		//按联系时间段选择电话
		    		if(vali_hj_time1){
		    			phone=map.get("contact_phone1").toString();
		    		}else if(vali_hj_time2){
		    			phone=map.get("contact_phone2").toString();
		    		}else if(vali_hj_time3){
		    			phone=map.get("contact_phone3").toString();
		    		}else{
		    			phone=map.get("mobile").toString();
		    		}
		    	}
		    }
		    // These are final copies, so the dialog listener dials and records this row's driver.
		    final String mobliestr=phone;
		    final String orguidStr=ORGUID, carIdStr=carId;
		    ratingXingImgv.setBackgroundResource(starVal);
			carreturn.setText(city);
			carnumberTv.setText(carnumber);
		    
		    
		    CallButtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Preferences are read at click time rather than in getView, so a location
					// saved after the list was built is still used.
					SharedPreferences sp = context.getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);
					mobileno = sp.getString("mobile_no", "");
					longitudeStr = sp.getString("my_longitude", "");
					latitudeStr = sp.getString("my_latitude", "");
			        address=sp.getString("my_address", "");
					// The check is against the row's mobile, not the number chosen for dialling.
					if(mobileno.equals(phoneNo)){
						Toast.makeText(context,"不能拨打自己!", Toast.LENGTH_SHORT).show();
					}else{
						new AlertDialog.Builder(context).setTitle("温馨提醒").setMessage("是否呼叫司机电话?").setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								// The call record is saved before dialling.
								// CommanLinkmanActivity.onResume uploads it and removes it once
								// the server has taken it.
								ContentValues cv = new ContentValues();
								cv.put("orguid",  orguidStr);
					            cv.put("carid",   carIdStr);
					            cv.put("mobile",  mobileno);
					            cv.put("longitude",  longitudeStr);
					            cv.put("latitude",  latitudeStr);
					            cv.put("address",  address);
					            cv.put("bizype", "5");
					            cv.put("login",  "1");
					            cv.put("source",  "3");
					            
					            // The stored call-phone rows are cleared before this record is
					            // inserted.
					            LocationDatabase db = new LocationDatabase(context);
					            try{
					            	db.open();
						            db.deleteAllCallePhone();
						            db.insertCallPhone(cv);
						            db.close();
					            } catch (Exception e) {
									e.printStackTrace();
								} finally{
									// Close runs even when open or insert throws; a failure is
									// only printed, and the call below still goes ahead.
									if(db!=null){
										db.close();
									}
								}
					   
					            // ACTION_CALL dials at once without showing the dialer and needs
					            // the CALL_PHONE permission.
					            Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + mobliestr));
					            context.startActivity(intent);
							}
						}).
							setNegativeButton("不呼叫", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
								}
							}).
							show();
					}
				}
			});
		    
		    RattingBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SharedPreferences sp = context.getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);
					mobileno = sp.getString("mobile_no", "");
					if(mobileno.equals(phoneNo)){
						Toast.makeText(context,"不能评价自己!", Toast.LENGTH_SHORT).show();
					}else{
						Intent it2 = new Intent();
						// DstRattingActivity receives the row's mobile under the key
						// "callcar_Listrating".
						it2.putExtra("callcar_Listrating", phoneNo);
						it2.setClass(context, DstRattingActivity.class);
						context.startActivity(it2);
					}
				}
			});
		}
		return view;
	}

}
