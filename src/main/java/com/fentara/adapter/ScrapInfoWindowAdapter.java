/*
 * Supplies the contents of a Google Maps marker info window. Because getInfoWindow returns null,
 * the map keeps its default frame and calls getInfoContents for the inner view. That method
 * inflates custom_marker_infowindow and fills it with fixed title and hint text, the same for
 * every marker.
 */
package com.fentara.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.fentara.activity.R;

public class ScrapInfoWindowAdapter  implements
GoogleMap.InfoWindowAdapter  {

	private LayoutInflater mInflater;
	private Context context;

	public ScrapInfoWindowAdapter(Context context, int resourceId) {
		
		this.context = context;
	

	}

	@SuppressLint("InflateParams")
	@Override
    public View getInfoContents(Marker marker) {
       
    	// The inflater is fetched once and reused, but a new view is inflated on every call, and
    	// the marker's own title and snippet are never read.
    	if (mInflater == null) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		View myContentsView = mInflater.inflate(R.layout.custom_marker_infowindow, null);
		
		TextView tvTitle = ((TextView)myContentsView.findViewById(R.id.StoreName));
		TextView tvSnippet = ((TextView)myContentsView.findViewById(R.id.StoreAddress));
		Button arrow = (Button) myContentsView.findViewById(R.id.arrow);
    
            tvTitle.setText("Riverside Salvage");
            tvSnippet.setText("click for directions");
        
        return myContentsView;
    }

   
    @Override
	public View getInfoWindow(Marker marker) {
		return null;
	}


}
