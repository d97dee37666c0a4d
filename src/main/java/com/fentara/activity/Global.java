/*
 * Static app-wide state: the web service base URL that request paths extend, plus notification
 * preference handles.
 */
package com.fentara.activity;

import android.content.SharedPreferences;

public class Global {
	
	public static String baseURL="http://api-host.example/app-login/web_service/";
	
	public static SharedPreferences notifyPreferences;
	public static SharedPreferences.Editor notifyPrefsEditor;
	

}
