package com.fentara.activity;

public class Config {

	// Google project id
	public static final String GOOGLE_PROJECT_ID = "YOUR_GOOGLE_PROJECT_ID";

	// Server endpoint that receives the GCM registration id; a setting, like Global.baseURL
	public static String APP_SERVER_URL = "http://192.168.1.17/gcm/gcm.php?shareRegId=1";

	// Message Key
	public static final String MESSAGE_KEY = "message";

}
