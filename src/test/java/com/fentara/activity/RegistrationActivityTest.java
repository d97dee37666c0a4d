/*
 * Tests the registration screen against the local ScrapWebService. A completed form registers the
 * user, stores the chosen type and password, and opens login after Ok. A second sign-up with the
 * same email is refused. Without a network the screen shows a message and loads nothing. The
 * validators are also called directly on a Form built over the screen's own views. start idles so
 * that the screen's background loads have finished.
 */
package com.fentara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.fentara.forms.Form;
import com.fentara.libs.forms.validators.CompareValidator;
import com.fentara.libs.forms.validators.DateValidator;
import com.fentara.libs.forms.validators.EmailValidator;
import com.fentara.libs.forms.validators.LengthValidator;
import com.fentara.libs.forms.validators.PhoneValidator;
import com.fentara.libs.forms.validators.RequiredValidator;
import com.fentara.libs.forms.validators.SpinnerValidator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegistrationActivityTest extends WebServiceTest {

	/**
	 * idle runs the queued onPostExecute that fills the customer-type spinner.
	 */
	RegistrationActivity start() {
		RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		idle();
		return activity;
	}

	void type(RegistrationActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void registersWithTheServiceThenOpensLogin() {
		RegistrationActivity activity = start();
		Spinner types = (Spinner) activity.findViewById(R.id.activity_registration_edittext_ctype);
		// Four entries: the "Customer Type" prompt at 0, followed by three types.
		assertEquals(4, types.getCount());
		assertEquals("Customer Type", types.getItemAtPosition(0));
		assertEquals("Sole Trader", types.getItemAtPosition(1));

		type(activity, R.id.activity_registration_edittext_name, "Ann Smith");
		type(activity, R.id.activity_registration_edittext_email, "ann@example.com");
		type(activity, R.id.activity_registration_edittext_password, "secret");
		type(activity, R.id.activity_registration_edittext_postcode, "AB1 2CD");
		type(activity, R.id.activity_registration_edittext_mobile, "5551234567");
		// Position 1 is "Sole Trader", the first real type.
		types.setSelection(1);
		activity.findViewById(R.id.activity_registration_bt_signup).performClick();
		idle();
		assertEquals("Thank you Ann Smith, you are registered.", dialogMessage());
		// The service stores the type's name, not its position, under the key "ScrabcutomerType".
		assertEquals("Sole Trader", webService.users.get("ann@example.com").get("ScrabcutomerType"));
		assertEquals("secret", webService.users.get("ann@example.com").get("ScrabPassword"));
		// The service holds the password, yet no recorded request line contains it, so it
		// travelled in the body.
		assertFalse(webService.requests.toString().contains("secret"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// The same details sent again must be refused, because the email is now taken.
		activity.findViewById(R.id.activity_registration_bt_signup).performClick();
		idle();
		assertEquals("This email is already registered.", dialogMessage());
	}

	@Test
	public void withoutNetworkSaysSoAndFetchesNothing() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetworkAvailability reports false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		RegistrationActivity activity = start();
		assertEquals("No internet connectivity. Please try again later", dialogMessage());
		// Nothing was fetched, so the spinner never received an adapter.
		assertNull(((Spinner) activity.findViewById(R.id.activity_registration_edittext_ctype)).getAdapter());
	}

	@Test
	public void validatorsJudgeTheFormsValues() {
		RegistrationActivity activity = start();
		// The validators read values through this form's getValue, so no submit view is needed.
		Form form = new Form(activity);
		form.addFormElement(R.id.activity_registration_edittext_name).setName("Name");
		// ctype is a Spinner, so getValue returns its selected position rather than text.
		form.addFormElement(R.id.activity_registration_edittext_ctype).setName("Type");
		String invalid = "\n Please enter a valid Name!";

		// "Missing" is not in the form, so getValue returns null and RequiredValidator treats it
		// as empty.
		assertEquals("\n Missing Can not be Empty!", new RequiredValidator().validate(form, "Missing"));
		assertEquals("\n Name Can not be Empty!", new RequiredValidator().validate(form, "Name"));
		// An empty value passes the email and phone checks, which leaves only RequiredValidator to
		// report it.
		assertEquals("", new EmailValidator().validate(form, "Name"));
		assertEquals("", new PhoneValidator().validate(form, "Name"));

		type(activity, R.id.activity_registration_edittext_name, "ann@example");
		assertEquals("", new RequiredValidator().validate(form, "Name"));
		assertEquals(invalid, new EmailValidator().validate(form, "Name"));
		// "ann@example" has 11 characters, one more than the upper bound of 10.
		assertEquals("\nName must be between 1 to 10 charecters!", new LengthValidator(1, 10).validate(form, "Name"));
		type(activity, R.id.activity_registration_edittext_name, "ann@example.com");
		assertEquals("", new EmailValidator().validate(form, "Name"));
		assertEquals("", new LengthValidator(1, 15).validate(form, "Name"));

		type(activity, R.id.activity_registration_edittext_name, "+15551234567");
		// A leading "+" fails the phone check, while the ten plain digits below pass.
		assertEquals(invalid, new PhoneValidator().validate(form, "Name"));
		type(activity, R.id.activity_registration_edittext_name, "5551234567");
		assertEquals("", new PhoneValidator().validate(form, "Name"));

		type(activity, R.id.activity_registration_edittext_name, "9.5");
		// 9.5 is below 10 and fails. The exact value 10 passes, so the limit itself is allowed.
		assertEquals("\nName can not be less than \u20ac10.0", new CompareValidator(10).validate(form, "Name"));
		type(activity, R.id.activity_registration_edittext_name, "10");
		assertEquals("", new CompareValidator(10).validate(form, "Name"));

		// An empty value passes. "date", which matches the constructor's "Date" apart from case,
		// is rejected.
		assertEquals("", new DateValidator("Date").validate(form, "Name"));
		type(activity, R.id.activity_registration_edittext_name, "date");
		assertEquals("\n Please select Name", new DateValidator("Date").validate(form, "Name"));

		// Position 0, the prompt, fails. The given message comes back as is, with no leading
		// newline.
		assertEquals("Pick one", new SpinnerValidator(0, "Pick one").validate(form, "Type"));
		Spinner types = (Spinner) activity.findViewById(R.id.activity_registration_edittext_ctype);
		types.setSelection(2);
		assertEquals("", new SpinnerValidator(0, "Pick one").validate(form, "Type"));
		// With no adapter the spinner has no valid selection, which also fails.
		types.setAdapter(null);
		assertEquals("Pick one", new SpinnerValidator(0, "Pick one").validate(form, "Type"));
	}
}
