/*
 * Starts the OpenCloseAlarmManager service with an explicit intent on every broadcast received,
 * whatever the incoming action.
 */
package com.belvinor.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvinor.service.OpenCloseAlarmManager;

/**
 * 开机或登录后启动位置上报闹钟服务
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, OpenCloseAlarmManager.class));
	}
}
