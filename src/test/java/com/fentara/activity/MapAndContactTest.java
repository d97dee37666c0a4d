/*
 * Runs without the local web service. The contact page's WebView loads the site with JavaScript
 * enabled, and no dialog is still showing after its page events. The map screen shows the yard's
 * info window text, and a click opens a directions intent.
 */
package com.fentara.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapAndContactTest {

	@Test
	public void contactPageLoadsWithJavaScript() {
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
		WebView page = (WebView) activity.findViewById(R.id.activity_contact_webview);
		assertEquals("http://contact-site.example", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());

		// The page starts loading twice and then finishes. Any dialog shown during loading must be
		// closed once loading ends.
		WebViewClient client = shadowOf(page).getWebViewClient();
		client.onPageStarted(page, "http://contact-site.example", null);
		client.onPageStarted(page, "http://contact-site.example/contact", null);
		client.onPageFinished(page, "http://contact-site.example/contact");
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void mapShowsTheYardAndItsWindowOpensDirections() {
		ActivityMap activity = Robolectric.buildActivity(ActivityMap.class).setup().get();
		// The info window text is visible at once because ActivityMap calls showInfoWindow.
		assertEquals("Riverside Salvage", ((TextView) activity.findViewById(R.id.StoreName)).getText());
		assertEquals("click for directions", ((TextView) activity.findViewById(R.id.StoreAddress)).getText());

		((SupportMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.activity_map_fragment)).getView().performClick();
		// Clicking the map fragment's view stands for a tap on the info window.
		Intent directions = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		// The expected URL is built from YARD exactly as ActivityMap builds it.
		assertEquals("http://maps.google.com/maps?daddr=" + ActivityMap.YARD.latitude + ","
				+ ActivityMap.YARD.longitude, directions.getDataString());
	}
}
