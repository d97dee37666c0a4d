/*
 * Rejects a numeric field below a minimum and reports the limit in euros.
 */
package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public class CompareValidator extends BasicValidator {

	double limit = 0.00;

	public CompareValidator(int limit) {
		this.limit = limit;
	}

	@Override
	public String validate(Form form, String thisname) {
		// The value must be a number string; with limit 5, "3.5" yields "\nprice can not be less
		// than €5.0", and non-numbers throw.
		double i = Double.parseDouble((String) form.getValue(thisname));
		return i < limit ? "\n" + thisname + " can not be less than "+"\u20ac"+limit : "";
	}

}
