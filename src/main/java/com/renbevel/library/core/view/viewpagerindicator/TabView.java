/*
 * Text tab that holds its pager index and caps its measured width at the indicator's maxTabWidth.
 */
package com.renbevel.library.core.view.viewpagerindicator;

import android.content.Context;
import android.widget.TextView;

class TabView extends TextView {
    final TabPageIndicator indicator;
    int index;

    public TabView(TabPageIndicator indicator, Context context) {
        super(context, null, com.renbevel.library.AttrRes.vpiTabPageIndicatorStyle);
        this.indicator = indicator;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A second measure forces the width to exactly the cap, e.g. a max of 200 and a natural
        // width of 260 give 200; a cap of zero or less turns the cap off.
        if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
    }
}
