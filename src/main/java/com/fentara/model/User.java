package com.fentara.model;

public class User {

	/**
	 * True while the user is signed in.
	 */
	private boolean logout;
	private String emailId;

	public boolean isLogout() {
		return logout;
	}

	public void setLogout(boolean logout) {
		this.logout = logout;
	}

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
}
