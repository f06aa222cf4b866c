/*
 * A Gallery that stops an enclosing ViewPager from taking its touch gestures. When built with an
 * advertisement view, it also advances itself on a timer. A fling becomes one left or right key
 * press, so it moves one item. flinged records that the user has flung or dragged.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.lz.activity.liangshan.app.entry.view.ScrollPageAdvertment;

import java.util.Timer;
import java.util.TimerTask;

public class MyGallery extends Gallery  implements GestureDetector.OnGestureListener{
	Timer timer = new Timer();
	Handler handler = new GalleryHandler(this);
	TimerTask timerTask = new GalleryAutoScrollTask(this);
    public boolean flinged = false;
	private ViewPager mPager;
	ScrollPageAdvertment ads;
	public MyGallery(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	
	public MyGallery(Context context, ScrollPageAdvertment ads){
		super(context);
		this.ads = ads;
		setFadingEdgeLength(0);
		// Only this constructor starts the timer, after one second and then every six seconds. The
		// attribute-set constructor leaves ads null, so that gallery neither auto-scrolls nor
		// cancels a timer on detach.
		timer.schedule(timerTask, 1000, 6000);
	}
	
	private boolean isScrollingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    // Asking the pager not to intercept at dispatch, intercept and touch time keeps horizontal
	    // drags in the gallery instead of switching pages.
	    if(mPager != null) {
	        mPager.requestDisallowInterceptTouchEvent(true);
	    }
	    return super.dispatchTouchEvent(event);
	}
	
	public ViewPager getmPager() {
		return mPager;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		 int keyCode;
	        // A rightward swipe brings the previous item in, so it maps to DPAD_LEFT.
	        if (isScrollingRight(e1, e2)) { 
	            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
	        } else {
	            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;

	        }
	        onKeyDown(keyCode, null);
	        flinged = true;
	        return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
	    if(mPager != null) {
	        mPager.requestDisallowInterceptTouchEvent(true);
	    }
	    return super.onInterceptTouchEvent(ev);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    if(mPager != null) {
	        mPager.requestDisallowInterceptTouchEvent(true);
	        if(event.getAction() == MotionEvent.ACTION_MOVE){
	        	flinged = true;
	        }
	    }
	    return super.onTouchEvent(event);
	}
	
	
	public void setmPager(ViewPager mPager) {
		this.mPager = mPager;
	}
	
	private boolean timerCancelled = false;
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A cancelled java.util.Timer can't be scheduled again, so a new timer and task are built.
		// The flag skips this on the first attach, while the constructor's timer is still running.
		if (ads != null && timerCancelled) {
			timer = new Timer();
			timerTask = new GalleryAutoScrollTask(this);
			timer.schedule(timerTask, 1000, 6000);
			timerCancelled = false;
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (ads != null) {
			timer.cancel();
			timerCancelled = true;
		}
		super.onDetachedFromWindow();
	}
	
}
