/*
 * An expandable list that watches its own scrolling to track which group owns the child row at its
 * top edge. When that group index rises, it builds a new group view from the adapter, adds it on
 * top of the parent FrameLayout and hides it. When the index falls, it clears that header's
 * children. The list must sit directly inside a FrameLayout, because the parent is cast to one.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class QExtListView extends ExpandableListView implements OnScrollListener{
	private ExpandableListAdapter adapter = null;   
	/**
	 * -1 means no group is tracked yet, or a group header rather than a child row is at the top.
	 */
	int currentGroup = -1;  
	LinearLayout floatingHeader;
   
	  public QExtListView(Context context, AttributeSet attrs) {  
	      super(context, attrs);  
	      // Passed to super directly, which makes this view its own scroll listener.
	      super.setOnScrollListener(this);  
	  }  
	  
	  public QExtListView(Context context, AttributeSet attrs, int param) {  
	      super(context, attrs, param);  
	      super.setOnScrollListener(this);  
	  }  

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if ( adapter == null ) {
      	    adapter = this.getExpandableListAdapter();
        }  
		
		// (0,0) is the list's top-left corner, so this finds the row under the top edge.
		int firstItemPos = view.pointToPosition(0, 0);
        if ( firstItemPos != AdapterView.INVALID_POSITION ) {
            QExtListView listView = (QExtListView)view;
            long packedPosition = listView.getExpandableListPosition(firstItemPos);
            int group = getPackedPositionGroup(packedPosition);
            
            // A negative child index means the top row is itself a group header, which counts as
            // no group.
            if ( getPackedPositionChild(packedPosition) < 0 ) {
                group = -1;  
            }
            
            // Example: scrolling from a child of group 2 up to a group header gives -1 < 2, so the
            // header is emptied and tracking falls back to -1.
            if ( group < currentGroup ) {
            	currentGroup = group;
            	if(floatingHeader != null)
          	    	floatingHeader.removeAllViews();
            } else if ( group > currentGroup ) {
            	// Moving to a higher group, e.g. from -1 to 0, replaces any old header in the
            	// parent with a new 50-pixel-tall view for that group. Its click listener is given
            	// this list and the parent.
            	FrameLayout parent = (FrameLayout) this.getParent();
                currentGroup = group;  
                if(floatingHeader != null)
                	parent.removeView(floatingHeader);
             	floatingHeader = (LinearLayout)(this.getExpandableListAdapter().getGroupView(group, true, null, null));
                floatingHeader.setOnClickListener(new CollapseClickListener(this, parent));
    
                // do not set margin

        	    parent.addView(floatingHeader, parent.getChildCount(), 
        	    		new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 
        	    				50));  
        	    // 将顶层标题激活取消
        	    floatingHeader.setVisibility(View.GONE);
            }  
        }
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// do nothing
	}

	
	
}
