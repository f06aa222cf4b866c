package com.lz.activity.liangshan.core.weibo.sina.logic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewAuto extends TextView {
    public TextViewAuto(Context context) {
        super(context);
    }

    public TextViewAuto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewAuto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The framework handles the touch first. Then only the first ClickableSpan over the current
     * selection range is fired when the touch is released, and the event counts as consumed only
     * when such a span exists.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        boolean ret = false;
        CharSequence text = getText();
        Spannable stext = new SpannableString(text);
        ClickableSpan[] spans = stext.getSpans(getSelectionStart(), getSelectionEnd(),
                ClickableSpan.class);
        if (spans.length != 0) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                spans[0].onClick(this);
            }
            ret = true;
        }
        return ret;
    }
}
