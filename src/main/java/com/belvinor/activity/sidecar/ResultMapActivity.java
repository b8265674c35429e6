/*
 * Shows the results of a car search on a map around the point the user chose earlier. onCreate
 * reads the chosen longitude and latitude from shared preferences, centres the map there, runs the
 * search, replaces the cached results in the local database and adds them to the map as an
 * overlay. It then starts the application-wide map manager and attaches a hidden popup view to the
 * map. Because the popup views and carIdStr are static, other classes in the package can reach
 * them. Both popup click handlers open the detail screen using whatever carIdStr holds at that
 * moment.
 */
package com.belvinor.activity.sidecar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.belvinor.BelviNorApp;
import com.belvinor.R;
import com.belvinor.bean.CarSearchResult;
import com.belvinor.biz.CarDriverSearch;
import com.belvinor.db.LocationDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * sidecar Activity - 显示搜索结果的地图
 */
public class ResultMapActivity extends MapActivity {

	private LinearLayout mapPopLayout;
	
	public static LocationDatabase ldbMap = null;
	
	//地图悬浮框
	static View mPopView = null;
	
	//定义地图
	static MapView mMapView = null;
	
	//气泡中的文字
	static TextView popview_title_txt;
	static TextView popview_price_txt;
	
	LocationListener mLocationListener = null;
	
	MyLocationOverlay mLocationOverlay = null;
	
	//按钮
	static Button mapPopGoButton;
	private Button returnButton;
	 
	 static HashMap carIconMap = new HashMap();
	 
	 static String carIdStr;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_car_map);
        
        //先从共享参数中拿值
        SharedPreferences sp = this.getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
        sp.getString("result_screen_cheXing", "");
        sp.getString("result_screen_zuoWei", "");
        String myLongitude = sp.getString("map_select_jingdu", "");//经度
		String myLatitude = sp.getString("map_select_weidu", "");//纬度
        
		//基本地图功能描述
		mMapView = (MapView) findViewById(R.id.bmapView);
		
		mMapView.setBuiltInZoomControls(true);
		
        //设置图标
        Drawable marker = getResources().getDrawable(R.drawable.small_car);  //得到需要标记的图层的图标
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());// 为maker定义位置和边界
        
        ldbMap = new LocationDatabase(this);
        ldbMap.open();
        
		// Centers the map, and searches there, only when both stored map-selection coordinates are
		// non-empty. Both must parse as numbers, or parseDouble throws.
		if (!myLatitude.equals("") && !myLongitude.equals("")) {
			
			double longitudeDouble = Double.parseDouble(myLongitude);
			double latitudeDouble = Double.parseDouble(myLatitude);
			
			mMapView.setDrawOverlayWhenZooming(true);
			
			// GeoPoint takes whole microdegrees. For example, a latitude of 31.2 becomes 31200000,
			// and the int cast drops any smaller fraction.
			GeoPoint point = new GeoPoint((int) (latitudeDouble * 1E6),(int) (longitudeDouble * 1E6));
			
			// A NullPointerException from setCenter is printed and swallowed, so the rest of
			// onCreate still runs.
			try {
				mMapView.getController().setCenter(point);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			
			// 在所选位置搜索车辆, 存入数据库供详情页读取, 并标在地图上
			ArrayList<CarSearchResult> cdList = new CarDriverSearch().searchCarObj(myLongitude, myLatitude, "1", "20", "", "1").getResultList();
			// The old rows are deleted before the insert, so the table holds only this search's
			// results when the detail screen reads it.
			ldbMap.deleteAllSearchTaxiResult();
			ldbMap.insertTaxiSearchResult(cdList);
			mMapView.getOverlays().add(new OverItemR(marker, this, cdList));
		}
		
        BelviNorApp app = (BelviNorApp) this.getApplication();
        // The manager lives on the Application object. It is created and initialised only the
        // first time, and later visits to this screen reuse it.
        if (app.mBMapMan == null) {
            app.mBMapMan = new BMapManager(getApplication());
    		/**
    		 * 如果BMapManager没有初始化则初始化BMapManager
    		 */
            app.mBMapMan.init(app.mStrKey, new BelviNorApp.MyGeneralListener());
            
        }
        // The map activity needs the manager started before initMapActivity. onResume calls start
        // again each time the screen comes back.
        app.mBMapMan.start();
        super.initMapActivity(app.mBMapMan);
        
    	// The database stays open only from open() to here, which covers the delete and insert
    	// above.
    	ldbMap.close();
    	
    	
    	LayoutInflater mInflater = super.getLayoutInflater();
    	mPopView = mInflater.inflate(R.layout.popview, null);
    	// With a null position and top-left gravity, the popup sits in the map view's corner until
    	// some other code moves and shows it.
    	MapView.LayoutParams geoLP = new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, Gravity.TOP | Gravity.LEFT);//这里的第三个参数是坐标，可以为null
    	mMapView.addView(mPopView, geoLP);//把我们的布局添加到MapView对象上
    	// GONE keeps the popup from drawing or taking space until it is made visible.
    	mPopView.setVisibility(View.GONE);//刚开始先影藏起来
    	
    	
        returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// These lookups run after mPopView is attached to mMapView, so findViewById can also reach
		// views inside the inflated popup.
		popview_title_txt = (TextView)findViewById(R.id.popview_title_txt);
		popview_price_txt = (TextView)findViewById(R.id.popview_price_txt);
		mapPopGoButton = (Button)findViewById(R.id.mapPopGoButton);
		//弹出气泡中的图标点击事件
		mapPopGoButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
					Intent intent = new Intent(ResultMapActivity.this, SearchDetailActivity.class);
					// carIdStr is read when the click happens, not when the listener is created,
					// so the extra is null if nothing has assigned it.
					intent.putExtra("driver_id", carIdStr);
					startActivity(intent);
			}
		});
		mapPopLayout = (LinearLayout)findViewById(R.id.mapPopLayout);
		//气泡的布局点击事件
		mapPopLayout.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ResultMapActivity.this, SearchDetailActivity.class);
				intent.putExtra("driver_id", carIdStr);
				startActivity(intent);
			}
		});
    }

    @Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	protected void onResume() {
		BelviNorApp app = (BelviNorApp) this.getApplication();
		// This relies on onCreate having already set app.mBMapMan. onPause stops the manager while
		// the screen is hidden.
		app.mBMapMan.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		BelviNorApp app = (BelviNorApp) this.getApplication();
		app.mBMapMan.stop();
		super.onPause();
	}
	
}
