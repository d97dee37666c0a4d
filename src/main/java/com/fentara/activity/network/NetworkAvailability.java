/*
 * Answers whether the device's active network is connected. When there is no active network the
 * answer is false rather than an exception.
 */
package com.fentara.activity.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkAvailability {

	Context context;

	public NetworkAvailability(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
