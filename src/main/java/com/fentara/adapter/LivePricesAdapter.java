/*
 * Binds each Metal to a liveprices_row view showing its name and cost, in list order.
 */
package com.fentara.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fentara.activity.R;
import com.fentara.model.Metal;

import java.util.ArrayList;

public class LivePricesAdapter extends ArrayAdapter<Metal> {

	public LivePricesAdapter(Context context, ArrayList<Metal> metals) {
		super(context, R.layout.liveprices_row, metals);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and a new one is inflated only when none is given.
		// Passing false leaves attaching the row to the ListView.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.liveprices_row, parent, false);
		}
		// Only the two text fields are rewritten, so a reused row shows no data from its earlier
		// metal.
		Metal metal = getItem(position);
		((TextView) convertView.findViewById(R.id.liveprices_row_name))
				.setText(metal.getMetalName());
		((TextView) convertView.findViewById(R.id.liveprices_row_cost))
				.setText(metal.getMetalCost());
		return convertView;
	}
}
