/*
 * Dialog that pages through image files in a ScrollLayout on black. Each path gets one page,
 * filling the layout, with a centered image and a counter at the bottom. AssociateImageTask builds
 * it, and that task's context creates all child views.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.view.ScrollLayout;
import com.renbevel.library.core.location.BitmapUtils;

import java.lang.ref.SoftReference;
import java.util.List;

class RegionImageDialog extends Dialog{
	private String title;
	private List images;
	private ScrollLayout imageLayout;
	final AssociateImageTask owner;
	/**
	 * The path list is kept as passed. Pages are built from it in onCreate, so the list is read
	 * when the dialog is first shown.
	 */
	public RegionImageDialog(AssociateImageTask imageTask,Context context,String title,List images) {
		super(context);
		owner = imageTask;
		this.title = title;
		this.images = images;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_region);
		imageLayout = (ScrollLayout)findViewById(R.id.imageScrollView);
		imageLayout.setBackgroundColor(Color.BLACK);
		// FLAG_ALLOW_LOCK_WHILE_SCREEN_ON lets the screen lock while this window keeps it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
		
		// The counter reads position over total, e.g. three images give "1/3", "2/3" and "3/3".
		int size = images.size();
		for(int i = 0;i<size;i++){
			String path = (String) images.get(i);
			RelativeLayout child = new RelativeLayout(owner.context);
			// The bitmap is taken from the soft reference at once; if the loader yields null, the
			// page shows only its counter.
			SoftReference sf = new SoftReference(BitmapUtils.loadPathBitmap(path));
		
			ImageView image = new ImageView(owner.context);
			image.setImageBitmap((Bitmap)sf.get());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
    		params.addRule(RelativeLayout.CENTER_IN_PARENT);
    		image.setLayoutParams(params);
    		child.addView(image);
    		
    		TextView txt = new TextView(owner.context);
    		txt.setText((i+1)+"/"+size);
    		RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(
    				RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            txtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            txt.setLayoutParams(txtParams);
            child.addView(txt);
            
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
			imageLayout.addView(child,layoutParams);
		}
		
	}

}
