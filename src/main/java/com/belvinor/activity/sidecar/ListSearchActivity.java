/*
 * Shows a paged list of cars read from a local database table, lets the user open a driver's
 * details, and switches to the custom or map search screens. onCreate reads the table through
 * initGetData and posts codes to the handler, which attaches the adapter and sets the footer
 * button's state. The footer button runs loadMoreData on a worker thread, which fetches the next
 * page from the server, stores it in the table, re-reads the table, and then posts code 3 or 4.
 * listResult and datasize are shared between that worker thread and the main thread. onResume
 * uploads stored call records when a preference flag is set, and filters the list again when a
 * one-shot filter value is present.
 */
package com.belvinor.activity.sidecar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.LocationListener;
import com.belvinor.R;
import com.belvinor.bean.CarSearchResult;
import com.belvinor.bean.CarSearchResultObject;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.biz.SystemSetting;
import com.belvinor.biz.myDCB.UserInfo;
import com.belvinor.db.LocationDatabase;
import com.belvinor.util.AsynImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class ListSearchActivity extends Activity implements AbsListView.OnScrollListener {
	LocationListener mLocationListener = null;
	private ListView car_search_list = null;// 车辆列表
	private ImageView carPhotoView = null;// 车辆图片
	private Resources rs = null;// 系统资源文件
	private ProgressDialog dialog = null;// 显示进度条
	private CarListAdapter carlistapt;
	private Location currLocation = null;
	private LocationDatabase ldb = null;
	private Button returnButton;//返回按钮
	private Button searchCheButton;//搜车按钮
	private Button mapButton;//地图按钮
	
	private Button loadMoreButton;
	private View loadMoreView;
	
	private Bitmap defautBitmap = null;//默认图片
	private CarDriverSearch cdSearch;
	/**
	 * Page number is kept as a string because it is passed that way to the search. loadMoreData
	 * increments it before each request, so the first tap asks for page 2.
	 */
	private String currPageNum = "1";//当前页
	private AsynImageLoader mImageAsynLoader;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private int visibleItemCount; // 当前窗口可见项总数
	String imageServerUrl = null;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private ArrayList<String> carIdList = new ArrayList<String>();
	private String carPhotoJsonStr = "";
	/**
	 * Set once the all-loaded toast has been shown in onScroll, so the toast appears only once.
	 */
	private boolean dataLoadFlag = false;
	private TextView titleTv; // 列表标题TextView
	private String titleStr; // 列表标题

	/**
	 * Rows shown by the adapter. initGetData, loadMoreData and the filter in onResume replace this
	 * list wholesale rather than appending to it.
	 */
	private List<Map<String, Object>> listResult = new ArrayList<Map<String, Object>>();// 本地查询数据列表

	private SharedPreferences sp;
	
	
	private List<Map<String, Object>> callphonelist = new ArrayList<Map<String, Object>>();
	
	public Message msg;
	/**
	 * Created on the main thread, so every case runs there, and background work posts codes here
	 * to touch views. Codes 0 and 1 attach the adapter and item clicks, and code 1 also marks
	 * everything loaded. Code 2 marks no data. Codes 3 and 4 swap in the refreshed list after a
	 * page load.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				car_search_list.setAdapter(carlistapt);
				// 列表 的点击事件
				car_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// position indexes listResult directly, matching the adapter's rows, and
						// the driver_id of that row is handed to the detail screen.
						Map<String, Object> infoMap = listResult.get(position);
						String idStr = infoMap.get("driver_id").toString();
						Intent intent = new Intent(ListSearchActivity.this,SearchDetailActivity.class);
						intent.putExtra("driver_id", idStr);
						startActivity(intent);
					}
				});

				break;
			case 1:
				car_search_list.setAdapter(carlistapt);
				// 列表 的点击事件
				car_search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						Map<String, Object> infoMap = listResult.get(position);
						String idStr = infoMap.get("driver_id").toString();
						Intent intent = new Intent(ListSearchActivity.this,SearchDetailActivity.class);
						intent.putExtra("driver_id", idStr);
						startActivity(intent);
					}
				});
				loadMoreButton.setText("数据加载完毕.");
				loadMoreButton.setEnabled(false);
				break;
			case 2:
				loadMoreButton.setText( "暂无数据.");
				loadMoreButton.setEnabled(false);
				break;
			case 3:	
				// Closes the spinner opened by the footer click before refreshing the list.
				dialog.cancel();
				// The adapter is given the new list object, because loadMoreData replaced
				// listResult instead of adding to it.
				carlistapt.list = listResult;
				carlistapt.notifyDataSetChanged();
				loadMoreButton.setText("查看更多...");
				break;
			case 4:
				dialog.cancel();
				carlistapt.list = listResult;
				carlistapt.notifyDataSetChanged();
				loadMoreButton.setText("数据加载完毕.");
				loadMoreButton.setEnabled(false);
				break;
			default:
				break;
			}
		};
	};
	// 显示进度条
	private void getProgressDialogStart() {
		// A new dialog is built for each load. The field holds only the latest one, which codes 3
		// and 4 cancel.
		dialog = new ProgressDialog(ListSearchActivity.this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setTitle("进度状态");
		dialog.setMessage("正在搜索附近的车辆...");
		dialog.setIndeterminate(false);
		dialog.setCancelable(true);
		dialog.show(); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_car_list);
		titleTv = (TextView) findViewById(R.id.dst_list_title_tv); // 列表标题
		Intent comingIntent = getIntent(); // 接收传递过来的参数
		// The type extra picks the title and is passed on to the custom and map search screens. A
		// missing or unknown value leaves the layout's own title.
		titleStr = comingIntent.getStringExtra("type");
		if (titleStr != null) {
			if (titleStr.equals("sbc")) {
				titleTv.setText("身边车");
			}
			if (titleStr.equals("sfc")) {
				titleTv.setText("顺风车");
			}
			if( titleStr.equals("sc")){
				titleTv.setText("搜车");
			}
		}

		sp = this.getSharedPreferences("com.northdoo.belvinor",
				Context.MODE_PRIVATE);
		sp.edit();

		rs = this.getResources();
		car_search_list = (ListView) this.findViewById(R.id.search_car_list);
		defautBitmap = BitmapFactory.decodeResource(rs, R.drawable.no_image);
		cdSearch = new CarDriverSearch();
		imageServerUrl = new SystemSetting().getImageServerUrl();

		ldb = new LocationDatabase(this);
		// Runs before the footer button is assigned, but its messages are handled only after
		// onCreate returns, so by then the handler sees loadMoreButton set.
		initGetData();
		
		returnButton = (Button) this.findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				ListSearchActivity.this.finish();
			}
		});
		
		searchCheButton = (Button) this.findViewById(R.id.searchCheButton);
		searchCheButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ListSearchActivity.this,CustomSearchActivity.class);
				intent.putExtra("type", titleStr);
				startActivity(intent);
				// Finishing here replaces this list with the chosen search screen instead of
				// keeping it underneath.
				ListSearchActivity.this.finish();
			}
		});
		
		mapButton = (Button) this.findViewById(R.id.mapButton);
		mapButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ListSearchActivity.this,MapSearchActivity.class);
				intent.putExtra("type", titleStr);
				startActivity(intent);
				ListSearchActivity.this.finish();
			}
		});

		loadMoreView = this.getLayoutInflater().inflate(R.layout.list_load_more, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		loadMoreButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 启动 一个 加载 页面 的 动画 效果
				getProgressDialogStart();
				loadMoreButton.setText("正在加载中...");
				// The network and database work of loadMoreData runs off the main thread, and only
				// the handler updates views.
				new Thread() {
					public void run() {
						loadMoreData(); // 加载 数据
						// 判断数据是否已全部加载
						if( listResult.size() == datasize ){
							msg = new Message();
							msg.what = 4;
							handler.sendMessage(msg);
						}else{
							msg = new Message();
							msg.what = 3;
							handler.sendMessage(msg);
						}
					}
				}.start();
				
			}
		});
		// The footer becomes the list's last item, which is why onScroll compares the item count
		// with datasize plus one.
		car_search_list.addFooterView(loadMoreView); // 设置列表底部视图
		
		car_search_list.setOnScrollListener(this);
	}
	
	
	private int datasize = 0;
	public void loadMoreData() {
		// Device coordinates are read first. Map-picked coordinates, when both are present,
		// override them because they are applied second. With neither, the previous values stay,
		// starting at 0.0.
		if( sp.getString("my_longitude","") != null && sp.getString("my_latitude", "") != null
				&& !sp.getString("my_longitude","").equals("") && !sp.getString("my_latitude", "").equals("") ){
			longitude = Double.parseDouble(sp.getString("my_longitude","")); 
			latitude = Double.parseDouble(sp.getString("my_latitude", "")); 
		}
		if( sp.getString("map_select_jingdu","") != null && sp.getString("map_select_weidu", "") != null ){
			if( !sp.getString("map_select_jingdu","").equals("") && !sp.getString("map_select_weidu", "").equals("")){
				longitude = Double.parseDouble(sp.getString("map_select_jingdu","")); 
				latitude = Double.parseDouble(sp.getString("map_select_weidu", ""));
			}
		}
		// Example: currPageNum "1" becomes 2, so page "2" is requested.
		int currPageNumInt = Integer.parseInt(currPageNum);
		currPageNumInt++;
		currPageNum = String.valueOf(currPageNumInt);
		CarSearchResultObject searchCarObj = null;
		// The sfc type sends "2" as the last argument, and every other type sends "1".
		if( "sfc".equals(titleStr)){
			searchCarObj = cdSearch.searchCarObj(String.valueOf(longitude),String.valueOf(latitude), currPageNum, "6","","2");
		}else{
			searchCarObj = cdSearch.searchCarObj(String.valueOf(longitude),String.valueOf(latitude), currPageNum, "6","","1");
		}
		ArrayList<CarSearchResult> cdList = searchCarObj.getResultList();
		// The server's total count, which the footer click and onScroll use to detect the end.
		datasize = searchCarObj.getTotal();
		ldb.open();
		// New rows are added to the local table and the whole table is re-read, so the adapter
		// always shows every page fetched so far. Codes 3 and 4 hand the list to the adapter and
		// refresh the views.
		ldb.insertTaxiSearchResult(cdList);
		listResult = ldb.querryAllSearchTaxiResult("","");
		ldb.close();
	}
	
	public class MyViewBinder implements SimpleAdapter.ViewBinder {
		private Bitmap defautMBitmap;
		public MyViewBinder(Bitmap defautBitmap) {
			this.defautMBitmap = defautBitmap;
		}
		/**
		 * SimpleAdapter 解析
		 * */
		@Override
		public boolean setViewValue(View view, Object data,
				String textRepresentation) {
			// Only image views paired with a string are bound here. The string is stored as the
			// view's tag for the loader, the default bitmap is passed along, and returning true
			// stops SimpleAdapter's own binding. Any other pair returns false and gets the default
			// binding.
			if ((view instanceof ImageView) & (data instanceof String)) {
				ImageView iv = (ImageView) view;
				iv.setTag(data);
				mImageAsynLoader.loadBitmap(iv, defautMBitmap);
				return true;
			} else
				return false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = carlistapt.getCount() - 1; // 数据集最后一项的索引
		int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		// totalItemCount includes the footer, so with datasize 12 the end is reached at 13 items,
		// and dataLoadFlag limits the toast to one showing.
		if( totalItemCount == datasize + 1 && !dataLoadFlag ){
			loadMoreButton.setText("数据已加载完毕");
			loadMoreButton.setEnabled( false );
			Toast.makeText(ListSearchActivity.this, "数据已加载完毕.", Toast.LENGTH_SHORT).show();
			dataLoadFlag = true;
		}
	}


	private double latitude = 0.0;
	private double longitude = 0.0;
	private void initGetData() {
		// Each row carries the server total in its total column. The last positive value found
		// becomes datasize, and an empty table leaves it at 0.
		listResult = ldb.querryAllSearchTaxiResult("","");
		for(Map<String, Object> map : listResult){
			int total = Integer.parseInt(map.get("total").toString());
			if( total > 0 ){
				datasize = total;
			}
		}
		if (datasize > 0) {
			// 初始化Adapter
			
			carlistapt = new CarListAdapter(this, listResult);
			// With 6 or fewer results, code 1 is queued before code 0. Both attach the adapter,
			// and code 1 also disables the footer button, which code 0 does not re-enable.
			if(datasize <= 6){
				msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
			msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		} else {
			msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	protected void onResume() {
		// A fresh database helper and preferences handle are made on every resume, including the
		// first one after onCreate.
		ldb = new LocationDatabase(this);
		sp = this.getSharedPreferences("com.northdoo.belvinor",
				Context.MODE_PRIVATE);
		boolean ifcallNo = sp.getBoolean("iscallNo", false);
		if( ifcallNo ){
			SharedPreferences.Editor editor1 = sp.edit();
			// The flag is cleared before uploading, so the stored records are sent once for each
			// time the flag is set.
			editor1.putBoolean("iscallNo", false);
			editor1.commit();
			
			ldb.open();
			callphonelist = ldb.getDataCallPhone();
			ldb.close();
			
			// Each record is removed from the table only once the server has taken it ("1"), so
			// one whose upload fails stays for a later upload.
			for( Map<String, Object> map : callphonelist ){
				final String id = map.get("id").toString();
				final String ORGUID = map.get("orguid").toString();
        		final String carId = map.get("carid").toString();
        		final String mobileno = map.get("mobile").toString();
        		final String longitudeStr = map.get("longitude").toString();
        		final String latitudeStr = map.get("latitude").toString();
        		final String address = map.get("address").toString();
        		final String bizType = map.get("bizype").toString();
        		final String login = map.get("login").toString();
        		final String source = map.get("source").toString();
        		// Each record uploads on its own thread with its own database helper, so uploads
        		// run in parallel and off the main thread.
        		new Thread() {
					public void run() {
						String result = UserInfo.addCallRecord(ORGUID, carId, mobileno,
								 longitudeStr, latitudeStr, address,bizType, login,source);
						Log.i("listsear  ----",result);
						if (result.equals("1")) {
							LocationDatabase db = new LocationDatabase(ListSearchActivity.this);
							db.open();
							db.deleteCallePhone(id);
							db.close();
						}
					}
				}.start();
			}
		}
			
			// "Val" is a one-shot filter that is cleared after it is read.
			if( !sp.getString("Val", "").equals("") ){
				String val  = sp.getString("Val", "");
				// The filter value is passed as the second query argument, and the shown list is
				// replaced by the matching rows only.
				listResult = ldb.querryAllSearchTaxiResult("",val);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("Val", "");
				editor.commit();
				if (listResult.size() > 0) {
					// 初始化Adapter
					carlistapt = new CarListAdapter(this, listResult);
					msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} else {
					msg = new Message();
					msg.what = 2;
					handler.sendMessage(msg);
				}
			}
		
		super.onResume();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//按手机回退按钮，关闭当前界面
		// Back finishes the activity and still passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) this.finish(); 
		return super.onKeyDown(keyCode, event);
	} 
	
}
