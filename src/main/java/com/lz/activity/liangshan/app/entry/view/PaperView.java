/*
 * A plain View that owns two GridViews and a ListView without adding them as children; after its
 * own drawing, onDraw asks each to draw onto its canvas in order: top grid, bottom grid, then
 * list.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

public class PaperView extends View {
    private GridView topGrid;
    private GridView bottomGrid;
    private ListView listView;
    
    public PaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topGrid = new GridView(context);
        bottomGrid = new GridView(context);
        listView = new ListView(context);
    }
    
    public PaperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        topGrid = new GridView(context);
        bottomGrid = new GridView(context);
        listView = new ListView(context);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        topGrid.draw(canvas);
        bottomGrid.draw(canvas);
        listView.draw(canvas);
    }
}
