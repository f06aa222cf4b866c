/*
 * Click handler that prints a console line and removes the displayer's helpImage child view.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class RemoveViewClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	RemoveViewClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		System.out.println("onclick remove");
		owner.removeView(owner.helpImage);
	}
}
