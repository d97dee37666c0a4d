package com.fentara.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fentara.manager.AppManager;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.ScrapWebService;

/** Starts the web service stand-in on loopback, points the app at it and signs the user out. */
@RunWith(RobolectricTestRunner.class)
public abstract class WebServiceTest {

	protected ScrapWebService webService;

	@Before
	public void startWebService() throws IOException {
		webService = new ScrapWebService(0);
		Global.baseURL = "http://127.0.0.1:" + webService.port() + "/app-login/web_service/";
		Config.APP_SERVER_URL = "http://127.0.0.1:" + webService.port() + "/gcm/gcm.php?shareRegId=1";
		AppManager.getSingleton().user.setLoggedIn(false);
		AppManager.getSingleton().metalarraylist.clear();
		// AsyncTasks do their background work at once, onPostExecute waits for idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopWebService() {
		webService.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
