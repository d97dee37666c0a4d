/*
 * Live prices screen that downloads the current metal names and costs for the logged-in user's
 * email and lists them through LivePricesAdapter. onCreate starts a FetchMetalListTask only when
 * the AppManager user is logged in; otherwise it shows a login dialog leading to registration. The
 * task shows a progress dialog on the UI thread and POSTs to the web service off it. Back on the
 * UI thread, it replaces the singleton metal list and binds it to the ListView. That shared list
 * is also what the calculator screen reads.
 */
package com.fentara.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fentara.adapter.LivePricesAdapter;
import com.fentara.manager.AppManager;
import com.fentara.model.Metal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePricesActivity extends BaseActivityforButtomBar {
	ListView metal_list;
	Button liveprice;
	LivePricesAdapter adapter;
	/** Progress dialog shown while the metal list is loading. */
	private ProgressDialog pd;
	/** Message view inside the progress dialog. */
	private TextView myMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liveprices);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		liveprice = (Button) findViewById(R.id.btLivePrice);
		liveprice.setEnabled(false);
		metal_list = (ListView) findViewById(R.id.activity_liveprices_listview);
		
		if(AppManager.getSingleton().user.isLoggedIn()){
			new FetchMetalListTask(AppManager.getSingleton().user.getEmailId()).execute();
		}
		else{
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage("Please login to continue.")
					.setIcon(R.drawable.ic_launcher).setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which) {
							
							Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});
			
			AlertDialog alert = alt_bld.create();
			alert.show();
		}
	
		
	}

	class FetchMetalListTask extends AsyncTask<Void, Void, String> {
		String url;
		private String email;
		public FetchMetalListTask(String email) {
			// The email is URI-encoded so characters such as spaces or '@' do not break the query
			// string, and the query is appended to Global.baseURL.
			this.url = Global.baseURL + "scrab_metal_list.php?ScrabEmail="+Uri.encode(email);
		
			
		}
		

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(LivePricesActivity.this);
			pd.setCancelable(false);
			pd.show();
			// The message view is looked up after show(), once the dialog's content exists, and
			// styled in place.
			myMsg = (TextView) pd.findViewById(android.R.id.message);
			myMsg.setText("Please Wait ...");
			myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
			myMsg.setTextSize(16);
			myMsg.setTextColor(Color.BLACK);

		}

		@Override
		protected String doInBackground(Void... notused) {
			StringBuilder builder = new StringBuilder();
			HttpClient client = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(this.url);
			Log.d("URL---", this.url);
			try {
				HttpResponse response = client.execute(httpPost);
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				// Only status 200 is read, and the body lines are joined without separators. Any
				// other status or an I/O failure returns the sentinel string "error".
				if (statusCode == 200) {
					HttpEntity entity = response.getEntity();
					InputStream content = entity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(content));
					String line;
					while ((line = reader.readLine()) != null) {
						builder.append(line);
					}
					Log.v("Getter", "Your data: " + builder.toString());
					return builder.toString();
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

		}

		@Override
		protected void onPostExecute(String result) {
			pd.dismiss();
			Log.d("Result-----", result);

			// The sentinel is compared ignoring case, so a server body that is exactly "error" is
			// also treated as a failure.
			if (result.equalsIgnoreCase("error")) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						LivePricesActivity.this);
				alt_bld.setMessage("Error.").setIcon(R.drawable.ic_launcher)
						.setCancelable(false)
						.setPositiveButton("Ok", null);

				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				// The shared list is cleared before parsing, so if parsing fails partway the
				// calculator sees an empty or partial list.
				AppManager.getSingleton().metalarraylist.clear();
				
				try {
					// The response is an object whose MetalName and MetalCost values are
					// themselves JSON array strings, parsed a second time. Entry i of each array
					// forms one Metal.
					JSONObject jobj = new JSONObject(result);
					String metalname = jobj.getString("MetalName");
					String metalcost = jobj.getString("MetalCost");

					JSONArray jarray = new JSONArray(metalname);
					JSONArray jarray2 = new JSONArray(metalcost);

					// An empty name array leaves the list empty and sets no adapter, so nothing is
					// listed.
					if (jarray.length() > 0) {
						for (int i = 0; i < jarray.length(); i++) {
							
							Metal metal =new Metal();
							metal.setMetalName(jarray.getString(i));
							// A cost array shorter than the name array makes getString throw,
							// which lands in the JSONException handler.
							metal.setMetalCost(jarray2.getString(i));
							AppManager.getSingleton().metalarraylist.add(metal);
						}
						
						adapter = new LivePricesAdapter(
								LivePricesActivity.this,
								AppManager.getSingleton().metalarraylist);

						metal_list.setAdapter(adapter);

						
					}
				} catch (JSONException e) {
					// Re-entering with the sentinel reuses the error-dialog branch instead of
					// duplicating it.
					onPostExecute("error");
				}

			}

		}

	}

	

}
