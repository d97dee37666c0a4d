/*
 * Holds the app user's signed-in flag and email in plain fields, with no checks.
 */
package com.fentara.model;

public class User {

	private boolean loggedIn;
	private String emailId;

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
}
