/*
 * Lets the user search for cars around a location and then opens the result list. The search
 * button picks its coordinates in this order: a point chosen on the map screen, the current
 * position saved in shared preferences, then the last saved position. If none of these is present,
 * it shows a toast and stops. A background thread runs the search and stores the results in the
 * local database. It then posts a message to the handler, which closes the progress dialog and
 * either opens the list or reports that nothing was found. onResume picks up the map-screen choice
 * from preferences, and onDestroy clears those keys so the next visit starts without a choice.
 * getLocationInfo turns the serving cell into coordinates and writes them to the same preference
 * keys the search button reads.
 */
package com.belvinor.activity.sidecar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.belvinor.R;
import com.belvinor.bean.CarSearchResult;
import com.belvinor.bean.CarSearchResultObject;
import com.belvinor.bean.PositionVO;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.biz.myDCB.PositionBO;
import com.belvinor.db.LocationDatabase;

import java.util.ArrayList;

/** 
 * sidecar Activity - 按区域查找
 */
public class SearchAreaActivity extends Activity {

	private Button searchCarBtn;//搜索车辆
	private Button returnButton;//返回按钮
	private Button selectMapBtn;//选择按钮
	private TelephonyManager  telephonyManager;
	
	private LocationDatabase ldb = null;
	private ProgressDialog dialog;
	
	private Message msg;
	
	private TextView use_car_addr;//地址
	
	private String mapSelectjingDu = "";
	private String mapSelectweiDu = "";
	private String mapSelectAddr = "";
	
	private SharedPreferences sp = null;
	private String longitudeStr = "";//经度
	private String latitudeStr = "";//纬度
	
	private String currPageNum = "1";
	
	private CarDriverSearch cdSearch;
	ArrayList<CarSearchResult> cdList = null;
	
	private int datasize = 0;
	
	private LocationClient mLocationClient = null;
	
	/**
	 * The handler is created when the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread even though the search thread posts to it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is cancelled for every message. This relies on getProgressDialog having
			// set the field at the start of the click.
			dialog.cancel();
			switch (msg.what) {
				case 0: {
					//进入列表显示所有车辆
					Intent intent = new Intent(SearchAreaActivity.this, ListSearchActivity.class);
					// The list screen receives only this type marker. It is expected to read the
					// results from the database rows written by the search thread.
					intent.putExtra("type", "sc");
					startActivity(intent);
					break;
				}
				case 1: {
					Toast.makeText(SearchAreaActivity.this, "没有搜索到数据!", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}
	};
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_area);
        
        use_car_addr = (TextView)findViewById(R.id.use_car_addr);
        
        //共享参数
        sp = this.getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
        
        cdSearch = new CarDriverSearch();
        ldb = new LocationDatabase(this);
        
        //返回
        returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		//搜索
		searchCarBtn = (Button) findViewById(R.id.searchCarBtn);
		searchCarBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				
				getProgressDialog();
				
				String longitudeStrT = "";
				String latitudeStrT = "";
				
				boolean ifGetLaLo = false;
				boolean ifMapSelect = false;
				
				//判断是否使用地图选择的搜索地址
				if (mapSelectjingDu != null && mapSelectweiDu != null
						&& !mapSelectjingDu.equals("") && !mapSelectweiDu.equals("") ) {
					ifMapSelect = true;
				}
				
				if (ifMapSelect) {
					longitudeStrT = mapSelectjingDu;
					latitudeStrT = mapSelectweiDu;
				} else {
				
					//判断，如果没有当前位置就使用上次的位置
					if (sp.getString("my_longitude", "") == null || sp.getString("my_latitude", "") == null 
							||sp.getString("my_longitude", "").equals("") || sp.getString("my_latitude", "").equals("")) {
						
						if (sp.getString("lastLongitude", "") == null || sp.getString("lastlatitude", "") == null 
								|| sp.getString("lastLongitude", "").equals("") || sp.getString("lastlatitude", "").equals("")) {
							ifGetLaLo = false;
						} else {
							//获取上次的位置
							longitudeStr = sp.getString("lastLongitude", "");
							latitudeStr = sp.getString("lastlatitude", "");
							ifGetLaLo = true;
						}
					} else {
						//获取当前的位置
						longitudeStr = sp.getString("my_longitude", "");
						latitudeStr = sp.getString("my_latitude", "");
						ifGetLaLo = true;
					}
					
					if (ifGetLaLo) {
						longitudeStrT = longitudeStr;
						latitudeStrT = latitudeStr;
					} else {
						//提示
						Toast.makeText(SearchAreaActivity.this, "正在定位中，请稍候再试。", Toast.LENGTH_LONG).show();
						// The dialog has to be closed here because no message will reach the
						// handler on this path.
						dialog.cancel();
						return;
					}
				}
				
				//进入搜索
				final String lon = longitudeStrT;
				final String lat = latitudeStrT;
				
				final Thread  thread = new Thread(){
					@Override
					public void run() { 
						//按位置搜索车辆
						CarSearchResultObject searchCarObj = cdSearch.searchCarObj(lon, lat, currPageNum, "6", "", "1");
						cdList = searchCarObj.getResultList();
						// cdList and datasize are written on the worker thread, and the decision
						// below uses the total count rather than the list size.
						datasize = searchCarObj.getTotal();
						try {
							// 打开数据库
							ldb.open();
							// When the total is zero, the cached results are left as they were and
							// message 1 shows the no-results toast.
							if (datasize > 0) {
								// 删除所有搜索结果
								ldb.deleteAllSearchTaxiResult();
								ldb.insertTaxiSearchResult(cdList);
								// 关闭数据库
								ldb.close();
								Message msg = new Message();
								msg.what = 0;
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							}
						} catch (Exception e) {
							e.printStackTrace();
							handler.sendEmptyMessage(1);
						} finally {
							// The finally block closes the database on every path, including when
							// an exception skips the close above.
							if (ldb != null) {
								ldb.close();
							}
						}
					}
				};
				thread.start();
				
			}
		});
		
		
		//选择地图
		selectMapBtn = (Button) findViewById(R.id.selectMapBtn);
		selectMapBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SearchAreaActivity.this, MapSelectActivity.class);
				startActivity(intent);
			}
		});
		
    }

    @Override
	protected void onResume() {
    	
    	//获取选择的地址经纬度坐标
    	String jingdu = sp.getString("map_select_jingdu", "");
    	String weidu = sp.getString("map_select_weidu", "");
    	String addr = sp.getString("map_select_addr", "");
    	// Only non-empty values replace the fields, so a choice already held in memory survives if
    	// a key reads as empty.
    	if (!jingdu.equals("")) {
    		mapSelectjingDu = jingdu;
    	}
    	if (!weidu.equals("")) {
    		mapSelectweiDu = weidu;
    	}
    	if (!addr.equals("")) {
    		mapSelectAddr = addr;
    		// The chosen address is shown only when one was stored. Otherwise the text view keeps
    		// its current contents.
    		use_car_addr.setText(addr);
    	}
    	
    	super.onResume();
    }

    @Override
    protected void onDestroy() {
    	
    	// Clearing these keys stops a later visit, and ResultMapActivity, from reusing this
    	// visit's map choice.
    	SharedPreferences.Editor editor = sp.edit();
		editor.putString("map_select_jingdu", "");
		editor.putString("map_select_weidu", "");
		editor.putString("map_select_addr", "");
		editor.commit();
		
    	super.onDestroy();
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕捉返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After finish, the back key is still passed to the superclass, whose default handling
			// also finishes the activity.
			finish();
		}
		// 让系统处理按键状态
		return super.onKeyDown(keyCode, event);
	}
    
    /**
     * 得到经纬度坐标值，可以进行地图调用
     */
    private void getLocationInfo() {
    	
    	telephonyManager=(TelephonyManager)super.getSystemService(TELEPHONY_SERVICE);
		// 获取手机使用网络类型
		int radioType =  telephonyManager.getNetworkType();
		//先获得移动国家码和移动网络码
		String networkOperator=telephonyManager.getNetworkOperator();
		 
		int cid,lac;
		String mcc,mnc;
		 //判断网络类型，如果是GPRS,EDGE,HSDPA则是GSM通信，如果是CDMA,EVDO,1xRTT则CDMA通信,其他网络类型则不进行此操作
		 
		if((radioType==TelephonyManager.NETWORK_TYPE_GPRS) || (radioType==TelephonyManager.NETWORK_TYPE_EDGE) || (radioType==TelephonyManager.NETWORK_TYPE_HSDPA)){ 
			GsmCellLocation gsmCellLocation=(GsmCellLocation)telephonyManager.getCellLocation();
			//得到基站编号
			cid=gsmCellLocation.getCid();
			//获取位置区域码
			lac=gsmCellLocation.getLac();
			//提取移动国家代码和移动网络代码
			mcc=networkOperator.substring(0,3);
			mnc=networkOperator.substring(3,5);

			//基站信号强度暂设成0
			String signal = "0";
			
			String cid_str = String.valueOf(cid);
			String lac_str = String.valueOf(lac);
			String old_cid = sp.getString("old_main_cid", "");
			String old_lac = sp.getString("old_main_lac", "");
			
			// The cell is identified by "cid+lac". For example, cid 4321 and lac 17 give
			// "4321+17". On the first run the stored key is just "+", so it never matches.
			String now_cid_lac = new StringBuilder(String.valueOf(cid_str)).append("+").append(lac_str).toString();
			String old_cid_lac = new StringBuilder(String.valueOf(old_cid)).append("+").append(old_lac).toString();
			
			// A conversion through PositionBO happens only when the cell has changed. Otherwise
			// the coordinates saved last time are reused.
			if (!now_cid_lac.equalsIgnoreCase(old_cid_lac)) {
		
				PositionVO pObj = new PositionVO();
				PositionBO pBO = new PositionBO();
				pObj.setCellId(cid_str);
				pObj.setLac(lac_str);
				pObj.setMnc(mnc);//设置移动国家代码和网络号
				pObj.setMcc(mcc);
				pObj.setSignals(signal);
				
				//进行基站转换得到 经纬度
				PositionVO pvo = pBO.transformBaseStation(pObj);
				longitudeStr = pvo.getLongitude();
				latitudeStr = pvo.getLatitude();
				
				//把主基站标识ID存进去
				SharedPreferences.Editor mEditor = sp.edit();
				mEditor.putString("old_main_cid", cid_str);
				mEditor.putString("old_main_lac", lac_str);
				mEditor.putString("my_longitude", longitudeStr);
				mEditor.putString("my_latitude", latitudeStr);
				mEditor.commit();
				
			} else {
				
				longitudeStr = sp.getString("my_longitude", "");
				latitudeStr = sp.getString("my_latitude", "");
				
			}
			
		}
		else if((radioType==TelephonyManager.NETWORK_TYPE_CDMA) || (radioType==TelephonyManager.NETWORK_TYPE_EVDO_0) || (radioType==TelephonyManager.NETWORK_TYPE_EVDO_A) || (radioType==TelephonyManager.NETWORK_TYPE_1xRTT)) {
			CdmaCellLocation cdmaCellLocation=(CdmaCellLocation)telephonyManager.getCellLocation();
			//得到基站经纬度，单位为0.25秒

			int latitude = cdmaCellLocation.getBaseStationLatitude();
			int longitude = cdmaCellLocation.getBaseStationLongitude();
			//换算为度：值/(3600*4)
			//求纬度真实值
			double lat=(double)latitude/(3600*4);
			//求经度真实值
			double lon=(double)longitude/(3600*4);
				 
			String lat_str = String.valueOf(lat);
			String lon_str = String.valueOf(lon);
			longitudeStr = lon_str;
			latitudeStr = lat_str;
			
			// In the CDMA branch the coordinates are saved every time, with no check for an
			// unchanged cell.
			SharedPreferences.Editor mEditor = sp.edit();
			mEditor.putString("my_longitude", longitudeStr);
			mEditor.putString("my_latitude", latitudeStr);
			mEditor.commit();
		}
    }
    
    /**
     * 进度条
     */
	private void getProgressDialog() {
		
		//显示进度条-------------
		dialog = new ProgressDialog(this);
		// 表示进度的样式
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置标题
		dialog.setTitle("进度状态");
		// 设置提示信息
		dialog.setMessage("正在搜索附近的车辆...");
		// 设置进度条是否为不明确
		dialog.setIndeterminate(false);
		// 设置进度条是否可以按退回键取消
		dialog.setCancelable(true);
		
		// 显示
		dialog.show();
		//显示进度条-------------
	}
}
