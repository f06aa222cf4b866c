/*
 * Shows the asset helper.jpg full screen in an ImageView and closes the screen on the first user
 * interaction.
 */
package com.lz.activity.liangshan.app.entry;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class HelpActivity extends Activity {
	
	private ImageView imageView;
	private ArrayList references = new ArrayList();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageView = new ImageView(this);
		
        InputStream inputstream = null ;
		// If the asset cannot be opened, the stack trace is printed and the stream stays null.
		try {
			inputstream = this.getResources().getAssets().open("helper.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
        // The drawable is read from the stream at once; only the soft reference is held, and it is
        // read back straight away.
        SoftReference msoft = new SoftReference(new BitmapDrawable(inputstream));
		
		imageView.setImageDrawable((Drawable) msoft.get());
		this.setContentView(imageView);
	}
	
	/**
	 * Any touch or key press finishes the activity.
	 */
	public void onUserInteraction() {
		super.onUserInteraction();
		this.finish();
	}
}
