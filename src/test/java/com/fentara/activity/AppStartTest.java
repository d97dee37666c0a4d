/*
 * Checks that the app runs as Scrap with ACRA sending crash reports to the configured URL. It also
 * checks that the launcher intent opens LoginActivity and that the activity it starts belongs to
 * that same application.
 */
package com.fentara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.acra.ACRA;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends WebServiceTest {

	@Test
	public void launcherStartsInsideScrapWithAcra() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(Scrap.class, app.getClass());
		assertEquals("http://crash-reports.example/accra/submit.php", ACRA.getConfig().formUri());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		// The class is taken from the launcher intent itself, so the check follows whatever the
		// manifest declares.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertSame(app, activity.getApplication());
	}
}
