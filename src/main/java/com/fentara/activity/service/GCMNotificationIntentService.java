/*
 * Handles an incoming GCM message on the IntentService worker thread. It picks a reaction by
 * message type: send-error, deleted and ordinary messages each become a status-bar notification,
 * and other types are ignored. It then hands the intent back to GcmBroadcastReceiver. For an
 * ordinary message it first logs and sleeps three times before posting. sendNotification also
 * stores the message text in the "notifyPrefs" shared preferences through static fields on Global.
 * The ActivityManager helpers only inspect running processes or tasks and log what they find.
 */
package com.fentara.activity.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fentara.activity.Global;
import com.fentara.activity.LoginActivity;
import com.fentara.activity.R;
import com.fentara.activity.receiver.GcmBroadcastReceiver;

import java.util.List;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} holds a wake lock for this service while the
 * service does its work. When the service is finished, it calls
 * {@code completeWakefulIntent()} to release the wake lock.
 */
public class GCMNotificationIntentService extends IntentService {

	/**
	 * Looked up again on every sendNotification call, so it holds the last manager obtained.
	 */
	private NotificationManager mNotificationManager;
	/**
	 * Replaced with a fresh builder for every posted notification.
	 */
	NotificationCompat.Builder builder;
	public static final int NOTIFICATION_ID = 1;
	public static final String TAG = "GCMNotificationIntentService";

	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	/**
	 * The name argument is ignored, so both constructors give the worker thread the name
	 * "GcmIntentService".
	 */
	public GCMNotificationIntentService(String name) {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/*
			 * Filter messages based on message type; message types not
			 * handled here are ignored.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification("Deleted messages on server: "
						+ extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Blocks the worker thread for three 5-second sleeps, about 15 seconds, before
				// notifying; an interrupt only cuts the current sleep short.
				for (int i = 0; i < 3; i++) {
					Log.i(TAG, "Working... " + (i + 1) + "/5 @ "
							+ SystemClock.elapsedRealtime());
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
					}
				}
				Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
				// Concatenating with "" turns a missing "message" extra into the text "null"
				// rather than throwing.
				sendNotification(extras.get("message") + "");
				Log.i(TAG, "Received: " + extras.toString());
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	private void sendNotification(String msg) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Used only to carry the icon, ticker text and timestamp into the builder below, which
		// replaces it with the built notification.
		Notification notifyDetails = new Notification(R.drawable.ic_launcher,
				"New Alert, Click here!", System.currentTimeMillis());

		Context context = getApplicationContext();

		CharSequence contentTitle = "Riverside Salvage";

		Intent notifyIntent = new Intent(context, LoginActivity.class);

		// Request code 0 with FLAG_ONE_SHOT: the pending intent that opens LoginActivity can be
		// sent once only.
		PendingIntent intent = PendingIntent.getActivity(context, 0,
				notifyIntent, PendingIntent.FLAG_ONE_SHOT);

		
		
		
		// Records that a message arrived ("notify" = "1") and its text, so later reads of
		// notifyPrefs can find them; commit writes synchronously, which is acceptable on this
		// worker thread.
		Global.notifyPreferences = getSharedPreferences("notifyPrefs", MODE_PRIVATE);
		Global.notifyPrefsEditor = Global.notifyPreferences.edit();
		Global.notifyPrefsEditor.putString("notify", "1");
		Global.notifyPrefsEditor.putString("msg", msg);
		Global.notifyPrefsEditor.commit();

		// setLatestEventInfo is gone from newer Android; NotificationCompat sets the same fields.
		builder = new NotificationCompat.Builder(context);
		notifyDetails = builder.setSmallIcon(notifyDetails.icon)
				.setTicker(notifyDetails.tickerText).setWhen(notifyDetails.when)
				.setContentTitle(contentTitle).setContentText(msg)
				.setContentIntent(intent).build();
		// Plain assignment replaces every flag the builder set with FLAG_AUTO_CANCEL alone, so a
		// tap removes the notification.
		notifyDetails.flags = Notification.FLAG_AUTO_CANCEL;

		// Every post uses id 0, so each new message replaces the previous notification instead of
		// stacking.
		mNotificationManager.notify(0, notifyDetails);

	}

	/**
	 * Returns true as soon as a running process's name equals this package name, logging both
	 * names for each process checked.
	 */
	public boolean appIsRunning() {
		ActivityManager activityManager = (ActivityManager) (this.getSystemService(ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager
				.getRunningAppProcesses();
		for (int i = 0; i < procInfos.size(); i++) {
			Log.d("package", procInfos.get(i).processName);
			Log.d("package", getPackageName());
			if (procInfos.get(i).processName.equals(getPackageName())) {
				Log.e("Result", "App is running - Doesn't need to reload");
				return true;
			}
		}

		return false;
	}

	/**
	 * True only when the top activity of the most recent task belongs to another package; false
	 * with no tasks or with this app on top.
	 */
	private boolean isApplicationBroughtToBackground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Asks for as many tasks as there are running processes and logs the top activity class of
	 * each task returned.
	 */
	private void activityname() {

		ActivityManager am = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		List<ActivityManager.RunningTaskInfo> tasks = am
				.getRunningTasks(procInfos.size());

		for (int i = 0; i < tasks.size(); i++) {
			Log.d("Activity name",
					tasks.get(i).topActivity.getClassName());
		}
	}

}
