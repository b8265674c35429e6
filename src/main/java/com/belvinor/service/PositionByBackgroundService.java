/*
 * Sets up location reporting each time it is started, typically by the repeating alarm. If the
 * network is up and the stored user type is "5", it replaces any running Baidu LocationClient with
 * a new one and forwards every fix to one SocketHelper. SocketHelper.StartReportPosition then does
 * the socket work on its own thread. The SocketHelper field lives as long as the service instance,
 * so its socket and register/report state carry over between starts and fixes. onDestroy stops the
 * client.
 */
package com.belvinor.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belvinor.util.Network;

public class PositionByBackgroundService extends Service{

	/***********************************************
	 *
	 *              服务自身成员定义 
	 *
	 ***********************************************/	
	private SharedPreferences sp; // 保存用户登录信息 
	private LocationClient mLocationClient; // 定位客户端
	private String longitudeStr = "";       // 经度值  
	private String latitudeStr = "";        // 纬度值
	/**
	 * Created with the service as Context; StoreInfoInFile uses that Context to locate the app's
	 * files directory.
	 */
	SocketHelper skHelper = new SocketHelper(this);
	
	/***********************************************
	 *
	 *                   服务启动和关闭时的操作 
	 *
	 ***********************************************/	
	@Override
	public void onCreate() 
	{
	    super.onCreate();
	}
	
	@Override  
	
	public IBinder onBind(Intent intent) 
	{   
		return null;   
	}  
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// The Handler is created during field initialisation on the main thread, so the runnable
		// runs there rather than on a worker thread.
		handler.post(positionReportThread);
	    // If the process is killed the system does not recreate the service; the next alarm start
	    // posts the task again.
	    return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() 
	{
		// The null check covers a destroy that happens before any start reached user type "5".
		if (mLocationClient != null)
		{
			mLocationClient.stop();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	/***********************************************
	 *
	 *      上报位置任务(通过 Handler 投递执行)
	 *
	 ***********************************************/	
	Handler handler = new Handler();
	Runnable positionReportThread = new Runnable() 
	{
		@Override
		public void run() 
		{
			try
			{			
				// 获取网络连接状态
				boolean networkStatus = Network.isNetworkAvailable(PositionByBackgroundService.this);
				
				// 启动上报位置服务
				if(networkStatus){
					sp = getSharedPreferences("com.northdoo.belvinor" , Context.MODE_PRIVATE);
		     		final String mobile = sp.getString("mobile_no","");
		     		final String userType = sp.getString("dsttype","");
		     		// Any other user type, including the empty default, does nothing and leaves an
		     		// existing client running.
		     		if (userType.equals("5"))
		     		{
		     		// Stopping the old client before replacing it keeps one active client per
		     		// service instead of adding another listener on every start.
		     		if (mLocationClient != null)
		     			mLocationClient.stop();
		     		mLocationClient = new LocationClient(PositionByBackgroundService.this); // 声明LocationClient类
					LocationClientOption option = new LocationClientOption();
					option.setOpenGps(false);
			        option.setCoorType("bd09ll");    //百度经纬度坐标系 ：bd09ll  国测局加密经纬度坐标系 ：gcj02
			        option.setPriority(1000); //设置优先级
			        option.setProdName("belvinor"); //设置定位的产品线
			        option.setScanSpan(100); //设置发起定位请求的时间间隔为100ms
			        mLocationClient.setLocOption(option);	        
					
					// 注册位置监听器
					mLocationClient.registerLocationListener(new BDLocationListener()
					{
						@Override
						public void onReceiveLocation(BDLocation location) 
						{ 	
							if(location != null)
							{
								// 获取经纬度和地址信息
								longitudeStr = String.valueOf(location.getLongitude());
								latitudeStr = String.valueOf(location.getLatitude());
								String address = location.getAddrStr();
								float radius = location.getRadius(); // 获取定位精度
								int radiusInt = Math.round(radius);
								String radiusStr = String.valueOf(radiusInt); 
								// mobile and userType were captured when this client was built, so
								// a change in preferences only takes effect after the next start
								// rebuilds the client.
								skHelper.StartReportPosition(mobile, userType, latitudeStr, longitudeStr, address ,radiusStr);
							}
						}
						
						@Override
						public void onReceivePoi(BDLocation location){}
					});

			        mLocationClient.start();     
		     		} 
				}  				 
		     }
			catch(Exception e)
			{
				// Any failure here is only printed; no retry happens until the service is started
				// again.
				e.printStackTrace();
	      }
	 
		}
	};
}
