/*
 * Splits an article body into screen-sized pages and loads them into the activity's paging scroll
 * view. The background step only normalizes line breaks and paragraph tags. All measuring happens
 * in onPostExecute on the UI thread, using a throwaway TextView's paint at the activity's text
 * size. Lines are cut one at a time with breakText and grouped into pages by a line budget, and
 * the first page also carries the title view. At the end the pages replace the scroll view's
 * children and the page indicator is reset to page 0.
 */
package com.lz.activity.liangshan.app.entry;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.List;

class TextPaginateTask extends AsyncTask {
	/**
	 * Finished pages in order: the first is a LinearLayout holding the title and a TextView, each
	 * later one a lone TextView.
	 */
	List pages = new ArrayList();
	String text;
	final ContentActivity activity;
	int headerHeight;
	int viewWidth;
	int viewHeight;

	TextPaginateTask(ContentActivity activity) {
		this.activity = activity;
		this.headerHeight = activity.titleView.getHeight();
	}

	/**
	 * Returns null; its only effect is rewriting the text field, which onPostExecute then reads.
	 */
	protected Object formatText(String[] paras) {
		this.text = paras[0];
		if (text != null) {
			this.viewWidth = activity.contentScrollView.getWidth();
			this.viewHeight = activity.contentScrollView.getHeight();
			// Text with blank lines keeps single breaks, so "a\n\nb" becomes "a\nb". Text without
			// them loses every break, so "a\nb" becomes "ab" and only the </p> tags below mark
			// paragraph ends.
			if (text.contains("\n\n")) {
				text = text.replaceAll("\n\n", "\n");
			} else {
				text = text.replaceAll("\n", "");  
			}
			// paragraph starts become tabs, paragraph ends become line breaks
			text = text.replaceAll("<p><p>", "<p>").replaceAll("<p>", "\t")
					.replaceAll("</p>", "\n");
		}
		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return formatText((String[]) params);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		activity.handler.sendMessage(msg);
		LinearLayout layout;
		// Sizes are read again here because layout may have changed since the task was created.
		this.viewWidth = activity.contentScrollView.getWidth();
		this.viewHeight = activity.contentScrollView.getHeight();

		TextView textView = new TextView(activity.context);
		textView.setLineSpacing(3f, 1.5f);
		TextPaint paint = textView.getPaint();
		paint.setTextSize(activity.textSize);
		// indent paragraphs by as many spaces as two characters are wide
		int characters = (int) (paint.measureText("示例") / paint
				.measureText(" "));
		// For example, if the two sample glyphs measure 40 px together and a space measures 5 px,
		// characters is 8 and each tab becomes 8 spaces.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < characters; i++) {
			sb.append(" ");
		}
		text = text.replaceAll("\t", sb.toString());
		paint.getFontMetrics();
		float lineHeight = textView.getLineHeight();
		int linesPerPage;
		// The budget reserves the eighty dimension and three spare lines, and also the title's
		// height when sFlagLoaded is set. With viewHeight 800, title 100, eighty 80 and lineHeight
		// 30 this gives (int)(620 / 30) - 3 = 17 lines.
		if(ContentActivity.sFlagLoaded)
			linesPerPage = (int) ((viewHeight-activity.titleView.getHeight()-activity.context.getResources()
					.getDimension(R.dimen.eighty)) / lineHeight)-3;
		else
			linesPerPage = (int) ((viewHeight-
			activity.context.getResources().getDimension(R.dimen.eighty)) / lineHeight)-3;
		int currentLines = 0;
		layout = new LinearLayout(activity.context);
		layout.setOrientation(LinearLayout.VERTICAL);
		StringBuffer pageText = new StringBuffer();
		Boolean isFirst = true;
		// Each pass either closes a full page or moves one measured line from text into pageText,
		// so the loop ends once text is used up.
		while (!text.equals("")) {
			if (currentLines == linesPerPage) {
				currentLines = 0;
				TextView tView = new TextView(activity.context);
				tView.setTextColor(activity.context.getResources().getColor(
						R.color.content));
				// Only the first page gets the title; the title view is detached from any current
				// parent first, since a view can have only one parent.
				if (isFirst) {
					// the first page carries the title above the text
					ViewGroup parent = (ViewGroup) activity.titleView
							.getParent();
					if (parent != null) {
						parent.removeView(activity.titleView);
					}
					layout.addView(activity.titleView);
					tView.getPaint().setTextSize(activity.textSize);
					tView
							.setPadding(activity.margin, 20,
									activity.margin, 10);
					tView.setLineSpacing(3f, 1.5f);
					tView.setWidth(viewWidth);
					layout.addView(tView);
					tView.setText(pageText.toString());
					pages.add(layout);
					isFirst = false;
					// Pages after the first have no title and no three-line reserve, so with the
					// numbers above they hold (int)(720 / 30) = 24 lines.
					linesPerPage = (int) ((activity.contentScrollView.getHeight()-
							activity.context.getResources().getDimension(R.dimen.eighty)) / lineHeight);
				} else {
					tView.getPaint().setTextSize(activity.textSize);
					tView
							.setPadding(activity.margin, 20,
									activity.margin, 10);
					tView.setLineSpacing(3f, 1.5f);
					tView.setWidth(viewWidth);
					// Later pages are given the full view height.
					tView.setHeight(viewHeight);
					tView.setText(pageText.toString());
					pages.add(tView);
				}
				// delete returns the same buffer, so the next page is built in it.
				pageText = pageText.delete(0, pageText.length());
			} else {
				// breakText counts the characters that fit within the width less both margins.
				// Progress depends on it returning at least one.
				String shownText = text.substring(0, paint.breakText(text,
						true, viewWidth - activity.margin * 2, null));
				if (shownText.contains("\n")) {
					// A line stops just after its first break and keeps the break, so each
					// paragraph starts on a new line.
					shownText = shownText.substring(0, shownText.indexOf("\n")+1) ;
				}
				// A line longer than four characters that ends in one of these full-width
				// punctuation marks loses its last two characters, which start the next line. For
				// example, "abcdef，" keeps "abcde" and leaves "f，".
				if(shownText.length() > 4 && (shownText.endsWith("，") || shownText.endsWith("。")|| shownText.endsWith("、") ||shownText.endsWith("”") 
						|| shownText.endsWith("：")||shownText.endsWith("；")) && !shownText.endsWith("\n") && shownText.length() != 1){
					shownText = shownText.substring(0,shownText.length()-2);
				}
				pageText.append(shownText);
				text = text.substring(shownText.length());
				currentLines++;
			}
		}
		// Whatever is left after the loop becomes the last page, 100 px shorter than the view.
		if (pageText.capacity() != 0) {
			TextView tView = new TextView(activity.context);
			tView.getPaint().setTextSize(activity.textSize);
			tView.setPadding(activity.margin, 20, activity.margin, 10);
			tView.setTextColor(activity.context.getResources().getColor(
					R.color.content));
			tView.setWidth(viewWidth);
			tView.setHeight(viewHeight-100);
			tView.setLineSpacing(3f, 1.5f);
			tView.setText(pageText.toString());
			// All the text fit in one budget, so this single page also carries the title.
			if (isFirst) {
				ViewGroup parent = (ViewGroup) activity.titleView.getParent();
				if (parent != null) {
					parent.removeView(activity.titleView);
				}
				layout.addView(activity.titleView);
				activity.titleText
						.setWidth((int) (ScreenInfo
								.getInstance().getScreenHeight() * 0.85));
				layout.addView(tView);
				pages.add(layout);
			} else {
				pages.add(tView);
			}
			pageText = pageText.delete(0, pageText.length());
		}
		// Old pages are removed before the new ones are added, so a rerun does not append to the
		// previous pagination.
		if (activity.contentScrollView.getChildCount() != 0) {
			activity.contentScrollView.removeAllViews();
		}
		for (Object p : pages) {
			activity.contentScrollView.addView((View) p);
		}
		// The indicator count is the number of pages added, and pageControl is registered to
		// follow scrolling from here on.
		activity.pageControl.setCount(activity.contentScrollView.getChildCount());
		activity.pageControl.showPageIndicator(0);
		activity.contentScrollView.setScrollToScreenCallback(activity.pageControl);
	}
}
