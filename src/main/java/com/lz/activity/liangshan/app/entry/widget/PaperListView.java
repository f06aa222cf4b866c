/*
 * Builds a vertical list with one centered, 25sp black paper name per row. Each name gets a
 * PaperNameClickListener holding this view, the paper and its row. The delegate field is
 * package-visible next to its accessors.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.liangshan.core.db.bean.Paper;

import java.util.List;

public class PaperListView extends LinearLayout {
    PaperClickDelegate delegate;
    /**
     * Raw list whose elements must all be Paper, since each one is cast when its row is built.
     */
    private List papers;

    public PaperListView(Context context, List papers) {
        super(context);
        this.papers = papers;
        buildPaperItems();
    }

    private void buildPaperItems() {
        // A null or empty list adds no children and leaves gravity and orientation at their
        // defaults.
        if (papers == null || papers.size() == 0) {
            return;
        }
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < papers.size(); i++) {
            Paper paper = (Paper) papers.get(i);
            LinearLayout paperLayout = new LinearLayout(getContext());
            paperLayout.setGravity(Gravity.CENTER);
            paperLayout.setOrientation(LinearLayout.VERTICAL);
            // The 3px black divider goes at the top of every row except the first, so three papers
            // get two dividers.
            if (i > 0) {
                TextView titleLine = new TextView(getContext());
                titleLine.setBackgroundColor(Color.BLACK);
                paperLayout.addView(titleLine, new LayoutParams(-1, 3));
            }
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTag(Integer.valueOf(textView.getId()));
            textView.setTextSize(25);
            textView.setTextColor(Color.BLACK);
            textView.setText(paper.getName());
            textView.setPadding(0, 20, 0, 20);
            textView.setOnClickListener(new PaperNameClickListener(this, paper,
                    paperLayout));
            paperLayout.addView(textView, new LayoutParams(-1, -1));
            addView(paperLayout, new LayoutParams(-1, -2));
        }
    }

    public PaperClickDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(PaperClickDelegate delegate) {
        this.delegate = delegate;
    }

}
