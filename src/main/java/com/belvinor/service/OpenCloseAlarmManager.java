/*
 * Schedules or cancels a repeating wake-up alarm that starts PositionByBackgroundService. Which
 * one depends on an "alarmState" string that is read from shared preferences each time this
 * service is started.
 */
package com.belvinor.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class OpenCloseAlarmManager extends Service
{
	/***********************************************
	 *
	 *              服务自身成员定义 
	 *
	 ***********************************************/	
	PendingIntent pi;
	AlarmManager alarmManager;
	SharedPreferences sp;

	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent , int flags , int startId)
	{	
		sp = getSharedPreferences("com.northdoo.belvinor" , Context.MODE_PRIVATE);	
		// Only "open" and "close" act; the empty default or any other value leaves any existing
		// alarm as it is.
		String alarmState = sp.getString("alarmState" , "");
	
		Intent intent2 = new Intent(this , PositionByBackgroundService.class);
		// Built the same way on every start (request code 0, same target), so the cancel below
		// matches the PendingIntent that an earlier "open" scheduled.
		pi = PendingIntent.getService(this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		
		if(alarmState.equals("open"))
			{
			// First fires immediately, then every 30 * 1000 = 30000 ms, waking the device each
			// time.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 30 * 1000, pi);
   			}
		
		if(alarmState.equals("close"))
		   {	
			alarmManager.cancel(pi);
		   }
		
		return super.onStartCommand(intent, flags, startId);
	}
}
