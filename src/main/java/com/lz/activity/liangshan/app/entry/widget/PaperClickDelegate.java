/*
 * Callback for a paper tap, given its id, page URL and layout.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.widget.LinearLayout;

public interface PaperClickDelegate {
    void onPaperClick(String paperId, String pageUrl, LinearLayout upLayout);
}
