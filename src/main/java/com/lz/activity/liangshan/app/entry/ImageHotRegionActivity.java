/*
 * Activity whose onCreate only calls the parent and sets no content view.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.os.Bundle;

public class ImageHotRegionActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
