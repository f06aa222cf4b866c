/*
 * Applies a loaded cover image to a search result's ImageView. The view is found by the image URL
 * that SearchResultView stored as its tag.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class PaperImageCallback implements ImageLoadCallback {
    final SearchResultView parent;

    PaperImageCallback(SearchResultView parent) {
        this.parent = parent;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        ImageView imageView = (ImageView) parent.findViewWithTag(imageUrl);
        // If no view under the parent carries that URL tag, the result is dropped; a null drawable
        // falls back to the logo placeholder.
        if (imageView != null) {
            if (drawable != null) {
                imageView.setBackgroundDrawable(drawable);
            } else {
                imageView.setBackgroundResource(R.drawable.bg_logo);
            }
        }
    }

}
