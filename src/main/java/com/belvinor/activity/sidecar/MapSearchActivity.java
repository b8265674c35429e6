/*
 * Shows a Baidu map of cars around a stored or long-pressed position, and lets the user open a
 * car's details from a popup. onCreate picks the search centre from shared preferences and centres
 * the map on it. It then adds an OverItemT overlay, which runs the search, fills the static
 * carIconMap and, when a marker is tapped, writes the static popup views and carIdStr that the
 * popup's click listeners read. A long press clears every overlay, rebuilds them on a worker
 * thread around the pressed point and passes them to handler, which adds them on the main thread.
 * onResume and onPause switch the own-location overlay and the shared BMapManager on and off.
 */
package com.belvinor.activity.sidecar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.belvinor.BelviNorApp;
import com.belvinor.R;
import com.belvinor.db.LocationDatabase;
import com.belvinor.util.MyBaiduMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 重设置地图的定位位置，添加一个覆盖物
 *
 */
public class MapSearchActivity extends MapActivity {
	/**
	 * Static so the overlay classes can move and show this popup, and reach the map view, without
	 * a reference to the activity.
	 */
	static View mPopView = null;
	static MyBaiduMapView mMapView = null;
	LocationListener mLocationListener = null;
	MyLocationOverlay mLocationOverlay = null;
	private Button searchCheButton;
	private Button returnButton;
	private Button sideCarButton;
	private Drawable marker;
	/**
	 * Maps each result marker's GeoPoint to a car id string; each overlay constructor clears and
	 * refills it, and the tap handlers look up the tapped item's point here.
	 */
	static HashMap carIconMap = new HashMap();
	private LinearLayout mapPopLayout;
	static Button mapPopGoButton;
	static TextView popview_title_txt;
	static TextView popview_price_txt;
	/**
	 * Id of the last tapped car, set by the overlay's tap handler and sent as driver_id when the
	 * popup is clicked; it stays null until a marker has been tapped.
	 */
	static String carIdStr;
	private TextView titleTv;
	/**
	 * Search centre as decimal-degree strings; both stay empty when no position was ever stored.
	 */
	static String myLatitude;
	static String myLongitude;
	static String titleStr;
	private Button detail_close = null;
	private TableLayout message_layout = null;
	private ProgressBar map_search_progress = null;
	private SharedPreferences sp;
	/**
	 * Shared with every OverItemT, which stores and reads back each search's results through it.
	 */
	LocationDatabase ldb = new LocationDatabase(MapSearchActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_car_map);

		titleTv = (TextView) findViewById(R.id.dst_list_title_tv);
		// The type extra chooses the title, and it is passed on to the overlay's search and to the
		// activities started from this screen.
		titleStr = this.getIntent().getStringExtra("type");

		if (titleStr != null) {
			if (titleStr.equals("sbc"))
				titleTv.setText("身边车");

			if (titleStr.equals("sfc"))
				titleTv.setText("顺风车");

			if (titleStr.equals("sc"))
				titleTv.setText("搜车");
		}
		map_search_progress = (ProgressBar) findViewById(R.id.map_search_progress);
		BelviNorApp app = (BelviNorApp) this.getApplication();
		// The map manager lives on the application and is created and initialised only once; it is
		// started before initMapActivity binds this activity to it.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey,new BelviNorApp.MyGeneralListener());
		}
		app.mBMapMan.start();
		super.initMapActivity(app.mBMapMan);

		// 获取拖动地址
		SharedPreferences sp = getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
		myLongitude = sp.getString("my_longitude", "");
		myLatitude = sp.getString("my_latitude", "");

		mMapView = (MyBaiduMapView) findViewById(R.id.bmapView);
		mMapView.setBuiltInZoomControls(true);
		// For the sc type, a stored map-selected pair replaces the saved position, but only when
		// both values are non-empty.
		if ("sc".equals(titleStr)) {
			if (sp.getString("map_select_jingdu", "") != null
					&& sp.getString("map_select_weidu", "") != null
					&& !sp.getString("map_select_jingdu", "").equals("")
					&& !sp.getString("map_select_weidu", "").equals("")) {
				myLongitude = sp.getString("map_select_jingdu", "");
				myLatitude = sp.getString("map_select_weidu", "");
			}
		}
		if (myLatitude.equals("") && myLongitude.equals("")) {// 当定位数据为空时，使用上次定位到的结果
			if (sp.getString("lastLongitude", "") != null
					&& sp.getString("lastlatitude", "") != null
					&& !sp.getString("lastLongitude", "").equals("")
					&& !sp.getString("lastlatitude", "").equals("")) {
				myLongitude = sp.getString("lastLongitude", "");
				myLatitude = sp.getString("lastlatitude", "");
			}
		}

		mMapView.setDrawOverlayWhenZooming(true);
		// The map is centred only when a position was ever stored; without one both strings stay
		// empty, and the search below finds nothing.
		if (!myLatitude.equals("") && !myLongitude.equals("")) {
			// Degrees are scaled to the integer micro-degrees that GeoPoint takes, so 39.9 becomes
			// 39900000; a stored value that is not a number makes parseDouble throw.
			double longitudeDouble = Double.parseDouble(myLongitude);
			double latitudeDouble = Double.parseDouble(myLatitude);

			GeoPoint center = new GeoPoint((int) (latitudeDouble * 1E6),
					(int) (longitudeDouble * 1E6));
			mMapView.getController().setCenter(center);
		}
		mMapView.setOnLongClickListener(new LongClickListener());

		// 添加ItemizedOverlay实例到mapView
		marker = getResources()
				.getDrawable(R.drawable.small_car);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(),
				marker.getIntrinsicHeight());

		// The empty last argument selects the overlay's normal branch, and its constructor runs
		// the search here on the main thread before the map is shown.
		mMapView
				.getOverlays()
				.add(new OverItemT(marker, MapSearchActivity.this, myLongitude,
						myLatitude, titleStr, ldb, ""));

		// 自定义一个弹窗口
		mPopView = super.getLayoutInflater().inflate(R.layout.popview, null);
		// The popup is attached at top-left with no geo point and then hidden; the overlay's tap
		// handler later lays it out again under the tapped car.
		mMapView.addView(mPopView, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.TOP_LEFT));

		mPopView.setVisibility(View.GONE);

		mLocationOverlay = new MyLocationOverlay(this, mMapView);
		mMapView.getOverlays().add(mLocationOverlay); // 添加所需的图层

		mLocationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (location != null) {
					GeoPoint pt = new GeoPoint((int) (location.getLatitude() * 1e6),
							(int) (location.getLongitude() * 1e6));
					// 把定位到的经纬度使用动画不断移动到地图中间
					mMapView.getController().animateTo(pt);
				}
			}
		};
		// 返回按钮事件
		returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// 跳转搜车按钮事件
		searchCheButton = (Button) findViewById(R.id.searchCheButton);
		searchCheButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 发起搜索，并跳到搜车列表页
				Intent intent = new Intent(MapSearchActivity.this,
						CustomSearchActivity.class);
				intent.putExtra("type", titleStr);
				MapSearchActivity.this.startActivity(intent);
				MapSearchActivity.this.finish();

			}
		});

		// 跳转身边车按钮事件
		sideCarButton = (Button) findViewById(R.id.shenBianCheButton);
		sideCarButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 发起搜索，并跳到搜车列表页
				Intent intent = new Intent(MapSearchActivity.this,
						ListSearchActivity.class);
				intent.putExtra("type", titleStr);
				MapSearchActivity.this.startActivity(intent);
				MapSearchActivity.this.finish();
			}
		});

		// These lookups find views inside the popup only because it was added to the map view
		// above, and the map view is part of this activity's layout.
		popview_title_txt = (TextView) findViewById(R.id.popview_title_txt);
		popview_price_txt = (TextView) findViewById(R.id.popview_price_txt);

		mapPopGoButton = (Button) findViewById(R.id.mapPopGoButton);
		mapPopGoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MapSearchActivity.this,
						SearchDetailActivity.class);
				intent.putExtra("driver_id", carIdStr);
				startActivity(intent);
			}
		});

		mapPopLayout = (LinearLayout) findViewById(R.id.mapPopLayout);
		mapPopLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MapSearchActivity.this,
						SearchDetailActivity.class);
				intent.putExtra("driver_id", carIdStr);
				startActivity(intent);
			}
		});

		message_layout = (TableLayout) findViewById(R.id.message_layout);
		detail_close = (Button) findViewById(R.id.detail_close);
		detail_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					message_layout.setVisibility(View.INVISIBLE);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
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
		// Location and compass updates run only while the activity is in front, and the shared map
		// manager is stopped and started along with them.
		mLocationOverlay.enableMyLocation();
		mLocationOverlay.enableCompass();
		app.mBMapMan.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		BelviNorApp app = (BelviNorApp) this.getApplication();
		mLocationOverlay.disableMyLocation();
		mLocationOverlay.disableCompass();
		app.mBMapMan.stop();
		super.onPause();
	}

	/**
	 * A what of 0 shows the progress bar, and 1 puts a long press's overlays on the map and hides it.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				map_search_progress.setVisibility(View.VISIBLE);
				break;
			case 1:
				mMapView.getOverlays().addAll((List<Overlay>) msg.obj);
				mMapView.invalidate();
				map_search_progress.setVisibility(View.INVISIBLE);
				break;
			}
		}
	};
	
	/**
	 * Turns a long press into a new search centred on the pressed point, replacing every overlay
	 * on the map.
	 */
	class LongClickListener implements View.OnLongClickListener {
		private GeoPoint p = null;
		private String lo;
		private String la;

		@Override
		public boolean onLongClick(View v) {
			Projection projection = mMapView.getProjection();
			// The map view's last recorded touch position is converted to a geo point; lo and la
			// hold it in degrees, so 39900000 micro-degrees becomes "39.9".
			p = projection.fromPixels(mMapView.getmLastMotionX(),
					mMapView.getmLastMotionY());
			lo = String.valueOf(((double) p.getLongitudeE6() / 1000000));
			la = String.valueOf(((double) p.getLatitudeE6() / 1000000));
			// Clearing removes every overlay, including the own location one, so the thread hands
			// that one back first, with the result overlays, for the handler to add.
			mMapView.getOverlays().clear();
			Message msg = new Message();
			// The bar is shown before the search thread starts and hidden when the handler adds the
			// result overlays.
			msg.what = 0;
			handler.sendMessage(msg);
			
			// OverItemT's constructor performs the search, so the overlays are built off the main
			// thread and only added to the map in handler.
			new Thread() {
				public void run() {
					List<Overlay> layers = new ArrayList<Overlay>();
					layers.add(mLocationOverlay);
					String markerAddress = "";
					Drawable marker1 = getResources().getDrawable(
							R.drawable.iconmarka);
					marker1.setBounds(0, 0, marker1.getIntrinsicWidth(),
							marker1.getIntrinsicHeight());
					// Marks the pressed point itself with a different icon and an empty title.
					layers.add(
							new OverItemO(marker1, MapSearchActivity.this, p,
									markerAddress));
					layers.add(
							new OverItemT(marker, MapSearchActivity.this,
									lo, la, titleStr, ldb,
									"longPress"));
					
					Message msg = new Message();
					msg.what = 1;
					msg.obj = layers;
					handler.sendMessage(msg);
				}
			}.start();
			
			// Returning true consumes the long press.
			return true;
		}
	}
}
