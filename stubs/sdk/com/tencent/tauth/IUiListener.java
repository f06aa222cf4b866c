/*
 * Stand-in for the QQ Connect SDK (open_sdk.jar, packages com.tencent.tauth and
 * com.tencent.connect), which no package registry serves. Only the members the project calls are
 * here. This stand-in cannot reach QQ: it keeps a session the app restores itself; a login reports
 * an error unless a test has set the account a user signs in with (Tencent.signedIn), which it
 * then hands to the listener.
 */
package com.tencent.tauth;

/** Stands in for IUiListener: the result of a QQ Connect UI call. */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
