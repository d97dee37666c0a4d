package com.fentara.libs.forms.validators;

import android.widget.AdapterView;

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
		// Fails when the selected position equals pos or nothing is selected; a null value throws on unboxing.
		int selected = (Integer)form.getValue(thisname);
		return selected == pos || selected == AdapterView.INVALID_POSITION ? validatorError : "";
		
	}
}
