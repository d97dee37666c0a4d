// Stand-in for Google Maps' GoogleMap: keeps the markers and shows a marker's info window in the map fragment's view.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an info window by replacing all children of the fragment's view with the adapter's view.
 */
public class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final SupportMapFragment fragment;
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindowAdapter adapter;
	private OnInfoWindowClickListener listener;

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.adapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		this.listener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	/** Called by Marker.showInfoWindow(). */
	public void showInfoWindow(final Marker marker) {
		// Unlike Google Maps, which draws a default window, an unset adapter throws here.
		View window = adapter.getInfoWindow(marker);
		if (window == null) {
			window = adapter.getInfoContents(marker);
		}
		ViewGroup mapView = (ViewGroup) fragment.getView();
		mapView.removeAllViews();
		mapView.addView(window);
		mapView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onInfoWindowClick(marker);
				}
			}
		});
	}
}
