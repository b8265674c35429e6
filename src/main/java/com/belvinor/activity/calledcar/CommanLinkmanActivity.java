/*
 * Shows the list of drivers the user has called and uploads call records stored by
 * CalledCmmlinkAdapter. onCreate reads the user's mobile and location from preferences, shows a
 * progress dialog, and fetches the list on a worker thread through
 * CarDriverSearch.searchCalledContact_taxi. The worker thread sends message 0, which attaches the
 * adapter, or message 1, which shows a toast. After the list has loaded, each onResume reads the
 * stored records and sends each one through UserInfo.addCallRecord on its own thread, deleting the
 * ones that return "1".
 */
package com.belvinor.activity.calledcar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.LocationListener;
import com.belvinor.R;
import com.belvinor.bean.SearchCalledContactBean;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.biz.myDCB.UserInfo;
import com.belvinor.db.LocationDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *呼出记录列表界面 
 */
public class CommanLinkmanActivity extends Activity {
	private ListView collectlv;// listview
	private Button backbtn;
	private ProgressDialog dialog;
	private Message msg;
	private CalledCmmlinkAdapter calledAdapter;
	/**
	 * Stays 0 until the first list with rows has loaded, then is 100.
	 */
	private int loadState;
	private String mobile;
	private String myLongitude;
	private String myLatitude;
	private CarDriverSearch cdSearch;
	private List<Map<String, Object>> collectList;
	private SharedPreferences sp;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	LocationListener mLocationListener = null;
	private ArrayList<SearchCalledContactBean> cdList = null;
	/**
	 * Holds the stored call records read by the last onResume.
	 */
	private List<Map<String, Object>> listResult=new ArrayList<Map<String,Object>>();
	
	/** called when the activity is first created */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicecentre_commenlinkman);
		sp = getSharedPreferences("com.northdoo.belvinor",Activity.MODE_PRIVATE);
		mobile = sp.getString("mobile_no", "");
		myLongitude = sp.getString("my_longitude", "");
		myLatitude = sp.getString("my_latitude", "");
		intiWidget();
		cdSearch = new CarDriverSearch();
		ArrayList<SearchCalledContactBean> cdList = new ArrayList<SearchCalledContactBean>();
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommanLinkmanActivity.this.finish();
			}
		});
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle("进度状态");
		dialog.setMessage("正在加载呼出列表...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.show();
		new Thread() {
			@Override
			public void run() {
				// The fixed coordinates are used only when both values are empty; if just one is
				// set, both are kept as read.
				if((myLongitude==null||myLongitude.equals(""))
						&&(myLatitude==null||myLatitude.equals(""))){
					myLongitude="114.064641";
					myLatitude="22.550156";
				}
				// The request runs off the main thread, and its result reaches the views only
				// through handler.
				collectList = CarDriverSearch.searchCalledContact_taxi(mobile,
						myLongitude, myLatitude, "1", "300");
				if (collectList.size() > 0) {
					calledAdapter = new CalledCmmlinkAdapter(
							CommanLinkmanActivity.this, collectList);
					msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}
	private void intiWidget() {
		collectlv = (ListView) this.findViewById(R.id.belvinor_huchuLv);
		backbtn = (Button) this.findViewById(R.id.belvinor_callcar_Btn);
	}
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// The progress dialog is closed on both outcomes.
				dialog.cancel();
				collectlv.setAdapter(calledAdapter);
				// A non-zero loadState enables the upload in onResume. The first onResume, before the
				// list loads, skips it.
				loadState = 100;
				break;
			case 1:
				dialog.cancel();
				Toast.makeText(CommanLinkmanActivity.this, "暂时没有查到呼出记录!", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and the key still goes to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			CommanLinkmanActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Records saved by a call are sent when the activity resumes, for example on returning
		// from the phone call.
		if (loadState>0) {
			LocationDatabase db = new LocationDatabase(this);
			db.open();
			   this.listResult=db.getDataCallPhone();
			db.close();
			// Each record is sent on its own thread, so uploads run at the same time and in no set
			// order.
			for(Map<String, Object> map:this.listResult){
         	    // The row id is kept so that only this record is deleted after it is accepted.
         	    final String  id  =map.get("id").toString();
         	    final String  ORGUID  =map.get("orguid").toString();
                final String  carId   =map.get("carid").toString();
                final String  mobileno=map.get("mobile").toString();
                final String  longitudeStr  =map.get("longitude").toString();
                final String  latitudeStr  =map.get("latitude").toString();
                final String  address  =map.get("address").toString();
                final String  bizType  =map.get("bizype").toString();
                final String  login  =map.get("login").toString();
                final String  source  =map.get("source").toString();
                   
                new Thread(){
                		@Override
                		public void run() {
                			// result must not be null; any value other than "1" leaves the row
                			// stored for the next onResume.
                			String result=UserInfo.addCallRecord(ORGUID, carId, mobileno, longitudeStr, latitudeStr, address,bizType, login, source);
                			// Only a record the server has taken is removed, so a failed one is sent again.
                			if(result.equals("1")){
                				// Each worker thread opens its own LocationDatabase to delete its
                				// record.
                				LocationDatabase db = new LocationDatabase(CommanLinkmanActivity.this);
                				db.open();
                				db.deleteCallePhone(id);
                				db.close();
                			}
                	   }
               }.start();
            }
				return;
		}
	}				
}
