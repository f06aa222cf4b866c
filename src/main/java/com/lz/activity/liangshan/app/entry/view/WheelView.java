package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.adapter.WheelAdapter;
import com.lz.activity.liangshan.app.entry.wheel.WheelChangedListener;
import com.lz.activity.liangshan.app.entry.wheel.WheelScrollListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Numeric wheel view.
 *
 */
public class WheelView extends View {
	/** Scrolling duration */
	private static final int SCROLLING_DURATION = 400;

	/** Left and right padding value */
	private static final int PADDING = 10;

	/** Default count of visible items */
	private static final int DEF_VISIBLE_ITEMS = 5;

	/** Colors of the top and bottom shadows */
	private static final int[] GRADIENT_COLORS = new int[] {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

	/** Text size, replaced by R.dimen.toptitle on init */
	private static int TEXT_SIZE = 24;
	/** Vertical offset of the items */
	private static final int ITEM_PADDING = TEXT_SIZE / 5;

	// Paints

	/** Text paint for the items */
	private TextPaint itemPaint;
	/** Text paint for the label */
	private TextPaint labelPaint;
	// Layouts

	/** Items layout */
	private StaticLayout itemsLayout;

	/** Label layout */
	private StaticLayout labelLayout;

	/** Currently draw item */
	private StaticLayout currentItemLayout;

	/**
	 * Drawn to the right of the items. Null or empty means no label column is reserved.
	 */
	private String label;

	/** Shadow on top of the wheel */
	private GradientDrawable topShadow;

	/** Shadow at the bottom of the wheel */
	private GradientDrawable bottomShadow;

	/** Whether the wheel is being scrolled */
	boolean isScrolling;
	/** Current scrolling offset in pixels */
	int scrollOffset;
	private GestureDetector gestureDetector;
	Scroller scroller;
	int lastScrollY;

	WheelAdapter adapter = null;

	int currentItem = 0;

	private int itemsWidth = 0;

	private int labelWidth = 0;

	private int visibleItems = DEF_VISIBLE_ITEMS;

	/** Cached item height */
	private int cachedItemHeight = 0;

	boolean cyclic = false;

	// Listeners

	private List changingListeners = new LinkedList();

	private List scrollingListeners = new LinkedList();

	/** Centre Drawable for selected item */
	private Drawable selectionDrawable;

	/**
	 * Message codes for messageHandler: 0 is queued by scrollByItems and 1 by the settle scroll in
	 * finishScrolling. cancelMessages removes both.
	 */
	private final int firstIndex = 0;

	private final int secondIndex = 1;

	Handler messageHandler = new WheelHandler(this);

	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

	/**
	 * Constructor.
	 */
	public WheelView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Constructor.
	 */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Constructor.
	 */
	public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Calculates the text height.
	 */
	private int calculateTextHeight(Layout layout) {
		if(layout != null) {
			// All visible rows, less ITEM_PADDING at top and bottom and a fixed 15 px, never below
			// the suggested minimum. Item height 40 and 5 rows give 200 - 8 - 15 = 177.
			return Math.max(getItemHeight() * visibleItems - ITEM_PADDING * 2 - 15, getSuggestedMinimumHeight());
		}else {
			return 0;
		}
	}

	/**
	 * Returns text item by index.
	 *
	 * @param index
	 * @return the item or null
	 */
	private String getItemText(int index) {
        String text = null;
		if (adapter != null && adapter.getCount() != 0) {
			int count = adapter.getCount();
			// On a non-cyclic wheel, out-of-range indices give null and their row stays blank.
			if ((index < 0 || index >= count) && !cyclic) {
				text = null;
			} else {
				// Cyclic wrap: count 10 turns index -3 into 7, and index 12 into 2 by the modulo.
				while (index < 0) {
					index = count + index;
                }
                int itemIndex = index % count;
                text = adapter.getTitle(itemIndex);
			}
		}
		return text;
	}

	/**
	 * Builds items text.
	 *
	 * @param withCurrentItem
	 * @return the items text
	 */
	private String buildItemsText(boolean withCurrentItem) {
		StringBuilder itemsText = new StringBuilder();
		// Takes visibleItems / 2 + 1 rows on each side of the current one. With 5 visible items
		// that is 3 + 1 + 3 = 7 lines, giving spare rows for partial scrolls.
		int addItems = visibleItems / 2 + 1;

		for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
			// Without the current item its line stays empty, because drawLabels draws it
			// separately with labelPaint.
			if (withCurrentItem || i != currentItem) {
				String text = getItemText(i);
				if (text != null) {
					itemsText.append(text);
				}
			}
			// No trailing newline, so the text has exactly 2 * addItems + 1 lines.
			if (i < currentItem + addItems) {
				itemsText.append("\n");
			}
		}
		return itemsText.toString();
	}

	/**
	 * Initializes class data
	 * @param context the context
	 */
	private void init(Context context) {
		// Overwrites the static size for every instance. ITEM_PADDING was fixed at class load from
		// the initial 24, so it stays 4.
		TEXT_SIZE = (int)context.getResources().getDimension(R.dimen.toptitle);
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press disabled, holding the finger still does not stop later scroll events.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/**
	 * Draws shadows on top and bottom of control
	 * @param canvas the canvas for drawing
	 */
	private void drawShadows(Canvas canvas) {
		// Each shadow is one item slot tall (height / visibleItems), at the top and at the bottom.
		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	/**
	 * Scroll the wheel
	 * @param delta the scrolling value
	 */
	void scrollByPixels(int delta){
		scrollOffset += delta;

		// Whole items passed by the accumulated offset. A positive offset moves to earlier items.
		int count = scrollOffset / getItemHeight();
		int pos = currentItem - count;

		int offset = 0;
		// A cyclic wheel wraps the position. While scrolling, a non-cyclic wheel clamps it and
		// shrinks count to the items actually passed, so the rest of the offset is kept.
		if (cyclic && adapter.getCount() > 0) {
			while(pos < 0) {
				pos += adapter.getCount();
            }
            pos %= adapter.getCount();
		} else if (isScrolling) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getCount()) {
				count = currentItem - adapter.getCount() + 1;
				pos = adapter.getCount() - 1;
			}
		} else {
			// When not scrolling, only the position is clamped and count keeps its full value.
			pos = Math.min(Math.max(pos, 0), adapter.getCount() - 1);
		}

		// Saved because changing the item clears the layouts and zeroes scrollOffset.
		offset = scrollOffset;
		if (pos != currentItem) {
			setCurrentItemAnimated(pos, false);
		} else {
			invalidate();
		}

		// Keeps the remainder below one item: height 40, offset 95 and count 2 leave 15.
		scrollOffset = offset - count * getItemHeight();
		// An offset beyond the view height is folded back to between one and two view heights.
		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

	/**
	 * Draws label
	 * @param canvas the canvas for drawing
	 */
	private void drawLabels(Canvas canvas) {
		labelPaint.setColor(0xf0000000);
		labelPaint.drawableState = getDrawableState();

		Rect bounds = new Rect();
		// Once drawItems shifts up by one line, the top of line visibleItems / 2 is the centre
		// row. The label and current value are placed there.
		itemsLayout.getLineBounds(visibleItems / 2, bounds);

		// draw label
		if (labelLayout != null) {
			canvas.save();
			// The label starts 8 px right of the items, matching the 8 px gap reserved in
			// measureWidth.
			canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
			labelLayout.draw(canvas);
			canvas.restore();
		}

		// draw current value
		if (currentItemLayout != null) {
			canvas.save();
			// The current value moves with scrollOffset so it tracks the other rows.
			canvas.translate(0, bounds.top + scrollOffset);
			currentItemLayout.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Calculates control width and creates text layouts
	 * @param widthSize the input layout width
	 * @param mode the layout mode
	 * @return the calculated control width
	 */
	private int measureWidth(int widthSize, int mode) {
		int width = widthSize;
		int desired = 0;

		initPaints();

		// Width of the longest item, measured in digit widths
		int textLength = getMaxTextLength();
		if (textLength > 0) {
			// Width is estimated as character count times the width of "0": 4 characters at 14 px
			// give 56 px.
			desired = (int) (textLength* FloatMath.ceil(Layout.getDesiredWidth("0", itemPaint)));
		} else {
			desired = 0;
		}

		itemsWidth = desired;

		itemsWidth += PADDING;

		// Check label width
		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
		}

		boolean recalculate = false;
		// With an exact width, the given size is split between items and label below.
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
			recalculate = true;
		} else {
			// Items, label and PADDING on both sides, plus an 8 px gap when there is a label.
			desired = itemsWidth + labelWidth + 2 * PADDING;
			if (labelWidth > 0) {
				desired += 8;
			}

			// Check against our minimum width
			desired = Math.max(desired, getSuggestedMinimumWidth());

			if (mode == MeasureSpec.AT_MOST && widthSize < desired) {
				width = widthSize;
				recalculate = true;
			} else {
				width = desired;
			}
		}

		if (recalculate) {
			// recalculate width
			int pureWidth = width - 8 - 2 * PADDING;
			if (pureWidth <= 0) {
				itemsWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				// Proportional split: items 60, label 40 and pureWidth 80 give items 48 and label
				// 32.
				double newWidthItems = (double) itemsWidth * pureWidth / (itemsWidth + labelWidth);
				itemsWidth = (int) newWidthItems;
				labelWidth = pureWidth - itemsWidth;
			} else {
				// With no label, the 8 px gap goes back to the items.
				itemsWidth = pureWidth + 8;
            }
        }

		// Layouts are built only for a positive width, since Layout rejects negative widths.
		if (itemsWidth > 0) {
			buildLayouts(itemsWidth, labelWidth);
        }

		return width;
	}

	/**
	 * Draws the wheel
	 * @param canvas the canvas for drawing
	 */
	private void drawItems(Canvas canvas) {
		canvas.save();

		// Shifts up by one line: the first line is a spare row above the visible area.
		int top = itemsLayout.getLineTop(1);
		canvas.translate(0, -top + scrollOffset);

		itemPaint.setColor(0xFF000000);
		itemPaint.drawableState = getDrawableState();
		itemsLayout.draw(canvas);

		canvas.restore();
	}

	/**
	 * Clears the item layouts and resets the scrolling offset
	 */
	private void clearLayouts() {
		// Forces the layouts to be rebuilt on the next draw, and drops any scroll remainder.
		itemsLayout = null;
		currentItemLayout = null;
		scrollOffset = 0;
	}

	/**
	 * Creates item layouts if necessary
	 *
	 * @param itemsWidth the width of items
	 * @param labelWidth the width of label
	 */
	private void buildLayouts(int itemsWidth, int labelWidth){
		// Rebuilt when missing or wider than needed. Otherwise it is widened in place, which can
		// only grow it.
		if (itemsLayout == null || itemsLayout.getWidth() > itemsWidth) {
			// While scrolling, the current item is part of this text. When idle its row is empty
			// and currentItemLayout draws it. Each line gets 15 px of extra spacing.
			itemsLayout = new StaticLayout(buildItemsText(isScrolling), itemPaint, itemsWidth, labelWidth > 0 ?	Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 15, false);
		} else {
			itemsLayout.increaseWidthTo(itemsWidth);
		}

		// A separate current-item layout exists only while idle.
		if (!isScrolling && (currentItemLayout == null || currentItemLayout.getWidth() > itemsWidth)) {
			String initialIndexText = null;
			if (getAdapter() != null) {
				initialIndexText = getAdapter().getTitle(currentItem);
			} else {
				initialIndexText = null;
			}

			// A null title is shown as empty text.
			if (initialIndexText == null) {
				initialIndexText = "";
			}
			currentItemLayout = new StaticLayout(initialIndexText, labelPaint, itemsWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 15, false);
		} else if (isScrolling) {
			currentItemLayout = null;
		} else {
			currentItemLayout.increaseWidthTo(itemsWidth);
		}

		if (labelWidth > 0) {
			if (labelLayout == null || labelLayout.getWidth() > labelWidth) {
				labelLayout = new StaticLayout(label, labelPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1, 15, false);
			} else {
				labelLayout.increaseWidthTo(labelWidth);
			}
        }
	}

	/**
	 * Draws the wheel cursor
	 * @param canvas the canvas for drawing
	 */
	private void drawSelection(Canvas canvas) {
		// Selection box is one item tall, centred vertically.
		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		selectionDrawable.setBounds(0, center - offset, getWidth(), center + offset);
		selectionDrawable.draw(canvas);
	}

	/**
	 * Initializes resources
	 */
	private void initPaints(){
		// Paints and drawables are created once, although measureWidth calls this on every
		// measure.
		if (itemPaint == null) {
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
					| Paint.FAKE_BOLD_TEXT_FLAG);
			itemPaint.setTextSize(TEXT_SIZE);
		}
		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
					| Paint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(TEXT_SIZE);
			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}
		if (selectionDrawable == null) {
			selectionDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		}

		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,GRADIENT_COLORS);
		}
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,GRADIENT_COLORS);
		}

		setBackgroundResource(R.drawable.wheel_bg);
	}

	/**
	 * Cancel any pending messages.
	 */
	final void cancelMessages() {
		messageHandler.removeMessages(firstIndex);
		messageHandler.removeMessages(secondIndex);
	}

	/**
	 * Aligns the wheel to the nearest item when scrolling ends.
	 */
	final void finishScrolling() {
		if (adapter != null) {
			lastScrollY = 0;
			int offset = scrollOffset;
			int itemHeight = getItemHeight();
			// On a non-cyclic wheel, this check decides whether settling may move to the
			// neighbouring item.
			boolean needToIncrease = offset > 0 ? currentItem < adapter.getCount() : currentItem > 0;
			// Past half an item, the wheel settles onto the neighbour instead of springing back:
			// item height 40 and offset 25 give a target of 25 - 41 = -16.
			if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
				if (offset < 0) {
					offset += itemHeight + 1;
				} else {
					offset -= itemHeight + 1;
				}
			}
			// Offsets within 1 px count as aligned and stop at once.
			if (Math.abs(offset) > 1) {
				// Settle scroll over 400 ms, driven by message 1.
				scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
				setNextMessage(secondIndex);
			} else {
				stopScrolling();
			}
		}
	}

	/**
	 * Marks the wheel as scrolling and notifies the scrolling listeners.
	 */
	final void startScrolling() {
		// Listeners hear of a start only once per scroll.
		if (!isScrolling) {
			isScrolling = true;
			notifyScrollingListeners();
		}
	}

	/**
	 * Returns the height of a wheel item.
	 */
	final int getItemHeight() {
		int itemHeight;
		// Taken from the gap between lines 1 and 2 of the items layout and kept for the life of
		// the view. Before any layout exists, it falls back to height / visibleItems, which is 0
		// while the view has no height.
		if (cachedItemHeight != 0) {
			itemHeight = cachedItemHeight;
		} else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
			cachedItemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
			itemHeight = cachedItemHeight;
		} else {
			itemHeight = getHeight() / visibleItems;
		}
		return itemHeight;
	}

	private int getMaxTextLength() {
        int result = 0;
		WheelAdapter adapter = getAdapter();
		if (adapter != null) {
            // A positive getInitialIndex is used directly as the text length. Otherwise nearby
            // titles are scanned.
            int count = adapter.getInitialIndex();
			if (count > 0) {
                result = count;
			} else {
				count = visibleItems / 2;

			    int len = 0;
                String maxText = null;
				// Scans from visibleItems / 2 before the current item to visibleItems after it,
				// within the adapter bounds.
				for (int i = Math.max(currentItem - count, 0); i < Math.min(	currentItem + visibleItems, adapter.getCount()); i++) {
					String text = adapter.getTitle(i);
					if (text != null && (maxText == null || maxText.length() < text.length())) {
                        maxText = text;
                    }
                }
                if (maxText != null) {
                    len = maxText.length();
			    }
			    result = len;
		    }
        }

		return result;
	}

	/**
	 * Set the next message to queue to the scroller thread and clears existing messages.
	 *
	 * @param message the message to set.
	 */
	final void setNextMessage(int message) {
		// Keeps at most one scroll message pending.
		cancelMessages();
		messageHandler.sendEmptyMessage(message);
	}

	/**
	 * Notifies scrolling listeners that scrolling has started.
	 */
	protected void notifyScrollingListeners() {
		for (Object item : scrollingListeners) {
			((WheelScrollListener) item).onScrollingStarted(this);
		}
	}

	/**
	 * Scroll the wheel.
	 *
	 * @param itemsToScroll items to scroll.
	 * @param time scrolling duration
	 */
	public void scrollByItems(int itemsToScroll, int time) {
		// Stops any running animation so the new one starts from the current offset.
		scroller.forceFinished(true);
		lastScrollY = scrollOffset;
		int offset = itemsToScroll * getItemHeight();
		// Scrolls from the current offset to itemsToScroll rows: 3 items of 40 px from offset 10
		// scroll by 110. Message 0 drives it.
		scroller.startScroll(0, lastScrollY, 0, offset - lastScrollY, time);
		setNextMessage(0);
		startScrolling();
	}

	/**
	 * Stops scrolling.
	 */
	void stopScrolling() {
		if (isScrolling) {
			notifyScrollingStopped();
			isScrolling = false;
		}
		// The layouts are dropped so the idle draw rebuilds them with a separate current-item
		// layout.
		clearLayouts();
		invalidate();
	}

	/**
	 * Get the current wheel adapter.
	 */
	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Set the wheel adapter.
	 *
	 * @param adapter the wheel adapter
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		clearLayouts();
		invalidate();
	}

	/**
	 * Set the current wheel item.
	 *
	 * @param index the item index
	 */
	public void setCurrentItem(int index) {
		setCurrentItemAnimated(index, false);
	}

	public void setCurrentItemAnimated(int index, boolean animated) {
		// Without items there is nothing to select.
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}

		// A non-cyclic wheel ignores out-of-range indices. A cyclic one wraps them: count 12 turns
		// -1 into 11.
		if (index < 0 || index >= adapter.getCount()) {
			if (cyclic) {
				while (index < 0) {
					index += adapter.getCount();
                }
                index %= adapter.getCount();
			} else {
				return;
			}
		}
		if (index != currentItem) {
			if (animated) {
				// The animated path does not set currentItem here.
				scrollByItems(index - currentItem, SCROLLING_DURATION);
			} else {
				// Immediate change: layouts are reset, then listeners get the old and new index.
				clearLayouts();
				int old = currentItem;
				currentItem = index;
				notifyChangingListeners(old, currentItem);
				invalidate();
			}
		}
	}

	/**
	 * Notify wheel changed listeners.
	 */
	protected void notifyChangingListeners(int oldValue, int newValue) {
		for (Object item : changingListeners) {
			((WheelChangedListener) item).onValueChanged(this, oldValue, newValue);
		}
	}

	/**
	 * Adds wheel changing listener.
	 *
	 * @param listener the listener
	 */
	public void addChangingListener(WheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Notify wheel stopped listeners.
	 */
	protected void notifyScrollingStopped() {
		for (Object item : scrollingListeners) {
			((WheelScrollListener) item).onScrollingFinished(this);
		}
	}

	/**
	 * Get current item.
	 *
	 * @return the current item.
	 */
	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets whether the wheel is cyclic. That means before the 1st item there is shown
	 * the last one.
	 *
	 * @param cyclic true if the wheel is cyclic.
	 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
		clearLayouts();
	}

	/**
	 * Sets the interpolator used for scrolling.
	 *
	 * @param interpolator the interpolator to be used.
	 */
	public void setInterpolator(Interpolator interpolator) {
		// The running animation is ended before the scroller is replaced.
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator);
	}

	/**
	 * Returns visible items.
	 *
	 * @return the visible items.
	 */
	public int getVisibleItems() {
		return visibleItems;
	}

	/**
	 * Set the count of visible items.
	 *
	 * @param count the desire count of visible items to set.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidate();
	}

	/**
	 * Returns label.
	 *
	 * @return  the label.
	 */
	public String getLabel(){
		return label;
	}

	/**
	 * Set the label.
	 *
	 * @param newLabel the label to set.
	 */
	public void setLabel(String newLabel) {
		// Only a different label discards the label layout.
		if (label == null || !label.equals(newLabel)) {
			label = newLabel;
			labelLayout = null;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);

		// Create layouts lazily outside onMeasure if onMeasure was not called or resource/data changed
		if (itemsLayout == null) {
			// itemsWidth 0 means no measure has built layouts yet, so the current width is treated
			// as exact.
			if (itemsWidth == 0) {
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				buildLayouts(itemsWidth, labelWidth);
			}
		}

		if (itemsWidth > 0) {
			canvas.save();
			// Text is shifted right by PADDING and up by ITEM_PADDING.
			canvas.translate(PADDING, - ITEM_PADDING);
			drawItems(canvas);
			drawLabels(canvas);
			canvas.restore();
		}

		// Selection and shadows are drawn last, over the text.
		drawSelection(canvas);
		drawShadows(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = measureWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Gives 0 when measureWidth built no items layout.
			height = calculateTextHeight(itemsLayout);

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}

	// ////////////////////////////////////////// Touch handling	//////////////////////////////////////////

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A release the gesture detector did not consume settles the wheel on the nearest item.
		if (getAdapter() != null && !gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			finishScrolling();
		}
		// Always consumes the event so the whole gesture arrives here.
		return true;
	}
}
