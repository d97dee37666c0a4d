/*
 * Base screen class: a FragmentActivity whose window has no title bar. requestWindowFeature must
 * run before a subclass calls setContentView.
 */
package com.fentara.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class BaseActivity extends FragmentActivity {
	Activity activity = this;
	Context context = this.activity;

	

@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	
}
}
