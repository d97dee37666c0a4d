/*
 * Screen that estimates a price from a chosen metal and an entered weight, using the metal list
 * held in the AppManager singleton. onCreate wires the views and disables its own bottom-bar
 * button. When the user is logged in, it fills the spinner with a prompt entry followed by each
 * stored metal name; otherwise it shows a login dialog that leads to registration. Spinner
 * position p above zero maps to metal p-1 in the singleton list, which the live prices screen
 * fills from the server.
 */
package com.fentara.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentara.manager.AppManager;

import java.util.ArrayList;

public class CalculatorActivity extends BaseActivityforButtomBar {
	ArrayList<String> metalList = new ArrayList<String>();
	TextView selected_metal_result, price_result;
	Spinner select_metal;
	EditText weight_result;
	Button calculate, calculator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initialization();
		calculator = (Button) findViewById(R.id.btCalculator);
		calculator.setEnabled(false);
		// The prompt at index 0 shifts every metal by one, which is why selections are read back
		// as position minus one.
		metalList.add("Select a Metal");
		if (AppManager.getSingleton().user.isLoggedIn()) {
			if (AppManager.getSingleton().metalarraylist.size() > 0) {
				for (int i = 0; i < AppManager.getSingleton().metalarraylist
						.size(); i++) {
					metalList.add(AppManager.getSingleton().metalarraylist
							.get(i).getMetalName());
				}

			}

			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, metalList);

			// Drop down layout style
			dataAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// attaching data adapter to spinner

			select_metal.setAdapter(dataAdapter);
		} else {
			// When not logged in the spinner gets no adapter, so no metal can be picked and the
			// position check in calculate never passes.
			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setMessage("Please login to continue.")
					.setIcon(R.drawable.ic_launcher).setCancelable(false)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(
									getApplicationContext(),
									RegistrationActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
						}
					});

			AlertDialog alert = alt_bld.create();
			alert.show();
		}

		select_metal.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				String Text = select_metal.getSelectedItem().toString();

				// Position 0 is the prompt entry, so the label is cleared instead of showing the
				// prompt text.
				if (select_metal.getSelectedItemPosition() == 0) {
					selected_metal_result.setText("");
				} else {
					selected_metal_result.setText(Text);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		calculate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input does nothing, and text that Float.parseFloat rejects blanks the
				// price and returns early.
				if (weight_result.getText().toString().length() > 0) {

					Float weight;
					try {
						weight = Float.parseFloat(weight_result.getText()
								.toString());
					} catch (NumberFormatException e) {
						price_result.setText("");
						return;
					}

					int selectedmetalposition = select_metal
							.getSelectedItemPosition();
					// Without a metal chosen (position 0 or below) the previous price text stays
					// as it was.
					if (selectedmetalposition > 0) {
						float cost = Float.parseFloat(AppManager
								.getSingleton().metalarraylist
								.get(selectedmetalposition - 1).getMetalCost());

						// Example: weight 500 and a stored cost of 20 give (500 * 20) / 1000 =
						// 10.0.
						Float estimatedcost = (weight * cost) / 1000;
						price_result.setText(String.valueOf(estimatedcost));
					}

				}

			}

		});

	}

	private void initialization() {
		select_metal = (Spinner) findViewById(R.id.activity_calculator_spinner);
		selected_metal_result = (TextView) findViewById(R.id.activity_calcutor_selected_metal_result);
		weight_result = (EditText) findViewById(R.id.activity_calcutor_estimate_weight_result);
		price_result = (TextView) findViewById(R.id.activity_calcutor_estimate_price_result);
		calculate = (Button) findViewById(R.id.activity_calcutor_estimate_weight_calculate);

	}

}
