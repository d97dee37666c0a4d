/*
 * Contact screen that shows a fixed web page in a WebView with JavaScript on, and disables its own
 * bottom-bar button. A custom WebViewClient keeps link navigation inside the view. It also shows a
 * non-cancelable progress dialog, held in the shared pd field, from each page start until the page
 * finishes.
 */
package com.fentara.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class ContactActivity extends BaseActivityforButtomBar {

	Button contact;
	WebView contact_details;
	TextView myMsg;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		contact_details = (WebView) findViewById(R.id.activity_contact_webview);
		contact = (Button) findViewById(R.id.btContact);
		contact.setEnabled(false);
		
		startWebPage("http://contact-site.example");
	}

	private void startWebPage(String url) {
		contact_details.setWebViewClient(new WebViewClient() {

			// Loads the link in this same WebView and returns true, so the system browser is not
			// opened.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pd.dismiss();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				view.clearView();
				// Dismisses any dialog left from an earlier start, such as a redirect, before
				// replacing pd, so none stays on screen.
				if (pd != null) {
					pd.dismiss();
				}
				pd = new ProgressDialog(ContactActivity.this);
				pd.setCancelable(false);
				pd.show();
				myMsg = (TextView) pd.findViewById(android.R.id.message);
				myMsg.setText("Please wait..");
				myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
				myMsg.setTextSize(16);
				myMsg.setTextColor(Color.BLACK);
			}

		});

		contact_details.getSettings().setJavaScriptEnabled(true);
		contact_details.loadUrl(url);
	}

	

}
