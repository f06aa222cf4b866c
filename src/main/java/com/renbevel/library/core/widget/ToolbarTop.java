/*
 * Builds a vertical header of three stacked rows: a tab bar with three bold text tabs, an
 * indicator bar with one thin strip under each tab, and a solid bar in the selected color. Each
 * tab has its own click listener holding this toolbar. setSelection colors the strip at a given
 * index. The indicators list keeps the strips in on-screen order, which setSelection relies on to
 * match an index to its tab.
 */
package com.renbevel.library.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevel.library.ColorRes;
import com.renbevel.library.StringIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ToolbarTop extends LinearLayout {

    private TextView paperTabView;

    private TextView topicTabView;

    private TextView rssTabView;

    private LinearLayout tabBar;

    LinearLayout indicatorBar;

    private TextView indicator1;

    private TextView indicator2;

    private TextView indicator3;

    private LinearLayout bottomBar;

    private List indicators = new ArrayList();

    /**
     * Pixel height shared by each strip, the indicator bar and the bottom bar.
     */
    private int indicatorHeight = 5;

    /**
     * Used for all tab text, the selected strip and the bottom bar.
     */
    private int selectedColor = Color.rgb(0, 168, 230);

    TopToolbarCallback delegate;

    public ToolbarTop(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        this.tabBar = new LinearLayout(context);
        tabBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        tabBar.setBackgroundResource(ColorRes.hb_topbg);

        paperTabView = new TextView(context);
        paperTabView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        paperTabView.setText(StringIds.paperTab);
        // Every tab's text starts and stays in selectedColor, so only the strips show which tab is
        // chosen.
        paperTabView.setTextColor(selectedColor);
        // setTextSize with a bare number uses scaled pixels (sp).
        paperTabView.setTextSize(18);
        paperTabView.getPaint().setFakeBoldText(true);
        paperTabView.setPadding(0, 5, 0, 5);
        paperTabView.setOnClickListener(new TopFirstClickListener(this));
        // -2 is WRAP_CONTENT; equal weights of 1 split the bar's leftover width evenly among the
        // three tabs.
        tabBar.addView(paperTabView, new LinearLayout.LayoutParams(-2, -2, 1));

        topicTabView = new TextView(context);
        topicTabView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        topicTabView.setText(StringIds.topicTab);
        topicTabView.setTextColor(selectedColor);
        topicTabView.setTextSize(18);
        topicTabView.getPaint().setFakeBoldText(true);
        topicTabView.setPadding(0, 5, 0, 5);
        topicTabView.setOnClickListener(new TopSecondClickListener(this));
        tabBar.addView(topicTabView, new LinearLayout.LayoutParams(-2, -2, 1));

        rssTabView = new TextView(context);
        rssTabView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        rssTabView.setText(StringIds.rssTab);
        rssTabView.setTextColor(selectedColor);
        rssTabView.setTextSize(18);
        rssTabView.getPaint().setFakeBoldText(true);
        rssTabView.setPadding(0, 5, 0, 5);
        rssTabView.setOnClickListener(new TopThirdClickListener(this));
        tabBar.addView(rssTabView, new LinearLayout.LayoutParams(-2, -2, 1));

        indicatorBar = new LinearLayout(context);
        indicatorBar.setBackgroundColor(Color.rgb(238, 238, 238));
        indicator1 = new TextView(context);
        // Empty TextView used as a strip; until setSelection colors it, the indicator bar's grey
        // shows through.
        indicator1.setHeight(indicatorHeight);
        indicatorBar.addView(indicator1, new LayoutParams(-2, indicatorHeight, 1));
        indicator2 = new TextView(context);
        indicator2.setHeight(indicatorHeight);
        indicatorBar.addView(indicator2, new LayoutParams(-2, indicatorHeight, 1));
        indicator3 = new TextView(context);
        indicator3.setHeight(indicatorHeight);
        indicatorBar.addView(indicator3, new LayoutParams(-2, indicatorHeight, 1));

        indicators.add(indicator1);
        indicators.add(indicator2);
        indicators.add(indicator3);

        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(selectedColor);
        bottomBar.setLayoutParams(new LayoutParams(-1, indicatorHeight));
        this.setOrientation(LinearLayout.VERTICAL);
        // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT; rows stack top to
        // bottom in the order they are added.
        this.addView(tabBar, -1, -2);
        this.addView(indicatorBar, -1, indicatorHeight);
        this.addView(bottomBar, -1, indicatorHeight);
    }

    public void setDelegate(TopToolbarCallback delegate) {
        this.delegate = delegate;
    }

    public void setSelection(int i) {
        // All strips go grey first so that only index i ends colored, e.g. setSelection(1) leaves
        // only the middle strip in the selected color; an i outside 0 to 2 makes ArrayList.get
        // throw IndexOutOfBoundsException.
        Iterator iter = indicators.iterator();
        while (iter.hasNext()) {
            TextView element = (TextView) iter.next();
            element.setBackgroundColor(Color.rgb(238, 238, 238));
        }
        ((TextView) indicators.get(i)).setBackgroundColor(selectedColor);
    }
}
