/*
 * Collects input views under names, each with its own validators, and wires a submit view to them.
 * A click on the submit view runs every validator of every element, in the order added. It either
 * shows all failures in one dialog or calls each submit handler. Validators read values back
 * through getValue by name, so elements must be named before the first click.
 */
package com.fentara.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentara.activity.R;
import com.fentara.libs.forms.validators.BasicValidator;

import java.util.ArrayList;

public class Form {

	Activity activity;
	ArrayList<FormElement> elements = new ArrayList<FormElement>();

	public Form(Activity activity) {
		this.activity = activity;
	}

	public FormElement addFormElement(int viewId) {
		// The view is looked up on the form's activity. addSubmit instead uses the activity passed
		// to it.
		FormElement element = new FormElement(activity.findViewById(viewId));
		elements.add(element);
		return element;
	}

	public SubmitElement addSubmit(int viewId, Activity activity) {
		return new SubmitElement(activity.findViewById(viewId), activity);
	}

	/**
	 * A Spinner gives its selected position, a TextView its text; a name the form lacks gives null.
	 */
	public Object getValue(String name) {
		for (FormElement element : elements) {
			// The first element with a matching name wins, so a later duplicate name is never
			// read.
			if (element.name.equals(name)) {
				if (element.view instanceof Spinner) {
					return ((Spinner) element.view).getSelectedItemPosition();
				}
				// Any view that is not a Spinner is cast to TextView, so only those two kinds are
				// supported.
				return ((TextView) element.view).getText().toString();
			}
		}
		return null;
	}

	public static class FormElement {
		View view;
		String name = "";
		ArrayList<BasicValidator> validators = new ArrayList<BasicValidator>();

		FormElement(View view) {
			this.view = view;
		}

		public FormElement setName(String name) {
			this.name = name;
			return this;
		}

		public FormElement addValidator(BasicValidator validator) {
			validators.add(validator);
			return this;
		}
	}

	public class SubmitElement implements View.OnClickListener {
		Activity activity;
		String name = "";
		ArrayList<SubmitHandler> handlers = new ArrayList<SubmitHandler>();

		SubmitElement(View view, Activity activity) {
			this.activity = activity;
			// Registering here replaces any click listener the view already had.
			view.setOnClickListener(this);
		}

		public SubmitElement setName(String name) {
			this.name = name;
			return this;
		}

		public SubmitElement addSubmitHandler(SubmitHandler handler) {
			handlers.add(handler);
			return this;
		}

		@Override
		public void onClick(View v) {
			String errors = "";
			for (FormElement element : elements) {
				for (BasicValidator validator : element.validators) {
					// Each message is trimmed, so a validator's leading "\n " is dropped before
					// messages are joined with "\n".
					String error = validator.validate(Form.this, element.name).trim();
					if (error.length() > 0) {
						errors += "\n" + error;
					}
				}
			}
			// For example, with both login fields empty the dialog reads "Email Can not be
			// Empty!\nPassword Can not be Empty!".
			if (errors.length() > 0) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(activity);
				alt_bld.setMessage(errors.trim())
						.setIcon(R.drawable.ic_launcher).setCancelable(false)
						.setPositiveButton("Ok", null);
				AlertDialog alert = alt_bld.create();
				alert.show();
			} else {
				// Handlers run in the order added, and only when every validator returned an empty
				// string.
				for (SubmitHandler handler : handlers) {
					handler.submit(Form.this);
				}
			}
		}
	}
}
