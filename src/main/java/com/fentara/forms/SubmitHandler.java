/*
 * Abstract hook whose submit method receives a whole Form to act on.
 */
package com.fentara.forms;

public abstract class SubmitHandler {
	public abstract void submit(Form form);
}
