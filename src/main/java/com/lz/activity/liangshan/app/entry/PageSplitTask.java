/*
 * Turns an article's HTML-like text into screen-sized pages for the activity's paging scroll view.
 * `doInBackground` normalises paragraph tags into tab and newline markers and records the scroll
 * view's size. `onPostExecute` runs on the UI thread and does the layout there. It expands tabs
 * into spaces, starts an `ImageLoadTask` for the article image and cuts the text into lines with
 * the paint's `breakText`. It then groups those lines into pages: the first page is a vertical
 * layout holding the title view, the image and text, and every later page is a plain TextView.
 * Finally it replaces the scroll view's children with the pages and resets the page indicator to
 * the first page.
 */
package com.lz.activity.liangshan.app.entry;

import android.os.AsyncTask;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ScreenInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PageSplitTask extends AsyncTask {

    final ContentActivity activity;

    int width;

    int height;

    String text;

    String imageUrl;

    List pages = new ArrayList();

    List views = new ArrayList();

    PageSplitTask (ContentActivity activity) {
        this.activity = activity;
    }

    protected Object prepare (String... params) {

        text = params[0];

        imageUrl = params[1];

        // With null text both steps do nothing more: the post-execute step only sends its handler
        // message and returns.
        if (text == null)

            return null;

        width = activity.contentScrollView.getWidth();

        height = activity.contentScrollView.getHeight();

        text = text.replaceAll("\n", "");

        // For example "<p><p>abc</p>" becomes "\tabc\n": a tab marks a paragraph start and a
        // newline marks its end, after all original newlines were stripped.
        text = text.replaceAll("<p><p>", "<p>").replaceAll("<p>","\t").replaceAll("</p>", "\n");

        return null;
    }

    protected Object doInBackground(Object[] parameters) {

        return prepare((String[]) parameters);
    }

    /**
     * Lays out the measured pages in the activity's scroll layout.
     */
    protected void onPostExecute(Object result) {

        super.onPostExecute(result);

        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        activity.handler.sendMessage(msg);

        if (text == null)

            return;

        TextView textView = new TextView(activity.context);

        textView.setLineSpacing(3.0F, 1.5F);
        TextPaint p = textView.getPaint();
        p.setTextSize(activity.textSize);
        float tabCharWidth = p.measureText("示例");
        // Number of spaces that fill the width of the two sample characters, truncated; if they
        // measure 48 px and a space 7 px, each tab becomes 6 spaces.
        int count = (int) (tabCharWidth / p.measureText(" "));

        StringBuffer spaces = new StringBuffer();
        for (int i = 0; i < count; i++) {
            spaces.append(" ");
        }

        text = text.replaceAll("\t", spaces.toString());

        p.getFontMetrics();
        float lineHeight = textView.getLineHeight();
        Boolean newPage = true;
        StringBuffer pageText = new StringBuffer();
        int lines;

        final ImageView imageView = new ImageView(activity.context);

        // The image takes one third of the scroll view's height, which is why the first page's
        // text gets two thirds.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, activity.contentScrollView.getHeight()/3);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.loading_contentpicture);

        ImageLoadTask imageTask = new ImageLoadTask(activity);
        // The image loads concurrently and replaces the loading placeholder when done; this method
        // does not wait for it.
        imageTask.execute(imageUrl, imageView);

        LinearLayout layout = new LinearLayout(activity.context);
        layout.setOrientation(LinearLayout.VERTICAL);

        if(ContentActivity.sFlagLoaded){
            // When `sFlagLoaded` is set, every full page is shorter by 10% of the screen height.
            height = activity.contentScrollView.getHeight() - (int)(ScreenInfo.getInstance().getScreenHeight()*0.1);
        }

        int count2 = 0;
        if (imageView.getVisibility() != View.VISIBLE) {
            lines = (int) (height  - activity.context.getResources().getDimension(R.dimen.eighty) / lineHeight) - 3;
        } else {
            lines = (int) ((activity.contentScrollView.getHeight() / 3 * 2 -
                    activity.titleView.getHeight() -
                    activity.context.getResources().getDimension(R.dimen.eighty)) / lineHeight) - 3;
        }

        // Each pass either appends one measured line or, once `count2` reaches `lines`, flushes
        // the buffered lines as a page; a flushing pass consumes no text.
        while(!text.equals("")) {

            if (count2 == lines) { // reach page end

                TextView textView1 = new TextView(activity.context);
                textView1.setTextColor(activity.context.getResources().getColor(R.color.content));

                if (newPage) {

                    // if first page, display image and text
                    textView1.setHeight(activity.contentScrollView.getHeight()/3*2);
                    // A View can have only one parent, so the title is detached from any earlier
                    // parent before it is added to this page's layout.
                    ViewGroup parentView = (ViewGroup) activity.titleView.getParent();
                    if (parentView != null) {
                        parentView.removeView(activity.titleView);
                    }
                    layout.addView(activity.titleView);
                    layout.addView(imageView);
                    textView1.getPaint().setTextSize(activity.textSize);

                    textView1.setPadding(activity.margin, 20, activity.margin, 10);

                    textView1.setLineSpacing(3.0F, 1.5F);

                    textView1.setWidth(width);
                    layout.addView(textView1);
                    textView1.setText(pageText.toString());
                    pages.add(layout);

                    newPage = false;

                    // After the first page, `lines` is recomputed for full-height text pages,
                    // using the reduced height when `sFlagLoaded` is set.
                    if(ContentActivity.sFlagLoaded){
                        height = (int)(activity.contentScrollView.getHeight()-activity.context.getResources().getDimension(R.dimen.eighty));
                        lines = (int) (height / lineHeight);
                    }else{
                        lines = (int) (activity.contentScrollView.getHeight() / lineHeight);
                    }
                } else {

                    textView1.getPaint().setTextSize(activity.textSize);

                    textView1.setPadding(activity.margin, 20, activity.margin, 10);

                    textView1.setLineSpacing(3.0F, 1.5F);

                    textView1.setWidth(width);

                    textView1.setHeight(height);
                    textView1.setText(pageText.toString());
                    pages.add(textView1);
                }

                pageText = pageText.delete(0, pageText.length());

                count2 = 0;

            } else { // the page not reach end

                // Counts how many characters fit in the usable width, which is the view width
                // minus both side margins and 10 more pixels.
                int index = p.breakText(text, true, width - activity.margin * 2 - 10, null);
                String temp = text.substring(0, index);

                // A line stops just after the first newline, so each paragraph starts on a new
                // line.
                if (temp.contains("\n")) {
                    temp = temp.substring(0, temp.indexOf("\n") + 1);
                }

                // When a line of more than four characters ends in one of these punctuation marks
                // and not in a newline, its last two characters are dropped. For example, a
                // 20-character line ending in "，" keeps 18 characters, and the dropped two begin
                // the next line.
                if (temp.length() > 4 && (
                        temp.endsWith("，") ||
                        temp.endsWith("。") ||
                        temp.endsWith("、") ||
                        temp.endsWith("”") ||
                        temp.endsWith("：") ||
                        temp.endsWith("；"))
                        && !temp.endsWith("\n")
                        && temp.length()!=1) {
                    temp = temp.substring(0,temp.length()-2);
                }

                pageText.append(temp);

                // The remaining text loses exactly what was appended, so the loop ends once the
                // text is empty.
                text = text.substring(temp.length());
                count2++;
            }
        }

        if (pageText.capacity() != 0) {

            TextView textView1 = new TextView(activity.context);
            textView1.getPaint().setTextSize(activity.textSize);
            textView1.setPadding(activity.margin, 20, activity.margin, 10);
            textView1.setTextColor(activity.context.getResources().getColor(R.color.content));
            textView1.setWidth(width);
            textView1.setHeight(height);
            textView1.setLineSpacing(3.0F, 1.5F);

            textView1.setText(pageText.toString());

            // If the whole text fit before the first page filled, this leftover page becomes the
            // first page with the title and image.
            if (newPage) {

                ViewGroup parentView = (ViewGroup)activity.titleView.getParent();
                if(parentView != null){
                    parentView.removeView(activity.titleView);
                }

                layout.addView(activity.titleView);

                layout.addView(imageView);

                layout.addView(textView1);
                pages.add(layout);
            } else {
                pages.add(textView1);
            }

            pageText.delete(0, pageText.length());
        }

        // Pages from an earlier layout pass are removed so the page count matches only the new
        // pages.
        if (activity.contentScrollView.getChildCount() != 0) {
            activity.contentScrollView.removeAllViews();
        }

        for (Iterator iter = pages.iterator(); iter.hasNext();) {
            activity.contentScrollView.addView((View) iter.next());
        }

        // The indicator gets one position per page view and starts on the first page, and the
        // scroll view reports page changes to it.
        activity.pageControl.setCount(activity.contentScrollView.getChildCount());
        activity.pageControl.showPageIndicator(0);

        activity.contentScrollView.setScrollToScreenCallback(activity.pageControl);
    }
}
