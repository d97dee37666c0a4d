/*
 * Login screen: a Form checks that the email is present and well formed and that the password is
 * present, then LoginTask sends both through post. On a "success" verdict it records the user in
 * AppManager and opens LivePricesActivity. On creation it also starts RegisterGcmTask when no GCM
 * id is stored yet. It shows, once only, a pushed message that notifyPrefs marks as unseen. post
 * is shared by both tasks and by tests, and it folds any non-200 reply or I/O failure into the
 * string "error".
 */
package com.fentara.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import com.fentara.forms.Form;
import com.fentara.forms.SubmitHandler;
import com.fentara.libs.forms.validators.EmailValidator;
import com.fentara.libs.forms.validators.RequiredValidator;
import com.fentara.manager.AppManager;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivityforButtomBar {

	Button register;
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Keeps the soft keyboard closed when the screen opens, even though it starts on text
		// fields.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		register = (Button) findViewById(R.id.btRegister);
		// btRegister is the bar button that leads back to this screen, so it is turned off here.
		register.setEnabled(false);

		Form form = new Form(this);
		// Elements are validated in the order they are added, so the Email messages always come
		// before the Password messages in the error dialog.
		form.addFormElement(R.id.activity_login_edittext_email)
				.setName("Email")
				.addValidator(new RequiredValidator())
				.addValidator(new EmailValidator());
		form.addFormElement(R.id.activity_login_edittext_password)
				.setName("Password")
				.addValidator(new RequiredValidator());
		form.addSubmit(R.id.activity_login_bt_login, this)
				.setName("login")
				.addSubmitHandler(new SubmitHandler() {

					@Override
					public void submit(Form form) {
						try {
							// The constructor URL-encodes the email and can throw here. If it
							// does, the trace is printed and the click does nothing.
							new LoginTask((String) form.getValue("Email"),
									(String) form.getValue("Password")).execute();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
				});

		// A regId is stored only after the app server accepts it, so an empty value means no
		// registration has succeeded yet. A failed attempt is retried the next time this screen is
		// created.
		if (getSharedPreferences("gcmPrefs", MODE_PRIVATE).getString("regId", "").length() == 0) {
			new RegisterGcmTask().execute();
		}

		Global.notifyPreferences = getSharedPreferences("notifyPrefs", MODE_PRIVATE);
		// A "notify" value of "1" marks a pushed message not yet shown. It is reset to "0" and
		// committed before the dialog opens, so a second login screen shows nothing.
		if ("1".equals(Global.notifyPreferences.getString("notify", ""))) {
			Global.notifyPrefsEditor = Global.notifyPreferences.edit();
			Global.notifyPrefsEditor.putString("notify", "0");
			Global.notifyPrefsEditor.commit();
			showMessage(Global.notifyPreferences.getString("msg", ""));
		}
	}

	/**
	 * Modal dialog that back cannot dismiss. Its only button, Ok, has no listener and just closes
	 * it.
	 */
	private void showMessage(String message) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(message).setIcon(R.drawable.ic_launcher)
				.setCancelable(false).setPositiveButton("Ok", null);
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/** Posts form to url; gives the answer, or "error" when there is none. */
	static String post(String url, NameValuePair... form) {
		// Lines are joined with no separator, so newlines in the reply are lost. This does no harm
		// to a one-object JSON answer.
		StringBuilder builder = new StringBuilder();
		try {
			HttpPost request = new HttpPost(url);
			// The pairs become a UTF-8 form body. With no pairs, as in RegisterGcmTask, the body
			// is empty and every value travels in the URL.
			request.setEntity(new UrlEncodedFormEntity(Arrays.asList(form), "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(request);
			// Any status other than 200, such as 404 or 500, returns "error" without reading the
			// body.
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.e("Getter", "Failed to download file");
				return "error";
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A refused connection, such as one to a stopped server, also ends here as "error".
			return "error";
		}
		return builder.toString();
	}

	/**
	 * Runs one login request. onPreExecute and onPostExecute run on the main thread, and the
	 * request itself runs in doInBackground.
	 */
	class LoginTask extends AsyncTask<Void, Void, String> {
		String url, email, password;

		public LoginTask(String email, String password) throws UnsupportedEncodingException {
			this.email = email;
			this.password = password;
			url = Global.baseURL + "scrab_login.php?ScrabEmail="
					+ URLEncoder.encode(email, "UTF-8");
		}

		@Override
		protected void onPreExecute() {
			// pd is held by the activity so that onPostExecute can dismiss it whatever the
			// outcome.
			pd = ProgressDialog.show(LoginActivity.this, null, "Please Wait ...");
		}

		@Override
		protected String doInBackground(Void... notused) {
			return post(url, new BasicNameValuePair("ScrabPassword", password));
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			// The check ignores case, so any reply that spells "error" counts as a failure.
			if (result.equalsIgnoreCase("error")) {
				showMessage("Enter correct email Id or password..");
				return;
			}
			try {
				// The "Response" value is read as text and parsed again, which works whether it is
				// an array or a string holding one. Its first element is the verdict, e.g.
				// ["success"].
				String res = new JSONArray(new JSONObject(result).getString("Response")).getString(0);
				if (res.equals("success")) {
					AppManager.getSingleton().user.setEmailId(email);
					AppManager.getSingleton().user.setLoggedIn(true);
					Intent intent = new Intent(getApplicationContext(), LivePricesActivity.class);
					// CLEAR_TOP drops any screens above an existing LivePricesActivity instead of
					// stacking a new copy on them.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					// Any other verdict, such as "Wrong email or password.", is shown to the user
					// word for word.
					showMessage(res);
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON dismisses the progress dialog and leaves the user
				// signed out, with no message.
				e.printStackTrace();
			}
		}
	}

	/** Registers with GCM and posts the id to the app server; keeps it once the server has it. */
	class RegisterGcmTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... notused) {
			try {
				// register blocks until the id arrives, which is why it runs in doInBackground.
				String regId = GoogleCloudMessaging.getInstance(LoginActivity.this)
						.register(Config.GOOGLE_PROJECT_ID);
				// APP_SERVER_URL already carries a query string, so the id is added after "&", as
				// in "gcm.php?shareRegId=1&regId=…".
				if (!post(Config.APP_SERVER_URL + "&regId="
						+ URLEncoder.encode(regId, "UTF-8")).equals("error")) {
					getSharedPreferences("gcmPrefs", MODE_PRIVATE).edit()
							.putString("regId", regId).commit();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
