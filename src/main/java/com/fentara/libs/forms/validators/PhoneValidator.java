/*
 * Accepts an empty field; otherwise it requires 10 to 13 characters, all digits.
 */
package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public class PhoneValidator extends BasicValidator {

	@Override
	public String validate(Form form, String thisname) {

		String regexStrforPhn = "^[0-9]*$";
		// Checks run in order: empty passes, then over 13, under 10, then non-digits;
		// "+3531234567" has length 11 and fails on the plus sign.
		return "".equals(form.getValue(thisname)) ? "" : ((String) form.getValue(thisname)).length() > 13 ? "\n Please enter a valid "
				+ thisname + "!"
				: ((String) form.getValue(thisname)).length() < 10 ? "\n Please enter a valid "
						+ thisname + "!"
						: !((String) form.getValue(thisname))
								.matches(regexStrforPhn) ? "\n Please enter a valid "
								+ thisname + "!" : "";
	}

}
