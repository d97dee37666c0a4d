/*
 * Shared bottom navigation bar for the screens that extend it, where each public onClick method
 * opens one destination screen. Subclasses call setContentView themselves and usually disable the
 * bar button of their own screen. mappingWidgets binds the five bar buttons and registers this
 * activity as their listener. onClick itself only rejects a null view, so navigation happens
 * through the named handlers.
 */
package com.fentara.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.fentara.manager.AppManager;

public class BaseActivityforButtomBar extends BaseActivity  implements OnClickListener{
	Button login, contact, liveprices, calculator, register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("NewApi")
	public void onClickLogin(View v)

	{
		Intent intent = new Intent(getApplicationContext(), ActivityMap.class);
		// CLEAR_TOP brings an existing instance of the target back to the top of the task and
		// finishes the activities above it. The zero transition on the next line suppresses the
		// switch animation, and the other handlers follow the same pattern.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(0, 0);

	}

	public void onClickContact(View v) {
		Intent intent = new Intent(getApplicationContext(),
				ContactActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(0, 0);
	}

	public void onClickLivePrice(View v) {
		Intent intent = new Intent(getApplicationContext(),
				LivePricesActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(0, 0);

	}

	public void onClickCalculator(View v) {
		Intent intent = new Intent(getApplicationContext(),
				CalculatorActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(0, 0);

	}

	@SuppressLint("NewApi")
	public void onClickRegister(View v) {
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// This handler acts as a logout: it opens the login screen and marks the singleton user as
		// logged out.
		AppManager.getSingleton().user.setLoggedIn(false);
		overridePendingTransition(0, 0);

	}

	@Override
	public void onClick(View v) {
		if (v == null)
			throw new NullPointerException(
					"You are refering null object. Please check weather you had called super class method mappingWidgets() or not");

	}

	protected void mappingWidgets() {
		login = (Button) findViewById(R.id.btLogin);
		contact = (Button) findViewById(R.id.btContact);
		liveprices = (Button) findViewById(R.id.btLivePrice);
		calculator = (Button) findViewById(R.id.btCalculator);
		register = (Button) findViewById(R.id.btRegister);
		login.setOnClickListener(this);
		contact.setOnClickListener(this);
		liveprices.setOnClickListener(this);
		calculator.setOnClickListener(this);
		register.setOnClickListener(this);
	}
	
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		
		Log.d("Base Activity::", "Hi..User just interacted");
		
	}


	
}
