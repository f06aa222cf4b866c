/*
 * Callback with one method per bottom toolbar tab, from first to fourth.
 */
package com.lz.activity.liangshan.app.entry.widget;

public interface ToolbarBottomDelegate {

	public abstract void onFirstTab();

	public abstract void onSecondTab();

	public abstract void onThirdTab();

	public abstract void onFourthTab();
}
