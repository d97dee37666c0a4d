/*
 * Base for field validators that return an error line, or "" on success.
 */
package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public abstract class BasicValidator {
	
	public abstract String validate(Form form,String thisname);
}
