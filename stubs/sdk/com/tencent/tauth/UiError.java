/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here. This stand-in cannot reach QQ: it keeps a session the app restores itself; a login reports
 * an error unless a test has set the account a user signs in with (Tencent.signedIn), which it
 * then hands to the listener.
 */
package com.tencent.tauth;

/** Stands in for UiError. */
public class UiError {
	public int errorCode;
	public String errorMessage;
	public String errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
