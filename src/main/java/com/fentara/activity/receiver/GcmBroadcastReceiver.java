package com.fentara.activity.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.fentara.activity.service.GCMNotificationIntentService;

/**
 * Hands each GCM message to GCMNotificationIntentService, holding a wake lock until it is handled.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		startWakefulService(context,
				intent.setClass(context, GCMNotificationIntentService.class));
		setResultCode(Activity.RESULT_OK);
	}
}
