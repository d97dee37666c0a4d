/*
 * Shows a sign-up screen that first checks connectivity, then fills a customer-type spinner from
 * the server and validates the form before sending a registration request. onCreate binds the
 * views, starts FetchSpinnerItemTask and sets up a Form whose submit handler builds a
 * RegistrationTask from the field values and the spinner selection. Both tasks share the
 * activity's pd and myMsg fields, creating the dialog in onPreExecute and dismissing it in
 * onPostExecute. Each task returns the raw response text, or the literal "error" on failure, and
 * parses it as JSON on the UI thread. After a successful registration reply the server's message
 * is shown, and pressing Ok opens LoginActivity.
 */
package com.fentara.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentara.activity.network.NetworkAvailability;
import com.fentara.forms.Form;
import com.fentara.forms.SubmitHandler;
import com.fentara.libs.forms.validators.EmailValidator;
import com.fentara.libs.forms.validators.RequiredValidator;
import com.fentara.libs.forms.validators.SpinnerValidator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity {

	EditText name, email, password, postcode, mobile;
	Spinner customer_type;
	Button sign_up;
	TextView buttom_text, upper_text;
	/**
	 * Backing list for the spinner adapter. Position 0 holds the "Customer Type" placeholder,
	 * which is the same index passed to SpinnerValidator.
	 */
	ArrayList<String> cus_type = new ArrayList<String>();
	/**
	 * Shared by both tasks. Each onPreExecute replaces it with a new dialog, and the matching
	 * onPostExecute dismisses whichever dialog is current.
	 */
	private ProgressDialog pd;
	private TextView myMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		NetworkAvailability netavail = new NetworkAvailability(this);

		// Without a network only the alert is shown, so the view fields stay null and no form or
		// submit handler is attached.
		if (netavail.isNetworkAvailable()) {
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			// Must run before the spinner task's onPostExecute sets the adapter and before the
			// submit handler reads customer_type, since both use the fields it assigns.
			initialization();
			new FetchSpinnerItemTask().execute();

			Form form = new Form(this);
			form.addFormElement(R.id.activity_registration_edittext_name)
					.setName("Name")
					.addValidator(new RequiredValidator());
			form.addFormElement(R.id.activity_registration_edittext_email)
					.setName("Email")
					.addValidator(new RequiredValidator())
					.addValidator(new EmailValidator());
			form.addFormElement(R.id.activity_registration_edittext_password)
					.setName("Password")
					.addValidator(new RequiredValidator());
			form.addFormElement(R.id.activity_registration_edittext_postcode)
					.setName("Postcode")
					.addValidator(new RequiredValidator());
			form.addFormElement(R.id.activity_registration_edittext_mobile)
					.setName("Mobile")
					.addValidator(new RequiredValidator());
			// This element is bound to the spinner's id, not to a text field, so it is checked
			// with SpinnerValidator rather than RequiredValidator.
			form.addFormElement(R.id.activity_registration_edittext_ctype)
					.setName("Customer Type")
					.addValidator(new SpinnerValidator(0, "Customer Type"));
			form.addSubmit(R.id.activity_registration_bt_signup, this)
					.setName("sign_up")
					.addSubmitHandler(new SubmitHandler() {

						@Override
						public void submit(Form form) {

							Log.d("Sign Up Btn ", "login");
							
							// RegistrationTask URL-encodes it
							String customerType = customer_type
									.getSelectedItem().toString();

							// The constructor URL-encodes with "UTF-8" and can throw
							// UnsupportedEncodingException. In that case the task is never
							// executed and only the stack trace is printed.
							try {
								new RegistrationTask(
										((String) form.getValue("Email")),
										((String) form.getValue("Password")),
										((String) form.getValue("Name")),
										((String) form.getValue("Mobile")),
										((String) form.getValue("Postcode")),
										customerType).execute();
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}

					});
		} else {
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage("No internet connectivity. Please try again later")
					.setIcon(R.drawable.ic_launcher).setCancelable(false)
					.setPositiveButton("Ok", null);
			AlertDialog alert = alt_bld.create();
			alert.show();
		}
	}

	private void initialization() {
		name = (EditText) findViewById(R.id.activity_registration_edittext_name);
		email = (EditText) findViewById(R.id.activity_registration_edittext_email);
		password = (EditText) findViewById(R.id.activity_registration_edittext_password);
		postcode = (EditText) findViewById(R.id.activity_registration_edittext_postcode);
		mobile = (EditText) findViewById(R.id.activity_registration_edittext_mobile);
		customer_type = (Spinner) findViewById(R.id.activity_registration_edittext_ctype);
		sign_up = (Button) findViewById(R.id.activity_registration_bt_signup);
		buttom_text = (TextView) findViewById(R.id.activity_registration_tv_buttomtext);
		upper_text = (TextView) findViewById(R.id.activity_registration_tv_uppertext);
	}

	class FetchSpinnerItemTask extends AsyncTask<Void, Void, String> {

		/**
		 * Built once for each task instance from Global.baseURL.
		 */
		String url = Global.baseURL + "segment_list.php";

		public FetchSpinnerItemTask() {

		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(RegistrationActivity.this);
			pd.setCancelable(false);
			pd.show();
			// The dialog's built-in message view is looked up after show() and styled directly:
			// its text is centred, 16sp and black.
			myMsg = (TextView) pd.findViewById(android.R.id.message);
			myMsg.setText("Please Wait ...");
			myMsg.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			myMsg.setTextSize(16f);
			myMsg.setTextColor(Color.BLACK);
		}

		@Override
		protected String doInBackground(Void... notused) {
			StringBuilder builder = new StringBuilder();
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);

			try {
				// Sent as a POST with no body. Any status other than 200 is reduced to the "error"
				// marker below.
				HttpResponse response = client.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					String line;
					// readLine strips line breaks, so a multi-line reply is joined into one
					// string; that is harmless for JSON.
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					Log.v("Getter", "Your data: " + builder.toString()); // response
																			// data
				} else {
					Log.e("Getter", "Failed to download file");
					// Non-200 replies, protocol errors and I/O errors all produce the same "error"
					// string. onPostExecute cannot tell them apart, and a server body of exactly
					// "error" looks the same too.
					return "error";
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "error";
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}
			return builder.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();

			Log.d("Result----", result);

			// The comparison ignores case, so "ERROR" from the server also takes this branch.
			if (result.equalsIgnoreCase("error")) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						RegistrationActivity.this);
				alt_bld.setMessage("Enter correct email Id or password..")
						.setIcon(R.drawable.ic_launcher).setCancelable(false)
						.setPositiveButton("Ok", null);
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				JSONObject jobj;
				try {
					// Expects an object whose "SegmentName" value is an array. getString returns
					// that array's JSON text, which is parsed again here. For example,
					// {"SegmentName":["Retail","Trade"]} gives cus_type = ["Customer
					// Type","Retail","Trade"].
					jobj = new JSONObject(result);
					String SegmentName = jobj.getString("SegmentName");
					JSONArray jarray = new JSONArray(SegmentName);

					// An empty array leaves the spinner without an adapter, so there is nothing to
					// select.
					if (jarray.length() > 0) {
						cus_type.add("Customer Type");
						for (int i = 0; i < jarray.length(); i++) {
							cus_type.add(jarray.getString(i));
						}
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
								RegistrationActivity.this,
								android.R.layout.simple_spinner_item, cus_type);
						dataAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						customer_type.setAdapter(dataAdapter);					
					}
					Log.d("Registration activity",""+cus_type.size());
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply goes back through this method with "error". That calls
					// dismiss() a second time on a dialog that is already closed, then shows the
					// alert.
					onPostExecute("error");
				}
			}
		}
	}

	class RegistrationTask extends AsyncTask<Void, Void, String> {
		/**
		 * The password is kept out of the URL and sent only in the POST body.
		 */
		String url, password;

		public RegistrationTask(String emailid, String password,
				String username, String phone, String postcode, String customertype) throws UnsupportedEncodingException {		
				// Every other field goes in the query string, each encoded as UTF-8 form data, so
				// a name such as "Ann Lee" is sent as "Ann+Lee".
				url = Global.baseURL+"scrab_user.php?ScrabUsername="+URLEncoder.encode(username, "UTF-8")+"&ScrabEmail="
						+ URLEncoder.encode(emailid, "UTF-8") + "&ScrabPhone=" +URLEncoder.encode(phone, "UTF-8") + "&ScrabPostCode=" + URLEncoder.encode(postcode, "UTF-8")+ "&ScrabcutomerType=" +URLEncoder.encode(customertype, "UTF-8");	
				this.password = password;
		}

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(RegistrationActivity.this);
			pd.setCancelable(false);
			pd.show();
			myMsg = (TextView) pd.findViewById(android.R.id.message);
			myMsg.setText("Please Wait ...");
			myMsg.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
			myMsg.setTextSize(16f);
			myMsg.setTextColor(Color.BLACK);
		}

		@Override
		protected String doInBackground(Void... notused) {
			StringBuilder builder = new StringBuilder();
			HttpClient client = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			
			JSONObject final_json_object = new JSONObject();

			Log.d("Final Json for da service-- ", final_json_object.toString());
			
			HttpResponse response;
			try {
				// The body is form-encoded with the single pair ScrabPassword=<password>, encoded
				// in UTF-8.
				httppost.setEntity(new UrlEncodedFormEntity(Arrays.asList(
						new BasicNameValuePair("ScrabPassword", password)), "UTF-8"));
				response = client.execute(httppost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// The response is handled the same way as in the spinner task: only status 200
				// returns the body text.
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					String line;
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					Log.v("Getter", "Your data: " + builder.toString()); // response
																			// data
				} else {
					Log.e("Getter", "Failed to download file");
					return "error";
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return "error";
			} catch (IOException e) {
				e.printStackTrace();
				return "error";
			}
			return builder.toString();
		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();

			Log.d("Result----", "result =" + result);

			if (result.equalsIgnoreCase("error")) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						RegistrationActivity.this);
				alt_bld.setMessage("Error.")
						.setIcon(R.drawable.ic_launcher).setCancelable(false)
						.setPositiveButton("Ok", null);
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				JSONObject jobj;
				try {
					// Expects {"Response":[...]} and shows only the first element. For example,
					// {"Response":["Registered"]} displays "Registered". An empty array throws
					// JSONException and ends in the error alert.
					jobj = new JSONObject(result);
					JSONArray jarray = new JSONArray(jobj.getString("Response"));
					String res = jarray.getString(0);
					AlertDialog.Builder alt_bld = new AlertDialog.Builder(
							RegistrationActivity.this);
					alt_bld.setMessage(res).setIcon(R.drawable.ic_launcher)
							.setCancelable(false)
							.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

									Intent intent = new Intent(
											getApplicationContext(),
											LoginActivity.class);
									// If a LoginActivity is already in the back stack, the
									// activities above it, this one included, are finished and
									// that instance is brought to the front.
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
								}
							});
					AlertDialog alert = alt_bld.create();
					alert.show();
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that parses as text but not as the expected JSON is reported through
					// the same generic "Error." alert.
					onPostExecute("error");
				}
			}
		}
	}
}
