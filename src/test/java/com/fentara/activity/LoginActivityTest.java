/*
 * Walks a single login screen through empty fields, a malformed email, a wrong password, the right
 * password and a stopped service. At each step it checks the dialog text, the user's state and the
 * next activity. It also checks that the password never appears in the recorded requests.
 */
package com.fentara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.fentara.manager.AppManager;
import com.fentara.model.User;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends WebServiceTest {

	@Test
	public void signsInRegisteredUserOnly() {
		// Gives the web service a known user and password directly, without registering through
		// the app.
		webService.users.put("ann@example.com", Collections.singletonMap("ScrabPassword", "secret"));
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText email = (EditText) activity.findViewById(R.id.activity_login_edittext_email);
		EditText password = (EditText) activity.findViewById(R.id.activity_login_edittext_password);
		User user = AppManager.getSingleton().user;

		activity.findViewById(R.id.activity_login_bt_login).performClick();
		// Email is added to the form first, so its message leads. The validators' leading "\n " is
		// trimmed away.
		assertEquals("Email Can not be Empty!\nPassword Can not be Empty!", dialogMessage());
		email.setText("ann");
		activity.findViewById(R.id.activity_login_bt_login).performClick();
		// "ann" passes RequiredValidator but fails the email pattern.
		assertEquals("Please enter a valid Email!\nPassword Can not be Empty!", dialogMessage());

		email.setText("ann@example.com");
		password.setText("wrong");
		activity.findViewById(R.id.activity_login_bt_login).performClick();
		idle();
		// The service's refusal text is shown exactly as it arrives.
		assertEquals("Wrong email or password.", dialogMessage());
		assertFalse(user.isLoggedIn());
		assertNull(shadowOf(activity).getNextStartedActivity());

		password.setText("secret");
		activity.findViewById(R.id.activity_login_bt_login).performClick();
		idle();
		assertTrue(user.isLoggedIn());
		assertEquals("ann@example.com", user.getEmailId());
		assertEquals(LivePricesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The password went in the POST body, and only the email went in the URL.
		assertFalse(webService.requests.toString().contains("secret"));

		// Signs the user out again so that only a fresh login could set the flag back to true.
		user.setLoggedIn(false);
		// With the service stopped, post fails to connect and returns "error".
		webService.stop();
		activity.findViewById(R.id.activity_login_bt_login).performClick();
		idle();
		assertEquals("Enter correct email Id or password..", dialogMessage());
		assertFalse(user.isLoggedIn());
	}
}
