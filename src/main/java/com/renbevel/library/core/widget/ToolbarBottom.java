/*
 * Builds a horizontal bar of four equal cells, each an icon inside an inner layout inside a padded
 * outer layout. Tap handling sits on the inner layouts. The first uses BottomTabClickListener,
 * which recolors the icons' parents through the shared icons list and firstIcon, then calls
 * delegate. All views are created in the constructor, so the fields are set before any tap.
 */
package com.renbevel.library.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renbevel.library.DrawableRes;
import com.renbevel.library.core.location.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

public class ToolbarBottom extends LinearLayout {

    /**
     * Pixels on every side of each outer cell, so a colored inner layout leaves a 6-pixel border
     * of the toolbar background.
     */
    private int padding = 6;

    /**
     * Raw list of the four icons; BottomTabClickListener walks it to reset each icon's parent to
     * grey.
     */
    List icons = new ArrayList();

    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;
    ImageView fourthIcon;

    /**
     * May be null; BottomTabClickListener checks before calling onHomeTabSelected.
     */
    BottomToolbarCallback delegate;

    public ToolbarBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildItems(context);
    }

    private void buildItems(Context context) {
        setBackgroundResource(DrawableRes.lz_seekbarbg_bottom_bar);
        this.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        firstIcon = new ImageView(context);
        firstIcon.setPadding(0, 5, 0, 5);
        LinearLayout part1 = new LinearLayout(context);
        part1.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        part1.setPadding(padding, padding, padding, padding);
        LinearLayout part1_inner = new LinearLayout(context);
        part1_inner.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        part1_inner.addView(firstIcon);
        // The listener sits on the inner layout, which is also the icon's parent that
        // BottomTabClickListener highlights.
        part1_inner.setOnClickListener(new BottomTabClickListener(this));
        // -1 is MATCH_PARENT, so the inner layout fills the cell inside the padding.
        part1.addView(part1_inner, new LayoutParams(-1, -1));
        // Width is a quarter of the screen's max width, read once here, e.g. 1080 / 4 = 270
        // pixels; height matches the parent, and weight 1 shares any leftover space.
        this.addView(part1, new LayoutParams(ScreenInfo.getInstance().getMaxWidth() / 4, -1, 1));

        secondIcon = new ImageView(context);
        secondIcon.setPadding(0, 5, 0, 5);
        LinearLayout part2 = new LinearLayout(context);
        part2.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        part2.setPadding(padding, padding, padding, padding);
        LinearLayout part2_inner = new LinearLayout(context);
        part2_inner.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        part2_inner.addView(secondIcon);
        // The second cell gets BottomFirstClickListener, so the numbers in listener names run one
        // behind the cells.
        part2_inner.setOnClickListener(new BottomFirstClickListener(this));
        part2.addView(part2_inner, new LayoutParams(-1, -1));
        this.addView(part2, new LayoutParams(ScreenInfo.getInstance().getMaxWidth() / 4, -1, 1));

        thirdIcon = new ImageView(context);
        thirdIcon.setPadding(0, 5, 0, 5);
        LinearLayout part3 = new LinearLayout(context);
        part3.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        part3.setPadding(padding, padding, padding, padding);
        LinearLayout part3_inner = new LinearLayout(context);
        part3_inner.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        part3_inner.addView(thirdIcon);
        part3_inner.setOnClickListener(new BottomSecondClickListener(this));
        part3.addView(part3_inner, new LayoutParams(-1, -1));
        this.addView(part3, new LayoutParams(ScreenInfo.getInstance().getMaxWidth() / 4, -1, 1));

        fourthIcon = new ImageView(context);
        fourthIcon.setPadding(0, 5, 0, 5);
        LinearLayout part4 = new LinearLayout(context);
        part4.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        part4.setPadding(padding, padding, padding, padding);
        LinearLayout part4_inner = new LinearLayout(context);
        part4_inner.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        part4_inner.addView(fourthIcon);
        part4_inner.setOnClickListener(new BottomThirdClickListener(this));
        part4.addView(part4_inner, new LayoutParams(-1, -1));
        this.addView(part4, new LayoutParams(ScreenInfo.getInstance().getMaxWidth() / 4, -1, 1));

        // Added as first, fourth, second, third, which is not the on-screen order; the full reset
        // in BottomTabClickListener does not depend on the order.
        this.icons.add(firstIcon);
        this.icons.add(fourthIcon);
        this.icons.add(secondIcon);
        this.icons.add(thirdIcon);
    }

    /**
     * Replaces any earlier delegate; passing null stops the home-tab callback.
     */
    public void setDelegate(BottomToolbarCallback delegate) {
        this.delegate = delegate;
    }

}
