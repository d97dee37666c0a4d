/*
 * Follows a pushed message from the GCM broadcast, through GcmBroadcastReceiver, to
 * GCMNotificationIntentService. The notification carries the message, is titled "Riverside
 * Salvage" and opens LoginActivity. The message then shows in a dialog on the first login screen
 * only. A second case checks that two login screens register with GCM, and with the app server,
 * only once.
 */
package com.fentara.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fentara.activity.LoginActivity;
import com.fentara.activity.WebServiceTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class PushTest extends WebServiceTest {

	@Test
	public void pushedMessageIsNotifiedAndShownOnceAtLogin() {
		Application app = RuntimeEnvironment.getApplication();
		// The GCM receive action plus the app's category is what routes this broadcast to
		// GcmBroadcastReceiver.
		app.sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory("com.fentara.activity").putExtra("message", "Copper up 5%"), null);
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMNotificationIntentService.class.getName(), started.getComponent().getClassName());

		// onHandleIntent is called directly on the intent the receiver started, so the
		// notification is posted synchronously.
		Robolectric.buildService(GCMNotificationIntentService.class, started).create().get()
				.onHandleIntent(started);
		// The notification is expected under id 0.
		Notification notification = shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("Riverside Salvage", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals("Copper up 5%", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// The service left the message flagged as unseen, so this first login screen shows it.
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertEquals("Copper up 5%", dialogMessage());
		ShadowAlertDialog.reset();
		// The flag was reset when the message was shown, so this screen opens no dialog at all.
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loginScreenRegistersWithGcmOnce() {
		// Tasks run inline, so the first screen stores the accepted id before the second checks
		// gcmPrefs and skips registering.
		Robolectric.buildActivity(LoginActivity.class).setup();
		Robolectric.buildActivity(LoginActivity.class).setup();
		assertEquals(1, webService.regIds.size());
		assertEquals(webService.regIds.get(0), RuntimeEnvironment.getApplication()
				.getSharedPreferences("gcmPrefs", 0).getString("regId", null));
	}
}
