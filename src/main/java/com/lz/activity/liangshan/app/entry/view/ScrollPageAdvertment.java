/*
 * A row of page-indicator images, rebuilt for a given current page and centered vertically when
 * built from XML. setCount must be called first, because updateIndicators makes one image per
 * counted page.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.R;

public class ScrollPageAdvertment extends LinearLayout{
    private int pageCount;
    private Context context;
    
    public ScrollPageAdvertment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }
    
    public ScrollPageAdvertment(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context){
        this.context = context;
    }
	// Rebuilds one indicator image per page, marking the current one
	public void updateIndicators(int curscreen){
		// Old images are removed first, so repeated calls never accumulate; with a count of 0 the
		// row ends up empty.
		this.removeAllViews();
		for(int i = 0;i<pageCount;i++){
	          ImageView curimg= new ImageView(context);
	          if(curscreen == i){
	        	  // The current page gets the changzhi_ads_off drawable and every other page gets
	        	  // changzhi_ads_on.
	        	  curimg.setImageResource(R.drawable.changzhi_ads_off);
	          }else{
	        	  curimg.setImageResource(R.drawable.changzhi_ads_on);
	          }
	          this.addView(curimg,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		}
	}
	public void setCount(int c){
		pageCount = c;
	}
}
