/*
 * Checks that a text field's length lies within a range, with both ends included.
 */
package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public class LengthValidator extends BasicValidator {

	int minlimit = 0;
	int maxlimit = 0;

	public LengthValidator(int minLimit, int maxLimit) {
		minlimit = minLimit;
		maxlimit = maxLimit;

	}

	@Override
	public String validate(Form form, String thisname) {
		// With bounds 2 and 5, "ab" and "abcde" pass, while "a" and "abcdef" return the message.
		return ((String) form.getValue(thisname)).length() <= maxlimit
				&& ((String) form.getValue(thisname)).length() >= minlimit ? ""
				: "\n" + thisname + " must be between " + minlimit + " to "
						+ maxlimit + " charecters!";
	}

}
