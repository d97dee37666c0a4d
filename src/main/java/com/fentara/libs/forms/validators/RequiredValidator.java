/*
 * Fails a field whose value is null or a string of length zero.
 */
package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public class RequiredValidator extends BasicValidator {

	@Override
	public String validate(Form form, String thisname) {
		// Only length zero counts as empty, so a string of spaces passes.
		return form.getValue(thisname) == null ? "\n " + thisname + " Can not be Empty!":
			((String) form.getValue(thisname)).length() == 0 ? "\n "
				+ thisname + " Can not be Empty!" : "";
	}

}
