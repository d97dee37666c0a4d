// Stand-in for Google Maps' Marker: a marker on a GoogleMap that can show its info window.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
	private final GoogleMap map;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}
}
