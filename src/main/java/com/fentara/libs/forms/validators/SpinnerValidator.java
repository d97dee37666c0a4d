package com.fentara.libs.forms.validators;

import com.fentara.forms.Form;

public class SpinnerValidator extends BasicValidator {
	int pos;
	String validatorError ;
	
	public SpinnerValidator(int _pos,String _validatorError) {
		 pos= _pos;
		 validatorError = _validatorError;
	}
	@Override
	public String validate(Form form, String thisname) {
		// Fails when the selected position equals pos; a null value throws on unboxing.
		return (Integer)form.getValue(thisname) == pos ? validatorError : "";
		
	}
}
