/*
 * An ImageView that carries an isDefault flag, true until setDefault changes it.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewCache extends ImageView{
	
	private boolean isDefault=true;
	public ImageViewCache(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewCache(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDefault(boolean flag){
		this.isDefault=flag;
	}
}
