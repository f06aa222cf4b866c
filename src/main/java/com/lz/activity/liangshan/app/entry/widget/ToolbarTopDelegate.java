/*
 * Callback with one method per top toolbar tab, first to third.
 */
package com.lz.activity.liangshan.app.entry.widget;

public interface ToolbarTopDelegate {

	void onFirstTopTab();

	void onSecondTopTab();

	void onThirdTopTab();
}
