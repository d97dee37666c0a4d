/*
 * Drives the price screens against the local ScrapWebService. A signed-in user sees five prices
 * and gets a calculator estimate. Signed-out screens ask for login and lead to registration. A
 * refused price request shows "Error.". Each bottom-bar button opens its screen. signIn sets the
 * AppManager user directly, skipping LoginActivity.
 */
package com.fentara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentara.manager.AppManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LivePricesActivityTest extends WebServiceTest {

	void signIn(String email) {
		AppManager.getSingleton().user.setEmailId(email);
		AppManager.getSingleton().user.setLoggedIn(true);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void signedInUserSeesPricesAndEstimatesALoad() {
		// Sends ann's details to the web service before the price screen loads. The
		// refused-request case gets no such call and sees an error instead.
		LoginActivity.post(Global.baseURL + "scrab_user.php?ScrabEmail=ann%40example.com&ScrabPassword=secret");
		signIn("ann@example.com");
		LivePricesActivity prices = Robolectric.buildActivity(LivePricesActivity.class).setup().get();
		// idle runs the queued onPostExecute of the price fetch, which fills the list.
		idle();
		ListView list = (ListView) prices.findViewById(R.id.activity_liveprices_listview);
		assertEquals(5, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Brass", text(row, R.id.liveprices_row_name));
		assertEquals("3100", text(row, R.id.liveprices_row_cost));

		CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
		Spinner metals = (Spinner) calculator.findViewById(R.id.activity_calculator_spinner);
		// Six entries: the prompt at 0 followed by the five metals, so the metal at list row i
		// sits at spinner position i + 1.
		assertEquals(6, metals.getCount());
		assertEquals("Select a Metal", metals.getItemAtPosition(0));
		// Position 2 is list row 1, Brass, priced at 3100.
		metals.setSelection(2);
		idle();
		assertEquals("Brass", text(calculator.getWindow().getDecorView(), R.id.activity_calcutor_selected_metal_result));
		((EditText) calculator.findViewById(R.id.activity_calcutor_estimate_weight_result)).setText("250");
		calculator.findViewById(R.id.activity_calcutor_estimate_weight_calculate).performClick();
		// 775.0 equals 250 × 3100 / 1000.
		assertEquals("775.0", text(calculator.getWindow().getDecorView(), R.id.activity_calcutor_estimate_price_result));
		((EditText) calculator.findViewById(R.id.activity_calcutor_estimate_weight_result)).setText(".");
		calculator.findViewById(R.id.activity_calcutor_estimate_weight_calculate).performClick();
		assertEquals("", text(calculator.getWindow().getDecorView(), R.id.activity_calcutor_estimate_price_result));
	}

	@Test
	public void signedOutScreensAskForLogin() {
		// Both screens must react the same way when nobody is signed in.
		for (Class<? extends Activity> screen : new Class[] { LivePricesActivity.class, CalculatorActivity.class }) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			assertEquals("Please login to continue.", dialogMessage());
			// Pressing Ok on the login prompt is what starts RegistrationActivity.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			assertEquals(RegistrationActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void refusedPriceRequestShowsError() {
		signIn("stranger@example.com");
		Robolectric.buildActivity(LivePricesActivity.class).setup();
		idle();
		assertEquals("Error.", dialogMessage());
	}

	@Test
	public void bottomBarOpensEachScreenAndLoginSignsOut() {
		signIn("ann@example.com");
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
		// Buttons and screens are paired by index. The last pair, btRegister, opens LoginActivity.
		int[] buttons = { R.id.btLogin, R.id.btContact, R.id.btLivePrice, R.id.btCalculator, R.id.btRegister };
		Class<?>[] screens = { ActivityMap.class, ContactActivity.class, LivePricesActivity.class,
				CalculatorActivity.class, LoginActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// Pressing btRegister signs the user out.
		assertFalse(AppManager.getSingleton().user.isLoggedIn());
		// btContact stays disabled on the contact screen after all the clicks.
		assertFalse(activity.findViewById(R.id.btContact).isEnabled());
	}
}
