/*
 * Shows a map with a single marker at the fixed YARD position and opens its info window, drawn by
 * ScrapInfoWindowAdapter, straight away. Tapping that window hands a maps directions URL for the
 * yard to whatever app views it. The bar's btLogin button opens this screen, so it is disabled
 * here.
 */
package com.fentara.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import com.fentara.adapter.ScrapInfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class ActivityMap extends BaseActivityforButtomBar {

	/** The yard's position (a placeholder). */
	static final LatLng YARD = new LatLng(53.3498, -6.2603);

	Button login;
	GoogleMap map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		login = (Button) findViewById(R.id.btLogin);
		login.setEnabled(false);

		map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.activity_map_fragment)).getMap();
		map.setInfoWindowAdapter(new ScrapInfoWindowAdapter(this,
				R.layout.custom_marker_infowindow));
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				// The marker passed in is ignored because there is only one. The yard's
				// coordinates go straight into the daddr query, giving "daddr=53.3498,-6.2603".
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?daddr="
								+ YARD.latitude + "," + YARD.longitude)));
			}
		});
		// showInfoWindow makes the directions window visible without a tap on the marker.
		map.addMarker(new MarkerOptions().position(YARD)).showInfoWindow();
	}
}
