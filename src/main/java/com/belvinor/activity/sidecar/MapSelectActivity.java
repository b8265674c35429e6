/*
 * Lets the user tap a point on the map, type an address and save both to the shared preferences
 * file. onCreate makes sure the application's map manager exists and is started before
 * initMapActivity. It then centers the map on the fix MainActivity stored and adds an overlay
 * whose tap handler fills selectJingdu and selectWeidu. OK refuses to save until a tap has
 * happened. onResume and onPause start and stop the shared manager.
 */
package com.belvinor.activity.sidecar;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.belvinor.BelviNorApp;
import com.belvinor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上点选位置, 填写地址, 确定后存入 map_select_jingdu / map_select_weidu / map_select_addr
 */
public class MapSelectActivity extends MapActivity {
	private MapView mMapView;
	private EditText addrEdit; // 地址
	private TextView coorEdit; // 所选坐标
	private Button okButton, returnButton;
	private SharedPreferences sp;
	/**
	 * This stays empty until the first tap. The OK handler treats the empty string as "nothing
	 * picked".
	 */
	private String selectJingdu = ""; // 所选经度
	private String selectWeidu = ""; // 所选纬度

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_select_point);

		BelviNorApp app = (BelviNorApp) this.getApplication();
		// If the field is null, the manager is rebuilt the same way the application builds it, so
		// initMapActivity always gets a manager.
		if (app.mBMapMan == null) {
			app.mBMapMan = new BMapManager(getApplication());
			app.mBMapMan.init(app.mStrKey, new BelviNorApp.MyGeneralListener());
		}
		app.mBMapMan.start();
		super.initMapActivity(app.mBMapMan);

		sp = getSharedPreferences("com.northdoo.belvinor", MODE_PRIVATE);
		mMapView = (MapView) findViewById(R.id.map_select_view);
		mMapView.setBuiltInZoomControls(true);
		// 以当前位置为中心
		String myLongitude = sp.getString("my_longitude", "");
		String myLatitude = sp.getString("my_latitude", "");
		// Without a stored fix, the map keeps its default center.
		if (!myLongitude.equals("") && !myLatitude.equals("")) {
			// GeoPoint takes integer microdegrees, latitude first. For example 30.5 becomes
			// 30500000, and the cast truncates any fraction of a microdegree.
			GeoPoint point = new GeoPoint((int) (Double.parseDouble(myLatitude) * 1E6),
					(int) (Double.parseDouble(myLongitude) * 1E6));
			mMapView.getController().setCenter(point);
		}

		Drawable marker = getResources().getDrawable(R.drawable.iconmarka);
		// setBounds gives the marker its size. boundCenterBottom in the overlay then anchors the
		// marker's bottom center on the point.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		mMapView.getOverlays().add(new SelectOverlay(marker));

		addrEdit = (EditText) findViewById(R.id.addrEdit);
		coorEdit = (TextView) findViewById(R.id.coorEdit);

		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				// Only the longitude is tested, because a tap always sets both values together.
				if (selectJingdu.equals("")) {
					Toast.makeText(MapSelectActivity.this, "请在地图上点选位置", Toast.LENGTH_SHORT).show();
					return;
				}
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("map_select_jingdu", selectJingdu);
				editor.putString("map_select_weidu", selectWeidu);
				// The address is saved as typed, even when empty.
				editor.putString("map_select_addr", addrEdit.getText().toString());
				editor.commit();
				finish();
			}
		});

		returnButton = (Button) findViewById(R.id.returnButton);
		returnButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				finish();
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
		app.mBMapMan.start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		BelviNorApp app = (BelviNorApp) this.getApplication();
		// Stopping here and starting in onResume keeps the shared manager running only while this
		// screen is in front.
		app.mBMapMan.stop();
		super.onPause();
	}

	/**
	 * 点击地图记下该点, 标记出来并移到中心
	 */
	class SelectOverlay extends ItemizedOverlay<OverlayItem> {
		/**
		 * The list holds at most one item, because each tap clears it before adding.
		 */
		private List<OverlayItem> mGeoList = new ArrayList<OverlayItem>();

		public SelectOverlay(Drawable marker) {
			super(boundCenterBottom(marker));
			// populate makes the overlay read size and createItem again. It is called once here
			// for the empty list and again after every tap.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return mGeoList.get(i);
		}

		@Override
		public int size() {
			return mGeoList.size();
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			// The microdegree ints are divided as doubles, so 30500000 becomes "30.5".
			selectJingdu = String.valueOf(((double) pt.getLongitudeE6() / 1000000));
			selectWeidu = String.valueOf(((double) pt.getLatitudeE6() / 1000000));
			coorEdit.setText("经度:" + selectJingdu + " 纬度:" + selectWeidu);
			mGeoList.clear();
			mGeoList.add(new OverlayItem(pt, "", ""));
			populate();
			mapView.getController().animateTo(pt);
			// Returning true marks the tap as handled.
			return true;
		}
	}
}
