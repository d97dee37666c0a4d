/*
 * Flags a field whose text equals the placeholder given at construction, ignoring case, with
 * "Please select".
 */
package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public class DateValidator extends BasicValidator {

	String text = "";

	public DateValidator(String validatorText) {
		text = validatorText;
	}

	@Override
	public String validate(Form form, String thisname) {
		return ((String) form.getValue(thisname)).equalsIgnoreCase(text) ? "\n Please select "
				+ thisname
				: "";

	}
}
