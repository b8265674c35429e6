/*
 * Runs the start screen. Five buttons each start one screen, and two of them open the same map
 * search screen, told apart only by the "type" extra. While this screen exists, a location client
 * reports fixes every 5000 ms, and each non-null fix is written to the shared preferences file.
 * MapSelectActivity later reads my_longitude and my_latitude from that file. The client is started
 * at the end of onCreate and stopped and dropped in onDestroy, so fixes are stored only while this
 * screen is alive.
 */
package com.belvinor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belvinor.activity.calledcar.CommanLinkmanActivity;
import com.belvinor.activity.setting.MyDSTActivity;
import com.belvinor.activity.sidecar.MapSearchActivity;
import com.belvinor.activity.sidecar.SearchAreaActivity;

/**
 * 主界面: 身边车、顺风车、搜车、呼出记录、设置, 并在前台定位, 每次定位结果存入共享参数
 */
public class MainActivity extends Activity {
	private Button shenBianChe_btn, sunFengChe_btn, searchCar_btn, calledCar_btn, setting_btn;
	private LocationClient mLocationClient; // 定位客户端
	private SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// This is the same file name and mode that MapSelectActivity opens, so both screens see
		// the same stored fix.
		sp = getSharedPreferences("com.northdoo.belvinor", Context.MODE_PRIVATE);

		shenBianChe_btn = (Button) findViewById(R.id.belvinor_shenBianChe_btn);
		shenBianChe_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, MapSearchActivity.class);
				// The extra is the only difference between this button and the next: sbc here, sfc
				// there.
				intent.putExtra("type", "sbc");
				startActivity(intent);
			}
		});

		sunFengChe_btn = (Button) findViewById(R.id.belvinor_sunFengChe_btn);
		sunFengChe_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, MapSearchActivity.class);
				intent.putExtra("type", "sfc");
				startActivity(intent);
			}
		});

		searchCar_btn = (Button) findViewById(R.id.belvinor_searchCar_btn);
		searchCar_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SearchAreaActivity.class));
			}
		});

		calledCar_btn = (Button) findViewById(R.id.belvinor_calledCar_btn);
		calledCar_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, CommanLinkmanActivity.class));
			}
		});

		setting_btn = (Button) findViewById(R.id.belvinor_setting_btn);
		setting_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyDSTActivity.class));
			}
		});

		// 定位
		mLocationClient = new LocationClient(MainActivity.this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); // 百度经纬度坐标系
		option.setProdName("belvinor"); // 设置定位的产品线
		option.setScanSpan(5000); // 每5秒定位一次
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix is skipped, so the previously stored values stay in place.
				if (location != null) {
					// Coordinates are stored as text, for example 116.4 becomes "116.4". Readers
					// parse them back with Double.parseDouble, as MapSelectActivity does.
					String longitudeStr = String.valueOf(location.getLongitude());
					String latitudeStr = String.valueOf(location.getLatitude());
					// 本次定位和最近一次定位结果
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("my_longitude", longitudeStr);
					editor.putString("my_latitude", latitudeStr);
					editor.putString("my_address", location.getAddrStr());
					// The latitude key here is spelled lastlatitude in lower case, and readers
					// must use exactly that spelling.
					editor.putString("lastLongitude", longitudeStr);
					editor.putString("lastlatitude", latitudeStr);
					// All five keys are written together by this one synchronous commit.
					editor.commit();
				}
			}

			@Override
			public void onReceivePoi(BDLocation location) {
			}
		});
		mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Stopping before super.onDestroy ends fix delivery, so no write happens after the screen
		// is gone. Clearing the field makes a second pass skip the stop.
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient = null;
		}
		super.onDestroy();
	}
}
