/*
 * Rejects a non-empty value that fails Android's email pattern. For example, "ann@example" under
 * the name Name gives "\n Please enter a valid Name!".
 */
package com.fentara.libs.forms.validators;

import android.util.Patterns;

import com.fentara.forms.Form;

public class EmailValidator extends BasicValidator {

	@Override
	public String validate(Form form, String thisname) {
		// An empty value passes; RequiredValidator reports it.
		return "".equals(form.getValue(thisname)) ? ""
				: !Patterns.EMAIL_ADDRESS.matcher((String) form.getValue(thisname))
						.matches() ? "\n Please enter a valid " + thisname + "!" : "";
	}

}
