/*
 * A WebView that turns edge swipes into page changes on a ContentDisplyer while keeping normal
 * WebView touch handling. onTouchEvent feeds each event to a GestureDetector that calls back into
 * this class, then passes it to WebView. onFling pages only at the initial zoom recorded through
 * setInitScale. getX, getY, setX and setY are overridden to hold a stored touch position instead
 * of the view's placement.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lz.activity.liangshan.app.entry.widget.ContentDisplyer;
import com.lz.activity.liangshan.core.util.ScreenInfo;

public class MyWebView extends WebView implements GestureDetector.OnGestureListener{
    private float touchY;
    private float touchX;

    /**
     * Both limits are 13% of the screen width, treated as dp and scaled by density. On a 720-pixel
     * screen with density 2, (int)93.6 = 93, then 93 * 2 + 0.5 truncates to 186 pixels.
     */
    private final int horizontalSwipeDistance;
    private final int verticalDriftLimit;
    private final int flingVelocityThreshold;

    private Context context;
    private GestureDetector gestureDetector = new GestureDetector( this );

    private ContentDisplyer displayer;
    private float initScale; 
    
    /**
     * Largest difference between current and initial scale at which flings still page.
     */
    private final float scaleTolerance = 0.01f;
    
    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.horizontalSwipeDistance = dpToPx( this.context, (int) (ScreenInfo.getInstance().getScreenWidth()*0.13 ) );
        this.verticalDriftLimit = dpToPx( this.context, (int) (ScreenInfo.getInstance().getScreenWidth()*0.13) );
        this.flingVelocityThreshold = 10;
        
    }
    
	
    /**
     * Only this constructor sets displayer and context, which the paging calls in onFling use.
     */
    public MyWebView(Context context, ContentDisplyer displayer) {
        super( context );
        this.horizontalSwipeDistance = dpToPx( this.context, (int) (ScreenInfo.getInstance().getScreenWidth()*0.13 ) );
        this.verticalDriftLimit = dpToPx( this.context, (int) (ScreenInfo.getInstance().getScreenWidth()*0.13) );
        this.flingVelocityThreshold = 10;
        
        this.displayer = displayer;
        this.context = context;
    }
    
    public MyWebView (Context context, AttributeSet attrs) {  
        super(context, attrs);
        this.horizontalSwipeDistance = dpToPx( this.context, (int) (ScreenInfo.getInstance().getScreenWidth()*0.13 ) );
        this.verticalDriftLimit = dpToPx( this.context, (int) (ScreenInfo.getInstance().getScreenWidth()*0.13) );
        this.flingVelocityThreshold = 10;
    }  
    
    private int dpToPx(Context context, float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


	public float getInitScale() {
		return initScale;
	}

	@Override
	public float getX() {
		return touchX;
	}

	@Override
	public float getY() {
		return touchY;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		
		return false;
	}

	// Horizontal swipes from the screen edges page the content, but only at the initial zoom
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// initScale starts at 0, so paging stays off until setInitScale records the page's
		// starting scale.
		if(Math.abs(getScale()-getInitScale())<scaleTolerance){
			 // A fling that drifts too far vertically is ignored.
			 if(Math.abs(e1.getY() - e2.getY()) > this.verticalDriftLimit){
		        }else if ( e1.getX() - e2.getX() > horizontalSwipeDistance
		            && Math.abs( velocityX ) > flingVelocityThreshold ){
		        	// A left swipe pages forward only if it began in the right fifth of the
		        	// screen, above 576 on a 720-wide screen. A right swipe pages back only from
		        	// the left fifth, below 144.
		        	if(e1.getX()>ScreenInfo.getInstance().getScreenWidth()*4/5){
		        		displayer.nextPage();
		        	}
		        } else if(e2.getX() - e1.getX() > horizontalSwipeDistance
		            && Math.abs( velocityX ) > flingVelocityThreshold ){
		        	if(e1.getX()<ScreenInfo.getInstance().getScreenWidth()/5){
		        		displayer.previousPage(); 
		        	}
		        }
		 }
        
    	// The return value does not stop WebView scrolling, since onTouchEvent passes every event
    	// to super anyway.
    	return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent( event );
		return super.onTouchEvent( event );
	}


	public void setInitScale(float initScale) {
		this.initScale = initScale;
	}


	/**
	 * Overrides View.setX, so any caller setting X stores a touch coordinate rather than moving
	 * the view.
	 */
	@Override
	public void setX(float x) {
		touchX=x;
	}


	@Override
	public void setY(float y) {
		touchY=y;
	}

}
